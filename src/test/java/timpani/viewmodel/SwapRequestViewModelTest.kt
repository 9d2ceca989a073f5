/*
 * Submits a shift-swap request through SwapRequestViewModel against a ReplacementServer that each
 * test starts and reaches through the app.server.url property, which is cleared again afterwards.
 * The test picks my shift SH0 and a colleague's shift SH7, and waits on the main looper until that
 * choice is in uiState. It then submits, waits for the result flag, and checks the toast and the
 * server's request history.
 */
package timpani.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsManager
import app.timpani.prefs.SettingsRepository
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import timpani.events.SwapRequestEvent as ShiftEvent

/** Requesting a swap of my shift (SwapRequestViewModel as TimpaniBindings makes it) against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SwapRequestViewModelTest {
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
    fun aSwapProposalIsSubmittedAndListedAsPending() {
        val graph = ApplicationProvider.getApplicationContext<HcaInspire>().graph
        val vm = SwapRequestViewModel(graph.get(TimpaniRepository::class.java), graph.get(InspireDataSource::class.java),
            graph.get(AnalyticsManager::class.java), graph.get(SettingsRepository::class.java))
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { vm.uiState.collect {} }

        vm.onEvent(ShiftEvent.SetCurrentlySelectedShiftId("SH0"))
        vm.onEvent(ShiftEvent.OnSelectedStaffMember("SH7"))
        // Waits until SH7 is in uiState so that the submit which follows is made with both shifts
        // already chosen.
        waitFor { vm.uiState.value.swapRequest.staffMemberShiftId == "SH7" }
        vm.onEvent(ShiftEvent.OnSelviLinSubmitRequest)
        // The flag stays null until the submit finishes, then becomes true or false. The first
        // assert below tells which.
        waitFor { vm.uiState.value.submitSelviLinRequestSuccessful != null }
        scope.cancel()

        assertEquals(true, vm.uiState.value.submitSelviLinRequestSuccessful)
        assertEquals(R.string.shift_swap_request_successfully_submitted, vm.uiState.value.toastTitle)
        // single throws on no pending SWAP and also on more than one, so a doubled submission
        // fails the test as well.
        val swap = server.state("historyRequests").asJsonArray.map { it.asJsonObject }.single { it["type"].asString == "SWAP" && it["status"].asString == "Pending" }
        assertEquals("Pending", swap["status"].asString)
        // The stored reference is my own shift SH0, not the colleague's SH7.
        assertEquals("SH0", swap["reference"].asString)
    }

    /**
     * Idles the main looper, where Dispatchers.Main work runs under Robolectric, and sleeps 20 ms
     * between tries. After 10 s it returns without failing, leaving the asserts to report.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
