package timpani

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import com.google.gson.JsonObject
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalTime
import stubserver.ReplacementServer
import veldetro.dto.NonProductiveShiftRequestDto
import veldetro.dto.PickupShiftRequestDto
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithText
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

    /** The server's data itself: a test gives the seed's user a flag it lacks. */
    private fun serverData() = ReplacementServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(server) as JsonObject

    /** Sets a time with the clock dial that the row opens. */
    private fun pickTime(row: String, hour: Int) {
        compose.onNodeWithTag(row).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNode(hasContentDescription("$hour hours")).performClick()
        compose.onNode(hasText("OK", ignoreCase = true) and hasClickAction()).performClick()
    }

    @Test
    fun anEmergencyDepartmentRequestIsHeldByTheServer() {
        serverData().getAsJsonObject("timpaniUser").getAsJsonObject("flags").addProperty("isEmergencyDepartment", true)
        openScheduleTab()
        val day = LocalDate.now().plusDays(3).toString()
        openDay(day)
        waitForText("Request open need btn")
        compose.onNodeWithText("Request open need btn").performScrollTo().performClick()
        // the day's ED department and role, from the server
        waitForText("Emergency Department")
        pickTime("ED_OPEN_NEEDS_SELECT_START_TIME_ROW", 7)
        pickTime("ED_OPEN_NEEDS_SELECT_END_TIME_ROW", 15)
        compose.onNodeWithTag("ED_OPEN_NEEDS_SUBMIT_BUTTON").assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
        waitFor { history().any { it["title"].asString == "Emergency department request" } }
        val request = history().single { it["title"].asString == "Emergency department request" }
        assertEquals(listOf("51", "RN", day, "0700", "1500"),
            listOf("departmentId", "role", "reference", "startTimeHhmm", "endTimeHhmm").map { request[it].asString })
    }

    @Test
    fun aTimeOffRequestOfTheChosenTypeIsHeldByTheServerAfterThePtoBalance() {
        openScheduleTab()
        waitForText("Add time off label")
        compose.onNodeWithText("Add time off label", useUnmergedTree = true).performClick()
        waitForText("PTO")
        compose.onNodeWithText("PTO").performClick()
        // the type changed on the type-of-request screen
        waitForText("Pto balance")
        compose.onNodeWithTag("ADD_REQUEST_TYPE").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Education")
        compose.onNodeWithText("Education").performClick()
        waitFor { compose.onAllNodes(hasTestTag("TITLE_BAR_WELCOME_MESSAGE") and hasText("Education"), true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Pto balance").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("84.50")
        compose.onNodeWithTag("TITLE_BAR_BACK_BUTTON").performClick()
        waitForText("Dates")
        val day = LocalDate.now().plusDays(2)
        compose.onNodeWithTag("ADD_REQUEST_DATES").performSemanticsAction(SemanticsActions.OnClick)
        val label = day.format(java.time.format.DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", java.util.Locale.US))
        compose.onNode(hasScrollToNodeAction() and hasAnyAncestor(isDialog())).performScrollToNode(hasText(label, substring = true))
        compose.onNode(hasText(label, substring = true)).performClick()
        compose.onNode(hasText("OK", ignoreCase = true) and hasClickAction()).performClick()
        pickTime("ADD_REQUEST_START_TIME", 9)
        pickTime("ADD_REQUEST_END_TIME", 17)
        compose.onNodeWithTag("ADD_REQUEST_SUBMIT").assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
        waitFor { history().any { it["status"].asString == "Pending" } }
        val request = history().single { it["status"].asString == "Pending" }
        assertEquals(listOf("NPR", "Education", day.toString(), day.toString(), "09:00", "17:00"),
            listOf("type", "shiftType", "startDate", "endDate", "startTime", "endTime").map { request[it].asString })
    }

    @Test
    fun aTimeOffRequestIsWithdrawnFromTheRequestsTab() {
        val day = kotlinx.datetime.LocalDate.parse(LocalDate.now().plusDays(5).toString())
        // a time-off request the user made earlier
        runBlocking { app.graph.get(TimpaniRepository::class.java).requestNonProductiveShift(NonProductiveShiftRequestDto("PTO", day, day, LocalTime(7, 0), LocalTime(19, 0))) }
        openScheduleTab()
        waitForText("Requests nav title")
        compose.onNodeWithText("Requests nav title").performClick()
        waitForText("Time off request")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Status pending"))
        compose.onNodeWithText("Status pending", useUnmergedTree = true).performClick()
        // its day opens with the request
        waitFor { compose.onAllNodes(hasTestTag("WITHDRAW_REQUEST_BUTTON")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("WITHDRAW_REQUEST_BUTTON").performScrollTo().performClick()
        compose.onNodeWithText("ACTION WITHDRAW REQUEST ACCEPT").performClick()
        waitFor { history().none { it["status"].asString == "Pending" } }
    }

    @Test
    fun aPickedUpOpenNeedIsWithdrawn() {
        // the open need three days ahead, picked up earlier
        runBlocking { app.graph.get(TimpaniRepository::class.java).pickupShift(PickupShiftRequestDto("ON1")) }
        openScheduleTab()
        openDay(LocalDate.now().plusDays(3).toString())
        waitForText("Timpani pickup requested")
        compose.onNodeWithTag("WITHDRAW_REQUEST_BUTTON").performScrollTo().performClick()
        compose.onNodeWithText("ACTION WITHDRAW REQUEST ACCEPT").performClick()
        waitFor { history().none { it["type"].asString == "PICKUP" } }
        // and it leaves the day
        waitFor { compose.onAllNodesWithText("Timpani pickup requested", useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun weeklyProductiveHoursAreSavedOnTheServer() {
        openScheduleTab()
        waitFor { compose.onAllNodes(hasTestTag("WORKLIST_BUTTON")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("WORKLIST_BUTTON").performClick()
        waitForText("work item sp title")
        compose.onNode(hasTestTag("WORK_LIST_SUB_SECTION") and hasText("work item sp title", substring = true)).performScrollTo().performClick()
        waitForText("Request no work remaining")
        compose.onNodeWithTag("WEEKLY_PRODUCTIVE_HOURS_OVERRIDE_HEADER", useUnmergedTree = true).performScrollTo().performClick()
        // the period's weeks at the user's default hours, from the server
        waitForText("36 hours")
        compose.onAllNodes(hasTestTag("WEEKLY_PRODUCTIVE_HOURS_OVERRIDE_SCREEN_INPUT_HOURS"))[0].performTextReplacement("40")
        compose.onNodeWithTag("UPDATE_SUBMIT_TITLE_BAR_BUTTON").assertIsEnabled().performClick()
        waitFor { server.state("weeklyOverrides").asJsonArray.size() > 0 }
        val week = server.state("weeklyOverrides").asJsonArray.single().asJsonObject
        assertEquals(40, week["weeklyRequestedHours"].asInt)
        assertEquals(schedule.weeklyProductiveHoursOverrideList.first().weekStartDate, week["weekStartDate"].asString)
    }
}

