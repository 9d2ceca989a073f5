/*
 * Builds one selectable list from the state it is given: occurrenceListType picks both the source
 * of the rows and the stored value that counts as checked. A tap sends two events through onEvent,
 * the selection and then a summary question, and then navigates. The screen keeps no state of its
 * own, so the checked row moves only after the caller passes in an updated state.
 */
package app.media.upload

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.navigation.NavRoute
import app.theme.AppTheme
import app.timpani.state.OccurrenceChallengeState
import app.ui.TitleBarWithBack
import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceListType
import com.pritazo.inspire.features.timpani.domain.enums.SummaryQuestionType
import timpani.events.AttendanceEvent

/**
 * One list step of the occurrence challenge: the department worked in, the point of contact, or
 * the correct callout reason, from the facility's attendance options. Picking a row records it,
 * adds its summary question and goes to the challenge summary.
 */
@Composable
fun OccurrenceListScreen(
    state: OccurrenceChallengeState,
    onEvent: (AttendanceEvent) -> Unit,
    navController: NavController,
    occurrenceListType: OccurrenceListType,
) {
    val options = state.attendanceOptions
    val challenge = state.occurrenceChallenge
    // Rows are the shown text, not ids: departments by name, supervisors by displayName, and
    // callout reasons as given. Two entries with the same text cannot be told apart.
    val rows: List<String> = when (occurrenceListType) {
        OccurrenceListType.Department -> options.departments.map { it.name }
        OccurrenceListType.CalloutReason -> options.calloutReasons
        OccurrenceListType.Person -> options.supervisors.map { it.displayName }
    }
    val selected = when (occurrenceListType) {
        OccurrenceListType.Department -> challenge.department
        OccurrenceListType.CalloutReason -> challenge.correctCalloutReasonCode
        // For Person, isOtherPointOfContact decides which stored contact is compared. For example,
        // when it is true and otherPointOfContact is "X", the row "X" is checked, whatever
        // pointOfContact holds.
        OccurrenceListType.Person -> if (challenge.isOtherPointOfContact) challenge.otherPointOfContact else challenge.pointOfContact
    }
    Scaffold(
        topBar = { TitleBarWithBack(titleText = state.occurrence.occurrenceType, onBack = { navController.navigateUp() }) }
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // No key is given, so rows are identified by their position in the list.
            items(rows) { row ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The event for each branch carries the row's shown text. The
                            // selection is sent before its summary question, and both are sent
                            // before navigating.
                            when (occurrenceListType) {
                                OccurrenceListType.Department -> {
                                    onEvent(AttendanceEvent.OnSelectDepartment(row))
                                    onEvent(AttendanceEvent.OnAddSummaryQuestion(listOf(SummaryQuestionType.WhichDepartment)))
                                }
                                OccurrenceListType.CalloutReason -> {
                                    onEvent(AttendanceEvent.OnSelectCalloutReason(row))
                                    onEvent(AttendanceEvent.OnAddSummaryQuestion(listOf(SummaryQuestionType.CorrectCalloutReasonCode)))
                                }
                                OccurrenceListType.Person -> {
                                    onEvent(AttendanceEvent.OnSelectPointOfContact(row))
                                    onEvent(AttendanceEvent.OnAddSummaryQuestion(listOf(SummaryQuestionType.PersonToContact)))
                                }
                            }
                            // Navigation follows the events at once and does not wait for the
                            // state to change.
                            navController.navigate(NavRoute.ChallengeSummaryScreen.route)
                        }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .testTag("OCCURRENCE_LIST_ROW"),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With onClick null, the radio button only shows the mark; the row's clickable
                    // handles taps. A stored value that equals no row leaves every button
                    // unchecked.
                    RadioButton(selected = row == selected, onClick = null)
                    Text(row, modifier = Modifier.padding(start = 12.dp), color = AppTheme.colors.textPrimary)
                }
                // A divider follows every row, including the last.
                HorizontalDivider()
            }
        }
    }
}
