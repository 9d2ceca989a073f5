/*
 * Opens unit 31's details in HomeActivity by passing the presenter's unit detail to
 * onFragmentCallback, then works the unit's feed. One test taps the header heart and waits until
 * the held groups no longer contain the pair for unit 31. The other posts to the unit over HTTP
 * first, reports the unit's existing post and removes the new one. It then checks that, once the
 * main looper has run past the time the reported post stays drawn, neither row remains but the
 * header does.
 */
package com.pritazo.inspire.features.units

import android.os.Looper
import android.view.View
import com.pritazo.inspire.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.Duration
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

    @Test
    fun aPostReportedThenOwnPostRemovedLeavesTheOthers() {
        // Posted straight to the test server before home opens, so the unit's feed loads it beside
        // the seeded post, and targetId 31 matches the unit opened below.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/api/feed")
            .post("""{"text":"Bed 12 is ready","targetId":31,"targetType":3}""".toRequestBody("application/json".toMediaType())).build()).execute()
        val home = homeWithFeed()
        home.onFragmentCallback(1003, app.graph.get(FeedPresenter::class.java).getUnitDetail(31L))
        val unit = screen(home, "UnitDetailsFragment")
        assertShows(unit, "Bed 12 is ready", "Our unit hit 100 days without a fall.")

        // Report the unit's post, then remove one's own post within the three seconds the reported one stays drawn.
        row(unit, "Our unit hit 100 days without a fall.").v<View>(R.id.f_feed_item_shareButton).performClick()
        chooseAndConfirm(home, "Report Post")
        assertTrue(waitFor { get("/api/feed/702").contains("\"isFlaggedInappropriate\":true") })
        row(unit, "Bed 12 is ready").v<View>(R.id.f_feed_item_shareButton).performClick()
        chooseAndConfirm(home, "Remove Post")
        assertTrue(waitFor { !get("/api/feed").contains("Bed 12 is ready") })
        // Four seconds is one past the three-second window given above, so the delayed removal of
        // the reported row has run by the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(waitFor { layOut(unit); rowOf(unit, "Our unit hit 100 days without a fall.") == null && rowOf(unit, "Bed 12 is ready") == null })
        // The unit's name still showing proves the removals emptied only the rows, not the unit
        // screen.
        assertShows(unit, "4 West Med-Surg")
    }
}
