/*
 * Drives the Schedule tab's time and attendance screens through Compose semantics, then checks
 * what the replacement server holds. Each test first runs openTimeAndAttendance, which taps the
 * "DR" node, then My Account's time and attendance row, and waits until an occurrence row shows.
 * The tests then step through a challenge or a corrective action and poll the server's JSON state
 * until the submit lands. The occurrence helper reads occurrences under the first facility of
 * "attendance", and the corrective-action test reads the first "dcafs" entry.
 */
package timpani

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Time and attendance from the Schedule tab: the avatar opens My Account, whose row opens the overview. */
@RunWith(RobolectricTestRunner::class)
class AttendanceJobsTest : TimpaniTab() {
    private fun openTimeAndAttendance() {
        openScheduleTab()
        waitForText("DR")
        compose.onNodeWithText("DR", useUnmergedTree = true).performClick()
        // Polls fetchSemanticsNodes instead of calling onNodeWithTag at once, because
        // onNodeWithTag fails immediately when My Account has not composed yet.
        waitFor { compose.onAllNodes(hasTestTag("MY_ACCOUNT_AND_SETTINGS_TIME_AND_ATTENDANCE")).fetchSemanticsNodes().isNotEmpty() }
        // performScrollTo brings the row into the list's composed part, so the click reaches it.
        compose.onNodeWithTag("MY_ACCOUNT_AND_SETTINGS_TIME_AND_ATTENDANCE").performScrollTo().performClick()
        // An occurrence row means the overview has loaded its data, and the tests look for "Tardy"
        // only after that.
        waitFor { compose.onAllNodes(hasTestTag("TIME_AND_ATTENDANCE_OCCURRENCE")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun overviewShowsOccurrencesPointsAndGuide() {
        openTimeAndAttendance()
        compose.onNodeWithText("Tardy").assertExists()
        // performScrollToNode fails when the list holds no node with this text, so this line is
        // the check that the guide is shown.
        compose.onNodeWithTag("TIME_AND_ATTENDANCE_LIST").performScrollToNode(hasText("Clock-in more than 7 minutes late"))
    }

    @Test
    fun aTardyOccurrenceShowsWhenTheShiftActuallyEnded() {
        openTimeAndAttendance()
        compose.onNodeWithText("Tardy").performClick()
        waitForText("Yes")
        // scheduled 07:00 - 19:00, clocked 07:12 - 19:01
        compose.onNodeWithText("19:01").assertExists()
    }

    @Test
    fun aChallengedOccurrenceIsHeldAsPending() {
        openTimeAndAttendance()
        compose.onNodeWithText("Tardy").performClick()
        waitForText("Yes")
        // the radio buttons of the two questions: Yes, No, Yes, No
        compose.onAllNodes(isSelectable())[0].performSemanticsAction(SemanticsActions.OnClick)
        // Index 0 is already picked, so index 2 picks the second question's Yes and both answers
        // are Yes.
        compose.onAllNodes(isSelectable())[2].performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Next").performSemanticsAction(SemanticsActions.OnClick)
        // After the first Next, a field that accepts text appears for the comment.
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("The badge reader was down")
        compose.onNodeWithText("Next").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Next").performSemanticsAction(SemanticsActions.OnClick)
        // The review step repeats the typed reason, and the next Next leads on to Submit.
        waitForText("The badge reader was down")
        compose.onNodeWithText("Next").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Submit").performClick()
        // The server only records the challenge as "Pending" once the submit has reached it.
        waitFor { occurrence("OC1")["challengeStatus"].asString == "Pending" }
        // the comment reaches the server as the requester's reason
        assertEquals("The badge reader was down", occurrence("OC1")["challengeReasonFromRequester"].asString)
        // the submit returns to Time and attendance, where the challenge was opened
        waitFor { compose.onAllNodes(hasTestTag("TIME_AND_ATTENDANCE_SUMMARY")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aChallengeOfAShiftNotFlexedDownGoesToItsSummaryAndIsHeld() {
        openTimeAndAttendance()
        compose.onNodeWithText("Tardy").performClick()
        waitForText("Yes")
        // the schedule's times are right (Yes), the role is not (No): was the shift flexed down?
        compose.onAllNodes(isSelectable())[0].performScrollTo().performClick()
        compose.onAllNodes(isSelectable())[3].performScrollTo().performClick()
        compose.onNodeWithText("Next").performScrollTo().performClick()
        // After Next only two selectable nodes remain, the flexed-down question's options; index 1
        // answers it for a shift not flexed down.
        waitFor { compose.onAllNodes(isSelectable()).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(isSelectable())[1].performScrollTo().performClick()
        compose.onNodeWithText("Next").performScrollTo().performClick()
        waitForText("Summary")
        compose.onNodeWithText("Next").performScrollTo().performClick()
        compose.onNodeWithText("Submit").performClick()
        waitFor { occurrence("OC1")["challengeStatus"].asString == "Pending" }
    }

    @Test
    fun aSignedCorrectiveActionLeavesTheOpenList() {
        openTimeAndAttendance()
        compose.onNodeWithTag("TIME_AND_ATTENDANCE_DCAF_BUTTON").performScrollTo().performClick()
        waitForText("Done")
        compose.onNodeWithText("Done").performClick()
        waitForText("Submit")
        // The signature goes in the second field that accepts text (index 1); index 0 is left as
        // it is.
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("Dana Reyes")
        compose.onNodeWithText("Submit").performClick()
        compose.onNodeWithText("Confirm").performClick()
        // The first dcafs entry's "actionable" turning false marks the signed action as gone from
        // the open list.
        waitFor { !server.state("dcafs").asJsonArray[0].asJsonObject["actionable"].asBoolean }
        assertEquals("Dana Reyes", server.state("dcafs").asJsonArray[0].asJsonObject["employeeSignature"].asString)
        // The facility's hasDcaf flag must clear along with it.
        assertFalse(server.state("attendance").asJsonObject["facility"].asJsonArray[0].asJsonObject["hasDcaf"].asBoolean)
    }

    /**
     * Searches only the first facility's occurrences, and single fails the test when the id is
     * missing or appears more than once.
     */
    private fun occurrence(id: String) = server.state("attendance").asJsonObject["facility"].asJsonArray[0].asJsonObject["occurrences"]
        .asJsonArray.map { it as JsonObject }.single { it["id"].asString == id }
}
