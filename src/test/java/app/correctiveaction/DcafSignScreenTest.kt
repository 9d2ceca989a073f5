package app.correctiveaction

import android.os.Looper
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsManager
import app.timpani.prefs.SettingsRepository
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import timpani.events.DcafEvent
import timpani.viewmodel.DcafViewModel
import java.util.UUID

/** Signing a corrective action form on DcafSignScreen, with the view model the "dc" graph uses, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class DcafSignScreenTest {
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
    fun theTypedSignatureIsSentAndTheFormIsNoLongerActionable() {
        val graph = ApplicationProvider.getApplicationContext<HcaInspire>().graph
        graph.get(AnalyticsManager::class.java).setSessionId(UUID.randomUUID())
        val vm = DcafViewModel(graph.get(InspireDataSource::class.java), graph.get(TimpaniRepository::class.java),
            graph.get(AnalyticsManager::class.java), graph.get(SettingsRepository::class.java))
        compose.setContent {
            val state by vm.dcafState.collectAsState()
            DcafSignScreen(navController = rememberNavController(), exitRequested = false, state = state, onEvent = vm::onEvent)
        }
        vm.onEvent(DcafEvent.OnGetDcafById("DC1"))
        waitFor { vm.dcafState.value.attendanceDcaf.id == "DC1" }

        // the second text field is the signature (the first takes comments)
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("Dana Reyes")
        compose.onNodeWithText("Submit").performClick()
        compose.onNodeWithText("Modal confirm").performClick()
        waitFor { vm.dcafState.value.dcafSubmittedSuccessfully }

        val stored = server.state("dcafs").asJsonArray[0].asJsonObject
        assertEquals("Dana Reyes", stored["employeeSignature"].asString)
        assertFalse(stored["actionable"].asBoolean)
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
