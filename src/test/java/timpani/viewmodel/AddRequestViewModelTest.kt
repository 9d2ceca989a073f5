package timpani.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsManager
import app.timpani.prefs.SettingsRepository
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import java.util.UUID
import timpani.events.PtoRequestMessage

/** Adding a time-off request (AddRequestViewModel as TimpaniBindings makes it) against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class AddRequestViewModelTest {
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
    fun aTimeOffRequestIsSubmittedAndListedAsPending() {
        val graph = ApplicationProvider.getApplicationContext<HcaInspire>().graph
        val vm = AddRequestViewModel(graph.get(InspireDataSource::class.java), graph.get(TimpaniRepository::class.java),
            graph.get(AnalyticsManager::class.java), graph.get(SettingsRepository::class.java))
        // The app opens an analytics session when it comes to the foreground; the submit logs an event in it.
        graph.get(AnalyticsManager::class.java).setSessionId(UUID.randomUUID())
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { vm.state.collect {} }

        vm.onEvent(PtoRequestMessage.ShiftTypeSelected("PTO", null))
        vm.onEvent(PtoRequestMessage.DateRangeSelected(LocalDate(2025, 3, 10), LocalDate(2025, 3, 11)))
        waitFor { vm.state.value.addRequest.selectedEndDate != null }
        vm.onEvent(PtoRequestMessage.SubmitRequest)
        waitFor { vm.state.value.submitRequestSuccessful != null }
        scope.cancel()

        assertEquals(true, vm.state.value.submitRequestSuccessful)
        val request = server.state("historyRequests").asJsonArray.map { it.asJsonObject }.single { it["status"].asString == "Pending" }
        assertEquals("NPR", request["type"].asString)
        assertEquals("2025-03-10", request["reference"].asString)
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
