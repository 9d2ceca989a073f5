/*
 * Drives each job of the Schedule tab end to end in Robolectric against the stub server. Each test
 * opens the tab through the TimpaniTab helpers and taps Compose nodes by test tag or text. It then
 * polls with waitFor until the screen or the server's recorded state shows the outcome. Recorded
 * state is read through server.state. Setup the seed lacks is written straight into the server's
 * private db object by reflection, before the tab is opened. Private helpers build on one another:
 * openDay waits for a period's days before tapping, the work-list helpers walk down to a
 * recommended shift, and the shift-change helpers open a swap or move of tomorrow's shift.
 */
package timpani

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.isSelectable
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
import androidx.compose.ui.test.hasAnyDescendant
import com.pritazo.inspire.features.timpani.domain.enums.ShiftChangeRequestType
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
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.net.Uri
import android.util.Base64
import androidx.core.view.children
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.performTextInput
import app.config2.HomeViewModel
import app.timpani.prefs.SettingsRepository
import auth.TimpaniAuthenticator
import com.pritazo.inspire.R
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.timpani.presentation.fragments.TimpaniFragment
import oauth.AuthStateManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timpani.viewmodel.TimpaniViewModel
import testing.textContrast
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.semantics.SemanticsProperties

/** The jobs of the Timpani Schedule tab, each from the tab as HomeActivity opens it. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTabJobsTest : TimpaniTab() {
    /**
     * An ISO yyyy-MM-dd string, the form the SCHEDULE_DAY_ tags embed.
     */
    private val tomorrow = LocalDate.now().plusDays(1).toString()

    @Test
    fun scheduleTabShowsThePeriodFromTheServer() {
        val tab = openScheduleTab()
        // tomorrow's cell shows the day and the user's shift
        waitFor { compose.onAllNodes(hasAnyAncestor(hasTestTag("SCHEDULE_DAY_$tomorrow")), true).fetchSemanticsNodes().size > 1 }
        // The tab's own route stays the main schedule screen.
        assertEquals(NavRoute.TimpaniScreen.route, tab.currentRoute())
        // Searches the unmerged tree so the text node itself matches, not the node its text is
        // merged into.
        compose.onNodeWithText("Add time off", useUnmergedTree = true).assertExists()
    }

    @Test
    fun tappingADayShowsItsShiftsAndStaff() {
        val tab = openScheduleTab()
        openDay(tomorrow)
        // Waits for a colleague's name that only the day's staff list shows.
        waitForText("Dana Reyes")
        assertEquals(NavRoute.DayDetailsScreen.route, tab.currentRoute())
        // the day's title, e.g. "Thu, Dec 17th, 2026"
        val day = LocalDate.parse(tomorrow)
        // Uses the US locale so the weekday and month abbreviations don't follow the host
        // machine's locale.
        compose.onNodeWithText("${day.format(java.time.format.DateTimeFormatter.ofPattern("EEE", java.util.Locale.US))}, ${monthDay(day)}, ${day.year}").assertExists()
    }

    /** "Dec 13th", as period and day titles name a day. */
    private fun monthDay(d: LocalDate) = d.format(java.time.format.DateTimeFormatter.ofPattern("MMM d", java.util.Locale.US)) +
        if (d.dayOfMonth in 11..13) "th" else when (d.dayOfMonth % 10) { 1 -> "st"; 2 -> "nd"; 3 -> "rd"; else -> "th" }

    /**
     * Waits for the period header spanning 28 days, start through start plus 27. For example, a
     * period from Dec 13th is titled "Dec 13th - Jan 9th".
     */
    private fun periodTitleShown(start: LocalDate) = waitFor {
        compose.onAllNodes(hasTestTag("SCHEDULE_PERIOD") and hasText("${monthDay(start)} - ${monthDay(start.plusDays(27))}")).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun nextShowsTheFollowingFourWeeksFromTheServerAndPreviousComesBack() {
        // Below, dayOfWeek.value runs from 1 (Monday) to 7 (Sunday), so modulo 7 gives the days
        // back to Sunday: 3 on a Wednesday, 0 on a Sunday.
        val tab = openScheduleTab()
        // the period holding today: four weeks from this week's Sunday
        val period = LocalDate.now().minusDays(LocalDate.now().dayOfWeek.value % 7L)
        periodTitleShown(period)
        // The next period starts exactly 28 days after the first.
        compose.onNodeWithTag("NEXT_SCHEDULE_PERIOD_BUTTON").performClick()
        periodTitleShown(period.plusDays(28))
        // its last day, which the first period's answer did not hold
        waitFor { compose.onAllNodes(hasTestTag("SCHEDULE_DAY_${period.plusDays(55)}")).fetchSemanticsNodes().isNotEmpty() }
        // Paging keeps the tab on its main route rather than navigating away.
        assertEquals(NavRoute.TimpaniScreen.route, tab.currentRoute())
        // Going back must show the first period's title and its days again.
        compose.onNodeWithTag("PREVIOUS_SCHEDULE_PERIOD_BUTTON").performClick()
        periodTitleShown(period)
        waitFor { compose.onAllNodes(hasTestTag("SCHEDULE_DAY_$tomorrow")).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * A getter, so each read returns the activity-scoped TimpaniViewModel's current schedule state
     * rather than a snapshot.
     */
    private val schedule get() = ViewModelProvider(home)[TimpaniViewModel::class.java].scheduleState.value

    /** Taps a day once the period's days have come from the server. */
    private fun openDay(date: String) {
        // Tapping before both hold (the state has the days and the cell is composed) could find no
        // node or a cell with nothing loaded behind it.
        waitFor { schedule.dayDetailsList.isNotEmpty() && compose.onAllNodes(hasTestTag("SCHEDULE_DAY_$date")).fetchSemanticsNodes().isNotEmpty() }
        // Calls the node's click action directly, so the cell needs no scrolling into view first.
        compose.onNodeWithTag("SCHEDULE_DAY_$date").performSemanticsAction(SemanticsActions.OnClick)
    }

    /**
     * Rereads the server's recorded requests on each call, so polling sees requests added after
     * the test began.
     */
    private fun history() = server.state("historyRequests").asJsonArray.map { it.asJsonObject }

    @Test
    fun anOpenNeedIsPickedUp() {
        openScheduleTab()
        // The day three days ahead, where the seed's open need is looked for.
        openDay(LocalDate.now().plusDays(3).toString())
        waitFor { compose.onAllNodes(hasTestTag("OPEN_NEEDS_PICKUP_BUTTON")).fetchSemanticsNodes().isNotEmpty() }
        // Scrolls first, because performClick injects a touch at the node's position on screen.
        compose.onNodeWithTag("OPEN_NEEDS_PICKUP_BUTTON").performScrollTo().performClick()
        // Confirms the pickup in the dialog that the button opens.
        compose.onNodeWithText("Pick up").performClick()
        // Done once the server has recorded any request of type PICKUP.
        waitFor { history().any { it["type"].asString == "PICKUP" } }
    }

    @Test
    fun theRequestsTabListsMyRequests() {
        openScheduleTab()
        waitForText("Requests")
        compose.onNodeWithText("Requests").performClick()
        // The Requests tab is judged by the card title of the seeded time-off request.
        waitForText("Time off request")
    }

    @Test
    fun theWorkListShowsItsItems() {
        val tab = openScheduleTab()
        // The work-list button appears only after the tab's data loads, so the test waits before
        // clicking.
        waitFor { compose.onAllNodes(hasTestTag("WORKLIST_BUTTON")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("WORKLIST_BUTTON").performClick()
        waitForText("Recommended shift")
        // The work list is its own route inside the tab's navigation.
        assertEquals(NavRoute.WorkListScreen.route, tab.currentRoute())
    }

    @Test
    fun periodPreferencesFromTheWorkListAreSubmitted() {
        openScheduleTab()
        waitFor { compose.onAllNodes(hasTestTag("WORKLIST_BUTTON")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("WORKLIST_BUTTON").performClick()
        waitForText("Schedule preferences")
        // Tag plus substring text picks the one sub-section row whose text contains the heading.
        compose.onNode(hasTestTag("WORK_LIST_SUB_SECTION") and hasText("Schedule preferences", substring = true)).performScrollTo().performClick()
        // Text that only the preferences screen shows.
        waitForText("requests not to work left")
        // A seeded far-future day in the preferences calendar; tapping it marks a preference for
        // that day.
        compose.onNodeWithTag("SCHEDULE_DAY_2099-01-10").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Submit preferences").performClick()
        // runCatching treats an absent or non-array entry as "not yet", since the state may not
        // exist before the first submit.
        waitFor { runCatching { server.state("submittedPreferences").asJsonArray.size() > 0 }.getOrDefault(false) }
        // single() also asserts that exactly one preference went in the submission.
        val preference = server.state("submittedPreferences").asJsonArray[0].asJsonObject["preferences"].asJsonArray.single().asJsonObject
        assertEquals("2099-01-10", preference["date"].asString)
        assertEquals("Request to Work", preference["preference"].asString)
    }

    /** What the server holds under [name], to set up a case the seed does not hold. */
    private fun held(name: String) =
        (ReplacementServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(server) as JsonObject).getAsJsonObject(name)

    /** With the tour switched on for the user, taps Schedule and waits out the tour's splash. */
    private fun openTheTour() {
        // Written into the stored user before HomeActivity is built, so the home state's load
        // picks up the flag.
        held("timpaniUser").getAsJsonObject("flags").addProperty("timpaniTourEnabled", true)
        // signed in to Timpani already, so the schedule opens as soon as the tour is done
        app.graph.get(TimpaniAuthenticator::class.java).authStateManager.replaceState(app.graph.get(AuthStateManager::class.java).current)
        // A fresh HomeActivity, taken through create, start and resume, so it loads the changed
        // user.
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val vm = ViewModelProvider(home)[HomeViewModel::class.java]
        // Tapping Schedule before the flag reaches the home state could skip the tour.
        waitFor { vm.homeState.value.userFlags.timpaniTourEnabled }
        // The bottom bar's Schedule item is a classic View, so it is clicked through the view
        // tree, not Compose.
        home.findViewById<View>(R.id.action_schedule)!!.performClick()
        waitFor { compose.onAllNodes(hasTestTag("SPLASH_SCREEN_TIMPANI_LOGO")).fetchSemanticsNodes().isNotEmpty() }
        compose.mainClock.advanceTimeBy(2_500) // the splash's time
        waitForText("Promo video") // the tour's first page
    }

    /** Asked through Compose, whose frames carry the tour's end to HomeActivity. */
    private fun waitForTheSchedule() = waitFor { compose.onAllNodes(hasTestTag("SCHEDULE_DAY_$tomorrow")).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theTourShowsOnTheFirstScheduleTapAndFinishingItLandsOnTheSchedule() {
        openTheTour()
        // Four Next taps from the first page reach the page with the finish button.
        repeat(4) { compose.onNodeWithText("Next").performClick() }
        // the last page's button sits below the small test screen's edge
        compose.onNodeWithTag("ON_BOARDING_FINISH_BUTTON").performSemanticsAction(SemanticsActions.OnClick)
        waitForTheSchedule()
        // Reads the route from the fragment found by its tag, since this path never called
        // openScheduleTab.
        assertEquals(NavRoute.TimpaniScreen.route, (home.supportFragmentManager.findFragmentByTag("TimpaniFragment") as TimpaniFragment).currentRoute())
        // Finishing the tour leaves no reminder pending.
        assertFalse(app.graph.get(SettingsRepository::class.java).isOnboardingReminderDue())
    }

    @Test
    fun skippingTheTourOpensTheScheduleAndTheTourIsDueAgainAfter90Days() {
        openTheTour()
        compose.onNodeWithText("Skip").performClick()
        waitForTheSchedule()
        val settings = app.graph.get(SettingsRepository::class.java)
        // Skipping does not count as completing the tour.
        assertFalse(settings.isOnboardingCompleted)
        // Just after a skip, the reminder is not yet due.
        assertFalse(settings.isOnboardingReminderDue())
        // 91 days back, one past 90. The L keeps the product in Long: 91 × 24 × 3600 × 1000 is
        // 7,862,400,000 ms, more than an Int holds.
        settings.onboardingLastShown = System.currentTimeMillis() - 91L * 24 * 3600 * 1000
        assertTrue(settings.isOnboardingReminderDue())
    }

    @Test
    fun theSchedulingGuideOpensFromTheSchedulePeriodBar() {
        val tab = openScheduleTab()
        waitFor { compose.onAllNodes(hasTestTag("SCHEDULE_GUIDE_BUTTON")).fetchSemanticsNodes().isNotEmpty() }
        // Calls the click action directly on the period bar's guide button.
        compose.onNodeWithTag("SCHEDULE_GUIDE_BUTTON").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Scheduling guide")
        // The guide is a route of its own inside the tab.
        assertEquals(NavRoute.SchedulingGuideScreen.route, tab.currentRoute())
    }

    @Test
    fun theWorkListGuideOpensFromTheWorkList() {
        val tab = openScheduleTab()
        waitFor { compose.onAllNodes(hasTestTag("WORKLIST_BUTTON")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("WORKLIST_BUTTON").performClick()
        waitForText("Recommended shift")
        // On the work list, the same guide tag opens the work list's guide, not the scheduling
        // guide.
        compose.onNodeWithTag("SCHEDULE_GUIDE_BUTTON").performClick()
        // the guide's markdown, drawn by a WebView
        waitForText("Help")
        // The guide's text is checked in the WebView's loaded data, since Compose semantics don't
        // see into a WebView.
        waitFor { webViews(home.window.decorView).any { page(it)?.contains("Finish these tasks.") == true } }
        // The guide's route takes arguments, unlike the scheduling guide's.
        assertEquals(NavRoute.WorkListGuideScreenWithArgs.route, tab.currentRoute())
    }

    @Test
    fun aGuideWithPercentHashAndAccentsShowsWhole() {
        val guide = "Finish 100% of these tasks by #3 — café."
        // Placed in the server's db before the tab opens, so the work list fetch carries this
        // guide.
        held("worklist").addProperty("workListGuide", guide)
        openScheduleTab()
        waitFor { compose.onAllNodes(hasTestTag("WORKLIST_BUTTON")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("WORKLIST_BUTTON").performClick()
        waitForText("Recommended shift")
        compose.onNodeWithTag("SCHEDULE_GUIDE_BUTTON").performClick()
        waitForText("Help")
        // page keeps base64 data whole but cuts other data at its first '#'. So this guide, which
        // holds a '#', is found only if it was loaded in a form that keeps everything after that
        // character.
        waitFor { webViews(home.window.decorView).any { page(it)?.contains(guide) == true } }
    }

    /**
     * Walks the view tree depth first and collects every WebView. A view that is neither a WebView
     * nor a ViewGroup adds nothing.
     */
    private fun webViews(v: View): List<WebView> = if (v is WebView) listOf(v) else (v as? ViewGroup)?.children?.flatMap(::webViews)?.toList().orEmpty()

    /** The page a WebView's loadData gives: base64 data decoded, any other data percent-decoded up to its first '#'. */
    private fun page(w: WebView) = shadowOf(w).lastLoadData?.let {
        // Uri.decode undoes percent-encoding, and '#' is cut because in a data URL it starts a
        // fragment.
        if (it.encoding == "base64") String(Base64.decode(it.data, Base64.DEFAULT)) else Uri.decode(it.data.substringBefore('#'))
    }

    /** From the work list, the recommended shift's week with its shift options. */
    private fun openShiftOptions(): TimpaniFragment {
        val tab = openScheduleTab()
        waitFor { compose.onAllNodes(hasTestTag("WORKLIST_BUTTON")).fetchSemanticsNodes().isNotEmpty() }
        // The work-list button leads to the list whose employment start date row opens the shift
        // options.
        compose.onNodeWithTag("WORKLIST_BUTTON").performClick()
        waitForText("Employment start date")
        // The sub-section row whose text contains the heading.
        compose.onNode(hasTestTag("WORK_LIST_SUB_SECTION") and hasText("Employment start date", substring = true)).performClick()
        // The home department's row shows once the shift options screen is up.
        waitForText("Home department")
        return tab
    }

    @Test
    fun theShiftOptionsInfoOpensTheStaffingGuide() {
        // Starts on the shift options screen.
        val tab = openShiftOptions()
        // The guide button here opens the staffing guide.
        compose.onNodeWithTag("SCHEDULE_GUIDE_BUTTON").performClick()
        waitForText("Protocols")
        // Text from the staffing guide's content, found in the WebView's loaded data.
        waitFor { webViews(home.window.decorView).any { page(it)?.contains("to meet your weekly hours") == true } }
        assertEquals(NavRoute.WorkListGuideScreenWithArgs.route, tab.currentRoute())
    }

    /** The recommended shift's one option, at its pick-up details. */
    private fun openRecommendedShift(): TimpaniFragment {
        val tab = openShiftOptions()
        // Opens the home department's option, which shows the pick-up details.
        compose.onNode(hasTestTag("WORK_LIST_SUB_SECTION") and hasText("Home department", substring = true)).performClick()
        waitForText("Sam Okafor") // the department's day, with who else works it
        return tab
    }

    /**
     * The first commitment of the first work-list item, as the server holds it now; it is reread
     * on each call so polling sees the response.
     */
    private fun commitment() = server.state("worklist").asJsonObject["workList"].asJsonArray[0].asJsonObject["detail"].asJsonObject["commitments"]
        .asJsonArray[0].asJsonObject

    @Test
    fun aRecommendedShiftIsAcceptedAndTheWorkListShowsAgain() {
        val tab = openRecommendedShift()
        // Accept, then confirm in the dialog.
        compose.onNodeWithText("Accept").performScrollTo().performClick()
        compose.onNodeWithText("Accept this shift").performClick()
        // The server marks a commitment "responded" once it takes an answer.
        waitFor { commitment().has("responded") }
        assertTrue(commitment()["isAccepted"].asBoolean)
        // After accepting, the work list shows again.
        waitForText("Schedule preferences")
        assertEquals(NavRoute.WorkListScreen.route, tab.currentRoute())
    }

    @Test
    fun aRecommendedShiftIsDeclinedWithItsReason() {
        openRecommendedShift()
        // This path's Cancel opens the decline form, not a dismissal.
        compose.onNodeWithText("Cancel").performScrollTo().performClick()
        waitForText("Tell us why you are declining this shift.")
        compose.onNodeWithText("Decline").assertIsNotEnabled() // not without a reason
        // The reason goes into the one text field on screen.
        compose.onNode(hasSetTextAction()).performTextInput("Childcare that week")
        compose.onNodeWithText("Decline").performClick()
        waitFor { commitment().has("responded") }
        assertFalse(commitment()["isAccepted"].asBoolean)
        // The typed reason is stored with the decline.
        assertEquals("Childcare that week", commitment()["reason"].asString)
    }

    @Test
    fun aShiftTheServerNoLongerOffersIsNotAcceptedAndTheErrorShows() {
        openRecommendedShift()
        // Removes the shift's first option from the server while the screen still shows it, so the
        // accept names an option the server no longer holds.
        held("worklist").getAsJsonArray("workList")[0].asJsonObject.getAsJsonObject("detail").getAsJsonArray("commitments")[0].asJsonObject
            .getAsJsonArray("shiftOptions").remove(0)
        compose.onNodeWithText("Accept").performScrollTo().performClick()
        compose.onNodeWithText("Accept this shift").performClick()
        // The generic error message is shown to the user.
        waitForText("Something went wrong. Please try again later.")
        // Nothing was recorded on the commitment.
        assertFalse(commitment().has("responded"))
        compose.onNodeWithText("Pick Up Shift Details").assertExists() // still on the shift, to try again
    }

    @Test
    fun thePreferencesDueSheetShowsOnTheScheduleAndLeadsToThePreferences() {
        // Sets the due flag and its dates in the server before the tab opens, so the tab's load
        // finds preferences due.
        held("preferencesDue").apply { addProperty("preferencesDue", true); addProperty("preferencesDueDate", "2099-01-01"); addProperty("scheduleStartDate", "2099-01-04") }
        val tab = openScheduleTab()
        waitForText("Preferences due")
        assertTrue(app.graph.get(SettingsRepository::class.java).preferencesDueReminderLastShown != null) // not again before the user's interval
        // The sheet's button goes straight to the preferences.
        compose.onNodeWithText("Enter preferences").performClick()
        waitForText("requests not to work left")
        assertEquals(NavRoute.SchedulePreferencesScreen.route, tab.currentRoute())
    }

    /** Sets a time with the clock dial that the row opens. */
    private fun pickTime(row: String, hour: Int) {
        // Opens the clock dial by the row's tag.
        compose.onNodeWithTag(row).performSemanticsAction(SemanticsActions.OnClick)
        // The dial's hours are found by content description, e.g. "7 hours".
        compose.onNode(hasContentDescription("$hour hours")).performClick()
        // Matching the clickable OK ignores other text reading "OK".
        compose.onNode(hasText("OK", ignoreCase = true) and hasClickAction()).performClick()
    }

    /** Opens the open-need request of the day three days ahead, from the Schedule tab; gives that day. */
    private fun openEdRequest(): String {
        // Opens the tab for the open-need request path.
        openScheduleTab()
        val day = LocalDate.now().plusDays(3).toString()
        // Opens the day three days ahead.
        openDay(day)
        waitForText("Request an open need")
        // Scrolls to the request button on that day and clicks it.
        compose.onNodeWithText("Request an open need").performScrollTo().performClick()
        return day
    }

    @Test
    fun anEmergencyDepartmentRequestIsHeldByTheServer() {
        // Marks the user as an emergency department user before the tab loads, so the day offers
        // the ED request form.
        held("timpaniUser").getAsJsonObject("flags").addProperty("isEmergencyDepartment", true)
        val day = openEdRequest()
        // the day's ED department and role, from the server
        waitForText("Emergency Department")
        // 07:00 to 15:00, eight hours.
        pickTime("ED_OPEN_NEEDS_SELECT_START_TIME_ROW", 7)
        pickTime("ED_OPEN_NEEDS_SELECT_END_TIME_ROW", 15)
        // The submit button must be enabled before it is clicked.
        compose.onNodeWithTag("ED_OPEN_NEEDS_SUBMIT_BUTTON").assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
        waitFor { history().any { it["title"].asString == "Emergency department request" } }
        val request = history().single { it["title"].asString == "Emergency department request" }
        // The server keeps the day as the request's reference and the times as HHmm strings.
        assertEquals(listOf("51", "RN", day, "0700", "1500"),
            listOf("departmentId", "role", "reference", "startTimeHhmm", "endTimeHhmm").map { request[it].asString })
    }

    @Test
    fun anEmergencyDepartmentRequestCarriesTheRoleOfTheDepartmentPickedAfterwards() {
        // Marks the user as an emergency department user before the tab loads.
        held("timpaniUser").getAsJsonObject("flags").addProperty("isEmergencyDepartment", true)
        // a second ED department of the day, whose only role is LPN
        (ReplacementServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(server) as JsonObject)
            .getAsJsonArray("timpaniEdOpenNeeds").add(com.google.gson.JsonParser.parseString(
                """{"dayOffset": 3, "facility": "Riverside Medical Center", "facilityId": "21", "department": "Pediatric Emergency",
                   "departmentId": "52", "homeNeed": false, "roles": [{"role": "LPN", "needs": [true, false]}]}"""))
        // Opens the request form; the added department must already be in the server for the day
        // to offer it.
        openEdRequest()
        waitForText("Emergency Department")
        // Picks the second department, whose only role then shows.
        compose.onNodeWithTag("ED_OPEN_NEEDS_DEPARTMENT_ROW").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Pediatric Emergency").performClick()
        waitForText("LPN")
        pickTime("ED_OPEN_NEEDS_SELECT_START_TIME_ROW", 7)
        pickTime("ED_OPEN_NEEDS_SELECT_END_TIME_ROW", 15)
        compose.onNodeWithTag("ED_OPEN_NEEDS_SUBMIT_BUTTON").assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
        waitFor { history().any { it["title"].asString == "Emergency department request" } }
        val request = history().single { it["title"].asString == "Emergency department request" }
        // The request carries the later department and its role, not the first one's.
        assertEquals(listOf("52", "LPN"), listOf("departmentId", "role").map { request[it].asString })
    }

    @Test
    fun anEmergencyDepartmentShiftOfTwoHoursIsToldWhatIsWrong() {
        held("timpaniUser").getAsJsonObject("flags").addProperty("isEmergencyDepartment", true)
        openEdRequest()
        waitForText("Emergency Department")
        pickTime("ED_OPEN_NEEDS_SELECT_START_TIME_ROW", 7)
        pickTime("ED_OPEN_NEEDS_SELECT_END_TIME_ROW", 9)
        // Two hours is under the minimum, so submit stays disabled.
        compose.onNodeWithTag("ED_OPEN_NEEDS_SUBMIT_BUTTON").assertIsNotEnabled()
        // waitForText's result is asserted, so the test fails if the explanation never shows.
        assertTrue(waitForText("Choose a shift of 4 to 12 hours that covers an open need for this role."))
    }

    @Test
    fun aTimeOffRequestOfTheChosenTypeIsHeldByTheServerAfterThePtoBalance() {
        openScheduleTab()
        waitForText("Add time off")
        // The label is matched in the unmerged tree and tapped there.
        compose.onNodeWithText("Add time off", useUnmergedTree = true).performClick()
        waitForText("PTO")
        // Choosing a type opens the request form.
        compose.onNodeWithText("PTO").performClick()
        // the type changed on the type-of-request screen
        waitForText("PTO balance")
        // The type row reopens the list of request types.
        compose.onNodeWithTag("ADD_REQUEST_TYPE").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Education")
        compose.onNodeWithText("Education").performClick()
        // The title bar now names the chosen type.
        waitFor { compose.onAllNodes(hasTestTag("TITLE_BAR_WELCOME_MESSAGE") and hasText("Education"), true).fetchSemanticsNodes().isNotEmpty() }
        // The balance screen shows the PTO figure, and the back button returns to the form.
        compose.onNodeWithText("PTO balance").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("84.50")
        compose.onNodeWithTag("TITLE_BAR_BACK_BUTTON").performClick()
        waitForText("Dates")
        // the form's title and labels read on its background
        val texts = listOf("TITLE_BAR_WELCOME_MESSAGE", "ADD_REQUESTS_TITLE").flatMap { compose.onAllNodesWithTag(it, true).fetchSemanticsNodes() }
        // Five text nodes across the title bar and form titles in the unmerged tree, each checked
        // below.
        assertEquals(5, texts.size)
        // 4.5 is the WCAG AA contrast ratio for normal text; the node's text is the failure
        // message.
        texts.forEach { assertTrue(it.config[SemanticsProperties.Text].toString(), textContrast(it) >= 4.5) }
        // The request date is two days from today.
        val day = LocalDate.now().plusDays(2)
        compose.onNodeWithTag("ADD_REQUEST_DATES").performSemanticsAction(SemanticsActions.OnClick)
        // The date picker names days as "EEEE, MMMM d, yyyy" in US English.
        val label = day.format(java.time.format.DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", java.util.Locale.US))
        // Scrolls the dialog's list to that day before tapping it.
        compose.onNode(hasScrollToNodeAction() and hasAnyAncestor(isDialog())).performScrollToNode(hasText(label, substring = true))
        compose.onNode(hasText(label, substring = true)).performClick()
        // Confirms the chosen date in the picker.
        compose.onNode(hasText("OK", ignoreCase = true) and hasClickAction()).performClick()
        pickTime("ADD_REQUEST_START_TIME", 9)
        pickTime("ADD_REQUEST_END_TIME", 17)
        // Enabled only once the type, day and both times are set.
        compose.onNodeWithTag("ADD_REQUEST_SUBMIT").assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
        waitFor { history().any { it["status"].asString == "Pending" } }
        val request = history().single { it["status"].asString == "Pending" }
        // A time-off request is recorded as type NPR with the chosen subtype; one day gives the
        // same start and end date.
        assertEquals(listOf("NPR", "Education", day.toString(), day.toString(), "09:00", "17:00"),
            listOf("type", "shiftType", "startDate", "endDate", "startTime", "endTime").map { request[it].asString })
    }

    @Test
    fun aTimeOffRequestIsWithdrawnFromTheRequestsTab() {
        // a time-off request the user made earlier, on a day no seeded swap request shares
        val day = kotlinx.datetime.LocalDate.parse(LocalDate.now().plusDays(6).toString())
        // Runs the suspend call on the test thread, before the tab opens, so the tab's first load
        // includes the request.
        runBlocking { app.graph.get(TimpaniRepository::class.java).requestNonProductiveShift(NonProductiveShiftRequestDto("PTO", day, day, LocalTime(7, 0), LocalTime(19, 0))) }
        openScheduleTab()
        waitForText("Requests")
        compose.onNodeWithText("Requests").performClick()
        waitForText("Time off request")
        // the pending time-off request's card (the seeded swap requests wait too)
        val card = hasClickAction() and hasText("Time off request") and hasText("Pending")
        // Brings the card into view in the scrolling list, then taps it.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(card)
        compose.onNode(card).performClick()
        // its day opens with the request
        waitFor { compose.onAllNodes(hasTestTag("WITHDRAW_REQUEST_BUTTON")).fetchSemanticsNodes().isNotEmpty() }
        // Scrolls to the withdraw button and calls its click action.
        compose.onNodeWithTag("WITHDRAW_REQUEST_BUTTON").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Withdraw").performClick()
        // Once withdrawn, no pending request is left on the server.
        waitFor { history().none { it["status"].asString == "Pending" } }
    }

    @Test
    fun aPickedUpOpenNeedIsWithdrawn() {
        // the open need three days ahead, picked up earlier
        runBlocking { app.graph.get(TimpaniRepository::class.java).pickupShift(PickupShiftRequestDto("ON1")) }
        // The pickup was made on the day three days ahead.
        openScheduleTab()
        openDay(LocalDate.now().plusDays(3).toString())
        waitForText("Pickup requested")
        // Withdraw, then confirm.
        compose.onNodeWithTag("WITHDRAW_REQUEST_BUTTON").performScrollTo().performClick()
        compose.onNodeWithText("Withdraw").performClick()
        // The server no longer holds a pickup.
        waitFor { history().none { it["type"].asString == "PICKUP" } }
        // and it leaves the day
        waitFor { compose.onAllNodesWithText("Pickup requested", useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
    }

    /** Opens the weekly productive hours of the schedule preferences, from the Schedule tab. */
    private fun openWeeklyHours() {
        openScheduleTab()
        waitFor { compose.onAllNodes(hasTestTag("WORKLIST_BUTTON")).fetchSemanticsNodes().isNotEmpty() }
        // Goes to the work list.
        compose.onNodeWithTag("WORKLIST_BUTTON").performClick()
        waitForText("Schedule preferences")
        // Opens the schedule preferences.
        compose.onNode(hasTestTag("WORK_LIST_SUB_SECTION") and hasText("Schedule preferences", substring = true)).performScrollTo().performClick()
        waitForText("requests not to work left")
        // The header is matched in the unmerged tree, then scrolled to and tapped to open the
        // weekly hours.
        compose.onNodeWithTag("WEEKLY_PRODUCTIVE_HOURS_OVERRIDE_HEADER", useUnmergedTree = true).performScrollTo().performClick()
    }

    @Test
    fun weeklyProductiveHoursAreSavedOnTheServer() {
        openWeeklyHours()
        // the period's weeks at the user's default hours, from the server
        waitForText("36 hours")
        // Replaces the first week's hours with 40.
        compose.onAllNodes(hasTestTag("WEEKLY_PRODUCTIVE_HOURS_OVERRIDE_SCREEN_INPUT_HOURS"))[0].performTextReplacement("40")
        compose.onNodeWithTag("UPDATE_SUBMIT_TITLE_BAR_BUTTON").assertIsEnabled().performClick()
        waitFor { server.state("weeklyOverrides").asJsonArray.size() > 0 }
        // single() also checks that only the changed week was sent.
        val week = server.state("weeklyOverrides").asJsonArray.single().asJsonObject
        assertEquals(40, week["weeklyRequestedHours"].asInt)
        // The sent week is the first week the state lists.
        assertEquals(schedule.weeklyProductiveHoursOverrideList.first().weekStartDate, week["weekStartDate"].asString)
    }

    @Test
    fun clearingAChangedWeeklyHoursFieldLeavesNothingToSave() {
        openWeeklyHours()
        waitForText("36 hours")
        val hours = compose.onAllNodes(hasTestTag("WEEKLY_PRODUCTIVE_HOURS_OVERRIDE_SCREEN_INPUT_HOURS"))[0]
        // Changes the hours, then empties the field.
        hours.performTextReplacement("40")
        hours.performTextReplacement("")
        // the emptied field holds no hours, so the earlier 40 is not saved
        compose.onNodeWithTag("UPDATE_SUBMIT_TITLE_BAR_BUTTON").assertIsNotEnabled()
    }

    /** Taps what shows the text, wherever it lies on the small test screen. */
    private fun click(text: String) =
        compose.onNode(hasClickAction() and (hasText(text) or hasAnyDescendant(hasText(text)))).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Matches only text inside a dialog, so the same words on the screen behind are skipped.
     */
    private fun clickInDialog(text: String) = compose.onNode(hasText(text) and hasAnyAncestor(isDialog())).performClick()

    /**
     * Taps the first of what shows the text (a date above a colleague's hours) as a finger would, once scrolled to the
     * middle of what the title bar and the request's footer (its [button] and note) leave in view: both lie over the
     * scrolling screen.
     */
    private fun tap(text: String, button: String) {
        // Taps the first node whose text or descendant text matches, scrolled into view.
        val node = compose.onAllNodes(hasClickAction() and (hasText(text) or hasAnyDescendant(hasText(text))))[0].performScrollTo()
        // The visible band is between the title bar's bottom (the back button's parent) and the
        // footer's top (the button's parent).
        val top = compose.onNodeWithTag("TITLE_BAR_BACK_BUTTON").fetchSemanticsNode().parent!!.boundsInRoot.bottom
        val bottom = compose.onNode(hasText(button) and hasClickAction()).fetchSemanticsNode().parent!!.boundsInRoot.top
        // The distance from the node's centre to the band's middle. With the bar ending at 100 and
        // the footer at 700 the middle is 400, so a node centred at 650 gives 250.
        val off = node.fetchSemanticsNode().boundsInRoot.center.y - (top + bottom) / 2
        // Scrolling by that distance brings the node's centre to the middle, so the injected touch
        // misses both overlays.
        compose.onNode(hasScrollAction()).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, off) }
        node.performClick()
    }

    /** Opens the request of a change to tomorrow's shift and picks its type (swap or move). */
    private fun requestChangeOfTomorrowsShift(type: ShiftChangeRequestType) {
        openScheduleTab()
        openDay(tomorrow)
        waitForText("Request shift move")
        // The day's move button opens the choice of change type.
        compose.onNodeWithText("Request shift move", useUnmergedTree = true).performClick()
        // Next, the radio button index is the type's place in the list: 0 for Swap, 1 for Move.
        waitForText(type.value)
        // the type's radio button, in the order the options are listed
        compose.onAllNodes(isSelectable())[listOf(ShiftChangeRequestType.Swap, ShiftChangeRequestType.Move).indexOf(type)].performClick()
    }

    /** Opens the swap of tomorrow's shift, picks the first swap date and its colleague Sam Okafor. */
    private fun swapTomorrowsShiftWithSam() {
        // Opens the swap form for tomorrow's shift.
        requestChangeOfTomorrowsShift(ShiftChangeRequestType.Swap)
        // the dates the shift can be swapped to (seed: 5 and 12 February 2025); a date lists its colleagues
        waitForText("February")
        // A day number in the swap calendar, tapped clear of the overlays.
        tap("5", "Request swap")
        waitForText("Sam Okafor")
        // The colleague listed under that date.
        tap("Sam Okafor", "Request swap")
    }

    @Test
    fun aSwapOfMyShiftListsTheColleaguesAndIsSentToTheServer() {
        swapTomorrowsShiftWithSam()
        // Submit the swap, then confirm.
        click("Request swap")
        clickInDialog("Yes")
        // The swap is recorded with the id of tomorrow's shift as its reference.
        waitFor { history().any { it["type"].asString == "SWAP" && it["reference"]?.asString == "TS1" } }
    }

    @Test
    fun aMoveOfMyShiftToAChosenDateIsSentToTheServer() {
        // Opens the move form for tomorrow's shift.
        requestChangeOfTomorrowsShift(ShiftChangeRequestType.Move)
        // the dates the shift can be moved to (seed: 4 and 6 February 2025)
        waitForText("Thu, Feb 6, 2025")
        // Picks one of the offered dates.
        tap("Thu, Feb 6, 2025", "Request move")
        click("Request move")
        clickInDialog("Yes")
        waitFor { server.state("shiftMoveRequests").asJsonArray.any { it.asJsonObject["originShiftId"]?.asString == "TS1" } }
        val move = server.state("shiftMoveRequests").asJsonArray.map { it.asJsonObject }.single { it["originShiftId"]?.asString == "TS1" }
        // Of the move's dates, only the tapped one is marked selected.
        assertEquals(listOf("2025-02-06"), move.getAsJsonArray("dayShiftDates").map { it.asJsonObject }.filter { it["isSelected"].asBoolean }.map { it["date"].asString })
    }

    @Test
    fun anIncomingSwapRequestIsAccepted() {
        openScheduleTab()
        // The day four ahead, where the incoming swap is looked for.
        openDay(LocalDate.now().plusDays(4).toString())
        waitForText("Shift swap")
        click("Shift swap")
        waitForText("Sam Okafor")
        // Scroll, then accept and confirm.
        compose.onNodeWithTag("ACCEPT_SWAP_REQUEST_BUTTON").performScrollTo().performClick()
        clickInDialog("Accept")
        // The server now marks the request Approved.
        waitFor { history().single { it["id"].asString == "SW1" }["status"].asString == "Approved" }
    }

    @Test
    fun oneOfSeveralSwapRequestsIsChosen() {
        val tab = openScheduleTab()
        // The day seven ahead, where several swap requests wait.
        openDay(LocalDate.now().plusDays(7).toString())
        waitForText("Shift swap")
        click("Shift swap")
        waitForText("Ava Chen")
        // Several requests lead to a chooser route.
        assertEquals(NavRoute.MultipleSwapRequestsScreen.route, tab.currentRoute())
        // the screen's heading and hint read on its background
        for (tag in listOf("MULTIPLE_SWAP_SCREEN_HEADER", "MULTIPLE_SWAP_SCREEN_DESCRIPTION")) {
            assertTrue(tag, textContrast(compose.onNodeWithTag(tag, true).fetchSemanticsNode()) >= 4.5)
        }
        // Choosing a sender's row opens that one request.
        click("Noah Diaz")
        // the chosen request's details open under its row
        waitForText("Swap with")
        // The view model holds the chosen request.
        assertEquals("SW4", schedule.swapRequest?.id)
    }

    @Test
    fun aShiftMoveRequestIsViewedAndEdited() {
        val tab = openScheduleTab()
        waitForText("Requests")
        click("Requests")
        waitForText("Shift move request")
        // Opens the seeded move request.
        click("Shift move request")
        waitForText("Dana Reyes, RN")
        assertEquals(NavRoute.ShiftMoveDetailsScreen.route, tab.currentRoute())
        // Tapping a date toggles it into the selection.
        click("Thu, Feb 6, 2025")
        click("Update")
        clickInDialog("Update")
        // After the update the server holds two selected dates.
        waitFor { moveDates("SM1") == listOf("2025-02-04", "2025-02-06") }
        // Waits for the outcome and the end of loading.
        settled("Request updated")
    }

    /**
     * A move's selected dates as the server holds them, found by the move's id.
     */
    private fun moveDates(id: String) = server.state("shiftMoveRequests").asJsonArray.map { it.asJsonObject }.single { it["id"].asString == id }
        .getAsJsonArray("dayShiftDates").map { it.asJsonObject }.filter { it["isSelected"].asBoolean }.map { it["date"].asString }

    /**
     * Waits for the outcome the user is told of and the loading indicator to go: the swap/move view model reports its
     * long-running work on the app-wide event bus, whose last event must not be left for the next test's screen.
     */
    private fun settled(outcome: String) {
        // Waits for the outcome shown to the user.
        waitForText(outcome)
        // Waits until the view model is no longer loading.
        waitFor { !ViewModelProvider(home)[TimpaniViewModel::class.java].uiState.value.isLoading }
    }

    // ---- the rules and error paths the swap and move jobs rest on ----

    @Test
    fun rejectingAnIncomingSwapRequestMarksItRejected() {
        openScheduleTab()
        // The day four ahead, with the incoming swap.
        openDay(LocalDate.now().plusDays(4).toString())
        waitForText("Shift swap")
        click("Shift swap")
        waitForText("Sam Okafor")
        // Scroll, then reject and confirm.
        compose.onNodeWithTag("REJECT_SWAP_REQUEST_BUTTON").performScrollTo().performClick()
        clickInDialog("Reject")
        // The server marks the request Rejected.
        waitFor { history().single { it["id"].asString == "SW1" }["status"].asString == "Rejected" }
    }

    @Test
    fun withdrawingMyOutgoingSwapRequestTakesItOffTheServer() {
        openScheduleTab()
        // The day five ahead, with the outgoing swap.
        openDay(LocalDate.now().plusDays(5).toString())
        // the day's card of the swap waiting on the peer opens the request
        waitForText("Department")
        click("Department")
        waitForText("Lee Park")
        // Withdraws the swap.
        click("Withdraw swap request")
        // The swap is gone from the server's history.
        waitFor { history().none { it["id"].asString == "SW2" } }
        // And the user is told.
        waitForText("Your request was withdrawn.")
    }

    @Test
    fun acceptingASwapRequestTheServerNoLongerHoldsShowsAnError() {
        val tab = openScheduleTab()
        openDay(LocalDate.now().plusDays(4).toString())
        waitForText("Shift swap")
        click("Shift swap")
        waitForText("Sam Okafor")
        // meanwhile the request is withdrawn by its sender
        runBlocking { app.graph.get(TimpaniRepository::class.java).withdrawSwapRequest("SW1") }
        // Accepting a request the server no longer holds.
        compose.onNodeWithTag("ACCEPT_SWAP_REQUEST_BUTTON").performScrollTo().performClick()
        clickInDialog("Accept")
        // An error shows.
        waitForText("Error")
        // The screen stays on the swap request.
        assertEquals(NavRoute.SwapRequestScreen.route, tab.currentRoute())
    }

    @Test
    fun aSwapRequestShowsTheShiftsStartDateWithItsCommas() {
        openScheduleTab()
        // The day four ahead.
        val day = LocalDate.now().plusDays(4)
        openDay(day.toString())
        waitForText("Shift swap")
        click("Shift swap")
        waitForText("Sam Okafor")
        // e.g. "Mon, December 21st, 2026, Day"
        val suffix = if (day.dayOfMonth in 11..13) "th" else when (day.dayOfMonth % 10) { 1 -> "st"; 2 -> "nd"; 3 -> "rd"; else -> "th" }
        // Adds the ordinal suffix with the 11..13 rule: the 22nd ends in "nd" (22 % 10 = 2), but
        // the 12th takes "th".
        val startDate = day.format(java.time.format.DateTimeFormatter.ofPattern("EEE, MMMM d", java.util.Locale.US)) + suffix + ", ${day.year}, Day"
        // The date text is matched whole in the unmerged tree.
        waitFor { compose.onAllNodesWithText(startDate, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun withdrawingAShiftMoveRequestTakesItOffTheServer() {
        openScheduleTab()
        waitForText("Requests")
        click("Requests")
        waitForText("Shift move request")
        click("Shift move request")
        waitForText("Dana Reyes, RN")
        // Withdraw, then confirm.
        click("Withdraw request")
        clickInDialog("Yes")
        // The move is gone both from the move list and from the history.
        waitFor { server.state("shiftMoveRequests").asJsonArray.isEmpty && history().none { it["id"].asString == "SM1" } }
        // Waits for the outcome and the end of loading.
        settled("Your request was withdrawn.")
    }

    @Test
    fun pickingAnotherSwapDateDropsTheChosenColleague() {
        swapTomorrowsShiftWithSam()
        // With a date and a colleague chosen, swap is enabled.
        compose.onNode(hasText("Request swap") and hasClickAction()).assertIsEnabled()
        // Picking another date clears the colleague, so swap turns disabled.
        tap("12", "Request swap")
        compose.onNode(hasText("Request swap") and hasClickAction()).assertIsNotEnabled()
    }

    @Test
    fun aShiftWithNoSwapDatesShowsNoYearAboveTheSwapCalendar() {
        // Empties the swap dates in the server before the fetch.
        held("swapToDates").add("swapToDates", com.google.gson.JsonArray())
        // the move dates are taken in after the swap dates, from the same fetch
        requestChangeOfTomorrowsShift(ShiftChangeRequestType.Move)
        waitForText("Thu, Feb 6, 2025")
        // The first radio button switches to Swap.
        compose.onAllNodes(isSelectable())[0].performClick()
        waitFor { compose.onAllNodesWithTag("CALENDAR_MONTH_AND_YEAR", true).fetchSemanticsNodes().isNotEmpty() }
        // No text anywhere contains "null", e.g. where a year would have been.
        assertTrue(compose.onAllNodesWithText("null", substring = true, useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aSwapRequestOpenedFromTheRequestsTabShowsItsDetailsAndIsAccepted() {
        val tab = openScheduleTab()
        waitForText("Requests")
        click("Requests")
        waitForText("Time off request")
        // the incoming swap request's card names its sender
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Sam Okafor"))
        // The incoming request's card opens its details.
        click("Sam Okafor")
        waitFor { compose.onAllNodes(hasTestTag("ACCEPT_SWAP_REQUEST_BUTTON")).fetchSemanticsNodes().isNotEmpty() }
        // Opened from the list, the swap screen's route carries arguments.
        assertEquals(NavRoute.SwapRequestScreenWithArgs.route, tab.currentRoute())
        // The request in state is the seeded incoming one.
        assertEquals("SW1", schedule.swapRequest?.id)
        compose.onNodeWithTag("ACCEPT_SWAP_REQUEST_BUTTON").performScrollTo().performClick()
        clickInDialog("Accept")
        // Accepting it marks it Approved on the server.
        waitFor { history().single { it["id"].asString == "SW1" }["status"].asString == "Approved" }
    }

    @Test
    fun theHistoryTabListsMyShiftChanges() {
        openScheduleTab()
        waitForText("History")
        compose.onNodeWithText("History").performClick()
        // The history tab lists a seeded shift change with its reason and its from and to units.
        waitForText("Floated for census")
        waitForText("4 West Med-Surg → ICU")
    }
}
