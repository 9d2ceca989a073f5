package presenters2

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.search.SearchPresenter
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.data.db.entities.FeedGroup
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.models.api.response.feeds.LikeResponse
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem
import com.pritazo.inspire.models.ui.feeds.FeedNoContent
import com.pritazo.inspire.models.ui.feeds.FeedUi
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi
import com.pritazo.inspire.models.ui.hospitals.TaskForce
import com.pritazo.inspire.models.ui.search.SearchFilter
import com.pritazo.inspire.models.ui.search.SearchGlobal
import com.pritazo.inspire.models.ui.units.UnitDetailUi
import contracts.FeedsView
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import presenters.UnitDetailsPresenter
import searchview.GlobalSearchView
import stubserver.ReplacementServer
import views.UnitDetailsView

/**
 * The hospital details, unit details and global search screens through the presenters the app's
 * graph gives them, against the replacement server. The screens themselves wait on the other
 * user's profile activity and HomeActivity, which other parts bring in.
 */
@RunWith(RobolectricTestRunner::class)
class DetailScreensServerTest {
    private lateinit var server: ReplacementServer
    private val app get() = ApplicationProvider.getApplicationContext<HcaInspire>()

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

    private fun texts(items: List<AbstractFeedItem>?) = items?.filterIsInstance<FeedUi>()?.map { it.text }

    private class HospitalScreen : FeedsView {
        var detail: HospitalDetailUi? = null
        var posts: List<AbstractFeedItem>? = null
        var error: String? = null
        override fun onFeedsLoaded(items: List<AbstractFeedItem>) { posts = items }
        override fun onNoContent(feedNoContent: FeedNoContent) { posts = emptyList() }
        override fun onGroupFetched(group: FeedGroup?, id: String?) {}
        override fun onLikeAdded(response: LikeResponse?) {}
        override fun onLikeRemoved(response: LikeResponse?) {}
        override fun onFeedDeleted() {}
        override fun onFeedHideConfirmed() {}
        override fun onTaskForcesLoaded(taskForces: List<TaskForce>?) {}
        override fun onHospitalDetailLoaded(hospitalDetailUi: HospitalDetailUi?) { detail = hospitalDetailUi }
        override fun showError(message: String?) { error = message }
    }

    @Test
    fun hospitalShowsItsDetailsAndPosts() {
        val presenter = app.graph.get(FeedPresenter::class.java)
        val screen = HospitalScreen()
        presenter.attachView(screen)

        // Opened without a detail, the screen asks by hospital id, then pages the hospital's feed.
        presenter.followUnit(21L)
        waitFor { screen.detail != null || screen.error != null }
        assertEquals(screen.error, "Riverside Medical Center", screen.detail?.parentItem?.title)

        presenter.setUnitFilters(21, 2, 0, 20)
        waitFor { screen.posts != null || screen.error != null }
        assertEquals(screen.error, listOf("Thank you for covering the night shift!"), texts(screen.posts))
    }

    private class UnitScreen : UnitDetailsView {
        var posts: List<AbstractFeedItem>? = null
        var error: String? = null
        override fun onFeedsLoaded(items: List<AbstractFeedItem>) { posts = items }
        override fun onNoContentAdded(noContent: FeedNoContent) { posts = emptyList() }
        override fun onFeedGroupLoaded(group: FeedGroup?, groupId: String?) {}
        override fun onLikeSuccess(response: LikeResponse?) {}
        override fun onLikeUpdated(response: LikeResponse?) {}
        override fun onPostRemoved() {}
        override fun onPostReported() {}
        override fun showError(message: String?) { error = message }
        override fun showProgress() {}
        override fun dismissProgress() {}
    }

    @Test
    fun unitShowsItsPosts() {
        val presenter = app.graph.get(UnitDetailsPresenter::class.java)
        val screen = UnitScreen()
        presenter.attachView(screen)

        presenter.fetchFeeds(31, 3, 0, 20)
        waitFor { screen.posts != null || screen.error != null }

        assertEquals(screen.error, listOf("Our unit hit 100 days without a fall."), texts(screen.posts))
    }

    private class SearchScreen : GlobalSearchView {
        var results: HashMap<String, List<SearchGlobal>>? = null
        var error: String? = null
        override fun onSearchResults(searchResults: HashMap<String, List<SearchGlobal>>, showLoading: Boolean) { results = searchResults }
        override fun onRefresh() { results = HashMap() }
        override fun showError(message: String?) { error = message }
        override fun onUnitSelected(unit: UnitDetailUi?) {}
        override fun onHospitalSelected(hospital: HospitalDetailUi?) {}
        override fun onDivisionSelected(division: DivisionInfoItem?) {}
        override fun onFiltersLoaded(filters: List<SearchFilter>?) {}
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun onProfile(profile: UserProfile?) {}
    }

    @Test
    fun searchFindsAHospitalByName() {
        val presenter = app.graph.get(SearchPresenter::class.java)
        val screen = SearchScreen()
        presenter.attachView(screen)

        presenter.searchDivisions(0, 20, "river", null)
        waitFor { screen.results != null || screen.error != null }

        assertEquals(screen.error, listOf("Riverside Medical Center"), screen.results?.get("groups")?.map { it.title })
    }
}
