package presenters2

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.models.api.response.groups.GroupResponse
import com.pritazo.inspire.models.ui.hospitals.FacilityDetails
import com.pritazo.inspire.models.ui.hospitals.HospitalsHeaderInfo
import com.pritazo.inspire.models.ui.units.UnitDetailUi
import contracts.FeedItemListener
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
 * A hospital's details and units screen (FacilityDetailsAndUnitsFragment) through the presenter
 * the app's graph gives it, against the replacement server. The screen itself waits on the feed
 * rows' adapter, which another part brings into the build.
 */
@RunWith(RobolectricTestRunner::class)
class FacilityDetailsServerTest {
    private lateinit var server: ReplacementServer

    private class RecordingView : FeedItemListener {
        var facilities: List<FacilityDetails>? = null
        var toast: String? = null
        override fun showFacilityDetails(facilityDetailsList: List<FacilityDetails>, headerTitle: String?) {
            facilities = ArrayList(facilityDetailsList)
        }
        override fun showUnitDetails(unitDetailUi: UnitDetailUi) {}
        override fun showToast(message: String?) { toast = message }
        override fun showProgress() {}
        override fun hideProgress() {}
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

    private fun lakeside() = HospitalsHeaderInfo.newBuilder().hospitalId(22L).title("Lakeside Hospital").build()

    @Test
    fun hospitalShowsItsHeaderAndUnits() {
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        val viewModel = app.graph.get(FacilityDetailsViewModel::class.java)
        val view = RecordingView()
        viewModel.attachView(view)

        viewModel.setHeaderInfo(lakeside())
        waitFor { view.facilities != null || view.toast != null }

        val facilities = view.facilities ?: emptyList()
        assertEquals(view.toast, "Lakeside Hospital", facilities.first().headerInfo?.title)
        val units = facilities.filter { it.viewType == 2 }.flatMap { it.units ?: emptyList() }.map { it.name }
        assertEquals(listOf("Emergency Department"), units)
    }

    @Test
    fun heartJoinsTheHospitalsGroup() {
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        val viewModel = app.graph.get(FacilityDetailsViewModel::class.java)
        viewModel.attachView(RecordingView())
        val group = GroupResponse()
        group.entityId = 22
        group.entityType = 2

        viewModel.addFavorite(group)
        val api = app.graph.get(HcaResourceApi::class.java)
        waitFor { api.groups.blockingGet().any { it.entityId == 22 && it.entityType == 2 } }

        assertTrue(api.groups.blockingGet().any { it.entityId == 22 && it.entityType == 2 && it.name == "Lakeside Hospital" })
    }
}
