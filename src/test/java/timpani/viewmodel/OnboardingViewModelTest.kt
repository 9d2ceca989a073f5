package timpani.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsManager
import app.timpani.prefs.SettingsRepository
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.timpani.domain.InspireDataSource
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer
import timpani.events.NavEvent

/** Finishing the Timpani tour (OnboardingViewModel as TimpaniBindings makes it) is remembered in the Timpani settings. */
@RunWith(RobolectricTestRunner::class)
class OnboardingViewModelTest {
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
    fun finishingTheTourIsRemembered() {
        val graph = ApplicationProvider.getApplicationContext<HcaInspire>().graph
        // The app opens an analytics session when it comes to the foreground; finishing the tour logs an event in it.
        graph.get(AnalyticsManager::class.java).setSessionId(UUID.randomUUID())
        val settings = graph.get(SettingsRepository::class.java)
        val vm = OnboardingViewModel(graph.get(InspireDataSource::class.java), graph.get(TimpaniRepository::class.java),
            settings, graph.get(AnalyticsManager::class.java))

        vm.onOnBoardingEvent(NavEvent.OnBoardingTourFinished)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(settings.isOnboardingCompleted)
        assertTrue(settings.onboardingLastShown > 0)
    }
}
