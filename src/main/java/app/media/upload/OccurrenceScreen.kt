/*
 * Lets the user challenge a recorded attendance occurrence by answering yes/no questions, with the
 * question set picked by the occurrence type. OccurrenceScreen reads the occurrence and the stored
 * answers from OccurrenceChallengeState, and reports each choice upward as an AttendanceEvent
 * instead of changing state itself. Absence types show OccurrenceDetails and one callout question;
 * tardy, departure and AbsenceNoKronos types show OccurrenceBasicDetails and two questions. The
 * Next button enables only once the current set is answered, records which summary questions
 * apply, and then navigates according to the stored answers. The remaining composables are shared
 * rows that render the scheduled and actual times, flag times with warning text, and separate
 * sections.
 */
package app.media.upload

import app.navigation.navigateToOccurrenceList
import app.navigation.navigateToQuestion
import app.navigation.navigateToWorkListWithFlag
import app.navigation.navigateWithDefaultOptions

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.R
import app.review.ButtonRow
import app.review.ExitConfirmContent
import app.review.OptionList
import app.theme.AppTheme
import app.ui.ClosableTitleBar
import app.ui.titleValueRow
import app.dateutil.formatNumericDateLabel
import app.timpani.state.OccurrenceChallengeState
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence
import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceListType
import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceType
import com.pritazo.inspire.features.timpani.domain.enums.SelectedOption
import com.pritazo.inspire.features.timpani.domain.enums.SummaryQuestionType
import timpani.events.AttendanceEvent

/**
 * Entry screen for one occurrence challenge; it holds only the local exit-dialog flag, and every
 * answer lives in state and changes through onEvent.
 */
@Composable
fun OccurrenceScreen(
    modifier: Modifier = Modifier,
    state: OccurrenceChallengeState,
    onEvent: (AttendanceEvent) -> Unit,
    navController: NavController,
) {
    // Plain remember is used rather than rememberSaveable, so the dialog flag resets to false if
    // the composition is recreated.
    var openExitDialog by remember { mutableStateOf(false) }
    // With enabled fixed at true, a system back press never pops this screen directly; it only
    // opens the exit confirmation, the same as the title bar's close button.
    BackHandler(enabled = true) {
        openExitDialog = true
    }
    // testTagsAsResourceId exposes semantics test tags below this point, such as OCCURRENCE_TYPE,
    // as resource ids to UI automation tools.
    Scaffold(
        modifier = modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            ClosableTitleBar(
                onClose = {
                    openExitDialog = true
                }
            )
        },
        content = { padding ->
            val occurrence: Occurrence = state.occurrence
            Column(
                modifier = Modifier
                    .background(AppTheme.colors.surface)
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .verticalScroll(rememberScrollState())
                    .padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The occurrence type picks both the details layout and the question set; each
                // branch also reports which view it chose, and nextEnabled and onNext below read
                // that back as state.isOccurrenceViewAbsent.
                when (occurrence.type) {
                    OccurrenceType.AbsenceMoreThan2hrNotice,
                    OccurrenceType.AbsenceLessThan2hrNotice,
                    OccurrenceType.NoCallNoShow,
                    OccurrenceType.AbsenceLessThan2hrAfterShift
                    -> {
                        // Sent every time this branch composes, not only on first display, so the
                        // state must accept repeated identical values.
                        onEvent(AttendanceEvent.OnIsOccurrenceViewAbsent(true))
                        OccurrenceDetails(occurrence = occurrence)
                        VerticalSpacer()
                        val reason = stringResource(R.string.did_a_callout_occur_question_reason)
                        // A null answer means the question has not been answered yet;
                        // YesNoQuestion then shows no selection and Next stays disabled.
                        val didACalloutOccur: Boolean? = state.occurrenceChallenge.didACalloutOccur
                        YesNoQuestion(
                            question = reason,
                            onOptionSelected = { selectedOption ->
                                if (selectedOption == SelectedOption.Yes.name) {
                                    // The selected option arrives as a string, and it is matched
                                    // against the enum constant names; YesNoQuestion's literal
                                    // "Yes" and "No" must keep equal to SelectedOption.Yes.name
                                    // and SelectedOption.No.name, or neither event is sent.
                                    onEvent(AttendanceEvent.OnDidCallOutOccur(true))
                                } else if (selectedOption == SelectedOption.No.name) {
                                    onEvent(AttendanceEvent.OnDidCallOutOccur(false))
                                }
                                if (isAnswerDifferent(state.occurrenceChallenge.didACalloutOccur, selectedOption)) {
                                    // Clear summary questions when the answer has changed
                                    onEvent(AttendanceEvent.OnClearSummaryQuestions)
                                }
                            },
                            answer = didACalloutOccur
                        )
                    }

                    // These four types share one layout with two questions; AbsenceNoKronos lands
                    // here too, and OccurrenceTimesRow then shows no actual times for it.
                    OccurrenceType.Tardy,
                    OccurrenceType.VeryEarlyDeparture,
                    OccurrenceType.EarlyDeparture,
                    OccurrenceType.AbsenceNoKronos
                    -> {
                        // Marks the non-absent view so nextEnabled requires both answers below
                        // instead of only the callout answer.
                        onEvent(AttendanceEvent.OnIsOccurrenceViewAbsent(false))
                        OccurrenceBasicDetails(occurrence = occurrence)
                        VerticalSpacer()
                        val isScheduleStartEndTimeCorrect: Boolean? =
                            state.occurrenceChallenge.isScheduleStartEndTimeCorrect
                        // The schedule question's answer and the role question's answer are stored
                        // separately, and each one has its own change check that clears the
                        // summary questions.
                        val reason = stringResource(R.string.is_schedule_time_correct_question)
                        YesNoQuestion(question = reason, onOptionSelected = { selectedOption ->
                            if (selectedOption == SelectedOption.Yes.name) {
                                onEvent(AttendanceEvent.OnIsScheduleStartEndTimeCorrect(true))
                            } else if (selectedOption == SelectedOption.No.name) {
                                onEvent(AttendanceEvent.OnIsScheduleStartEndTimeCorrect(false))
                            }
                            if (isAnswerDifferent(state.occurrenceChallenge.isScheduleStartEndTimeCorrect, selectedOption)) {
                                // Clear summary questions when the answer has changed
                                onEvent(AttendanceEvent.OnClearSummaryQuestions)
                            }
                        }, answer = isScheduleStartEndTimeCorrect)
                        VerticalSpacer()
                        val isShiftAssignmentRoleCorrect =
                            state.occurrenceChallenge.isShiftAssignmentRoleCorrect
                        // The job question text is a formatted resource with the occurrence's
                        // roleAssignment inserted as its argument.
                        val correctJobQuestion = stringResource(
                            R.string.correct_job_question,
                            state.occurrence.roleAssignment
                        )
                        YesNoQuestion(question = correctJobQuestion,
                            onOptionSelected = { selectedOption ->
                                if (selectedOption == SelectedOption.Yes.name) {
                                    onEvent(AttendanceEvent.OnIsShiftAssignmentRoleCorrect(true))
                                } else if (selectedOption == SelectedOption.No.name) {
                                    onEvent(AttendanceEvent.OnIsShiftAssignmentRoleCorrect(false))
                                }
                                if (isAnswerDifferent(
                                        state.occurrenceChallenge.isShiftAssignmentRoleCorrect,
                                        selectedOption
                                    )
                                ) {
                                    // Clear summary questions when the answer has changed
                                    onEvent(AttendanceEvent.OnClearSummaryQuestions)
                                }
                            },
                            answer = isShiftAssignmentRoleCorrect
                        )
                    }

                    else -> {
                        // Any type not listed above throws during composition, so adding an
                        // OccurrenceType needs a branch here or the screen crashes when it shows
                        // one.
                        throw IllegalArgumentException("Unknown occurrence type: ${occurrence.type}")
                    }
                }

                Spacer(modifier = Modifier.weight(1f))
                // For example, in the absent view with didACalloutOccur = false, Next is enabled;
                // in the other view with the schedule answer true and the role answer still null,
                // it stays disabled until the role question is answered.
                val nextEnabled = if (state.isOccurrenceViewAbsent) {
                    state.occurrenceChallenge.didACalloutOccur != null
                } else {
                    state.occurrenceChallenge.isScheduleStartEndTimeCorrect != null &&
                            state.occurrenceChallenge.isShiftAssignmentRoleCorrect != null
                }
                // The back button is hidden and its handler does nothing, so leaving this screen
                // goes through the exit dialog.
                ButtonRow(showBack = false, onBack = {

                }, onNext = {
                    if (state.isOccurrenceViewAbsent) {
                        // Registers the single callout summary question before navigating, so the
                        // summary step knows which answer to show.
                        onEvent(
                            AttendanceEvent.OnAddSummaryQuestion(
                                listOf(
                                    SummaryQuestionType.DidACalloutOccur
                                )
                            )
                        )

                        // Only an explicit true goes to the person occurrence list; false goes to
                        // the DidWorkProductive question, and null cannot reach here because Next
                        // is disabled until an answer exists.
                        if (state.occurrenceChallenge.didACalloutOccur == true) {
                            navController.navigateToOccurrenceList(OccurrenceListType.Person)
                        } else {
                            navController.navigateToQuestion("DidWorkProductive")
                        }
                    } else {
                        // Both summary question types are registered together, even on the path
                        // where the role answer is not used to choose the next screen.
                        onEvent(
                            AttendanceEvent.OnAddSummaryQuestion(
                                listOf(
                                    SummaryQuestionType.IsScheduleStartEndTimeCorrect,
                                    SummaryQuestionType.IsShiftAssignmentRoleCorrect,
                                )
                            )
                        )
                        if (state.occurrenceChallenge.isScheduleStartEndTimeCorrect == false) {
                            // Schedule time was incorrect, the role answer is not checked
                            navController.navigateWithDefaultOptions()
                        } else {
                            // Reached when the schedule answer is true; a role answer of true goes
                            // to the work list with its flag set to true, and any other role
                            // answer goes to the WasFlexedDown question.
                            if (state.occurrenceChallenge.isShiftAssignmentRoleCorrect == true) {
                                // Both answers are Yes
                                navController.navigateToWorkListWithFlag(true)
                            } else {
                                // Role assignment not confirmed, ask whether the shift was flexed down
                                navController.navigateToQuestion("WasFlexedDown")
                            }
                        }
                    }
                }, nextEnabled = nextEnabled)
                // The dialog is composed inside the scrolling column; cancel and confirm here only
                // clear the flag, and any navigation or event on confirm comes from
                // ExitConfirmContent through the navController and onEvent passed in.
                if (openExitDialog) {
                    ExitConfirmContent(
                        onCancel = {
                            openExitDialog = false
                        },
                        onConfirm = {
                            openExitDialog = false
                        },
                        navController = navController,
                        onEvent = onEvent
                    )
                }
            }
        },
    )
}

/**
 * Details block for absence occurrences: date, role, department, callout reason and submitter,
 * then scheduled times, an actual-times row that always shows the no-data marker, and the type.
 */
@Composable
fun OccurrenceDetails(occurrence: Occurrence) {
    // A null date is not formatted, and the date cell is then left out of the row.
    val date = occurrence.date?.let { formatNumericDateLabel(it) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 2.dp)
            .background(AppTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The role cell keeps its 10dp start padding even when the date is missing, so it
                // is then indented on its own.
                date?.let {
                    titleValueRow(
                        title = stringResource(R.string.occurrence_date_title),
                        value = date
                    )
                }

                titleValueRow(
                    modifier = Modifier.padding(start = 10.dp),
                    title = stringResource(R.string.occurrence_role_title),
                    value = occurrence.roleAssignment,
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            titleValueRow(
                title = stringResource(R.string.occurrence_department_title),
                value = occurrence.departmentAbbreviation
            )
            Spacer(modifier = Modifier.height(6.dp))
            titleValueRow(
                title = stringResource(R.string.reason_title),
                value = occurrence.assignedCalloutReason
            )
            Spacer(modifier = Modifier.height(6.dp))
            titleValueRow(
                title = stringResource(R.string.employee_on_shift_title),
                value = occurrence.submittedBy
            )
        }
        OccurrenceDivider()
        OccurrenceTimeRow(
            title = stringResource(R.string.scheduled_title),
            occurrence = occurrence
        )

        // noData = true makes OccurrenceTimesRow show the no-data warning whatever the occurrence
        // holds, because no worked times are shown for absences.
        OccurrenceTimesRow(
            title = stringResource(R.string.actual_title),
            occurrence = occurrence,
            noData = true
        )
        // This layout uses the occurrence_type_title label, while OccurrenceBasicDetails uses
        // type_title.
        OccurrenceTypeRow(title = stringResource(R.string.occurrence_type_title), occurrence = occurrence)
    }
}


/**
 * Shows the occurrence type text in the error colour, pushed to the right edge by the weighted
 * spacer.
 */
@Composable
fun OccurrenceTypeRow(modifier: Modifier = Modifier, title: String, occurrence: Occurrence) {
    Row(
        modifier = modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            modifier = Modifier
                .semantics {
                    // Fixed tag that UI tests can use to find this text; the resource-id exposure
                    // comes from the Scaffold's semantics setting.
                    testTag = "OCCURRENCE_TYPE"
                }
                .padding(start = 16.dp),
            text = occurrence.occurrenceType,
            color = AppTheme.colors.error,
            style = AppTheme.typography.bodyMedium
        )
    }
}

/**
 * Shorter details block for tardy, departure and AbsenceNoKronos occurrences: date, role and
 * department, followed by the scheduled and actual time rows and the type.
 */
@Composable
fun OccurrenceBasicDetails(occurrence: Occurrence) {
    val date = occurrence.date?.let { formatNumericDateLabel(it) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 2.dp)
            .background(AppTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // As in OccurrenceDetails, the date row is skipped when the occurrence has no date;
            // the spacer below is still added.
            date?.let {
                titleValueRow(title = stringResource(R.string.occurrence_date_title), value = date)
            }
            Spacer(modifier = Modifier.height(6.dp))
            titleValueRow(
                title = stringResource(R.string.occurrence_role_title),
                value = occurrence.roleAssignment
            )
            Spacer(modifier = Modifier.height(6.dp))
            titleValueRow(
                title = stringResource(R.string.occurrence_department_title),
                value = occurrence.departmentAbbreviation
            )
        }
        OccurrenceDivider()
        OccurrenceTimeRow(
            title = stringResource(R.string.scheduled_title),
            occurrence = occurrence
        )
        // noData is left at false, so the actual times appear unless the type is AbsenceNoKronos.
        OccurrenceTimesRow(
            title = stringResource(R.string.actual_title),
            occurrence = occurrence
        )
        OccurrenceTypeRow(title = stringResource(R.string.type_title), occurrence = occurrence)
    }
}

/**
 * Wraps OptionList as a two-option question; the caller receives the raw option string and has to
 * map it back to a Boolean.
 */
@Composable
fun YesNoQuestion(
    onOptionSelected: (String) -> Unit,
    question: String,
    answer: Boolean?
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 8.dp)
            .background(AppTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // These strings are both the labels on screen and the values passed to onOptionSelected,
        // so changing them also changes what the callers compare against.
        val options = listOf("Yes", "No")
        OptionList(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 12.dp),
            rowList = options,
            title = question,
            selectedOption = if (answer == true) "Yes" else if (answer == false) "No" else null,
            onOptionSelected = onOptionSelected
        )
    }
}

/**
 * Scheduled time row, with the start and end time joined by a short divider; it draws its own
 * bottom divider, so callers do not add one.
 */
@Composable
private fun OccurrenceTimeRow(modifier: Modifier = Modifier, title: String, occurrence: Occurrence) {
    Row(
        modifier = modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title,
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = occurrence.timpaniStartTime,
                color = AppTheme.colors.onSurface,
                style = AppTheme.typography.bodyMedium
            )
            // The 70dp width includes 16dp padding on each side, which leaves a 38dp visible line
            // between the two times.
            HorizontalDivider(
                modifier = Modifier
                    .width(70.dp)
                    .padding(start = 16.dp, end = 16.dp)
                    .align(Alignment.CenterVertically)
                    .background(AppTheme.colorTokens.outlineVariant),
            )
            Text(
                text = occurrence.timpaniEndTime,
                color = AppTheme.colors.onSurface,
                style = AppTheme.typography.bodyMedium
            )
        }
    }
    OccurrenceDivider()
}

// True when the selected option differs from the stored answer
private fun isAnswerDifferent(didACalloutOccur: Boolean?, selectedOption: String): Boolean {
    // The Boolean is mapped to the enum name so the check is a string comparison against what
    // YesNoQuestion passes back.
    val previousSelectedOption = when (didACalloutOccur) {
        true -> SelectedOption.Yes
        false -> SelectedOption.No
        null -> null
    }?.name

    return previousSelectedOption != selectedOption
}

/**
 * Thin divider with a 16dp start inset, used below each time row and between the details and the
 * times.
 */
@Composable
private fun OccurrenceDivider() {
    HorizontalDivider(
        modifier = Modifier
            .padding(start = 16.dp)
            .background(AppTheme.colorTokens.outlineVariant),
    )
}

/**
 * Full-width 8dp band in surfaceVariant that separates the details block from the questions and
 * one question from the next.
 */
@Composable
fun VerticalSpacer() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(AppTheme.colors.surfaceVariant),
    )
}

/**
 * Marks a time as flagged by prefixing "! " and using the error colour; for example "8:05" is
 * shown as "! 8:05".
 */
@Composable
fun WarningTimeText(time: String) {
    Text(
        text = "! $time",
        color = AppTheme.colors.error,
        style = AppTheme.typography.bodyMedium
    )
}


/**
 * Actual time row: the start time, a break caption and the end time, with the time that applies to
 * the type flagged, or a no-data warning in their place.
 */
@Composable
fun OccurrenceTimesRow(
    modifier: Modifier = Modifier,
    title: String,
    occurrence: Occurrence,
    noData: Boolean = false
) {
    Row(
        modifier = modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title, color = AppTheme.colors.onSurface, style = AppTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.weight(1f))
        // Data is shown only when the caller did not force noData and the type is not
        // AbsenceNoKronos; for example, Tardy with noData = false shows times, while
        // AbsenceNoKronos always gets the warning.
        if (!noData && occurrence.type != OccurrenceType.AbsenceNoKronos) {
            Row(
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                // Only Tardy flags the start time; the end time is flagged separately below for
                // the departure types.
                if (occurrence.type == OccurrenceType.Tardy) {
                    WarningTimeText(time = occurrence.kronosStartTime)
                } else {
                    Text(
                        text = occurrence.kronosStartTime,
                        color = AppTheme.colors.onSurface,
                        style = AppTheme.typography.bodyMedium
                    )
                }
                // Either break field being non-empty picks the formatted rest text, which still
                // gets both fields; for example, a start of "12:00" with an empty end is formatted
                // with an empty end value, and the no_rest text is used only when both are empty.
                val breakText = if (occurrence.breakStartTime.isNotEmpty() || occurrence.breakEndTime.isNotEmpty()) {
                    stringResource(
                        R.string.scheduled_rest_times,
                        occurrence.breakStartTime,
                        occurrence.breakEndTime
                    )
                } else {
                    stringResource(R.string.no_rest)
                }
                Text(
                    modifier = Modifier
                        .padding(start = 10.dp, end = 10.dp)
                        .align(Alignment.CenterVertically),
                    text = breakText,
                    color = AppTheme.colors.onSurface,
                    fontSize = 10.sp,
                    style = AppTheme.typography.titleMedium
                )
                // For early and very early departures, the kronos end time is flagged. Other types
                // show the kronos end time unflagged.
                if (occurrence.type == OccurrenceType.EarlyDeparture || occurrence.type == OccurrenceType.VeryEarlyDeparture) {
                    WarningTimeText(time = occurrence.kronosEndTime)
                } else {
                    Text(
                        text = occurrence.kronosEndTime,
                        color = AppTheme.colors.onSurface,
                        style = AppTheme.typography.bodyMedium
                    )
                }
            }
        } else {
            // The warning text is fixed in code rather than taken from a string resource, unlike
            // the other labels in this file.
            Text(
                modifier = Modifier.padding(start = 16.dp), text = "! No Data",
                color = AppTheme.colors.error,
                style = AppTheme.typography.bodyMedium
            )
        }
    }
    // Like OccurrenceTimeRow, this row draws its own bottom divider after the Row.
    OccurrenceDivider()
}
