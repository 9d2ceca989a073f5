/*
 * Runs the contact phone-number edit of MyAccountAndSettingsViewModel against a ReplacementServer
 * that each test starts, points the app.server.url property at and stops again. The test keeps a
 * collector on uiState, waits on the main looper for the stored user, sends the update event,
 * waits for a toast, and then checks both the view model's state and the server's stored user.
 */
package timpani.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsManager
import app.timpani.prefs.SettingsRepository
import auth.TimpaniAuthenticator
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
import timpani.events.TimpaniEvent

/** Editing the contact phone number (MyAccountAndSettingsViewModel as TimpaniBindings makes it) against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class MyAccountAndSettingsViewModelTest {
    private lateinit var server: ReplacementServer

    @Before
    fun start() {
        server = ReplacementServer.start(0)
        // Set before the view model is built so that the repositories it gets from the graph use
        // this server. The property is JVM-wide, so stop() clears it.
        System.setProperty("app.server.url", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    @Test
    fun aNewPhoneNumberIsSavedAndShown() {
        val graph = ApplicationProvider.getApplicationContext<HcaInspire>().graph
        val vm = MyAccountAndSettingsViewModel(graph.get(InspireDataSource::class.java), graph.get(TimpaniRepository::class.java),
            graph.get(TimpaniAuthenticator::class.java), graph.get(AnalyticsManager::class.java), graph.get(SettingsRepository::class.java))
        // Under Robolectric, Dispatchers.Main runs on the main looper, so this collector only
        // moves when waitFor idles that looper.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { vm.uiState.collect {} }
        // init loads the stored user; the edit comes after it, as on the screen
        waitFor { vm.uiState.value.userResource != null }

        vm.onEvent(TimpaniEvent.OnUpdatePhoneNumber("615-555-0142"))
        // A toast marks only that the update finished. The message assert below tells success from
        // failure.
        waitFor { vm.uiState.value.toast != null }
        scope.cancel()

        assertEquals(R.string.update_phone_number_success, vm.uiState.value.toast?.message)
        assertEquals("615-555-0142", vm.uiState.value.phoneNumber)
        // This reads the server's own record, so the test passes only if the number reached the
        // server and not just the screen state.
        assertEquals("615-555-0142", server.state("timpaniUser").asJsonObject["phoneNumber"].asString)
    }

    /**
     * Gives up without failing after 10 s, leaving the asserts below to report what was not
     * reached.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
