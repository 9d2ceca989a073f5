/*
 * Robolectric tests of the feed's user actions, each run on a signed-in HomeActivity whose screen
 * is given a tall qualifier so long lists lay out more rows. A test usually seeds state by calling
 * the replacement server directly, opens Home with a known post via homeWithPost, and drives rows
 * by clicks, touches or direct listener calls. It then checks both the server's record, through
 * get and server.state, and what the views show. Helpers from SignedInApp such as waitFor, row,
 * rowOf and shows do the polling and lookup; waitFor's Boolean result is what most assertions
 * test.
 */
package com.pritazo.inspire.features.feeds

import android.content.Intent
import testing.SignedInApp
import testing.contrast
import app.dao.UnitDaoFactory
import app.feed.FeedPresenter as FeedLikeSource
import app.feeds.view.FeedListView
import android.os.Looper
import android.text.Spannable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.android.exoplayer2.ui.PlayerView
import com.pritazo.inspire.R
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity
import com.pritazo.inspire.features.feeds.activity.FullScreenVideoActivity
import com.pritazo.inspire.features.feeds.activity.NewFeedDetailActivity
import com.pritazo.inspire.features.feeds.fragments.FeedGroupsListFragment
import com.pritazo.inspire.features.feeds.fragments.FeedPhotoDetailsFragment
import com.pritazo.inspire.features.feeds.fragments.FeedsFragment
import com.pritazo.inspire.features.feeds.fragments.LikesFragment
import com.pritazo.inspire.features.hospitals.fragments.HospitalDetailsFragment
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.units.fragments.UnitDetailsFragment
import com.pritazo.inspire.support.views.FeedFavouriteHeaderView
import com.pritazo.inspire.support.views.feeds.LinkClickableSpan
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The feed's jobs, each started from the Home tab of a signed-in HomeActivity against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2600dp")
class FeedJobsTest : SignedInApp(startup = true) {
    /**
     * The empty rule launches nothing; it only lets the mentions test query Compose content inside
     * activities started by other means.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val thanks = "Thank you for covering the night shift!"
    private val unitPost = "Our unit hit 100 days without a fall."
    private val grads = "welcomed our new grads."

    /**
     * The !! makes a missing child view fail the test at once instead of passing silently.
     */
    private fun tap(row: View, id: Int) = row.findViewById<View>(id)!!.performClick()

    /**
     * Waits until Home has recorded a start, then takes it: peekNextStartedActivity leaves the
     * intent queued, and nextStartedActivity removes it.
     */
    private fun started(home: android.app.Activity): Intent {
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Opens a post's detail screen from its comments control and returns only after the seeded
     * comment shows, so callers work on a loaded thread.
     */
    private fun detailOf(home: HomeActivity, postText: String): NewFeedDetailActivity {
        tap(row(home, postText)!!, R.id.f_feed_item_commentsContainer)
        val detail = open(NewFeedDetailActivity::class.java, started(home))
        waitFor { shows(detail.window.decorView, "Well deserved!") }
        return detail
    }

    @Test
    fun pullToRefreshShowsNewPostsAndTheGroupSelectorOneGroupsPosts() {
        val (home, _) = homeWithPost(thanks)
        // The new post is written straight to the server, so only the refresh can bring it into
        // the feed.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/api/feed")
            .post("""{"text":"Flu clinic moved to room 4"}""".toRequestBody("application/json".toMediaType())).build()).execute()
        // The pull gesture's listener.
        (home.supportFragmentManager.findFragmentByTag("feed") as FeedsFragment).onRefresh()
        assertTrue(waitFor { row(home, "Flu clinic moved to room 4") != null })

        // Choosing the unit group hides the hospital-wide post and keeps the unit's own post,
        // which shows the list is filtered by group.
        home.findViewById<View>(R.id.group_picker)!!.performClick()
        choose(home, "4 West Med-Surg")
        assertTrue(waitFor { row(home, thanks) == null && row(home, unitPost) != null })
        assertEquals("4 West Med-Surg", home.findViewById<TextView>(R.id.group_name)!!.text.toString())
    }

    @Test
    fun theThirtySecondPollShowsTheNewUpdatesBannerWhichLoadsTheNewPost() {
        // The poll is an Rx interval on the computation scheduler: a test clock drives it.
        val clock = io.reactivex.schedulers.TestScheduler()
        // The handler must be installed before homeWithPost builds the feed, so the interval is
        // created on the test clock. The finally block restores the real scheduler for later
        // tests.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val (home, _) = homeWithPost(thanks)
            val banner = home.findViewById<View>(R.id.txt_new_updates)!!
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/api/feed")
                .post("""{"text":"Badge night on Friday"}""".toRequestBody("application/json".toMediaType())).build()).execute()
            // The banner stays hidden while the server already has the new post; only the
            // 30-second tick below reveals it.
            assertTrue(!banner.isShown)
            clock.advanceTimeBy(30, java.util.concurrent.TimeUnit.SECONDS)
            assertTrue(waitFor { banner.isShown })
            banner.performClick()
            assertTrue(waitFor { row(home, "Badge night on Friday") != null && !banner.isShown })
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun likeAndUnlikeChangeTheCount() {
        val (home, row) = homeWithPost(thanks)
        fun likes() = row(home, thanks)!!.findViewById<TextView>(R.id.f_feed_item_likesText)!!.text.toString()
        // The feed takes one like tap at a time, until the server's answer is in.
        val feeds = home.supportFragmentManager.findFragmentByTag("feed")!!
        // Reads the fragment's private flag by reflection, so renaming the field makes
        // getDeclaredField throw.
        val inFlight = feeds.javaClass.getDeclaredField("likeInFlight").apply { isAccessible = true }
        tap(row, R.id.f_feed_item_favouriteContainer)
        // The seed has one like from someone else, so the user's like reads "You and 1 other" and
        // the server count becomes 2. Unliking returns to "1".
        assertTrue(waitFor { likes() == "You and 1 other" })
        // Waiting for the flag to clear before the second tap keeps the unlike from being dropped
        // as a tap made while a request is in flight.
        assertTrue(waitFor { get("/api/feed/701").contains("\"likeCount\":2") && !inFlight.getBoolean(feeds) })

        // The row is looked up again rather than reusing the view taken before the first tap.
        tap(row(home, thanks)!!, R.id.f_feed_item_favouriteContainer)
        assertTrue(waitFor { likes() == "1" })
        assertTrue(waitFor { get("/api/feed/701").contains("\"likeCount\":1") })
    }

    @Test
    fun aLikeFromThePostsDetailStaysShownAsLiked() {
        val detail = detailOf(homeWithPost(thanks).first, thanks)
        // Finds the post's header afresh on each call, as the FeedItemView in the detail window
        // that shows the post text.
        fun header() = views(detail.window.decorView, com.pritazo.inspire.support.views.feeds.FeedItemView::class.java).first { shows(it, thanks) }
        tap(header(), R.id.f_feed_item_favouriteContainer)
        assertTrue(waitFor { get("/api/feed/701").contains("\"likeCount\":2") })
        assertTrue(waitFor { header().findViewById<TextView>(R.id.f_feed_item_likesText)!!.text.toString() == "You and 1 other" })
    }

    @Test
    fun theFeedsGroupsAreReadFromTheStoreWithoutLeavingItOpen() {
        homeWithFeed()
        // The feed reads the user's groups from the store (loadLocalGroups) once the profile is in.
        assertTrue(waitFor { io.realm.Realm.getGlobalInstanceCount(io.realm.RealmConfiguration.Builder().name(app.getString(R.string.app_name_ui)).build()) == 0 })
    }

    @Test
    fun theFeedsLikeSourceReportsALikeAsAddedAndAnUnlikeAsRemoved() {
        homeWithPost(thanks)
        val told = mutableListOf<String>()
        val source = app.graph.get(FeedLikeSource::class.java)
        // The dynamic proxy records the name of every FeedListView call and returns null.
        // Filtering on "onLike" ignores other callbacks, so only the order of the like and unlike
        // reports is checked.
        source.attachView(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeedListView::class.java)) { _, m, _ -> told += m.name; null })
        source.likeFeed(701L)
        assertTrue(waitFor { told.isNotEmpty() })
        source.unlikeFeed(701L)
        // More than one recorded call means the unlike's callback has had a chance to arrive.
        assertTrue(waitFor { told.size > 1 })
        assertEquals(listOf("onLikeAdded", "onLikeRemoved"), told.filter { it.startsWith("onLike") })
    }

    @Test
    fun likersAreListedAndOpenAProfile() {
        val (home, row) = homeWithPost(thanks)
        tap(row, R.id.f_feed_item_likesContainer)
        waitFor { home.supportFragmentManager.findFragmentByTag("likesFragment")?.view != null }
        val likes = home.supportFragmentManager.findFragmentByTag("likesFragment") as LikesFragment
        assertTrue(waitFor { likes.view?.let { rowOf(it, "Lee Tran") } != null })
        assertTrue(shows(likes.requireView(), "1 like"))

        rowOf(likes.requireView(), "Lee Tran")!!.findViewById<View>(R.id.like_container)!!.performClick()
        val profile = started(home)
        assertEquals(ExternalProfileActivity::class.java.name, profile.component!!.className)
        // 1003 is the liker's id from the server's data; 0 is only the default used when the extra
        // is missing.
        assertEquals(1003L, profile.getLongExtra("id", 0))
    }

    @Test
    fun commentsAreListedAddedRemovedAndReported() {
        val (home, _) = homeWithPost(thanks)
        val detail = detailOf(home, thanks)

        val post = detail.findViewById<TextView>(R.id.post_btn)!!
        // "Post" reads on its fill, the disabled fill with the field empty, the enabled one once text is typed.
        fun fill() = (post.background.current as android.graphics.drawable.ColorDrawable).color
        val disabledFill = fill()
        assertTrue(!post.isEnabled && contrast(post.currentTextColor, disabledFill) >= 4.5)
        post.performClick() // empty: nothing is sent
        detail.findViewById<EditText>(R.id.commentInput)!!.setText("Great work, team")
        assertTrue(post.isEnabled && fill() != disabledFill && contrast(post.currentTextColor, fill()) >= 4.5)
        // with the keyboard closed (always, here) the label stands in for the button, in its state
        val label = detail.findViewById<TextView>(R.id.post_label)!!
        assertTrue(waitFor { label.isShown } && label.isEnabled && label.currentTextColor == post.currentTextColor &&
            contrast(label.currentTextColor, (label.background.current as android.graphics.drawable.ColorDrawable).color) >= 4.5)
        post.performClick()
        assertTrue(waitFor { get("/api/feed/701/comments").contains("Great work, team") })
        // Two comments: the seeded "Well deserved!" and the typed one. An empty comment sent by
        // the disabled click would make three.
        assertEquals(2, server.state("comments").asJsonArray.count { it.asJsonObject["feedId"].asInt == 701 })
        assertTrue(waitFor { rowOf(detail.window.decorView, "Great work, team") != null })

        // Each comment row's action_layout opens its options; removing and reporting both go
        // through a confirmation.
        rowOf(detail.window.decorView, "Great work, team")!!.findViewById<View>(R.id.action_layout)!!.performClick()
        chooseAndConfirm(detail, "Remove Comment")
        assertTrue(waitFor { !get("/api/feed/701/comments").contains("Great work, team") })

        rowOf(detail.window.decorView, "Well deserved!")!!.findViewById<View>(R.id.action_layout)!!.performClick()
        chooseAndConfirm(detail, "Report Comment")
        // The flag is checked in the server's stored comments rather than through the API's feed
        // reply.
        assertTrue(waitFor { server.state("comments").toString().contains("\"isFlaggedInappropriate\":true") })
    }

    @Test
    fun aPhotoOpensFullScreenWithItsCountsAndCanBeLiked() {
        val (home, _) = homeWithPost(grads)
        waitFor { row(home, grads)!!.findViewById<View>(R.id.feed_media_image)?.isShown == true }
        row(home, grads)!!.findViewById<View>(R.id.feed_media_image)!!.performClick()
        waitFor { home.supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment")?.view != null }
        val photo = home.supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment") as FeedPhotoDetailsFragment
        assertEquals("No likes yet", photo.requireView().findViewById<TextView>(R.id.like_count_view)!!.text.toString())
        assertEquals("No comments yet", photo.requireView().findViewById<TextView>(R.id.comment_count_view)!!.text.toString())

        // On this screen share_button is the like control: the server's count becomes 1 and its
        // icon becomes the filled heart.
        photo.requireView().findViewById<View>(R.id.share_button)!!.performClick()
        assertTrue(waitFor { get("/api/feed/699").contains("\"likeCount\":1") })
        assertTrue(waitFor { photo.requireView().findViewById<TextView>(R.id.like_count_view)!!.text.toString() == "1 like" })
        assertEquals(R.drawable.fill_heart, shadowOf(photo.requireView().findViewById<android.widget.ImageView>(R.id.share_button)!!.drawable).createdFromResId)
        // its arrow, where drawn, and the system back each return to the feed
        val arrow = photo.requireView().findViewById<View>(R.id.side_button)!!
        // The touch goes to the window at the arrow's centre, so it acts only if the arrow is
        // drawn there and not covered.
        val at = IntArray(2).also { arrow.getLocationInWindow(it) }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            home.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + arrow.width / 2f, at[1] + arrow.height / 2f, 0))
        // Shared by both return paths: the photo fragment is gone, the post row shows again, and
        // Home itself is not closing.
        val onFeed = { waitFor { home.supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment") == null && row(home, grads)!!.isShown && !home.isFinishing } }
        assertTrue(onFeed())
        row(home, grads)!!.findViewById<View>(R.id.feed_media_image)!!.performClick()
        assertTrue(waitFor { home.supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment")?.view != null })
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(onFeed())
    }

    @Test
    fun aPostsPictureFromItsImageUrlIsShownInItsRow() {
        // the unit's post has an image URL and no media items
        val (home, _) = homeWithPost(unitPost)
        assertTrue(waitFor { row(home, unitPost)!!.findViewById<View>(R.id.feed_media_image)?.isShown == true })
    }

    @Test
    fun aVideoPlaysFullScreenFromTheServersStream() {
        val (home, _) = homeWithPost("safe patient lifts")
        waitFor { row(home, "safe patient lifts")!!.findViewById<View>(R.id.btn_play_video)?.isShown == true }
        val player = row(home, "safe patient lifts")!!.findViewById<View>(R.id.btn_play_video)!!
        // A single ACTION_UP is sent at a point inside the play button; the test expects that
        // alone to start the full-screen player.
        player.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        val intent = started(home)
        assertEquals(FullScreenVideoActivity::class.java.name, intent.component!!.className)

        val video = open(FullScreenVideoActivity::class.java, intent)
        // Depth-first search of the view tree for the first PlayerView.
        fun find(v: View): PlayerView? = v as? PlayerView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        waitFor { find(video.window.decorView)?.player != null }
        val uri = find(video.window.decorView)!!.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        // The player's URI must be the server's stream path with its api-version query, and that
        // URL must serve a playlist starting with the HLS header.
        assertEquals(server.baseUrl() + "/api/stream/safe-lifts.m3u8?api-version=1.1", uri)
        assertTrue(get("/api/stream/safe-lifts.m3u8?api-version=1.1").startsWith("#EXTM3U"))
    }

    @Test
    fun postsAreReportedAndOwnPostsRemovedFromTheFeed() {
        // Posted before Home opens, so the user's own post is in the first load and offers "Remove
        // Post".
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/api/feed")
            .post("""{"text":"Shift swap board is up"}""".toRequestBody("application/json".toMediaType())).build()).execute()
        val (home, row) = homeWithPost(unitPost)
        tap(row, R.id.f_feed_item_shareButton)
        chooseAndConfirm(home, "Report Post")
        assertTrue(waitFor { get("/api/feed/702").contains("\"isFlaggedInappropriate\":true") })
        // The reported row is only checked after the main looper's clock is advanced four seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(waitFor { row(home, unitPost) == null })

        tap(row(home, "Shift swap board is up")!!, R.id.f_feed_item_shareButton)
        chooseAndConfirm(home, "Remove Post")
        // The dialog's buttons read on its background.
        val remove = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().last()
        // The positive button's text colour is compared with the colour of the dialog window's
        // GradientDrawable background.
        assertTrue(contrast(remove.getButton(android.content.DialogInterface.BUTTON_POSITIVE).currentTextColor, (remove.window!!.decorView.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor) >= 4.5)
        assertTrue(waitFor { !get("/api/feed").contains("Shift swap board is up") })
        assertTrue(waitFor { row(home, "Shift swap board is up") == null })
    }

    @Test
    fun aGroupOfMentionsListsThePeopleAndOpensAProfile() {
        val (home, row) = homeWithPost(grads)
        // The touch lands on a character at offset 0 to 5 of the post text, which opens the "3
        // Mentions" sheet in Compose.
        touchText(row.findViewById<TextView>(R.id.feed_text)!!) { it in 0..5 }
        compose.onNodeWithText("3 Mentions").assertExists()
        // The people's profiles come from the server: their roles show under their names.
        compose.waitUntil(15_000) { runCatching { compose.onNodeWithText("Charge Nurse").assertExists() }.isSuccess }
        compose.onNodeWithText("Sam Okafor").performClick()
        val profile = started(home)
        assertEquals(ExternalProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(1002L, profile.getLongExtra("id", 0))
    }

    @Test
    fun aPostsGroupsAreListedAndOpenTheHospital() {
        val (home, _) = homeWithPost(thanks)
        val detail = detailOf(home, thanks)
        // Depth-first search for the first shown TextView with the posted-in id.
        fun postedIn(v: View): TextView? = if (v.id == R.id.f_feed_item_postedInText && v.isShown) v as TextView
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { postedIn(g.getChildAt(it)) } }
        assertTrue(waitFor { postedIn(detail.window.decorView)?.text.toString() == "Posted in Riverside Medical Center" })
        val postedIn = postedIn(detail.window.decorView)!!
        (postedIn.text as Spannable).getSpans(0, postedIn.text.length, LinkClickableSpan::class.java)[0].onClick(postedIn)
        shadowOf(Looper.getMainLooper()).idle()
        val groups = detail.supportFragmentManager.findFragmentByTag("GroupsListFragment") as FeedGroupsListFragment
        // The list covers the post behind it and is titled for what it lists.
        assertEquals(255, (groups.requireView().background as android.graphics.drawable.ColorDrawable).alpha)
        assertEquals("Groups", groups.requireView().findViewById<TextView>(R.id.title_text)!!.text.toString())
        rowOf(groups.requireView(), "Riverside Medical Center")!!.performClick()
        assertTrue(waitFor { detail.supportFragmentManager.findFragmentByTag("HospitalDetailsFragment") is HospitalDetailsFragment })
    }

    @Test
    fun aPostsTargetOpensItsUnit() {
        val (home, row) = homeWithPost(unitPost)
        val target = row.findViewById<TextView>(R.id.text_target_name)!!
        assertEquals("Received from 4 West Med-Surg", target.text.toString())
        // Waits until unit 31 is in the local store, so the touch below can resolve it.
        waitFor { UnitDaoFactory.newInstance().findById(31L) != null } // the master data the feed stores at start
        // Only offsets past the 14-character "Received from " prefix touch the unit's name.
        touchText(target) { it >= "Received from ".length }
        assertTrue(waitFor { home.supportFragmentManager.findFragmentByTag("UnitDetailsFragment") is UnitDetailsFragment })
    }

    @Test
    fun theFavouritesChipsComeFromTheServerAndAChosenOneFiltersTheFeed() {
        // A group the user follows besides their own unit, hospital and division.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/api/users/group")
            .put("""{"entityType":3,"id":32}""".toRequestBody("application/json".toMediaType())).build()).execute()
        val (home, _) = homeWithPost(thanks)
        // Collects every chip in depth-first view order, which is the order the titles are
        // compared in.
        fun chips(v: View): List<FeedFavouriteHeaderView> = when (v) {
            is FeedFavouriteHeaderView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { chips(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun chip(title: String) = chips(home.window.decorView).firstOrNull { shows(it, title) }
        assertTrue(waitFor { chip("ICU") != null })
        // The user's unit, hospital and division (from the server's profile), the default filter, then the followed
        // groups whose titles are not shown yet; the unit comes first and is the one chosen.
        assertEquals(listOf("4 West Med-Surg", "Riverside Medical Center", "Central Division", "Default", "ICU"),
            chips(home.window.decorView).map { it.findViewById<TextView>(R.id.title_text)!!.text.toString() })
        // The highlighted text colour marks the chosen chip: the unit's chip before the tap, the
        // hospital's chip after it.
        assertEquals(home.getColor(R.color.inspireOnboardingTextHighlighted),
            chip("4 West Med-Surg")!!.findViewById<TextView>(R.id.title_text)!!.currentTextColor)

        chip("Riverside Medical Center")!!.findViewById<View>(R.id.favourite_button)!!.performClick()
        // With the hospital chosen, the hospital-wide post shows, the unit post is filtered out
        // and the followed chip remains.
        assertTrue(waitFor { row(home, thanks) != null && row(home, unitPost) == null && chip("ICU") != null })
        assertEquals(home.getColor(R.color.inspireOnboardingTextHighlighted),
            chip("Riverside Medical Center")!!.findViewById<TextView>(R.id.title_text)!!.currentTextColor)
    }

    @Test
    fun theFeedHeadersAppreciateAndPhotoEntriesOpenTheirScreens() {
        val (home, _) = homeWithPost(thanks)
        val appreciate = home.findViewById<View>(R.id.allEvents)!!
        val photo = home.findViewById<View>(R.id.allJobs)!!
        // The headers are laid out first so a non-zero width proves they take space.
        layOut(home.window.decorView)
        assertTrue(appreciate.width > 0 && shows(appreciate, "Appreciate") && shows(photo, "Photo"))
        appreciate.performClick()
        assertTrue(waitFor { home.supportFragmentManager.findFragmentByTag("selectAppreciationFragment")?.view != null })
        home.onBackPressedDispatcher.onBackPressed()
        // Idling lets the back navigation finish before the photo header is tapped.
        idle()
        photo.performClick()
        // The system photo picker is asked for the media.
        assertTrue(shadowOf(home).nextStartedActivityForResult != null)
    }

    @Test
    fun aRowsCommentLabelOpensTheComments() {
        val (home, row) = homeWithPost(thanks)
        val label = views(row, TextView::class.java).single { it.text.toString() == "Comment" }
        // Walks up from the label to its nearest ancestor with a click listener, the one a finger
        // on the label would reach.
        generateSequence(label as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertEquals(NewFeedDetailActivity::class.java.name, started(home).component!!.className)
    }

    @Test
    fun postsAndCommentsShowTheirAgeFromTheServersTime() {
        val (home, row) = homeWithPost(thanks)
        // The seed's post and comment are from January 2025.
        assertTrue(Regex("\\d+(y|mo|w|d)").matches(row.findViewById<TextView>(R.id.f_feed_item_time)!!.text))
        val detail = detailOf(home, thanks)
        val comment = rowOf(detail.window.decorView, "Well deserved!")!!
        assertTrue(Regex("\\d+(y|mo|w|d)").matches(comment.findViewById<TextView>(R.id.time)!!.text))
    }

    @Test
    fun theRemoveCommentDialogReadsOverTheComments() {
        val (home, _) = homeWithPost(thanks)
        val detail = detailOf(home, thanks)
        detail.findViewById<EditText>(R.id.commentInput)!!.setText("Great work, team")
        detail.findViewById<View>(R.id.post_btn)!!.performClick()
        assertTrue(waitFor { rowOf(detail.window.decorView, "Great work, team") != null })
        rowOf(detail.window.decorView, "Great work, team")!!.findViewById<View>(R.id.action_layout)!!.performClick()
        // choose, not chooseAndConfirm, leaves the confirmation open so its colours can be read.
        choose(detail, "Remove Comment")
        val dialog = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().last { it.isShowing }
        // The window is see-through: the colour behind a text is the nearest opaque background of it or its parents.
        fun behind(v: View) = generateSequence(v) { it.parent as? View }
            .mapNotNull { (it.background as? android.graphics.drawable.ColorDrawable)?.color }.firstOrNull { android.graphics.Color.alpha(it) == 255 }
        for (text in listOf(dialog.findViewById<TextView>(R.id.alertTitle)!!, dialog.findViewById<TextView>(android.R.id.message)!!,
                dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE), dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)))
            // The message of each assertion is the checked text, so a failure names the text that
            // reads poorly.
            assertTrue(text.text.toString(), behind(text)?.let { contrast(text.currentTextColor, it) >= 4.5 } == true)
    }
}
