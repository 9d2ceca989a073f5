package groups

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.data.db.entities.FeedGroup
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandableParentItem
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem
import com.pritazo.inspire.models.ui.divisions.DivisionsDetails
import contracts.GroupContract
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
 * A division's details screen (DivisionsDetailsFragment) through the presenter the app's graph
 * gives it (GroupPresenter -> DivisionDetailsPresenter -> HcaResourceApi), against the replacement
 * server. The screen itself is hosted by HomeActivity, which is not in this part's build.
 */
@RunWith(RobolectricTestRunner::class)
class DivisionDetailsServerTest {
    private lateinit var server: ReplacementServer

    private class RecordingView : GroupContract {
        var details: DivisionsDetails? = null
        var error: String? = null
        override fun onFeedGroupLoaded(feedGroup: FeedGroup?, divisionName: String?) {}
        override fun showDivisionDetails(data: DivisionsDetails, divisionName: String?) { details = data }
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showError(message: String?) { error = message }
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
    fun divisionShowsItsNameAndHospitals() {
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        val presenter = app.graph.get(GroupPresenter::class.java)
        val view = RecordingView()
        presenter.attachView(view)

        presenter.updateGroupStatus(11L, false)
        waitFor { view.details != null || view.error != null }

        val items = view.details?.items ?: emptyList()
        assertEquals(view.error, "Central Division", (items.first() as DivisionInfoItem).name)
        val hospitals = items.filterIsInstance<DivisionDetailsExpandableParentItem>().map { it.title }
        assertTrue(hospitals.toString(), hospitals.containsAll(listOf("Riverside Medical Center", "Lakeside Hospital")))
        assertTrue(hospitals.toString(), "Harbor General" !in hospitals)
    }
}
