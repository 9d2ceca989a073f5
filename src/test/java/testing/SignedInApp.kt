package testing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dao.DivisionDaoFactory
import app.dao.HospitalDaoFactory
import app.dao.ProfileSectionsRepository
import app.dao.UnitDaoFactory
import app.data.DivisionLoaderFactory
import app.data.HospitalLoaderFactory
import app.data.UnitLoaderFactory
import app.json.AppPreferences
import auth.TimpaniAuthenticator
import com.google.gson.JsonObject
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.R
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.profile.activity.MyProfileActivity
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import com.pritazo.inspire.support.views.feeds.FeedItemView
import com.pritazo.inspire.support.views.feeds.HumbleBragFeedView
import features.home.HomePresenter
import io.realm.Realm
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import onboarding.OnBoardingPresenter
import oauth.AuthStateManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import stubserver.ReplacementServer

/**
 * A signed-in user against the replacement server, as sign-in leaves the app: the server started
 * (`app.server.url`), the demo token in the app's auth state, the user's profile and id ("UserId")
 * stored by the onboarding's sign-in; and what the tests open, read off and tap on its screens.
 * Test classes extend it; a class with helpers of its own keeps one as `s` and calls [signIn] and [stop] itself.
 *
 * @param seed edits the server's seed (stubs/server/seed.json) before it starts
 * @param timpani puts the token in Timpani's auth state too (signed in to Timpani)
 * @param startup starts the manifest's androidx.startup provider, as the system does with the app
 *   (Robolectric does so only on request)
 * @param masterData stores the divisions, hospitals and units the home feed stores
 * @param stillClock [waitFor] runs what is due a few hundred tasks at a time without moving the clock
 *   (a screen that sets its lists' heights on every layout pass never idles)
 * @param waitsMustHold a [waitFor] that times out fails the test
 */
open class SignedInApp(
    private val seed: ((String) -> String)? = null,
    private val timpani: Boolean = false,
    private val startup: Boolean = false,
    private val masterData: Boolean = false,
    private val stillClock: Boolean = false,
    private val waitsMustHold: Boolean = false,
) {
    lateinit var server: ReplacementServer
    val app: HcaInspire get() = ApplicationProvider.getApplicationContext()
    val api: HcaResourceApi get() = app.graph.get(HcaResourceApi::class.java)
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Before
    open fun signIn() {
        server = if (seed == null) ReplacementServer.start(0) else {
            val edited = File.createTempFile("seed", ".json", File("target")).apply { deleteOnExit() }
            edited.writeText(seed.invoke(File("stubs/server/seed.json").readText()))
            System.setProperty("stubserver.seed", edited.path)
            try { ReplacementServer.start(0) } finally { System.clearProperty("stubserver.seed") }
        }
        System.setProperty("app.server.url", server.baseUrl())
        Realm.init(app)
        if (startup) Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.pritazo.inspire.androidx-startup")
        if (masterData) {
            DivisionLoaderFactory.newInstance(api, DivisionDaoFactory.newInstance()).fetchDivisions().blockingGet()
            HospitalLoaderFactory.newInstance(api, HospitalDaoFactory.newInstance()).fetchHospitals().blockingGet()
            UnitLoaderFactory.newInstance(api, UnitDaoFactory.newInstance()).fetchUnits().blockingGet()
        }
        val token = runBlocking { app.graph.get(TimpaniRepository::class.java).demoToken("2468") }
        val config = AuthorizationServiceConfiguration(Uri.parse(server.baseUrl() + "/oauth/authorize"), Uri.parse(server.baseUrl() + "/oauth/token"))
        val request = AuthorizationRequest.Builder(config, "demoModeId", "implicit", Uri.EMPTY).build()
        val state = AuthState()
        state.update(AuthorizationResponse.Builder(request).setAccessToken((token as Result.Success).data!!.demoAccessToken).build(), null)
        app.graph.get(AuthStateManager::class.java).replaceState(state)
        if (timpani) app.graph.get(TimpaniAuthenticator::class.java).authStateManager.replaceState(AuthState.jsonDeserialize(state.jsonSerializeString()))
        // The sign-in's last step, as the onboarding runs it: the user's profile and id are loaded and stored.
        app.graph.get(OnBoardingPresenter::class.java).continueLogin()
        waitFor { app.graph.get(AppPreferences::class.java).getLong("UserId", 0L) != 0L }
    }

    /** Starts an activity as Android would; [stop] ends it, so nothing of it runs on in later tests. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    fun home(): HomeActivity = open(HomeActivity::class.java)

    @After
    fun stop() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Lets the main thread's pending work (Compose's snapshot and frame dispatch) run before the next test.
        if (opened.isNotEmpty()) { ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); runDue() }
        server.stop()
        System.clearProperty("app.server.url")
    }

    /** Runs the main looper's due tasks, at most [limit]. */
    private fun runDue(limit: Int = 500) {
        val looper = shadowOf(Looper.getMainLooper())
        for (i in 0 until limit) if (looper.isIdle) break else looper.runOneTask()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds (at most 15 s); returns whether it did. */
    open fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            if (stillClock) runDue() else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        if (stillClock) runDue()
        return condition().also { if (waitsMustHold) assertTrue("condition not met in 15 s", it) }
    }

    // What a screen shows.

    /** The texts under [v] (those of shown views only, unless [anyVisibility]). */
    fun texts(v: View, anyVisibility: Boolean = false): List<String> = when {
        v.visibility != View.VISIBLE && !anyVisibility -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), anyVisibility) }
        else -> emptyList()
    }

    /** Every text the screen shows: its views' and its Compose nodes'. */
    fun texts(a: Activity): List<String> = texts(a.window.decorView, anyVisibility = true) +
        nodes(a).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun shows(root: View, text: String) = texts(root).any { text in it }

    /** Waits until the screen shows [text]. */
    fun shows(a: Activity, text: String) = waitFor { texts(a).any { text in it } }

    fun find(v: View, text: String, anyVisibility: Boolean = false): View? = when {
        v.visibility != View.VISIBLE && !anyVisibility -> null
        v is TextView && text in v.text.toString() -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text, anyVisibility) }
        else -> null
    }

    /** Clicks the nearest clickable view holding a text that contains [text]. */
    fun click(root: View, text: String) {
        var v: View? = find(root, text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        idle()
    }

    /** A finger's tap on the middle of [v] where it is drawn: the window's views there take it. */
    fun tapWhereDrawn(v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            v.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        if (stillClock) runDue() else idle()
    }

    /** The tag of the screen [host] shows in its main place (the tab's, or the one opened over it). */
    fun inPlace(host: FragmentActivity) = host.supportFragmentManager.findFragmentById(R.id.fragment_place)?.takeIf { it.view != null }?.tag

    fun <T : View> views(v: View, type: Class<T>): List<T> = (if (type.isInstance(v)) listOf(type.cast(v)!!) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

    inline fun <reified T : View> View.v(id: Int): T = findViewById<T>(id)!!

    /** The row (a RecyclerView child) under [root] that shows [text]. */
    fun rowOf(root: View, text: String): View? = when {
        root is RecyclerView ->
            (0 until root.childCount).map { root.getChildAt(it) }.firstOrNull { shows(it, text) }
                ?: (0 until root.childCount).firstNotNullOfOrNull { rowOf(root.getChildAt(it), text) }
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { rowOf(root.getChildAt(it), text) }
        else -> null
    }

    /** The innermost list row under [root] that holds [text], the screen laid out tall first. */
    fun row(root: View, text: String): View {
        layOut(root.rootView)
        fun find(v: View): View? = (if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null)
            ?: v.takeIf { it.parent is RecyclerView && texts(it, anyVisibility = true).any { t -> text in t } }
        return find(root) ?: throw AssertionError("no row with $text in ${texts(root, anyVisibility = true)}")
    }

    fun layOut(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 6000)
    }

    /** Waits until the view, laid out tall, shows each text. */
    fun assertShows(root: View, vararg wanted: String) {
        val ok = waitFor {
            layOut(root)
            texts(root, anyVisibility = true).let { shown -> wanted.all { w -> shown.any { w in it } } }
        }
        assertTrue("${wanted.toList()} not in ${texts(root, anyVisibility = true)}", ok)
    }

    /** The view of the screen the host shows under [name] (its tag, or its class when added without one). */
    fun screen(host: FragmentActivity, name: String): View {
        fun find() = host.supportFragmentManager.fragments.firstOrNull { it.tag == name || it.javaClass.simpleName == name }?.view
        assertTrue(name, waitFor { find() != null })
        return find()!!
    }

    fun nodes(a: Activity): List<SemanticsNode> = roots(a.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }

    private fun roots(v: View): List<ViewRootForTest> =
        (if (v is ViewRootForTest) listOf(v) else emptyList()) + (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())

    /** Taps the Compose node with this test tag or text (or its nearest clickable parent). */
    fun tap(a: Activity, tagOrText: String) {
        var node: SemanticsNode? = null
        waitFor {
            node = nodes(a).firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.TestTag) == tagOrText ||
                    n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == tagOrText }
            }
            node != null
        }
        while (node != null && node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node!!.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The first activity intent the screen started since the last look that matches. */
    fun started(a: Activity, match: (Intent) -> Boolean): Intent? {
        var found: Intent? = null
        waitFor {
            found = found ?: generateSequence { shadowOf(a).nextStartedActivity }.firstOrNull(match)
            found != null
        }
        return found
    }

    fun started(a: Activity, cls: Class<*>) = started(a) { it.component?.className == cls.name }

    // The server.

    fun get(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path).build()).execute().body!!.string()

    fun posts(): List<JsonObject> = server.state("feed").asJsonArray.map { it.asJsonObject }
    fun post(text: String) = posts().firstOrNull { it.get("text")?.takeIf { t -> !t.isJsonNull }?.asString == text }

    /** The server's signed-in user's list [field] (education, volunteerWork, ...). */
    fun mine(field: String) = server.state("user").asJsonObject.getAsJsonArray(field).map { it.asJsonObject }

    fun groupsHeld(): List<Pair<Int, Long>> = api.groups.blockingGet().map { it.entityType to it.entityId.toLong() }

    // The feed.

    /** The home shell once its feed shows the server's posts (and the user's groups are stored). */
    fun homeWithFeed(): HomeActivity = home().also { assertShows(it.window.decorView, "Our unit hit 100 days without a fall.") }

    /** HomeActivity signed in, its feed listing the post whose text is [postText]; returns the activity and that row. */
    fun homeWithPost(postText: String): Pair<HomeActivity, FeedItemView> {
        val home = open(HomeActivity::class.java)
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

    /** Picks [title] on the slide-up card open in [activity]. */
    fun choose(activity: FragmentActivity, title: String) {
        waitFor { (activity.supportFragmentManager.findFragmentByTag("SlideUpCard")?.view)?.let { rowOf(it, title) } != null }
        rowOf(activity.supportFragmentManager.findFragmentByTag("SlideUpCard")!!.requireView(), title)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks [title] on the slide-up card open in [activity], then confirms the dialog it asks. */
    fun chooseAndConfirm(activity: FragmentActivity, title: String) {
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

    /** The composer as the feed's "write a post" icon opens it. */
    fun composer(home: HomeActivity): EditText {
        waitFor { home.findViewById<View>(R.id.write_post_icon) != null }
        home.findViewById<View>(R.id.write_post_icon)!!.performClick()
        waitFor { home.findViewById<View>(R.id.create_post_text) != null }
        return home.findViewById<EditText>(R.id.create_post_text)!!
    }

    fun send(home: HomeActivity, text: String): JsonObject {
        home.findViewById<EditText>(R.id.create_post_text)!!.setText(text)
        home.findViewById<View>(R.id.create_post_send)!!.performClick()
        waitFor { post(text) != null }
        return post(text)!!
    }

    // My profile.

    /** Opens my profile as the My Account hub does, after the extras the home screen loads at its start. */
    fun openProfile(fromHomeScreen: Boolean = false): MyProfileActivity {
        if (fromHomeScreen) open(HomeActivity::class.java)
        else app.graph.get(HomePresenter::class.java).run { fetchNotificationCount(); fetchUserFlags() }
        waitFor { app.graph.get(ProfileSectionsRepository::class.java).sections.blockingGet().getYourCauseResponse() != null }
        val intent = Intent(app, MyProfileActivity::class.java).putExtra("profile_navigation_id", -1)
        return open(MyProfileActivity::class.java, intent)
    }

    /** Taps my profile's row [title] and opens the screen it starts (MyProfileActivity with the row's id). */
    fun openSection(title: String): MyProfileActivity {
        val profile = openProfile()
        waitFor { find(profile.window.decorView, title) != null }
        click(profile.window.decorView, title)
        val intent = shadowOf(profile).nextStartedActivity
        return open(MyProfileActivity::class.java, intent)
    }
}
