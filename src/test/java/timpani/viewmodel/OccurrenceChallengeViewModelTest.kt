package timpani.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsManager
import app.timpani.prefs.SettingsRepository
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import timpani.events.AttendanceEvent
import java.util.UUID

/** Challenging an occurrence through the multi-step challenge view model, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class OccurrenceChallengeViewModelTest {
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
    fun aChallengedOccurrenceIsPendingOnTheServer() {
        val graph = ApplicationProvider.getApplicationContext<HcaInspire>().graph
        graph.get(AnalyticsManager::class.java).setSessionId(UUID.randomUUID())
        val repository = graph.get(TimpaniRepository::class.java)
        val vm = OccurrenceChallengeViewModel(graph.get(AnalyticsManager::class.java), repository,
            graph.get(InspireDataSource::class.java), graph.get(SettingsRepository::class.java))
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { vm.state.collect {} }
        // The seeded Tardy occurrence OC1 of facility 21, as the attendance overview hands it over.
        val occurrence = Occurrence(facilityId = "21", occurrenceId = "OC1", occurrenceType = "Tardy",
            date = LocalDate(2025, 1, 6), canChallenge = true)

        vm.onOccurrenceChallengeEvent(AttendanceEvent.SetSelectedOccurrence(occurrence))
        vm.onOccurrenceChallengeEvent(AttendanceEvent.OnGetAttendanceOptions(occurrence.facilityId))
        vm.onOccurrenceChallengeEvent(AttendanceEvent.OnIsScheduleStartEndTimeCorrect(false))
        vm.onOccurrenceChallengeEvent(AttendanceEvent.OnStartTimeChange(LocalTime(7, 0)))
        vm.onOccurrenceChallengeEvent(AttendanceEvent.OnEndTimeChange(LocalTime(19, 0)))
        vm.onOccurrenceChallengeEvent(AttendanceEvent.OnAdditionalCommentChange("Clocked in at the other entrance"))
        val state = vm.state.value
        vm.onOccurrenceChallengeEvent(AttendanceEvent.OnSubmitChallenge(state.occurrenceChallenge, state.occurrence, false))
        waitFor { vm.state.value.challengeSubmittedSuccessfully }
        scope.cancel()

        assertTrue(vm.state.value.challengeSubmittedSuccessfully)
        val stored = server.state("attendance").asJsonObject.getAsJsonArray("facility")
            .flatMap { it.asJsonObject.getAsJsonArray("occurrences") }.map { it.asJsonObject }
            .single { it["id"].asString == occurrence.occurrenceId }
        assertEquals("Pending", stored["challengeStatus"].asString)
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
