/*
 * Drives the signed-in app's global search under Robolectric, with the base class built with
 * masterData and stillClock set. Each test first opens the home activity, then opens the search
 * from it and types a query into its SearchView. It then checks the rows shown and follows one to
 * where it leads. Every later screen is looked up from the home activity by fragment tag, so a
 * test must reach a screen before acting on it.
 */
package com.pritazo.inspire.features.discover

import android.view.View
import androidx.appcompat.widget.SearchView
import app.search.SearchPresenter
import com.google.android.material.tabs.TabLayout
import com.pritazo.inspire.R
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInApp
import org.robolectric.Shadows.shadowOf

/** The global search as the feed's search bar opens it (601), and as a post picks its target (716). */
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest : SignedInApp(masterData = true, stillClock = true) {
    @Test
    fun searchFindsAPersonAndOpensTheirProfile() {
        val home = home()
        // The search is opened by calling the home activity's fragment callback directly with no
        // argument. The second test instead taps the bar.
        home.onFragmentCallback(601, null)
        val search = screen(home, "blog_fragment")
        // With submit set to false, setQuery only changes the text, so the rows must follow from
        // the query change alone.
        search.v<SearchView>(R.id.search_horizontal).setQuery("dana", false)
        assertShows(search, "Dana Reyes")

        row(search, "Dana Reyes").performClick()
        // nextStartedActivity reads the intent the home activity started. The profile screen is
        // never created; only the intent's target class and its id extra are checked.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ExternalProfileActivity::class.java.name, started.component?.className)
        assertEquals(1001L, started.getLongExtra("id", 0))
        // The presenter comes from the app's graph, and the click must have added the person to
        // its recent searches.
        assertTrue(app.graph.get(SearchPresenter::class.java).recentSearches.any { it.getUserName() == "Dana Reyes" })
    }

    @Test
    fun aDivisionResultOpensTheDivisionsFeedAndBackReturnsAStepAtATime() {
        val home = home()
        // The bar may not be laid out as soon as home() returns, and the !! on the next line
        // relies on this wait having found it.
        waitFor { home.findViewById<View>(R.id.search_bar_container) != null }
        home.findViewById<View>(R.id.search_bar_container)!!.performClick()
        val search = screen(home, "blog_fragment")
        // the Divisions tab chosen after the search shows its part of the results
        search.v<SearchView>(R.id.search_horizontal).setQuery("central", false)
        // The default tab has nothing for this query. The division only appears once the second
        // tab is chosen.
        assertShows(search, "No results for \"central\"")
        search.v<TabLayout>(R.id.search_tabs).getTabAt(1)!!.select()
        assertShows(search, "Central Division")

        row(search, "Central Division").performClick()
        val feed = screen(home, "UnitDetailsFragment")
        assertShows(feed, "Central Division")
        // Tapping the feed's header title is what opens the division details fragment looked up
        // next.
        feed.v<View>(R.id.facility_header_title).performClick()
        // The division's details, then each arrow tapped where drawn or the system back, one screen at a time.
        tapWhereDrawn(screen(home, "DivisionsDetailsFragment").v<View>(R.id.details_back_button))
        assertTrue(waitFor { inPlace(home) == "UnitDetailsFragment" })
        // The system back from the unit feed must land on the search, not the feed, so each level
        // is popped alone.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { inPlace(home) == "blog_fragment" })
        // The search comes back listing its rows, and a row opens again.
        tapWhereDrawn(row(screen(home, "blog_fragment").also { assertShows(it, "Central Division") }, "Central Division"))
        assertTrue(waitFor { inPlace(home) == "UnitDetailsFragment" })
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { inPlace(home) == "blog_fragment" })
        // The search's own back arrow closes it and leaves the feed in place.
        tapWhereDrawn(screen(home, "blog_fragment").v<View>(R.id.back_action_button))
        assertTrue(waitFor { inPlace(home) == "feed" })
    }

    @Test
    fun aPostPicksItsTargetFromTheSearch() {
        val home = home()
        home.onFragmentCallback(716, false)
        val search = screen(home, "SearchFragment")
        search.v<SearchView>(R.id.search_horizontal).setQuery("dana", false)
        assertShows(search, "Dana Reyes")

        row(search, "Dana Reyes").performClick()
        assertShows(screen(home, "CreatePostFragment").v<View>(R.id.create_post_target), "Dana Reyes")
    }

    @Test
    fun aSearchWithNoHitsSaysSo() {
        val home = home()
        home.onFragmentCallback(601, null)
        val search = screen(home, "blog_fragment")
        // A query matching nothing gives the empty-state message, which quotes the query.
        search.v<SearchView>(R.id.search_horizontal).setQuery("zzz", false)
        assertShows(search, "No results for \"zzz\"")
    }
}
