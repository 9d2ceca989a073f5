package velvalia

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageButton
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pritazo.inspire.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInApp

/** Managing followed groups as the feed's group selector opens it ("Manage groups", HomeActivity code 602). */
@RunWith(RobolectricTestRunner::class)
class ManageGroupsScreenTest : SignedInApp(masterData = true, stillClock = true) {
    /** The rows of [list] that name Riverside (not those of its units). */
    private fun riverside(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.findViewById<TextView>(R.id.label)?.text?.toString() == "Riverside Medical Center" }

    private fun groupId() = server.state("groups").asJsonArray.map { it.asJsonObject }.single { it["entityId"].asLong == 21L }["groupId"].asLong

    @Test
    fun myGroupsAreListedLeftAndRejoinedAndSearchOpensAHospital() {
        val home = homeWithFeed()
        home.findViewById<View>(R.id.group_picker)!!.performClick()
        waitFor { home.supportFragmentManager.findFragmentByTag("SlideUpCard")?.view != null }
        home.supportFragmentManager.findFragmentByTag("SlideUpCard")!!.requireView().findViewById<View>(R.id.textPrimary)!!.performClick()
        val screen = screen(home, "manageGroupsFragment")
        assertEquals(255, (screen.background as ColorDrawable).alpha) // drawn on its own background, not over the feed
        val mine = screen.v<RecyclerView>(R.id.manage_groups_mine)
        // Each row fits in the list as the screen lays it out, its name readable.
        assertTrue(waitFor { riverside(mine).isNotEmpty() })
        val shown = riverside(mine).single()
        assertTrue("row ${shown.height} px in a ${mine.height} px list", shown.height in 1..mine.height)
        assertTrue(shown.findViewById<TextView>(R.id.label)!!.width > 0)
        val joinedAs = groupId()

        riverside(mine).single().v<View>(R.id.value).performClick()
        assertTrue(groupsHeld().toString(), waitFor { (2 to 21L) !in groupsHeld() })
        riverside(mine).single().v<View>(R.id.value).performClick()
        assertTrue(groupsHeld().toString(), waitFor { (2 to 21L) in groupsHeld() })
        // Joined again, the group keeps its id, and the list shows it once, as joined.
        assertEquals(joinedAs, groupId())
        assertShows(mine, "4 West Med-Surg")
        assertEquals(1, riverside(mine).size)
        assertTrue(shows(riverside(mine).single(), "Leave"))

        screen.v<TabLayout>(R.id.manage_groups_tabs).getTabAt(1)!!.select()
        val box = screen.v<SearchView>(R.id.manage_groups_search)
        box.setQuery("l", false)
        box.setQuery("lakeside", false)
        assertShows(screen.v<View>(R.id.manage_groups_results), "Lakeside Hospital")

        row(screen.v<View>(R.id.manage_groups_results), "Lakeside Hospital").performClick()
        assertShows(screen(home, "HospitalDetailsFragment"), "Lakeside Hospital")
        assertTrue(app.graph.get(GroupsSearchPresenter::class.java).getRecentSearches().any { it.getUserName() == "Lakeside Hospital" })
        // The hospital's arrow returns to the groups, their arrow (drawn in the toolbar) to the feed.
        tapWhereDrawn(screen(home, "HospitalDetailsFragment").v<View>(R.id.iv_back))
        assertTrue(waitFor { inPlace(home) == "manageGroupsFragment" })
        tapWhereDrawn(views(screen(home, "manageGroupsFragment").v<View>(R.id.manage_groups_toolbar), ImageButton::class.java).single())
        assertTrue(waitFor { inPlace(home) == "feed" })
    }
}
