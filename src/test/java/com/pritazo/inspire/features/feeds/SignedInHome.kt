package com.pritazo.inspire.features.feeds

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.dao.UserProfileDao
import app.json.AppPreferences
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.support.views.feeds.FeedItemView
import com.pritazo.inspire.support.views.feeds.HumbleBragFeedView
import io.realm.Realm
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import oauth.AuthStateManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer

/** Test base: a signed-in user (as HomeStartTest signs in) against the replacement server, HomeActivity on its Home tab. */
abstract class SignedInHome {
    lateinit var server: ReplacementServer
    val app: HcaInspire get() = ApplicationProvider.getApplicationContext()

    @Before
    fun signIn() {
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
        Realm.init(app)
        // The system starts the manifest's androidx.startup provider with the app (Robolectric does so only on request).
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.pritazo.inspire.androidx-startup")
        val me = app.graph.get(HcaResourceApi::class.java).getUserProfile(true).blockingGet()
        app.graph.get(UserProfileDao::class.java).saveProfile(UserProfile.getUserProfileRealmObject(me)).blockingGet()
        // The signed-in user's id, which the app reads as "UserId" to tell its own posts and comments
        // (no code in the tree writes it; reported to the sign-in part).
        app.graph.get(AppPreferences::class.java).putLong("UserId", me.id)
        val token = runBlocking { app.graph.get(TimpaniRepository::class.java).demoToken("2468") }
        val request = AuthorizationRequest.Builder(AuthorizationServiceConfiguration(Uri.EMPTY, Uri.EMPTY), "demoModeId", "implicit", Uri.EMPTY).build()
        val state = AuthState()
        state.update(AuthorizationResponse.Builder(request).setAccessToken((token as Result.Success).data!!.demoAccessToken).build(), null)
        app.graph.get(AuthStateManager::class.java).replaceState(state)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return condition()
    }

    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun shows(root: View, text: String) = texts(root).any { text in it }

    /** HomeActivity signed in, its feed listing the post whose text is [postText]; returns the activity and that row. */
    fun homeWithPost(postText: String): Pair<HomeActivity, FeedItemView> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { row(home, postText) != null }
        return home to (row(home, postText) ?: throw AssertionError(texts(home.window.decorView).joinToString(" | ")))
    }

    fun row(home: HomeActivity, postText: String): FeedItemView? {
        fun find(v: View): FeedItemView? = when {
            v is FeedItemView && shows(v, postText) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(home.window.decorView)
    }

    /** The row (a RecyclerView child) under [root] that shows [text]. */
    fun rowOf(root: View, text: String): View? = when {
        root is androidx.recyclerview.widget.RecyclerView ->
            (0 until root.childCount).map { root.getChildAt(it) }.firstOrNull { shows(it, text) }
                ?: (0 until root.childCount).firstNotNullOfOrNull { rowOf(root.getChildAt(it), text) }
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { rowOf(root.getChildAt(it), text) }
        else -> null
    }

    /** Picks [title] on the slide-up card open in [activity]. */
    fun choose(activity: androidx.fragment.app.FragmentActivity, title: String) {
        waitFor { (activity.supportFragmentManager.findFragmentByTag("SlideUpCard")?.view)?.let { rowOf(it, title) } != null }
        rowOf(activity.supportFragmentManager.findFragmentByTag("SlideUpCard")!!.requireView(), title)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks [title] on the slide-up card open in [activity], then confirms the dialog it asks. */
    fun chooseAndConfirm(activity: androidx.fragment.app.FragmentActivity, title: String) {
        choose(activity, title)
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().last { it.isShowing }
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** A finger lifted over [text] where the row's own hit test finds a character that [wanted] accepts. */
    fun touchText(text: TextView, wanted: (Int) -> Boolean) {
        val y = (text.layout.getLineTop(0) + text.layout.getLineBottom(0)) / 2 + text.totalPaddingTop
        val x = (0 until text.width).first { wanted(HumbleBragFeedView.getOffsetForPosition(text, it, y)) }
        text.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0))
    }

    fun get(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path).build()).execute().body!!.string()
}
