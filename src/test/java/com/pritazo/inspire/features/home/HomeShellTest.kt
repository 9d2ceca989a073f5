/*
 * Runs a signed-in user's HomeActivity under Robolectric against a fake server whose seed JSON
 * each test can rewrite, then drives its tabs, Compose screens, dialogs and fakes. The field s
 * holds the running SignedInApp. home() creates it, stop() ends it after each test, and any helper
 * that reads s!! needs home() to have run first. The waits come in two kinds: until() polls view
 * and fragment state by draining the main looper, and compose.waitUntil polls Compose nodes. The
 * default-preferences tests chain defaultPreferences, pick and save, then read what the server
 * holds through held().
 */
package com.pritazo.inspire.features.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.R
import com.pritazo.inspire.features.badges.fragment.BadgesFragment
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.models.ui.profile.ProfileItemBadgesRecognition
import app.json.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import testing.SignedInApp
import testing.messageContrast

/** The home shell's jobs for a signed-in user: tabs, account button (and its default preferences), status banner, network dialog, permission, app update. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    /**
     * The rule launches no activity of its own; SignedInApp opens the activities, and the rule
     * only queries whatever Compose content they show.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * This stays null until home() runs. A second iteration of the tab loop test reopens
     * HomeActivity on this same app instead of signing in again.
     */
    private var s: SignedInApp? = null

    /** HomeActivity for the signed-in user, the server's seed changed by [edit]. */
    private fun home(edit: (String) -> String = { it }): HomeActivity {
        // Sign-in runs before open, so the activity starts with a user already present.
        s = SignedInApp(seed = edit, timpani = true).apply { signIn() }
        return s!!.open(HomeActivity::class.java)
    }

    /**
     * Runs after every test; the safe call covers a test that failed before home() set s.
     */
    @After
    fun stop() {
        s?.stop()
    }

    /**
     * Polls for at most 15_000 ms. Each round drains the main looper so posted work runs, then
     * sleeps 20 ms so background work can finish, which gives about 750 rounds at most. The final
     * assert checks done() once more, so a timeout fails the test rather than returning quietly.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * Walks the view tree depth-first in child order and keeps only TextView text; other leaf
     * views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Matches substrings, so a longer label that contains the text also counts.
     */
    private fun shows(home: HomeActivity, text: String) = texts(home.window.decorView).any { text in it }

    /**
     * Tag of the fragment now in fragment_place ("feed", "TimpaniFragment" and so on), or null
     * when the container is empty.
     */
    private fun inPlace(home: HomeActivity) = home.supportFragmentManager.findFragmentById(R.id.fragment_place)?.tag

    private fun bar(home: HomeActivity) = home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!
    private fun tab(home: HomeActivity, id: Int) = bar(home).findViewById<View>(id)!!
    /**
     * Reads the menu item's visibility flag, not a view, so it works even before the item is laid
     * out.
     */
    private fun scheduleShown(home: HomeActivity) = bar(home).menu.findItem(R.id.action_schedule).isVisible

    @Test
    fun tabsOpenNotificationsScheduleAndHomeForATimpaniUser() {
        val home = home()
        tab(home, R.id.action_notifications).performClick()
        until { inPlace(home) == "TimpaniFragment" }
        // Kept so that the schedule step can require a different TimpaniFragment instance; both
        // tabs use the same tag.
        val notifications = home.supportFragmentManager.findFragmentById(R.id.fragment_place)
        // The schedule item only becomes visible after the home has loaded, so clicking it earlier
        // would find nothing to open.
        until { scheduleShown(home) }
        tab(home, R.id.action_schedule).performClick()
        until { inPlace(home) == "TimpaniFragment" && home.supportFragmentManager.findFragmentById(R.id.fragment_place) !== notifications }
        tab(home, R.id.action_home).performClick()
        until { inPlace(home) == "feed" }
    }

    /** My profile's Badges and Recognitions rows, handed to the home (codes 317, 318), open the user's lists over it. */
    @Test
    fun badgesAndRecognitionsRowsOpenTheirListsOverTheHome() {
        val home = home()
        // The rows carry the signed-in user's id from AppPreferences "UserId", or 0 if that key is
        // absent.
        val row = { title: String -> ProfileItemBadgesRecognition.newBuilder().setUserId(s!!.app.graph.get(AppPreferences::class.java).getLong("UserId", 0L)).setTitle(title).build() }
        home.handleResult(317, row("Badges"))
        // Waits for a BadgesFragment that has created its view, not just one that has been added.
        until { home.supportFragmentManager.fragments.any { it is BadgesFragment && it.view != null } }
        home.handleResult(318, row("Recognitions"))
        // A missing fragment or view gives an empty text list, so the wait keeps polling instead
        // of throwing.
        until { home.supportFragmentManager.findFragmentByTag("userRecognitionFragmentTag")?.view?.let { texts(it) }.orEmpty().any { "Thank you for covering the night shift!" in it } }
    }

    /**
     * This is an exact string replace, so it only takes effect if the seed spells the flag with
     * this exact spacing; otherwise the seed passes through unchanged.
     */
    private val notLive: (String) -> String = { it.replace("\"isLiveInTimpani\": true", "\"isLiveInTimpani\": false") }

    @Test
    fun scheduleFeatureShowsTheScheduleTab() {
        // replaceFirst adds the userFeatures key once, next to the first empty removedPrompts
        // array.
        val home = home { notLive(it).replaceFirst("\"removedPrompts\": []", "\"removedPrompts\": [], \"userFeatures\": [\"Schedule\"]") }
        until { scheduleShown(home) }
    }

    @Test
    fun scheduleStaysHiddenWithoutTheFeature() {
        val home = home(notLive)
        // Waiting for a feed post first means the negative check runs after the home has loaded,
        // not before the tab could have appeared.
        until { shows(home, "Our unit hit 100 days without a fall.") }
        assertFalse(scheduleShown(home))
    }

    private fun openMyAccount(home: HomeActivity) {
        // The profile photo view appears only once the header is built, so it is awaited before
        // the click.
        until { home.findViewById<View>(R.id.img_user_profile_photo) != null }
        home.findViewById<View>(R.id.img_user_profile_photo)!!.performClick()
        // My Account hides the bottom bar (GONE), which is how this tells the account screen apart
        // from a tab.
        until { inPlace(home) == "MyAccountAndSettingsFragment" && bar(home).visibility == View.GONE }
    }

    @Test
    fun accountButtonOpensMyAccountWhoseBackReturnsToTheTabs() {
        val home = home()
        openMyAccount(home)
        // Leaves through the Compose title bar's back button first; the second round leaves
        // through the system back.
        compose.onNodeWithTag("TITLE_BAR_BACK_BUTTON").performClick()
        until { inPlace(home) == "feed" && bar(home).visibility == View.VISIBLE }
        openMyAccount(home)
        home.onBackPressedDispatcher.onBackPressed()
        until { inPlace(home) == "feed" && bar(home).visibility == View.VISIBLE }
        // Back on the feed with nothing stacked finishes the activity.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    /** A tab chosen over a screen opened from the feed (its search) shows alone; back then leaves the app. */
    @Test
    fun aTabChosenOverAnOpenedScreenShowsAloneAndBackLeaves() {
        // Pairs each tab with the fragment tag it should leave in place; the notifications tab
        // shows TimpaniFragment.
        for ((tabId, shown) in listOf(R.id.action_home to "feed", R.id.action_notifications to "TimpaniFragment")) {
            // The first iteration signs in; the second opens a fresh HomeActivity on the same app.
            val home = s?.open(HomeActivity::class.java) ?: home()
            until { home.findViewById<View>(R.id.search_bar_container) != null }
            home.findViewById<View>(R.id.search_bar_container)!!.performClick()
            until { inPlace(home) == "blog_fragment" }
            tab(home, tabId).performClick()
            until { inPlace(home) == shown }
            home.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(home.isFinishing)
            // Exactly one added fragment is left in fragment_place, carrying the tab's tag, so the
            // search screen (blog_fragment) is no longer there.
            assertEquals(listOf(shown), home.supportFragmentManager.fragments.filter { it.isAdded && it.id == R.id.fragment_place }.map { it.tag })
        }
    }

    /** Default preferences, from the account button and the hub's row; from [shown] again (back, then the row) to load it afresh. */
    private fun defaultPreferences(shown: HomeActivity? = null): HomeActivity {
        // With a screen already shown, back returns to the account hub before the row is reopened;
        // without one, a new home is opened and the account screen is entered.
        val home = shown?.also { it.onBackPressedDispatcher.onBackPressed() } ?: home().also { openMyAccount(it) }
        // Exactly one match means the hub has rendered its row once.
        compose.waitUntil(15_000) { count("Default preferences") == 1 }
        compose.onNodeWithTag("MY_ACCOUNT_AND_SETTINGS_DEFAULT_PREFERENCES").performScrollTo().performClick()
        // "First choice" appears only after the preferences have loaded.
        compose.waitUntil(15_000) { count("First choice") == 1 }
        return home
    }

    /**
     * Counts unmerged semantics nodes, so a text inside a merged parent is counted on its own.
     */
    private fun count(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().size

    /** Opens the row showing [row] and picks [option] from its menu. */
    private fun pick(row: String, option: String) {
        compose.onNodeWithText(row).performScrollTo().performClick()
        // Matching both the tag and the text picks the menu item, not the row that shows the same
        // option.
        compose.onNode(hasTestTag("DEFAULT_PREFERENCES_DROPDOWN_MENU_ITEM") and hasText(option), useUnmergedTree = true).performClick()
    }

    /**
     * An empty match means the save button is disabled or absent.
     */
    private fun canSave() = compose.onAllNodes(hasTestTag("UPDATE_SUBMIT_TITLE_BAR_BUTTON") and isEnabled()).fetchSemanticsNodes().isNotEmpty()

    /** Saves, and waits for the reload after the save (nothing left to save). */
    private fun save() {
        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(15_000) { !canSave() }
    }

    /**
     * The fake server's current defaultPreferences state; this fails if that state is not a JSON
     * object.
     */
    private fun held() = s!!.server.state("defaultPreferences").asJsonObject

    @Test
    fun aChangedFirstChoiceAndAnAddedShiftTimeAreSavedAndReloaded() {
        val home = defaultPreferences()
        pick("Day 12h", "Day 8h")
        pick("Add shift time", "Night 12h")
        save()
        // Reads the preferences of the first entry in shiftTypeRoles only.
        val ranked = held()["shiftTypeRoles"].asJsonArray[0].asJsonObject["shiftTypePreferences"].asJsonArray.map { it.asJsonObject }
        // Each entry is formatted as "id rank shift". Day 8h replaced Day 12h at rank 1 (as "D8 1
        // Day 8h"), and the added Night 12h took rank 2.
        assertEquals(listOf("D8 1 Day 8h", "N12 2 Night 12h"), ranked.map { "${it["shiftTypeId"].asString} ${it["rank"].asInt} ${it["shift"].asString}" })
        // Passing the home goes back and reopens the row, so the screen reloads what the server
        // now holds.
        defaultPreferences(home)
        compose.waitUntil(15_000) { count("Day 8h") == 1 && count("Second choice") == 1 && count("Night 12h") == 1 }
    }

    @Test
    fun aChangedDayIsSavedAndReloadedAfterTheWeekendWarning() {
        val warning = "Fewer weekend days are set to First than your facility requires."
        val home = defaultPreferences()
        assertEquals(0, count(warning))
        pick("Saturday", "Any") // one weekend day left on First, of the two required: the warning, and no save
        compose.waitUntil(15_000) { count(warning) == 1 }
        // While the warning shows, the save button stays disabled.
        assertFalse(canSave())
        pick("Saturday", "First")
        pick("Wednesday", "Not to work")
        compose.waitUntil(15_000) { count(warning) == 0 }
        save()
        // The server holds one value per day, seven in all: Saturday is back on First and
        // Wednesday is now "Not to work".
        assertEquals(listOf("First", "First", "Any", "Not to work", "Not to work", "Any", "First"), held()["dayPreferences"].asJsonArray.map { it.asString })
        defaultPreferences(home)
        // Two days read "Not to work" after the reload: the one changed here and the one that was
        // already set.
        compose.waitUntil(15_000) { count("Not to work") == 2 }
    }

    @Test
    fun outageBannerShowsAndDismisses() {
        // The banner's text comes from the seed's globalMessage, which is empty unless a test
        // rewrites it.
        home { it.replace("\"globalMessage\": \"\"", "\"globalMessage\": \"Scheduled maintenance tonight\"") }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Scheduled maintenance tonight").fetchSemanticsNodes().isNotEmpty() }
        // The banner's dismiss control is found by its ✕ glyph.
        compose.onNodeWithText("✕").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Scheduled maintenance tonight").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun offlineShowsTheNetworkDialogUntilTheNetworkReturns() {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        // Clearing the active network before home() means the activity starts offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        home()
        // Looks for a dialog that is showing and whose view tree contains the offline text,
        // re-checked on every call.
        val dialog = { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && texts(it.window!!.decorView).any { t -> "No network connection" in t } } }
        val offline = { dialog() != null }
        until(offline)
        assertTrue(messageContrast(dialog()!!) >= 4.5) // readable on its banner
        // Calls onAvailable with network id 1 on every registered callback, as a returning
        // connection would.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        until { !offline() }
    }

    @Test
    fun notificationPermissionIsAskedAndADenialPointsToSettings() {
        val home = home()
        // The shadow records the permission request HomeActivity made on start.
        val asked = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // Feeds a denial straight back to the activity through its permission callback, with no
        // system dialog involved.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        until { shows(home, "Notifications are off. Turn them on in Settings.") }
    }

    /**
     * The tests call this before home(), so the fake is already in the app's graph under
     * AppUpdateManager when the activity asks for one. It reports an update with available version
     * code 2_800.
     */
    private fun fakeUpdate() = FakeAppUpdateManager(ApplicationProvider.getApplicationContext()).also {
        it.setUpdateAvailable(2_800)
        ApplicationProvider.getApplicationContext<HcaInspire>().graph.single(AppUpdateManager::class.java) { it }
    }

    @Test
    fun versionCheckStartsTheFlexibleUpdateAndADownloadOffersRestart() {
        val fake = fakeUpdate()
        val home = home()
        // The confirmation dialog shows when the flexible flow starts; the fake then plays accept,
        // start and complete in that order.
        until { fake.isConfirmationDialogVisible }
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.downloadCompletes()
        until { shows(home, "An update has been downloaded.") }
    }

    @Test
    fun aForcedVersionStartsTheImmediateUpdate() {
        val fake = fakeUpdate()
        // Setting isForceUpdate in the seed switches the check to the immediate flow.
        home { it.replace("\"isForceUpdate\": false", "\"isForceUpdate\": true") }
        until { fake.isImmediateFlowVisible }
    }
}
