/*
 * Checks that the filter activity, opened in department-calendar mode, shows the facility,
 * department and skill choices stored for that mode. A stub server is started before each test and
 * its URL put in a system property, then stopped after. The test fills the filter store in the app
 * graph first. It then builds the activity, runs the main looper and lays the window out. Finally
 * it collects the visible texts and checks them.
 */
package com.pritazo.inspire.features.drametec

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.schedule.model.FilterCategory
import app.schedule.model.ViewMode
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.drametec.view.activities.FsFilterActivity
import com.pritazo.inspire.models.ui.drametec.FsDependentFilterDataModel
import com.pritazo.inspire.models.ui.drametec.FsFilterDataModel
import drametec.mapper.FsFilterStore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.ReplacementServer

/** The department calendar's filter screen lists the facility, department and skill to choose from. */
@RunWith(RobolectricTestRunner::class)
class FsFilterActivityTest {

    /**
     * Assigned in startServer before each test and stopped in stopServer after it.
     */
    private lateinit var server: ReplacementServer

    @Before
    fun startServer() {
        server = ReplacementServer.start(0)
        // The property is set before the activity is created, so anything reading app.server.url
        // during startup sees the stub's address.
        System.setProperty("app.server.url", server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun departmentCalendarFilterShowsTheChoices() {
        val app = ApplicationProvider.getApplicationContext<HcaInspire>()
        // What the department calendar stores once its schedule has loaded.
        app.graph.get(FsFilterStore::class.java).apply {
            // Selection and lists are stored for DEPT_CALENDAR only. The activity below is opened
            // with that mode's label, so it reads this same entry.
            setSelectedFilters(ViewMode.DEPT_CALENDAR, mapOf(
                FilterCategory.FACILITY to FsFilterDataModel("1", "North Hospital"),
                FilterCategory.DEPARTMENT to FsFilterDataModel("10", "ICU"),
                FilterCategory.SKILL to FsFilterDataModel("0", "All")))
            setFilterLists(ViewMode.DEPT_CALENDAR, mapOf(
                FilterCategory.FACILITY to listOf(FsFilterDataModel("1", "North Hospital")),
                FilterCategory.DEPARTMENT to listOf(FsDependentFilterDataModel("10", "ICU", "1"),
                    FsDependentFilterDataModel("11", "Cardiology", "1")),
                FilterCategory.SKILL to listOf(FsFilterDataModel("0", "All"), FsFilterDataModel("1", "RN"))))
        }

        val activity = Robolectric.buildActivity(FsFilterActivity::class.java,
            FsFilterActivity.createIntent(app, ViewMode.DEPT_CALENDAR.label)).setup().get()
        // Runs the work posted during setup before the window is measured.
        ShadowLooper.idleMainLooper()
        // Lay the window out at a phone's size so the list creates its rows.
        activity.window.decorView.apply {
            // Both sizes are EXACTLY, so the window is 1080 by 1920 pixels whatever its content
            // asks for.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }

        val texts = texts(activity.window.decorView)
        // containsAll ignores order and extra texts. The collected list is the failure message, so
        // a miss shows what was found.
        assertTrue(texts.toString(), texts.containsAll(listOf("North Hospital", "ICU", "Department", "Skill", "Update")))
    }

    /**
     * Collects texts depth first. A view that is not VISIBLE is skipped with its whole subtree, so
     * a hidden parent hides its children's text too.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
