package app.features.dmg

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.models.api.response.dmg.DmgResponse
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
 * The digital media guidelines screen (DmgGuideLinesFragment, opened from settings and home)
 * through the presenter the app's graph gives it, against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class DmgGuidelinesServerTest {
    private lateinit var server: ReplacementServer

    private class RecordingView : DmgGuidelinesView {
        var response: DmgResponse? = null
        var error: String? = null
        override fun onDmgResponse(dmgResponse: DmgResponse) { response = dmgResponse }
        override fun showError(message: String?) { error = message }
        override fun dismissLoading() {}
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

    @Test
    fun guidelinesShowTheirAlertAndLink() {
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        val presenter = app.graph.get(DmgGuidelinesPresenterImpl::class.java)
        val view = RecordingView()
        presenter.attachView(view)

        presenter.retry()
        waitFor { view.response != null || view.error != null }

        assertEquals(view.error, "Please review the updated digital media guidelines.", view.response?.alertMessage)
        assertTrue(view.response?.link.toString(), view.response?.link?.startsWith(server.baseUrl()) == true)
    }
}
