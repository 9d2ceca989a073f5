package timpani

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import com.pritazo.inspire.features.timpani.domain.enums.ShiftChangeRequestType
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
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import kotlinx.coroutines.runBlocking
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

    /** Taps what shows the text, wherever it lies on the small test screen. */
    private fun click(text: String) =
        compose.onNode(hasClickAction() and (hasText(text) or hasAnyDescendant(hasText(text)))).performSemanticsAction(SemanticsActions.OnClick)

    private fun clickInDialog(text: String) = compose.onNode(hasText(text) and hasAnyAncestor(isDialog())).performClick()

    @Test
    fun aSwapOfMyShiftListsTheColleaguesAndIsSentToTheServer() {
        openScheduleTab()
        openDay(tomorrow)
        waitForText("Request move fab")
        compose.onNodeWithText("Request move fab", useUnmergedTree = true).performClick()
        waitForText(ShiftChangeRequestType.Swap.value)
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(ShiftChangeRequestType.Swap.value)))[0].performClick()
        // the dates the shift can be swapped to (seed: 5 and 12 February 2025); a date lists its colleagues
        waitForText("February")
        click("5")
        waitForText("Sam Okafor")
        click("Sam Okafor")
        click("Shift swap request swap")
        clickInDialog("Leave button negative text")
        waitFor { history().any { it["type"].asString == "SWAP" && it["reference"]?.asString == "TS1" } }
    }

    @Test
    fun anIncomingSwapRequestIsAccepted() {
        openScheduleTab()
        openDay(LocalDate.now().plusDays(4).toString())
        waitForText("Timpani shift swap")
        click("Timpani shift swap")
        waitForText("Sam Okafor")
        compose.onNodeWithTag("ACCEPT_SWAP_REQUEST_BUTTON").performScrollTo().performClick()
        clickInDialog("Accept swap confirm positive")
        waitFor { history().single { it["id"].asString == "SW1" }["status"].asString == "Approved" }
    }

    @Test
    fun oneOfSeveralSwapRequestsIsChosen() {
        val tab = openScheduleTab()
        openDay(LocalDate.now().plusDays(7).toString())
        waitForText("Timpani shift swap")
        click("Timpani shift swap")
        waitForText("Ava Chen")
        assertEquals(NavRoute.MultipleSwapRequestsScreen.route, tab.currentRoute())
        click("Noah Diaz")
        // the chosen request's details open under its row
        waitForText("Incoming swap staff")
        assertEquals("SW4", schedule.swapRequest?.id)
    }

    @Test
    fun aShiftMoveRequestIsViewedAndEdited() {
        val tab = openScheduleTab()
        waitForText("Requests nav title")
        click("Requests nav title")
        waitForText("Shift move request")
        click("Shift move request")
        waitForText("Dana Reyes, RN")
        assertEquals(NavRoute.ShiftMoveDetailsScreen.route, tab.currentRoute())
        click("Thu, Feb 6, 2025")
        click("Update")
        clickInDialog("Move shift")
        waitFor { moveDates("SM1") == listOf("2025-02-04", "2025-02-06") }
        settled("Timpani request edited text")
    }

    private fun moveDates(id: String) = server.state("shiftMoveRequests").asJsonArray.map { it.asJsonObject }.single { it["id"].asString == id }
        .getAsJsonArray("dayShiftDates").map { it.asJsonObject }.filter { it["isSelected"].asBoolean }.map { it["date"].asString }

    /**
     * Waits for the outcome the user is told of and the loading indicator to go: the swap/move view model reports its
     * long-running work on the app-wide event bus, whose last event must not be left for the next test's screen.
     */
    private fun settled(outcome: String) {
        waitForText(outcome)
        waitFor { !ViewModelProvider(home)[TimpaniViewModel::class.java].uiState.value.isLoading }
    }

    // ---- the rules and error paths the swap and move jobs rest on ----

    @Test
    fun rejectingAnIncomingSwapRequestMarksItRejected() {
        openScheduleTab()
        openDay(LocalDate.now().plusDays(4).toString())
        waitForText("Timpani shift swap")
        click("Timpani shift swap")
        waitForText("Sam Okafor")
        compose.onNodeWithTag("REJECT_SWAP_REQUEST_BUTTON").performScrollTo().performClick()
        clickInDialog("Reject swap confirm button")
        waitFor { history().single { it["id"].asString == "SW1" }["status"].asString == "Rejected" }
    }

    @Test
    fun withdrawingMyOutgoingSwapRequestTakesItOffTheServer() {
        openScheduleTab()
        openDay(LocalDate.now().plusDays(5).toString())
        // the day's card of the swap waiting on the peer opens the request
        waitForText("Timpani department")
        click("Timpani department")
        waitForText("Lee Park")
        click("Withdraw swap request title")
        waitFor { history().none { it["id"].asString == "SW2" } }
        waitForText("Request withdrawn message")
    }

    @Test
    fun acceptingASwapRequestTheServerNoLongerHoldsShowsAnError() {
        val tab = openScheduleTab()
        openDay(LocalDate.now().plusDays(4).toString())
        waitForText("Timpani shift swap")
        click("Timpani shift swap")
        waitForText("Sam Okafor")
        // meanwhile the request is withdrawn by its sender
        runBlocking { app.graph.get(TimpaniRepository::class.java).withdrawSwapRequest("SW1") }
        compose.onNodeWithTag("ACCEPT_SWAP_REQUEST_BUTTON").performScrollTo().performClick()
        clickInDialog("Accept swap confirm positive")
        waitForText("Error message")
        assertEquals(NavRoute.SwapRequestScreen.route, tab.currentRoute())
    }

    @Test
    fun withdrawingAShiftMoveRequestTakesItOffTheServer() {
        openScheduleTab()
        waitForText("Requests nav title")
        click("Requests nav title")
        waitForText("Shift move request")
        click("Shift move request")
        waitForText("Dana Reyes, RN")
        click("Withdraw request")
        clickInDialog("Yes")
        waitFor { server.state("shiftMoveRequests").asJsonArray.isEmpty && history().none { it["id"].asString == "SM1" } }
        settled("Request withdrawn message")
    }

    @Test
    fun pickingAnotherSwapDateDropsTheChosenColleague() {
        openScheduleTab()
        openDay(tomorrow)
        waitForText("Request move fab")
        compose.onNodeWithText("Request move fab", useUnmergedTree = true).performClick()
        waitForText(ShiftChangeRequestType.Swap.value)
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(ShiftChangeRequestType.Swap.value)))[0].performClick()
        waitForText("February")
        click("5")
        waitForText("Sam Okafor")
        click("Sam Okafor")
        compose.onNode(hasText("Shift swap request swap") and hasClickAction()).assertIsEnabled()
        click("12")
        compose.onNode(hasText("Shift swap request swap") and hasClickAction()).assertIsNotEnabled()
    }
}
