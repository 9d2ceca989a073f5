package timpani.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.timpani.prefs.SettingsRepository
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.domain.history.RequestStatus
import com.pritazo.inspire.features.timpani.domain.history.RequestType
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

/** The Requests tab (HistoryViewModel as TimpaniBindings makes it) against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {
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
    fun requestsTabListsTheUsersRequests() {
        val graph = ApplicationProvider.getApplicationContext<HcaInspire>().graph
        val vm = HistoryViewModel(graph.get(TimpaniRepository::class.java), graph.get(SettingsRepository::class.java))
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { vm.requestsState.collect {} }
        val deadline = System.currentTimeMillis() + 10_000
        while (vm.requestsState.value.requests.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        scope.cancel()

        val request = vm.requestsState.value.requests.single()
        assertEquals(RequestType.NPR, request.type)
        assertEquals(RequestStatus.Approved, request.status)
        assertEquals("Time off request", request.title)
    }
}
