/*
 * Robolectric test of the shared-groups list, hosted by a small activity that records the
 * navigation results the fragment hands it. The test builds a group from server-style JSON, adds
 * the fragment synchronously, and lays out the list so its first row exists. It checks the list
 * title and the row label, then clicks the row and polls until a result arrives. It expects
 * exactly one result whose unit details come from the replacement server.
 */
package com.pritazo.inspire.features.feeds.fragments

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.pritazo.inspire.R
import com.pritazo.inspire.data.db.entities.FeedGroup
import com.pritazo.inspire.features.ResultHandler
import com.pritazo.inspire.features.TouchAwareActivity
import com.pritazo.inspire.models.api.response.feeds.FeedGroupResponse
import com.pritazo.inspire.models.ui.units.UnitDetailUi
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer

/**
 * The groups a post is shared with (FeedGroupsListFragment, opened from a post's details): the list
 * shows each group, and picking a division looks it up on the server and opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class FeedGroupsListFragmentTest {
    private lateinit var server: ReplacementServer

    /** A screen host as the app's activities are: it takes the fragment's navigation results. */
    class Host : TouchAwareActivity(), ResultHandler {
        /**
         * Each entry pairs a request code with its payload, in arrival order.
         */
        val results = ArrayList<Pair<Int, Any?>>()
        override fun handleResult(requestCode: Int, result: Any?): Boolean {
            results.add(requestCode to result)
            // Returning true reports the result as handled by this host.
            return true
        }
    }

    @Before
    fun start() {
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
        // Realm is initialised for the test's application context, after the server URL property
        // is set.
        Realm.init(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Polls for up to 10 seconds of real time, idling the main looper between 20 ms sleeps. It
     * returns silently on timeout, so the assertions that follow report any failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun pickingADivisionOpensItsDetailsFromTheServer() {
        val division = FeedGroup(Gson().fromJson(
            """{"id":11,"groupName":"Central Division","parentName":"HCA","entityType":1}""",
            FeedGroupResponse::class.java))
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow attaches the fragment before the next line runs.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FeedGroupsListFragment.newInstance(arrayListOf(division)))
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val list = host.findViewById<RecyclerView>(R.id.app_bar_header_list)!!
        // A MeasureSpec of 0 is UNSPECIFIED with size 0; the layout call then gives the list
        // bounds, so the holder at position 0 exists.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Groups", host.findViewById<TextView>(R.id.title_text)!!.text.toString())
        assertEquals("Central Division", row.findViewById<TextView>(R.id.user_initial_row_role)!!.text.toString())

        row.performClick()
        waitFor { host.results.isNotEmpty() }

        // single fails if the click produced no result or more than one.
        val (code, result) = host.results.single()
        assertEquals(1006, code)
        val opened = result as UnitDetailUi
        assertEquals(11L, opened.childItem.id)
        assertEquals("Central Division", opened.childItem.title)
        // The expected hospital name differs from the group's own name, so it must come from the
        // server's lookup rather than from the group.
        assertEquals("Central", opened.hospitalName)
    }
}
