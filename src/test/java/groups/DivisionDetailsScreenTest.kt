package groups

import androidx.recyclerview.widget.RecyclerView
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInApp
import org.robolectric.shadows.ShadowDialog
import presenters2.FeedPresenter

/** A division's details as a feed target opens them (HomeActivity code 1000), following it, and a division the server does not know. */
@RunWith(RobolectricTestRunner::class)
class DivisionDetailsScreenTest : SignedInApp(masterData = true, stillClock = true) {
    @Test
    fun divisionShowsItsHospitalsAndIsFollowed() {
        val home = home()
        home.onFragmentCallback(1000, app.graph.get(FeedPresenter::class.java).getDivisionInfo(11L))
        val list = screen(home, "DivisionsDetailsFragment").v<RecyclerView>(R.id.details_recycler)
        assertShows(list, "Central Division", "Riverside Medical Center", "Lakeside Hospital")

        row(list, "Central Division").v<android.view.View>(R.id.special_button).performClick()
        assertTrue(groupsHeld().toString(), waitFor { (1 to 11L) in groupsHeld() })
    }

    @Test
    fun aDivisionTheServerDoesNotKnowShowsAnError() {
        home().onFragmentCallback(1000, DivisionInfoItem(99L, "Gone", null, null, false, null, null))
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? AutoDismissMessageDialog)?.isShowing == true })
    }
}
