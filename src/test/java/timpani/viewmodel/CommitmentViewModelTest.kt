package timpani.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsManager
import app.timpani.prefs.SettingsRepository
import auth.TimpaniAuthenticator
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.features.timpani.presentation.compose.events.CommitmentEvent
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
import worklist.AcceptShiftRequestDto

/** Accepting a recommended shift (CommitmentViewModel as TimpaniBindings makes it) against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class CommitmentViewModelTest {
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
    fun acceptingAShiftOptionIsRecordedOnTheServer() {
        val graph = ApplicationProvider.getApplicationContext<HcaInspire>().graph
        val vm = CommitmentViewModel(graph.get(InspireDataSource::class.java), graph.get(TimpaniRepository::class.java),
            graph.get(AnalyticsManager::class.java), graph.get(TimpaniAuthenticator::class.java), graph.get(SettingsRepository::class.java))
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { vm.commitmentState.collect {} }

        vm.onEvent(CommitmentEvent.OnAcceptShiftClicked(AcceptShiftRequestDto(id = "SO1", proceed = true)))
        val deadline = System.currentTimeMillis() + 10_000
        while (!vm.commitmentState.value.shiftPickedUpSuccessfully && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        scope.cancel()

        assertEquals(true, vm.commitmentState.value.shiftPickedUpSuccessfully)
        val commitment = server.state("worklist").asJsonObject["workList"].asJsonArray.map { it.asJsonObject }
            .filter { it.has("detail") && !it["detail"].isJsonNull && it["detail"].asJsonObject.has("commitments") }
            .flatMap { it["detail"].asJsonObject["commitments"].asJsonArray.map { c -> c.asJsonObject } }
            .single { it.has("responded") }
        assertEquals(true, commitment["isAccepted"].asBoolean)
    }
}
