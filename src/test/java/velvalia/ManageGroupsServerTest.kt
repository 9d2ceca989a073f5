package velvalia

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.search.view.SearchResultsView2
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.models.api.response.groups.GroupResponse
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi
import com.pritazo.inspire.models.ui.search.SearchGlobal
import com.pritazo.inspire.models.ui.units.UnitDetailUi
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer

/**
 * The manage-groups screen (ManageGroupsFragment) through the presenter the app's graph gives it
 * (GroupsSearchPresenter with its group, search and recent-search interactors), against the
 * replacement server. The screen itself is hosted by HomeActivity, which is not in this part's
 * build.
 */
@RunWith(RobolectricTestRunner::class)
class ManageGroupsServerTest {
    private lateinit var server: ReplacementServer

    private class RecordingView : SearchResultsView2 {
        var groupResults: List<SearchGlobal>? = null
        var groups: List<GroupResponse>? = null
        var failed: String? = null
        override fun showSearchResults(results: HashMap<String, List<SearchGlobal>>?, hasPadding: Boolean) {
            groupResults = results?.get("groups")
        }
        override fun showUnitDetail(unit: UnitDetailUi?) {}
        override fun showHospitalDetail(hospital: HospitalDetailUi?) {}
        override fun showDivisionDetail(division: DivisionInfoItem?) {}
        override fun showGroups(groups: List<GroupResponse>, hasPadding: Boolean) { this.groups = groups }
        override fun onSearchFailed(query: String?) { failed = query }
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
    fun searchFindsAHospitalsGroup() {
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        val presenter = app.graph.get(GroupsSearchPresenter::class.java)
        val view = RecordingView()
        presenter.attachView(view)

        presenter.searchGlobal(0, 20, "lakeside", null)
        waitFor { view.groupResults != null || view.failed != null }

        val names = view.groupResults?.map { it.title } ?: emptyList()
        assertTrue(names.toString() + view.failed, names.contains("Lakeside Hospital"))
    }

    @Test
    fun joiningAGroupIsKeptByTheServer() {
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        val presenter = app.graph.get(GroupsSearchPresenter::class.java)
        val view = RecordingView()
        presenter.attachView(view)
        val group = GroupResponse()
        group.entityId = 22
        group.entityType = 2

        presenter.addManagedGroup(group)
        waitFor { view.groups != null || view.failed != null }

        assertTrue(view.groups.toString(), view.groups!!.any { it.entityId == 22 && it.entityType == 2 })
        val api = app.graph.get(HcaResourceApi::class.java)
        assertTrue(api.groups.blockingGet().any { it.entityId == 22 && it.name == "Lakeside Hospital" })
    }
}
