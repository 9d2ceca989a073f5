package velvalia

import android.view.View
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pritazo.inspire.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInApp

/** Managing followed groups as the feed's group selector opens it (HomeActivity code 602). */
@RunWith(RobolectricTestRunner::class)
class ManageGroupsScreenTest : SignedInApp(masterData = true, stillClock = true) {
    @Test
    fun myGroupsAreListedLeftAndRejoinedAndSearchOpensAHospital() {
        val home = home()
        home.onFragmentCallback(602, ArrayList(api.groups.blockingGet().onEach { it.isJoined = true }))
        val screen = screen(home, "manageGroupsFragment")
        val mine = screen.v<RecyclerView>(R.id.manage_groups_mine)
        assertShows(mine, "Riverside Medical Center", "4 West Med-Surg")

        row(mine, "Riverside Medical Center").v<View>(R.id.value).performClick()
        assertTrue(groupsHeld().toString(), waitFor { (2 to 21L) !in groupsHeld() })
        row(mine, "Riverside Medical Center").v<View>(R.id.value).performClick()
        assertTrue(groupsHeld().toString(), waitFor { (2 to 21L) in groupsHeld() })

        screen.v<TabLayout>(R.id.manage_groups_tabs).getTabAt(1)!!.select()
        val box = screen.v<SearchView>(R.id.manage_groups_search)
        box.setQuery("l", false)
        box.setQuery("lakeside", false)
        assertShows(screen.v<View>(R.id.manage_groups_results), "Lakeside Hospital")

        row(screen.v<View>(R.id.manage_groups_results), "Lakeside Hospital").performClick()
        assertShows(screen(home, "HospitalDetailsFragment"), "Lakeside Hospital")
        assertTrue(app.graph.get(GroupsSearchPresenter::class.java).getRecentSearches2().any { it.getUserName() == "Lakeside Hospital" })
    }
}
