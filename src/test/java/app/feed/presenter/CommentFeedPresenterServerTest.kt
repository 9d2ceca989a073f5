package app.feed.presenter

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.cache.FeedFilterCache
import app.feeds.view.CommentsScreen
import app.feeds.view.FeedFilterView
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.models.api.response.VersionResponse
import com.pritazo.inspire.models.api.response.feeds.CommentResponse
import com.pritazo.inspire.models.api.response.feeds.LikeResponse
import com.pritazo.inspire.models.api.response.groups.GroupResponse
import com.pritazo.inspire.models.ui.feeds.AbstractCommentItem
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem
import com.pritazo.inspire.models.ui.feeds.CommentUi
import com.pritazo.inspire.models.ui.feeds.FeedFilter
import com.pritazo.inspire.models.ui.feeds.FeedNoContent
import com.pritazo.inspire.models.ui.feeds.FeedUi
import io.realm.Realm
import okhttp3.OkHttpClient
import okhttp3.Request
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
 * The post-detail comments chain (CommentFeedPresenter -> FeedActionsPresenter -> HcaResourceApi)
 * as the app's graph builds it, against the replacement server: a post's comments are listed and
 * a new comment is stored by the server.
 */
@RunWith(RobolectricTestRunner::class)
class CommentFeedPresenterServerTest {
    private lateinit var server: ReplacementServer

    private class Feeds : FeedFilterView {
        val feeds = ArrayList<AbstractFeedItem>()
        override fun showGroups(groups: ArrayList<GroupResponse>) {}
        override fun showNoFeeds() {}
        override fun showError() {}
        override fun showFeedItems(items: List<AbstractFeedItem>) { feeds.addAll(items) }
        override fun showEmptyState() {}
        override fun showVersion(versionResponse: VersionResponse) {}
        override fun onLikeAdded(likeResponse: LikeResponse) {}
        override fun onLikeRemoved(likeResponse: LikeResponse) {}
        override fun showFilterOptions(filterList: List<FeedFilter>, feedFilterCache: FeedFilterCache) {}
        override fun removeFilter(filter: FeedFilter) {}
        override fun selectFilter(filter: FeedFilter) {}
        override fun showNoContent(feedNoContent: FeedNoContent) {}
        override fun showFilterLoading() {}
        override fun onFeedError(errorMessage: String) {}
        override fun onProfile(profile: UserProfile?) {}
    }

    private class Comments : CommentsScreen {
        val comments = ArrayList<AbstractCommentItem>()
        var posted: CommentResponse? = null
        override fun showError() {}
        override fun clearComments() {}
        override fun showCommentItems(items: List<AbstractCommentItem>) { comments.clear(); comments.addAll(items) }
        override fun showAuthor(author: UserProfile) {}
        override fun onLikeAdded(likes: LikeResponse) {}
        override fun onLikeRemoved(likes: LikeResponse) {}
        override fun onCommentPosted(comment: CommentResponse) { posted = comment }
        override fun showLikeError() {}
        override fun dismissDialog() {}
        override fun scrollToTop() {}
        override fun onCommentFailed(error: String) {}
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
    fun commentsAreListedAndANewOneIsStored() {
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        // The feed list stores the posts locally first, as the home feed does before a post opens.
        val feeds = Feeds()
        app.graph.get(FeedsPresenter::class.java).apply { attachView(feeds) }.updateFeedPage(0, 0, 20)
        waitFor { feeds.feeds.isNotEmpty() }
        val post = feeds.feeds.filterIsInstance<FeedUi>().first { it.text == "Thank you for covering the night shift!" }

        val presenter = app.graph.get(CommentFeedPresenter::class.java)
        val screen = Comments()
        presenter.attachView(screen)
        presenter.updateFeedPosition(post, 0, 4096)
        waitFor { screen.comments.isNotEmpty() }
        assertTrue(screen.comments.filterIsInstance<CommentUi>().isNotEmpty())

        presenter.addComment(post, "Great work, team")
        waitFor { screen.posted != null }

        assertEquals("Great work, team", screen.posted?.text)
        val stored = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/api/feed/${post.id}/comments").build())
            .execute().body!!.string()
        assertTrue(stored, stored.contains("Great work, team"))
    }
}
