/*
 * Drives HospitalDetailsFragment and the screens it leads to inside HomeActivity, using helpers
 * inherited from SignedInApp (homeWithFeed, screen, waitFor, row, click, groupsHeld).
 * openRiverside hands hospital 21's detail to HomeActivity's 1004 callback and returns that
 * screen's view, and the other screens are reached from it by taps. The checks cover follow state
 * on the server, back navigation one step at a time, a started profile activity, and text contrast
 * against backgrounds, where 4.5 is the pass mark.
 */
package com.pritazo.inspire.features.hospitals

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable
import androidx.recyclerview.widget.RecyclerView
import com.pritazo.inspire.R
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.hospitals.fragments.HospitalDetailsFragment
import com.pritazo.inspire.models.ui.hospitals.HospitalsHeaderInfo
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInApp
import testing.contrast
import org.robolectric.Shadows.shadowOf
import presenters2.FeedPresenter

/** A hospital's screens as a feed target opens them (HomeActivity codes 1004, 1007, 1005). */
@RunWith(RobolectricTestRunner::class)
class HospitalScreensTest : SignedInApp(masterData = true, stillClock = true) {
    private fun openRiverside(home: HomeActivity): View {
        // The detail comes from FeedPresenter for id 21 and is wrapped together with the same id.
        home.onFragmentCallback(1004, HospitalDetailInput(app.graph.get(FeedPresenter::class.java).getHospitalDetail(21L), 21L))
        return screen(home, "HospitalDetailsFragment")
    }

    @Test
    fun hospitalShowsItsPostsAndIsUnfollowed() {
        val hospital = openRiverside(homeWithFeed())
        assertShows(hospital, "Riverside Medical Center", "Thank you for covering the night shift!")

        hospital.v<View>(R.id.facility_header_heart).performClick()
        // Waits for the pair (2, 21L) to leave the server's held groups; the failure message
        // prints what is still held.
        assertTrue(groupsHeld().toString(), waitFor { (2 to 21L) !in groupsHeld() })
    }

    @Test
    fun facilityListsItsUnitsAndOpensOneAndBackReturnsAStepAtATime() {
        val home = homeWithFeed()
        val hospital = openRiverside(home)
        assertShows(hospital, "Riverside Medical Center")
        hospital.v<View>(R.id.facility_header_title).performClick()
        val units = screen(home, "FacilityDetailsAndUnitsFragment")
        assertShows(units, "4 West Med-Surg", "ICU")

        // The ICU row is found by its text within the units list.
        row(units.v<View>(R.id.unit_list_recycler), "ICU").performClick()
        assertShows(screen(home, "UnitDetailsFragment"), "ICU")
        // Each screen's arrow, tapped where drawn, or the system back returns to the screen it was opened from.
        tapWhereDrawn(screen(home, "UnitDetailsFragment").v<View>(R.id.filter))
        assertTrue(waitFor { inPlace(home) == "FacilityDetailsAndUnitsFragment" })
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { inPlace(home) == "HospitalDetailsFragment" })
        tapWhereDrawn(screen(home, "HospitalDetailsFragment").v<View>(R.id.iv_back))
        assertTrue(waitFor { inPlace(home) == "feed" })
        // With the feed in place and nothing stacked, back finishes the activity.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun healthFacilitiesBackArrowIsDrawnAndGoesBack() {
        val home = homeWithFeed()
        openRiverside(home).v<View>(R.id.facility_header_title).performClick()
        val back = screen(home, "FacilityDetailsAndUnitsFragment").v<android.widget.ImageView>(R.id.icon)
        // The arrow must have a drawable, be shown and have a nonzero size, not merely exist.
        assertTrue(back.drawable != null && back.isShown && back.width > 0 && back.height > 0)
        back.performClick()
        // it does what the system back does: returns to the hospital the screen was opened from
        assertTrue(waitFor { !home.isFinishing && home.supportFragmentManager.findFragmentByTag("FacilityDetailsAndUnitsFragment") == null })
    }

    /** The hospital screen's header once it holds the task force the screen asked the server for. */
    private fun taskForceLoaded(home: HomeActivity) = home.supportFragmentManager.findFragmentByTag("HospitalDetailsFragment")!!.let { f ->
        (HospitalDetailsFragment::class.java.getDeclaredField("items").apply { isAccessible = true }.get(f) as List<*>)
            .firstOrNull().let { it is HospitalsHeaderInfo && !it.taskForces.isNullOrEmpty() }
    }

    /** Whether the screen's title reads on its title bar. */
    private fun titleReadable(screen: View) = contrast(screen.v<TextView>(R.id.tv_title).currentTextColor,
        (views(screen, AppBarLayout::class.java).single().background as MaterialShapeDrawable).fillColor!!.defaultColor) >= 4.5

    @Test
    fun theHospitalsTaskForceIsOfferedAndListsItsPeopleWhoOpenAProfile() {
        val home = homeWithFeed()
        val hospital = openRiverside(home)
        // The hospital screen's own title is checked before any navigation.
        assertTrue(titleReadable(hospital))
        // The facility screen offers the task force only after the header holds it, so the test
        // waits before tapping the title.
        assertTrue(waitFor { taskForceLoaded(home) })
        hospital.v<View>(R.id.facility_header_title).performClick()
        val facility = screen(home, "FacilityDetailsAndUnitsFragment")
        assertShows(facility, "Task force", "See all")
        click(facility, "See all")
        val taskForce = screen(home, "TaskForceFragment")
        assertEquals(255, (taskForce.background as ColorDrawable).alpha) // drawn on its own background, not over the hospital
        assertTrue(titleReadable(taskForce))
        val list = taskForce.v<RecyclerView>(R.id.lvContents)
        assertShows(list, "Dana Reyes", "Sam Okafor")

        // The click goes to the row's container view, not to the row itself.
        row(list, "Sam Okafor").v<View>(R.id.container).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ExternalProfileActivity::class.java.name, started.component?.className)
        // The profile is opened with the person's id in the "id" extra; 0 would mean the extra was
        // absent.
        assertEquals(1002L, started.getLongExtra("id", 0))
        assertTrue(taskForce.v<android.widget.ImageView>(R.id.iv_back).let { it.drawable != null && it.width > 0 && it.isShown }) // its back arrow is drawn
    }

    @Test
    fun aPostsReportPostDialogReadsOnItsBackground() {
        val home = homeWithFeed()
        val hospital = openRiverside(home)
        assertShows(hospital, "Thank you for covering the night shift!")
        // The share button opens the post's menu, from which Report Post is chosen.
        row(hospital, "Thank you for covering the night shift!").v<View>(R.id.f_feed_item_shareButton).performClick()
        choose(home, "Report Post")
        // Takes the last AlertDialog that is still showing, which is the one just opened.
        val dialog = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().last { it.isShowing }
        // The nearest opaque colour drawn behind a text: its own or a parent's background, the window's last.
        fun behind(v: View) = generateSequence(v) { it.parent as? View }.mapNotNull {
            (it.background as? ColorDrawable)?.color ?: (it.background as? android.graphics.drawable.GradientDrawable)?.color?.defaultColor
        }.firstOrNull { android.graphics.Color.alpha(it) == 255 }
        // Checks the message and both buttons.
        for (text in listOf(dialog.findViewById<TextView>(android.R.id.message)!!, dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE),
                dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)))
            // A missing opaque background makes the result null, and == true turns that into a
            // failure; the assertion message is the text.
            assertTrue(text.text.toString(), behind(text)?.let { contrast(text.currentTextColor, it) >= 4.5 } == true)
    }
}
