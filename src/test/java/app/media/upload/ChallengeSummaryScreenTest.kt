package app.media.upload

import android.os.Looper
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsManager
import app.timpani.prefs.SettingsRepository
import com.google.gson.JsonObject
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence
import com.pritazo.inspire.features.timpani.domain.enums.SummaryQuestionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import timpani.events.AttendanceEvent
import timpani.viewmodel.OccurrenceChallengeViewModel
import java.util.UUID
import kotlinx.datetime.LocalDate

/** Submitting an occurrence challenge from its summary step (ChallengeSummaryScreen with the challenge view model) against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ChallengeSummaryScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var server: ReplacementServer

    @Before
    fun start() {
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    @Test
    fun theSubmittedChallengeIsHeldAsPending() {
        val graph = ApplicationProvider.getApplicationContext<HcaInspire>().graph
        graph.get(AnalyticsManager::class.java).setSessionId(UUID.randomUUID())
        val vm = OccurrenceChallengeViewModel(graph.get(AnalyticsManager::class.java), graph.get(TimpaniRepository::class.java),
            graph.get(InspireDataSource::class.java), graph.get(SettingsRepository::class.java))
        // the earlier steps: the occurrence tapped in the attendance overview (as the seed holds it), and an additional comment
        val occurrence = Occurrence(facilityId = "21", occurrenceId = "OC1", occurrenceType = "Tardy", date = LocalDate(2025, 1, 6),
            canChallenge = true, timpaniStartTime = "07:00", timpaniEndTime = "19:00")
        vm.onOccurrenceChallengeEvent(AttendanceEvent.SetSelectedOccurrence(occurrence))
        vm.onOccurrenceChallengeEvent(AttendanceEvent.OnAdditionalCommentChange("The badge reader was down"))
        vm.onOccurrenceChallengeEvent(AttendanceEvent.OnAddSummaryQuestion(listOf(SummaryQuestionType.AdditionalComments)))
        compose.setContent {
            val state by vm.state.collectAsState()
            ChallengeSummaryScreen(state = state, onEvent = vm::onOccurrenceChallengeEvent, navController = rememberNavController())
        }

        compose.onNodeWithText("The badge reader was down").assertExists()
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Player submit workout dialog confirm text").performClick()
        waitFor { vm.state.value.challengeSubmittedSuccessfully }

        val held = server.state("attendance").asJsonObject["facility"].asJsonArray[0].asJsonObject["occurrences"]
            .asJsonArray.map { it as JsonObject }.single { it["id"].asString == "OC1" }
        assertTrue(held["isChallenged"].asBoolean)
        assertEquals("Pending", held["challengeStatus"].asString)
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }
}
