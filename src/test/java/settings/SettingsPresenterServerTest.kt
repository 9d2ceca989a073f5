package settings

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.settings.notifications.NotificationSettingsCallback
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.models.api.response.settings.SettingsNotificationPreferenceResponse
import com.pritazo.inspire.models.ui.settings.AbstractSettingsItem
import com.pritazo.inspire.models.ui.settings.SettingsParentItem
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer

/**
 * Notification settings (SettingsFragment) through the presenter the app's graph gives it, against
 * the replacement server: the rows show the server's preferences, and a change is saved there.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPresenterServerTest {
    private lateinit var server: ReplacementServer

    private class RecordingView : NotificationSettingsCallback {
        var items: List<AbstractSettingsItem>? = null
        var error: String? = null
        override fun onSettingsLoaded(data: List<AbstractSettingsItem>, preferenceResponse: SettingsNotificationPreferenceResponse) { items = data }
        override fun onSettingsSaved() {}
        override fun onSessionExpired(message: String?) { error = message }
    }

    @Before
    fun start() {
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
        Realm.init(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun load(): List<AbstractSettingsItem> {
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        val presenter = app.graph.get(SettingsPresenter::class.java)
        val view = RecordingView()
        presenter.attachView(view)
        presenter.loadSettings(false)
        waitFor { view.items != null || view.error != null }
        assertEquals(null, view.error)
        return view.items!!
    }

    @Test
    fun jobNotificationsSwitchedOnAreSavedOnTheServer() {
        val jobs = { items: List<AbstractSettingsItem> -> items.filterIsInstance<SettingsParentItem>()
            .first { it.notificationType == SettingsParentItem.NotificationType.JOBS } }
        assertEquals(false, jobs(load()).isSelected)

        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        val presenter = app.graph.get(SettingsPresenter::class.java)
        val view = RecordingView()
        presenter.attachView(view)
        val request = SettingsNotificationPreferenceResponse.Builder().build()
        request.setIsJobNotificationEnabled(true)
        request.setJobNotificationFrequency(SettingsParentItem.Type.WEEKLY)
        presenter.updateNotificationPreferences(request)

        // The save runs in the background; the screen reloads on resume until it shows.
        var after = jobs(load())
        val end = System.currentTimeMillis() + 10_000
        while (!after.isSelected && System.currentTimeMillis() < end) after = jobs(load())
        assertTrue(after.isSelected)
        assertTrue(after.settingsChildItems[2].isChecked)
    }
}
