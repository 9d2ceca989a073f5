/*
 * Opens the division details screen by handing HomeActivity's fragment callback the code 1000 and
 * a DivisionInfoItem, then reads the RecyclerView of the DivisionsDetailsFragment that appears.
 * The SignedInApp base seeds the server by splicing division 13 to the front of the seed's
 * "divisions" array, with no hospitals and zero counts. One test taps the favourites button and
 * then polls both the server's held groups and the button's text. The other two check a division
 * with no hospitals and an id missing from the seed.
 */
package groups

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.SignedInApp
import testing.contrast
import org.robolectric.shadows.ShadowDialog
import presenters2.FeedPresenter

/** A division's details as a feed target opens them (HomeActivity code 1000), following it, and a division the server does not know. */
@RunWith(RobolectricTestRunner::class)
class DivisionDetailsScreenTest : SignedInApp(masterData = true, stillClock = true, seed = {
    // a division with no hospitals yet
    it.replaceFirst("\"divisions\": [", "\"divisions\": [{\"id\": 13, \"name\": \"Northern Division\", \"divisionNumber\": \"D13\", \"description\": \"New region\", \"imageUrl\": \"{base}/api/storage/blob/feed-image/central.png\", " +
        "\"region\": [\"North\"], \"isFavorited\": false, \"numberOfBadgesEarned\": 0, \"numberOfRecognizedMoments\": 0, \"numberOfRegisteredNurses\": 0},")
}) {
    @Test
    fun divisionShowsItsHospitalsAndIsFollowed() {
        val home = home()
        // The item for division 11 comes from the FeedPresenter in the app graph rather than being
        // built by hand, so the screen gets the same fields the feed would pass it.
        home.onFragmentCallback(1000, app.graph.get(FeedPresenter::class.java).getDivisionInfo(11L))
        val list = screen(home, "DivisionsDetailsFragment").v<RecyclerView>(R.id.details_recycler)
        assertShows(list, "Central Division", "Riverside Medical Center", "Lakeside Hospital")

        // the favourites button's words read on its background, before and after the tap
        fun button() = row(list, "Central Division").v<TextView>(R.id.special_button)
        // Readable means a contrast ratio of at least 4.5 between the text colour and the button's
        // fill colour; the cast and the !! fail the test if the background is not a
        // GradientDrawable or has no colour.
        fun readable(b: TextView) = contrast(b.currentTextColor, (b.background as GradientDrawable).color!!.defaultColor) >= 4.5
        assertTrue(button().text.toString(), button().text == "Add to favourites" && readable(button()))
        button().performClick()
        // waitFor polls until groupsHeld() contains the pair (1, 11L); on failure the message
        // shows what it held.
        assertTrue(groupsHeld().toString(), waitFor { (1 to 11L) in groupsHeld() })
        // button() looks the row up again on each call, so these checks see the row as it is bound
        // after the tap, not a view found before it.
        assertTrue(button().text.toString(), waitFor { button().text == "Remove from favourites" && readable(button()) })
    }

    @Test
    fun aDivisionWithNoHospitalsShowsItsDetails() {
        val home = home()
        // Id 13 is the division spliced into the seed above, so only its name can be expected in
        // the list.
        home.onFragmentCallback(1000, DivisionInfoItem(13L, "Northern Division", null, null, false, null, null))
        assertShows(screen(home, "DivisionsDetailsFragment").v<RecyclerView>(R.id.details_recycler), "Northern Division")
    }

    @Test
    fun aDivisionTheServerDoesNotKnowShowsAnError() {
        // Id 99 is not in the seed; the error reaches the screen asynchronously, so the dialog is
        // polled for rather than checked once.
        home().onFragmentCallback(1000, DivisionInfoItem(99L, "Gone", null, null, false, null, null))
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? AutoDismissMessageDialog)?.isShowing == true })
    }
}
