package com.pritazo.inspire

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.config2.HomeViewModel
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performSemanticsAction
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import java.time.LocalDate
import org.robolectric.android.controller.ActivityController
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.pritazo.inspire.features.profile.fragment.NoSecurityAvailableFragment
import java.io.File
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.timpani.prefs.SettingsRepository
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.onboarding.activity.OnBoardingActivity
import com.pritazo.inspire.features.onboarding.activity.SplashActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.ReplacementServer
import testing.messageContrast

/** The start: the launcher routes to the login screen, or home for a stored impersonation; a colleague impersonated from the account hub, and the impersonation ended; the maintenance notice offline. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ReplacementServer

    @Before
    fun startServer() {
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun signedOutLauncherOpensTheLoginScreen() {
        val splash = open(SplashActivity::class.java)
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)

        open(OnBoardingActivity::class.java, next)
        compose.onNodeWithText("Log in").assertExists()
    }

    @Test
    fun storedImpersonationOpensHome() {
        ApplicationProvider.getApplicationContext<HcaInspire>().graph.get(SettingsRepository::class.java).isImpersonating = true
        val splash = open(SplashActivity::class.java)
        // the profile is loaded from the server, then home opens after 1 s
        val end = System.currentTimeMillis() + 15_000
        var next = shadowOf(splash).nextStartedActivity
        while (next == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
            next = shadowOf(splash).nextStartedActivity
        }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The server restarted on a seed edited by [edit]. */
    private fun serverWith(edit: (String) -> String) {
        server.stop()
        val seed = File.createTempFile("seed", ".json", File("target")).apply { deleteOnExit() }
        seed.writeText(edit(File("stubs/server/seed.json").readText()))
        System.setProperty("stubserver.seed", seed.path)
        try { server = ReplacementServer.start(0) } finally { System.clearProperty("stubserver.seed") }
        System.setProperty("app.server.url", server.baseUrl())
    }

    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** From the launcher: the login screen, the demo PIN, the screen-lock step's "Ok", then home. */
    private fun signInFromLauncher(): HomeActivity {
        val splash = open(SplashActivity::class.java)
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
        return signIn(open(OnBoardingActivity::class.java, shadowOf(splash).nextStartedActivity))
    }

    private fun signIn(onboarding: OnBoardingActivity): HomeActivity {
        repeat(5) { compose.onNodeWithTag("LOGIN_LOGO_IMAGE").performClick() }
        compose.onNode(hasSetTextAction()).performTextInput("2468")
        compose.onNodeWithText("OK").performClick()
        fun lockStep() = onboarding.supportFragmentManager.fragments.firstOrNull { it is NoSecurityAvailableFragment && it.view != null }
        waitFor { lockStep() != null }
        lockStep()!!.requireView().findViewById<View>(R.id.got_it)!!.performClick()
        return open(HomeActivity::class.java, shadowOf(onboarding).nextStartedActivity)
    }

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Starts an activity as Android would; those that finished are ended, as a device does, so their screens are gone. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T {
        opened.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); opened.remove(it) }
        return Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()
    }

    @After
    fun endActivities() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Lets the main thread's pending work (Compose's snapshot and frame dispatch) run before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The activity of [type] that [from] started. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var started: Intent? = null
        waitFor {
            started = started ?: generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            started != null
        }
        return open(type, started)
    }

    /** Waits until the screen's views, laid out tall, show [text]. */
    private fun showsInViews(a: Activity, text: String) = waitFor {
        a.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 6000)
        }
        texts(a.window.decorView).any { text in it }
    }

    /** The Schedule tab of [home], and the day [daysAhead] from today opened once its shift has come: shows [name] on it. */
    private fun scheduleShows(home: HomeActivity, daysAhead: Long, name: String) {
        val nav = home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!
        // the tab opens the Timpani schedule once the Timpani user's flags have come
        waitFor { nav.menu.findItem(R.id.action_schedule).isVisible && ViewModelProvider(home)[HomeViewModel::class.java].homeState.value.userFlags.isLiveInTimpani }
        home.findViewById<View>(R.id.action_schedule)!!.performClick()
        val day = hasTestTag("SCHEDULE_DAY_" + LocalDate.now().plusDays(daysAhead))
        waitFor { compose.onAllNodes(hasAnyAncestor(day), true).fetchSemanticsNodes().size > 1 }
        compose.onNode(day).performSemanticsAction(SemanticsActions.OnClick)
        waitFor { compose.onAllNodesWithText(name, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /** The My account hub, from home's account button. */
    private fun hub(home: HomeActivity) {
        waitFor { home.findViewById<View>(R.id.img_user_profile_photo) != null }
        home.findViewById<View>(R.id.img_user_profile_photo)!!.performClick()
        waitFor { compose.onAllNodesWithTag("MY_ACCOUNT_AND_SETTINGS_LOGOUT").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun impersonate(home: HomeActivity, number: String) {
        hub(home)
        // The impersonate screen asks for focus on its field in a LaunchedEffect. A device lays the new
        // screen out in the frame that composes it (Compose measures in the draw pass), before that effect
        // runs; the field sits in the Scaffold's content, which is composed only when measured. Robolectric
        // draws nothing, so in the plain host the effect finds no field ("FocusRequester is not
        // initialized"). The compose rule, waiting for idle, measures and lays out the screen before the
        // effect runs, as a device does.
        compose.onNodeWithTag("MY_ACCOUNT_AND_SETTINGS_IMPERSONATION").performScrollTo().performClick()
        waitFor { compose.onAllNodesWithTag("IMPERSONATE_A_USER_INPUT_FIELD").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("IMPERSONATE_A_USER_INPUT_FIELD").performTextInput(number)
        compose.onNodeWithTag("IMPERSONATE_A_USER_START_IMPERSONATION_BUTTON").performClick()
    }

    private val app get() = ApplicationProvider.getApplicationContext<HcaInspire>()

    /** "Impersonate" among the server user's features. */
    private val impersonator: (String) -> String = {
        it.replaceFirst("\"removedPrompts\": []", "\"removedPrompts\": [], \"userFeatures\": [\"Impersonate\", \"Schedule\", \"Feed\"]")
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aColleagueIsImpersonatedFromTheAccountHub() {
        serverWith(impersonator)
        val home = signInFromLauncher()
        impersonate(home, "DEF5678")
        // The session restarts in the onboarding, which goes home, signed in still, acting as the colleague:
        // the feed, and the Schedule tab with the colleague's own shift (four days on; the user's are one, two and six).
        val acting = next(next(home, OnBoardingActivity::class.java), HomeActivity::class.java)
        showsInViews(acting, "Our unit hit 100 days without a fall.")
        scheduleShows(acting, 4, "Sam Okafor")
        val granted = server.state("impersonations").asJsonArray.single().asJsonObject
        assertEquals("DEF5678", granted["emp34"].asString)
        assertTrue(granted["calls"].asInt > 0)
        // The hub (from the Home tab) ends it: a logout, after which the user, signed in again, has their own schedule.
        acting.findViewById<View>(R.id.action_home)!!.performClick()
        hub(acting)
        waitFor { shown(app.getString(R.string.label_impersonation_end)) }
        compose.onNodeWithTag("MY_ACCOUNT_AND_SETTINGS_LOGOUT").performScrollTo().performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val own = signIn(next(acting, OnBoardingActivity::class.java))
        scheduleShows(own, 1, "Dana Reyes")
    }

    @Test
    fun anUnknownNumberIsAnsweredWithAnErrorOnTheImpersonateScreen() {
        serverWith(impersonator)
        val home = signInFromLauncher()
        impersonate(home, "XYZ0000")
        waitFor { shown(app.getString(R.string.lbl_unknown_error)) && shown(app.getString(R.string.unexpected_error_try_again)) }
        compose.onNodeWithTag("IMPERSONATE_A_USER_INPUT_FIELD").assertExists()
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.none { it.component?.className == OnBoardingActivity::class.java.name })
    }

    @Test
    fun noNetworkShowsTheMaintenanceNotice() {
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        open(SplashActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains("The app is under maintenance. Please try again later."))
        assertTrue(messageContrast(dialog) >= 4.5) // readable on its banner
    }
}
