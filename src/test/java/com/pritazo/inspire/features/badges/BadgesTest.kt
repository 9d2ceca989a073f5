/*
 * Checks badge screens against the replacement server's state. myBadges opens the profile's Badges
 * tile and waits for the list, tap opens a badge's sheet and returns its view, and the tests press
 * the sheet's buttons and then poll the server's claimedBadges records for user 1001. A claim must
 * be made through a sheet before viewPost can find the post link. Each sheet is looked up by a
 * fragment tag equal to its class's simple name. Contrast checks read colours straight off the
 * views and require at least 4.5.
 */
package com.pritazo.inspire.features.badges

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.pritazo.inspire.R
import com.pritazo.inspire.features.badges.activity.BadgesActivity
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity
import com.pritazo.inspire.features.feeds.activity.FeedDetailActivity
import com.pritazo.inspire.support.dialogs.ClaimedBadgeBottomSheetDialog
import com.pritazo.inspire.support.dialogs.ConfirmationAlertDialogFragment
import com.pritazo.inspire.support.dialogs.ExternalBadgeDialog
import com.pritazo.inspire.support.dialogs.MultiClaimBadgeDialog
import com.pritazo.inspire.support.dialogs.SingleClaimBadgeDialog
import com.pritazo.inspire.support.dialogs.SystemBadgeLockedBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.SignedInApp
import testing.contrast
import org.robolectric.Shadows.shadowOf

/** Badges: mine from my profile's "Badges" tile (BadgesFragment), another user's from their profile (BadgesActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough for a whole profile list to be laid out
class BadgesTest : SignedInApp(stillClock = true) {

    /**
     * Waits for the tile before clicking it, then waits for Cer among the texts as the sign that
     * the badge list has loaded; the returned profile activity is where the sheets are looked up.
     */
    private fun myBadges(): FragmentActivity {
        val profile = openProfile()
        waitFor { find(profile.window.decorView, "Badges") != null }
        click(profile.window.decorView, "Badges")
        waitFor { "Cer" in texts(profile.window.decorView) }
        return profile
    }

    /** Taps the badge whose short name starts with [shortName]; answers the sheet it opens. */
    private fun tap(activity: FragmentActivity, shortName: String, sheet: Class<*>): View {
        click(screen(activity, "BadgesFragment"), shortName)
        // If no fragment with that class's simple name as its tag is showing, the cast throws and
        // the test fails at once.
        val dialog = activity.supportFragmentManager.findFragmentByTag(sheet.simpleName) as DialogFragment
        return dialog.requireView()
    }

    /**
     * Keeps only the records for this badge and user 1001; in aSingleClaimIsKeptAndUndone,
     * claims(102) is awaited non-empty after the claim and empty after the undo.
     */
    private fun claims(badgeId: Long) = server.state("claimedBadges").asJsonArray.map { it.asJsonObject }
        .filter { it.get("badgeId").asLong == badgeId && it.get("userId").asLong == 1001L }

    @Test
    fun myBadgesListClaimedUnclaimedAndLocked() {
        val shown = texts(myBadges().window.decorView)
        // The message carries the whole list, so a failure shows what was there instead.
        for (shortName in listOf("Pre", "Cer", "Te", "Fi")) assertTrue("$shortName in $shown", shortName in shown)
    }

    @Test
    fun aSingleClaimIsKeptAndUndone() {
        val profile = myBadges()
        val sheet = tap(profile, "Cer", SingleClaimBadgeDialog::class.java)
        sheet.findViewById<View>(R.id.claimButton)!!.performClick()
        // Waits on the server's record, not the screen, so the claim is known to have reached the
        // server.
        assertTrue(waitFor { claims(102).isNotEmpty() })

        sheet.findViewById<View>(R.id.removeBadge)!!.performClick()
        // The confirmation dialog is looked up after idle(), by its class's simple-name tag.
        idle()
        (profile.supportFragmentManager.findFragmentByTag(ConfirmationAlertDialogFragment::class.java.simpleName) as DialogFragment)
            .requireView().findViewById<View>(R.id.btn_positive)!!.performClick()
        assertTrue(waitFor { claims(102).isEmpty() })
    }

    /** Taps the claimed badge's "View this post" and opens the post screen it starts. */
    private fun viewPost(profile: FragmentActivity, sheet: View): FeedDetailActivity {
        // It shows once the claim's animation has run.
        assertTrue(waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); find(sheet, "View this post") != null })
        // The link is clicked only once the wait above has found it in the sheet.
        click(sheet, "View this post")
        // started must return a FeedDetailActivity intent from the profile; the !! fails the test
        // when the link started nothing.
        val intent = started(profile, FeedDetailActivity::class.java)!!
        return open(FeedDetailActivity::class.java, intent)
    }

    @Test
    fun aMultiClaimBadgeIsClaimedAgain() {
        val profile = myBadges()
        val sheet = tap(profile, "Te", MultiClaimBadgeDialog::class.java)
        sheet.findViewById<View>(R.id.claimedButton)!!.performClick()
        // singleOrNull gives null for zero or several records, so this passes only with exactly
        // one record whose claimCount is 1.
        assertTrue(waitFor { claims(103).singleOrNull()?.get("claimCount")?.asInt == 1 })
        assertTrue(shows(viewPost(profile, sheet), "Team Player"))
        // the claimed sheet, in the badge's colour, keeps its words and its button readable
        for (id in listOf(R.id.name, R.id.descriptionText, R.id.viewPost, R.id.removeText))
            // The sheet's background is cast to ColorDrawable; a sheet with any other background
            // makes this throw.
            assertTrue(contrast(sheet.findViewById<TextView>(id)!!.currentTextColor, (sheet.background as ColorDrawable).color) >= 4.5)
        val button = sheet.findViewById<TextView>(R.id.claimedButton)!!
        // The button is measured against its own background, not the sheet's.
        assertTrue(contrast(button.currentTextColor, (button.background as ColorDrawable).color) >= 4.5)
    }

    /** Each shown word of the single-claim sheet reads on the sheet's colour, and its button's text on the button. */
    private fun assertSingleClaimSheetReads(sheet: View) {
        for (id in listOf(R.id.name, R.id.description, R.id.viewThisPost, R.id.removeBadge))
            // Only shown views are checked, so the same check serves the sheet both before and
            // after the claim.
            sheet.findViewById<TextView>(id)!!.takeIf { it.isShown }?.let { assertTrue(contrast(it.currentTextColor, (sheet.background as ColorDrawable).color) >= 4.5) }
        val button = sheet.findViewById<TextView>(R.id.claimButton)!!
        assertTrue(contrast(button.currentTextColor, (button.background as ColorDrawable).color) >= 4.5)
    }

    @Test
    fun aClaimsPostOpensInThePostScreen() {
        val profile = myBadges()
        val sheet = tap(profile, "Cer", SingleClaimBadgeDialog::class.java)
        // Checked before the claim as well as after it.
        assertSingleClaimSheetReads(sheet)
        sheet.findViewById<View>(R.id.claimButton)!!.performClick()
        assertTrue(waitFor { claims(102).isNotEmpty() })
        // The badge post made by the claim: the user's, with the badge's name.
        val post = viewPost(profile, sheet)
        // Both the badge's name and the user's name must be on the post screen.
        assertTrue(shows(post, "Certified") && shows(post, "Dana Reyes"))
        // the claimed sheet, in the badge's colour
        assertSingleClaimSheetReads(sheet)
    }

    @Test
    fun claimedAndLockedBadgesOpenTheirInfoSheets() {
        val profile = myBadges()
        assertNotNull(find(tap(profile, "Pre", ClaimedBadgeBottomSheetDialog::class.java), "Preceptor"))
        (profile.supportFragmentManager.findFragmentByTag(ClaimedBadgeBottomSheetDialog::class.java.simpleName) as DialogFragment).dismiss()
        // The first sheet is dismissed and idle() run before the locked badge is tapped and its
        // sheet looked up by tag.
        idle()
        assertNotNull(find(tap(profile, "Fi", SystemBadgeLockedBottomSheetDialog::class.java), "Five Years"))
    }

    @Test
    fun aColleaguesBadgesShowTheirClaimsWithTheExternalSheet() {
        // 1002 is the colleague; the Badges tile must start an activity carrying the same id.
        val intent = Intent(app, ExternalProfileActivity::class.java).putExtra("id", 1002L)
        val colleague = open(ExternalProfileActivity::class.java, intent)
        waitFor { find(colleague.window.decorView, "Badges") != null }
        click(colleague.window.decorView, "Badges")
        val started = shadowOf(colleague).nextStartedActivity
        assertEquals(1002L, started.getLongExtra("id", 0))
        val badges = open(BadgesActivity::class.java, started)
        assertTrue(waitFor { find(badges.window.decorView, "Te") != null })
        // The colleague's list has Te but not Cer, unlike user 1001's.
        assertTrue(find(badges.window.decorView, "Cer") == null)
        // The same tap helper is used on BadgesActivity; the colleague's badge opens the external
        // sheet.
        assertNotNull(find(tap(badges, "Te", ExternalBadgeDialog::class.java), "Team Player"))
    }
}
