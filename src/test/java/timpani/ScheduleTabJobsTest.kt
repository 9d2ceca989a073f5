package timpani

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.navigation.NavRoute
import java.time.LocalDate
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timpani.viewmodel.TimpaniViewModel

/** The jobs of the Timpani Schedule tab, each from the tab as HomeActivity opens it. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTabJobsTest : TimpaniTab() {
    private val tomorrow = LocalDate.now().plusDays(1).toString()

    @Test
    fun scheduleTabShowsThePeriodFromTheServer() {
        val tab = openScheduleTab()
        // tomorrow's cell shows the day and the user's shift
        waitFor { compose.onAllNodes(hasAnyAncestor(hasTestTag("SCHEDULE_DAY_$tomorrow")), true).fetchSemanticsNodes().size > 1 }
        assertEquals(NavRoute.TimpaniScreen.route, tab.currentRoute())
        compose.onNodeWithText("Add time off label", useUnmergedTree = true).assertExists()
    }

    @Test
    fun tappingADayShowsItsShiftsAndStaff() {
        val tab = openScheduleTab()
        openDay(tomorrow)
        waitForText("Dana Reyes")
        assertEquals(NavRoute.DayDetailsScreen.route, tab.currentRoute())
    }

    private val schedule get() = ViewModelProvider(home)[TimpaniViewModel::class.java].scheduleState.value

    /** Taps a day once the period's days have come from the server. */
    private fun openDay(date: String) {
        waitFor { schedule.dayDetailsList.isNotEmpty() && compose.onAllNodes(hasTestTag("SCHEDULE_DAY_$date")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("SCHEDULE_DAY_$date").performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun history() = server.state("historyRequests").asJsonArray.map { it.asJsonObject }

    @Test
    fun anOpenNeedIsPickedUp() {
        openScheduleTab()
        openDay(LocalDate.now().plusDays(3).toString())
        waitFor { compose.onAllNodes(hasTestTag("OPEN_NEEDS_PICKUP_BUTTON")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("OPEN_NEEDS_PICKUP_BUTTON").performScrollTo().performClick()
        compose.onNodeWithText("Confirmation basic secondary option").performClick()
        waitFor { history().any { it["type"].asString == "PICKUP" } }
    }

    @Test
    fun theRequestsTabListsMyRequests() {
        openScheduleTab()
        waitForText("Requests nav title")
        compose.onNodeWithText("Requests nav title").performClick()
        waitForText("Time off request")
    }

    @Test
    fun theWorkListShowsItsItems() {
        val tab = openScheduleTab()
        waitFor { compose.onAllNodes(hasTestTag("WORKLIST_BUTTON")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("WORKLIST_BUTTON").performClick()
        waitForText("Recommended shift")
        assertEquals(NavRoute.WorkListScreen.route, tab.currentRoute())
    }

    @Test
    fun periodPreferencesFromTheWorkListAreSubmitted() {
        openScheduleTab()
        waitFor { compose.onAllNodes(hasTestTag("WORKLIST_BUTTON")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("WORKLIST_BUTTON").performClick()
        waitForText("work item sp title")
        compose.onNode(hasTestTag("WORK_LIST_SUB_SECTION") and hasText("work item sp title", substring = true)).performScrollTo().performClick()
        waitForText("Request no work remaining")
        compose.onNodeWithTag("SCHEDULE_DAY_2099-01-10").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Submit preferences").performClick()
        waitFor { runCatching { server.state("submittedPreferences").asJsonArray.size() > 0 }.getOrDefault(false) }
        val preference = server.state("submittedPreferences").asJsonArray[0].asJsonObject["preferences"].asJsonArray.single().asJsonObject
        assertEquals("2099-01-10", preference["date"].asString)
        assertEquals("Request to Work", preference["preference"].asString)
    }
}
