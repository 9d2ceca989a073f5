/*
 * Robolectric tests of the My Account & Settings hub and the screens it opens, driven through a
 * SignedInApp helper held as a field, signed in before each test and stopped after it. hub() feeds
 * HomeActivity result code 1924 and fullSettings() code 1300. The tests tap hub rows, follow the
 * intent HomeActivity started into a SettingsActivity, flip switches and poll the server's
 * "notificationSettings" state until the change lands. Both logout tests end in the same
 * confirm-and-check step, and two tests also check contrast and layout of what is drawn.
 */
package settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.pritazo.inspire.R
import com.pritazo.inspire.features.dmg.DmgGuideLinesFragment
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.onboarding.activity.OnBoardingActivity
import com.pritazo.inspire.features.settings.activities.SettingsActivity
import oauth.AuthStateManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInApp
import testing.contrast
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The My Account & Settings hub (result 1924) and the settings screens its rows open. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * timpani = true is passed to the helper's setup; being a field, not a base class, it needs
     * explicit signIn and stop calls.
     */
    private val s = SignedInApp(timpani = true)

    @Before
    fun start() = s.signIn()

    @After
    fun stop() = s.stop()

    /**
     * Returns only once "Notification settings" shows, so callers tap a hub that has been drawn.
     */
    private fun hub(): HomeActivity {
        val home = s.open(HomeActivity::class.java)
        home.handleResult(1924, null)
        assertTrue(s.shows(home, "Notification settings"))
        return home
    }

    /**
     * Depth-first, parent before children: returns v if it matches, otherwise the first match
     * among the children left to right, or null if none does. For a row holding a label and a
     * SwitchCompat, a SwitchCompat match returns the switch.
     */
    private fun find(v: View, match: (View) -> Boolean): View? = if (match(v)) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /**
     * Read fresh on each call, so a waitFor around it sees the server's later writes.
     */
    private fun settings(): Map<String, com.google.gson.JsonElement> = s.server.state("notificationSettings").asJsonObject.asMap()

    @Test
    fun theHubShowsTheProfileAndItsRows() {
        val home = hub()
        assertTrue(s.shows(home, "Dana Reyes"))
        for (row in listOf("Digital media guidelines", "Report an issue", "Log out")) assertTrue(row, s.shows(home, row))
    }

    @Test
    fun notificationSettingsFromTheHubAreSavedOnTheServer() {
        val home = hub()
        s.tap(home, "MY_ACCOUNT_AND_SETTINGS_NOTIFICATION_SETTINGS")
        // s.started gives the intent HomeActivity launched for SettingsActivity, and s.open starts
        // that activity from it.
        val screen = s.open(SettingsActivity::class.java, s.started(home, SettingsActivity::class.java))
        toggle(screen, "Jobs")
        // Polls until the server's flag is true; the !! fails the test if the key is missing.
        assertTrue(s.waitFor { settings()["isJobNotificationEnabled"]!!.asBoolean })
        // The title bar stands above the list.
        assertTrue(screen.findViewById<View>(R.id.st_app_bar)!!.bottom <= screen.findViewById<View>(R.id.st_list)!!.top)
        // Its back arrow is drawn, and a tap on it goes back to the hub.
        val back = screen.findViewById<android.widget.ImageView>(R.id.st_toolbar_back)!!
        // Non-zero width and height mean the arrow has actually been laid out, not just given a
        // drawable.
        assertTrue(back.drawable != null && back.isShown && back.width > 0 && back.height > 0)
        back.performClick()
        assertTrue(screen.isFinishing)
    }

    /** Flips the switch of the row [title], which the screen shows. */
    private fun toggle(screen: Activity, title: String) {
        // The switch is then looked for under the label's grandparent, that is within the same
        // row, so another row's switch cannot be flipped.
        assertTrue(s.shows(screen, title))
        // Matches a TextView whose text equals the title exactly; the !! fails the test if there
        // is none.
        val label = find(screen.window.decorView) { it is TextView && it.text == title }!!
        assertTrue("$title is not shown", label.isShown)
        (find(label.parent.parent as View) { it is SwitchCompat } as SwitchCompat).performClick()
    }

    /** The full settings screen, as HomeActivity opens it for result 1300. */
    private fun fullSettings(): SettingsActivity {
        val home = s.open(HomeActivity::class.java)
        // 1300 opens the whole settings screen rather than the hub.
        home.handleResult(1300, null)
        return s.open(SettingsActivity::class.java, s.started(home, SettingsActivity::class.java))
    }

    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp")
    fun appLockOnATabletAsksForConsentAndIsSaved() {
        val screen = fullSettings()
        toggle(screen, "App lock")
        // Flipping App lock must start the system security settings; the intent is found by its
        // action.
        val consent = s.started(screen) { it.action == Settings.ACTION_SECURITY_SETTINGS }!!
        // Returning RESULT_OK for that intent stands for the user's consent, after which the
        // screen saves the setting.
        shadowOf(screen).receiveResult(consent, Activity.RESULT_OK, null)
        assertTrue(s.waitFor { settings()["isAppLockEnabled"]!!.asBoolean })
    }

    @Test
    fun shareFeedbackOpensAPrefilledEmail() {
        val screen = fullSettings()
        // Registers a default text/plain ACTION_SEND handler so the package manager resolves the
        // share intent to an activity.
        shadowOf(screen.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { isDefault = true; activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        // 1302 asks the settings screen for feedback.
        screen.handleResult(1302, null)
        val mail = s.started(screen) { it.action == Intent.ACTION_SEND }!!
        // The subject must equal the app's feedback subject string.
        assertEquals(screen.getString(R.string.settings_feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun digitalMediaGuidelinesFromTheHubShowTheServersText() {
        val home = hub()
        s.tap(home, "MY_ACCOUNT_AND_SETTINGS_DIGITAL_MEDIA_GUIDELINES")
        assertTrue(s.shows(home, "Please review the updated digital media guidelines."))
        assertTrue(s.shows(home, "Effective January 01, 2025"))
        // Drawn on its own background, not over the hub.
        val screen = home.supportFragmentManager.findFragmentByTag(DmgGuideLinesFragment::class.java.name)!!.requireView()
        // A ColorDrawable alpha of 255 is fully opaque, so the hub cannot show through; the cast
        // fails if the background is another drawable.
        assertEquals(255, (screen.background as ColorDrawable).alpha)
    }

    @Test
    fun reportAnIssueOpensAnEmailWithTheUsersDetails() {
        val home = hub()
        // Registers a default handler for mailto ACTION_SENDTO so the report intent resolves.
        shadowOf(home.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().apply { isDefault = true; activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        s.tap(home, "MY_ACCOUNT_AND_SETTINGS_REPORT_AN_ISSUE")
        val mail = s.started(home) { it.action == Intent.ACTION_SENDTO }!!
        // The body must carry the signed-in user's line "User: ABC1234".
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("User: ABC1234"))
    }

    @Test
    fun logoutFromSettingsEndsTheSessionAndOpensOnboarding() {
        val screen = fullSettings()
        // The logout view may appear only after the screen loads, so it is polled for before the
        // click.
        assertTrue(s.waitFor { screen.findViewById<View>(R.id.st_logout)?.isShown == true })
        screen.findViewById<View>(R.id.st_logout)!!.performClick()
        confirmAndExpectOnboarding(screen)
    }

    private fun confirmAndExpectOnboarding(screen: Activity) {
        // Waits for the confirmation dialog, then presses its positive button.
        assertTrue(s.waitFor { ShadowDialog.getLatestDialog() is AlertDialog })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(s.started(screen, OnBoardingActivity::class.java) != null)
        // The session is judged from the AuthStateManager in the app graph, which must no longer
        // be authorized.
        assertFalse(s.app.graph.get(AuthStateManager::class.java).current.isAuthorized)
    }

    @Test
    fun logoutFromTheHubEndsTheSessionAndOpensOnboarding() {
        val home = hub()
        s.tap(home, "MY_ACCOUNT_AND_SETTINGS_LOGOUT")
        // "Log out" reads on the dialog's background, a shape that fills the dialog to past the button.
        assertTrue(s.waitFor { ShadowDialog.getLatestDialog() is AlertDialog })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val logOut = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // Contrast ratio of at least 4.5 between the button text and the dialog's GradientDrawable
        // fill; the cast fails if the background is another drawable.
        assertTrue(contrast(logOut.currentTextColor, (dialog.window!!.decorView.background as GradientDrawable).color!!.defaultColor) >= 4.5)
        // The button's left edge in the window plus its width must not pass the dialog's width:
        // left 600 and width 200 fit a width of 800, and width 201 does not.
        assertTrue(IntArray(2).also(logOut::getLocationInWindow)[0] + logOut.width <= dialog.window!!.decorView.width)
        confirmAndExpectOnboarding(home)
    }
}
