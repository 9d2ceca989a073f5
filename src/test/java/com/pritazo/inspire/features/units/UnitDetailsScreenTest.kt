package com.pritazo.inspire.features.units

import android.view.View
import com.pritazo.inspire.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInApp
import presenters2.FeedPresenter

/** A unit's details and feed as a feed target opens them (HomeActivity code 1003), and unfavouriting it. */
@RunWith(RobolectricTestRunner::class)
class UnitDetailsScreenTest : SignedInApp(masterData = true, stillClock = true) {
    @Test
    fun unitShowsItsPostsAndIsUnfavourited() {
        val home = homeWithFeed()
        home.onFragmentCallback(1003, app.graph.get(FeedPresenter::class.java).getUnitDetail(31L))
        val unit = screen(home, "UnitDetailsFragment")
        assertShows(unit, "4 West Med-Surg", "Our unit hit 100 days without a fall.")

        unit.v<View>(R.id.facility_header_heart).performClick()
        assertTrue(groupsHeld().toString(), waitFor { (3 to 31L) !in groupsHeld() })
    }
}
