package app.feed.presenter

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.cache.FeedFilterCache
import app.feeds.view.FeedFilterView
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.models.api.response.VersionResponse
import com.pritazo.inspire.models.api.response.feeds.LikeResponse
import com.pritazo.inspire.models.api.response.groups.GroupResponse
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem
import com.pritazo.inspire.models.ui.feeds.FeedFilter
import com.pritazo.inspire.models.ui.feeds.FeedNoContent
import com.pritazo.inspire.models.ui.feeds.FeedUi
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
 * The home feed's presenter chain (FeedsPresenter -> FeedPresenter -> HcaResourceApi) as the app's
 * graph builds it, against the replacement server. The feed screen itself waits on the analytics
 * chain its base classes inject (see the part's notes), so this drives the presenter the screen uses.
 */
@RunWith(RobolectricTestRunner::class)
class FeedsPresenterServerTest {
    private lateinit var server: ReplacementServer

    private class RecordingView : FeedFilterView {
        val feeds = ArrayList<AbstractFeedItem>()
        var noContent: FeedNoContent? = null
        var likeCount: Int? = null
        override fun showGroups(groups: ArrayList<GroupResponse>) {}
        override fun showNoFeeds() {}
        override fun showError() {}
        override fun showFeedItems(items: List<AbstractFeedItem>) { feeds.addAll(items) }
        override fun showEmptyState() {}
        override fun showVersion(versionResponse: VersionResponse) {}
        override fun onLikeAdded(likeResponse: LikeResponse) { likeCount = likeResponse.likesCount }
        override fun onLikeRemoved(likeResponse: LikeResponse) { likeCount = likeResponse.likesCount }
        override fun showFilterOptions(filterList: List<FeedFilter>, feedFilterCache: FeedFilterCache) {}
        override fun removeFilter(filter: FeedFilter) {}
        override fun selectFilter(filter: FeedFilter) {}
        override fun showNoContent(feedNoContent: FeedNoContent) { noContent = feedNoContent }
        override fun showFilterLoading() {}
        var error: String? = null
        override fun onFeedError(errorMessage: String) { error = errorMessage }
        override fun onProfile(profile: UserProfile?) {}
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
    fun firstPageShowsTheServersPosts() {
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        val presenter = app.graph.get(FeedsPresenter::class.java)
        val view = RecordingView()
        presenter.attachView(view)

        presenter.updateFeedPage(0, 0, 20)
        waitFor { view.feeds.isNotEmpty() }

        val texts = view.feeds.filterIsInstance<FeedUi>().map { it.text }
        assertTrue(texts.toString() + view.error, texts.contains("Thank you for covering the night shift!"))
    }

    @Test
    fun likingAPostRaisesItsCount() {
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        val presenter = app.graph.get(FeedsPresenter::class.java)
        val view = RecordingView()
        presenter.attachView(view)
        presenter.updateFeedPage(0, 0, 20)
        waitFor { view.feeds.isNotEmpty() }
        val post = view.feeds.filterIsInstance<FeedUi>().first { it.text == "Thank you for covering the night shift!" }

        presenter.hideFeed(post)
        waitFor { view.likeCount != null }

        assertEquals(post.likeCount + 1, view.likeCount)
    }
}
