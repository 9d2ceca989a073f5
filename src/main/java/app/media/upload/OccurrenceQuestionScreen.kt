/*
 * Shows one yes/no question from an occurrence challenge, picked by a string key, and sends the
 * answer onward as AttendanceEvents. labeledOptionsFor turns the key into a title, the current
 * answer read from state, and a selection handler. Each selection handler emits its events through
 * onEvent, and the updated state comes back to recompose the screen. Next records the matching
 * summary question, then sends the user to an occurrence list or to the summary based on the
 * stored answer. Both back paths call navigateUp and RouteStack.pop together, so the two stacks
 * stay in step.
 */
package app.media.upload

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.ClosableTitleBar
import app.theme.AppTheme
import app.review.ButtonRow
import app.review.ExitConfirmContent
import app.review.OptionList
import app.timpani.state.OccurrenceChallengeState
import app.navigation.navigateToOccurrenceList
import app.navigation.navigateToSummary
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceListType
import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceQuestionType
import com.pritazo.inspire.features.timpani.domain.enums.SummaryQuestionType
import com.pritazo.inspire.support.RouteStack
import timpani.events.AttendanceEvent

/**
 * questionType must be "DidWorkProductive", "WasFlexedDown" or "IsCalloutCorrect". Any other value
 * makes labeledOptionsFor throw while the screen is composed.
 */
@Composable
fun OccurrenceQuestionScreen(
    modifier: Modifier = Modifier,
    questionType: String,
    state: OccurrenceChallengeState,
    onEvent: (AttendanceEvent) -> Unit,
    navController: NavController,
) {
    // Controls whether the exit confirmation is drawn. The close button in the title bar sets it
    // to true, and both dialog callbacks reset it. It uses remember rather than rememberSaveable,
    // so it resets to false if the composition is recreated.
    val exitDialogOpen = remember { mutableStateOf(false) }

    // The selected value is "Yes", "No" or "" and is read again from state on every recomposition.
    // An answer only shows once the event sent by the handler has updated the state.
    val (title, selected, ontextselected) = labeledOptionsFor(questionType, state, onEvent)

    // System back skips the exit dialog and leaves straight away, popping RouteStack the same way
    // the Back button does.
    BackHandler(enabled = true) {
        exitToPreviousScreen(navController)
    }

    Scaffold(
        modifier =
            modifier
                .semantics(mergeDescendants = false) {
                    // Turns test tags into resource ids so UI automation tools can find elements
                    // inside this Scaffold.
                    testTagsAsResourceId = true
                },
        topBar = { ClosableTitleBar { exitDialogOpen.value = true } },
        content = { padding ->
            Column(
                modifier =
                    Modifier
                        .background(AppTheme.colors.screenBackground)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(paddingValues = padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(
                                start = 0.dp,
                                end = 0.dp,
                                top = 2.dp,
                                bottom = 0.dp,
                            ).background(AppTheme.colors.screenBackground),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The "Yes" and "No" rows must match the exact strings that labeledOptionsFor
                    // returns and the handlers compare against. If these labels are translated or
                    // renamed, the selection highlight and the recorded answers break.
                    OptionList(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .padding(
                                    start = 16.dp,
                                    end = 4.dp,
                                    top = 12.dp,
                                    bottom = 0.dp,
                                ),
                        rowList = listOf("Yes", "No"),
                        title = title,
                        selectedOption = selected,
                        onOptionSelected = ontextselected,
                    )
                }
                Spacer(Modifier.weight(1.0f))
                // Next stays disabled until the answer for this question is non-null, so a null
                // answer never reaches the routing below. An unknown key gives false, but
                // labeledOptionsFor would already have thrown.
                val nextEnabled =
                    when (questionType) {
                        "DidWorkProductive" -> state.occurrenceChallenge.didTheyWorkAProductiveShift != null
                        "WasFlexedDown" -> state.occurrenceChallenge.wasFlexedDownWorkedAPartialShift != null
                        "IsCalloutCorrect" -> state.occurrenceChallenge.isCalloutReasonCodeCorrect != null
                        else -> false
                    }
                ButtonRow(
                    modifier =
                        Modifier
                            .padding(top = 2.dp),
                    showNext = true,
                    onBack = {
                        exitToPreviousScreen(navController)
                    },
                    onNext = {
                        when (questionType) {
                            "DidWorkProductive" -> {
                                // The answer is read from state when Next is clicked, after the
                                // summary question is added. For example, true goes to the
                                // Department list, while false or null goes to the summary.
                                onEvent(AttendanceEvent.OnAddSummaryQuestion(listOf(SummaryQuestionType.DidTheyWorkAProductiveShift)))
                                if (state.occurrenceChallenge.didTheyWorkAProductiveShift == true) {
                                    navController.navigateToOccurrenceList(OccurrenceListType.Department)
                                } else {
                                    navController.navigateToSummary()
                                }
                            }

                            "WasFlexedDown" -> {
                                // A true answer leads to the Person list; otherwise the user goes
                                // straight to the summary.
                                onEvent(AttendanceEvent.OnAddSummaryQuestion(listOf(SummaryQuestionType.WasFlexedDownWorkedAPartialShift)))
                                if (state.occurrenceChallenge.wasFlexedDownWorkedAPartialShift == true) {
                                    navController.navigateToOccurrenceList(OccurrenceListType.Person)
                                } else {
                                    navController.navigateToSummary()
                                }
                            }

                            "IsCalloutCorrect" -> {
                                // The routing here is inverted compared with the other two
                                // questions. A confirmed callout reason ends at the summary, and a
                                // rejected one opens the CalloutReason list so a reason can be
                                // chosen.
                                onEvent(AttendanceEvent.OnAddSummaryQuestion(listOf(SummaryQuestionType.IsCalloutReasonCodeCorrect)))
                                if (state.occurrenceChallenge.isCalloutReasonCodeCorrect == true) {
                                    navController.navigateToSummary()
                                } else {
                                    navController.navigateToOccurrenceList(OccurrenceListType.CalloutReason)
                                }
                            }

                            else -> throw IllegalArgumentException("Unknown question type")
                        }
                    },
                    nextEnabled = nextEnabled,
                )

                // This onConfirm only closes the dialog. Any navigation or events on confirm come
                // from ExitConfirmContent, which receives navController and onEvent.
                if (exitDialogOpen.value) {
                    ExitConfirmContent(
                        onCancel = { exitDialogOpen.value = false },
                        onConfirm = {
                            exitDialogOpen.value = false
                        },
                        navController = navController,
                        onEvent = onEvent,
                    )
                }
            }
        },
    )
}

/**
 * Shared by system back and the Back button. It pops RouteStack right after navigateUp so the
 * app's own route record matches the NavController back stack.
 */
private fun exitToPreviousScreen(navController: NavController) {
    navController.navigateUp()
    RouteStack.pop()
}

/**
 * Marked composable because it calls stringResource. The callout title fills in
 * state.occurrence.assignedCalloutReason as a format argument. The returned lambda sends the raw
 * option string to the handler for this question.
 */
@Composable
fun labeledOptionsFor(
    questionType: String,
    state: OccurrenceChallengeState,
    onEvent: (AttendanceEvent) -> Unit,
): Triple<String, String, (String) -> Unit> {
    when (questionType) {
        "DidWorkProductive" ->
            return Triple(
                stringResource(R.string.occurrence_did_work_productive),
                when (state.occurrenceChallenge.didTheyWorkAProductiveShift) {
                    // A null answer maps to "", which matches no row, so nothing is shown as
                    // selected.
                    true -> "Yes"
                    false -> "No"
                    else -> ""
                },
                {
                    onDidWorkProductiveSelected(onEvent, it)
                },
            )

        "WasFlexedDown" ->
            return Triple(
                stringResource(R.string.occurrence_flexing_down),
                when (state.occurrenceChallenge.wasFlexedDownWorkedAPartialShift) {
                    true -> "Yes"
                    false -> "No"
                    else -> ""
                },
                {
                    onWasFlexedDownSelected(onEvent, it)
                },
            )

        "IsCalloutCorrect" ->
            return Triple(
                stringResource(R.string.occurrence_is_callout_correct, state.occurrence.assignedCalloutReason),
                when (state.occurrenceChallenge.isCalloutReasonCodeCorrect) {
                    true -> "Yes"
                    false -> "No"
                    else -> ""
                },
                {
                    onIsCalloutCorrectSelected(onEvent, it)
                },
            )

        else -> throw IllegalArgumentException("Unknown question type")
    }
}

/**
 * If "No" is chosen, the summary questions tied to DidWorkProductive are removed before false is
 * recorded. That removal event comes first. Any string other than "Yes" is recorded as false, but
 * only exactly "No" triggers the removal.
 */
private fun onDidWorkProductiveSelected(
    onEvent: (AttendanceEvent) -> Unit,
    it: String,
) {
    if (it == "No") {
        onEvent(AttendanceEvent.OnRemoveSummaryQuestions(OccurrenceQuestionType.DidWorkProductive))
    }
    onEvent(AttendanceEvent.OnDidWorkProductiveShift(it == "Yes"))
}

/**
 * Works the same way as the productive-shift handler. "No" first removes the summary questions
 * tied to WasFlexedDown, then records false.
 */
private fun onWasFlexedDownSelected(
    onEvent: (AttendanceEvent) -> Unit,
    it: String,
) {
    if (it == "No") {
        onEvent(AttendanceEvent.OnRemoveSummaryQuestions(OccurrenceQuestionType.WasFlexedDown))
    }
    onEvent(AttendanceEvent.OnWasFlexedDown(it == "Yes"))
}

/**
 * Here removal happens on "Yes", the opposite of the other two handlers. This follows the Next
 * routing, where only "No" leads into the CalloutReason follow-up list.
 */
private fun onIsCalloutCorrectSelected(
    onEvent: (AttendanceEvent) -> Unit,
    it: String,
) {
    // A correct callout reason needs no follow-up occurrence questions.
    if (it == "Yes") {
        onEvent(AttendanceEvent.OnRemoveSummaryQuestions(OccurrenceQuestionType.IsCalloutCorrect))
    }
    onEvent(AttendanceEvent.OnIsCalloutReasonCorrect(it == "Yes"))
}
