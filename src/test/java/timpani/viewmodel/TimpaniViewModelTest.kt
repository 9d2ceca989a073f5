/*
 * Withdraws a shift request through TimpaniViewModel against a ReplacementServer that each test
 * starts and reaches through the app.server.url property, which is cleared afterwards. The test
 * then checks the toast title and that the server's request history no longer holds the request.
 * Unlike the other view-model tests here, it keeps no collector on uiState and reads the value
 * directly.
 */
package timpani.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.timpani.prefs.SettingsRepository
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import timpani.events.CalendarIntent

/** The schedule tab's request actions (TimpaniViewModel as TimpaniBindings makes it) against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class TimpaniViewModelTest {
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
    fun withdrawingARequestTellsTheUserAndTheServer() {
        val graph = ApplicationProvider.getApplicationContext<HcaInspire>().graph
        val vm = TimpaniViewModel(graph.get(TimpaniRepository::class.java), graph.get(SettingsRepository::class.java), graph.get(InspireDataSource::class.java))

        vm.onScheduleTabEvent(CalendarIntent.OnWithdrawShiftRequestClicked("HR1"))
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper every 20 ms until a toast appears or 10 s pass. A timeout is not
        // itself a failure; the asserts below catch it.
        while (vm.uiState.value.toast == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(R.string.request_withdrawn, vm.uiState.value.toast?.title)
        // Checked against the server's stored state, so the withdrawal must have reached the
        // server and not only the view model.
        assertTrue(server.state("historyRequests").asJsonArray.none { it.asJsonObject["id"].asString == "HR1" })
    }
}
