/*
 * Shows VeldeTroScreen content in a scrolling column above a back/next button row, with a title
 * bar whose close button opens an exit confirmation. Next sends one event that adds the corrected
 * start and end time summary questions, then navigates to the work list or to the "WasFlexedDown"
 * question depending on state. Next is enabled once any of the four start/end date and time fields
 * is non-null, so an endDate alone is enough. Both system back and the row's back button go
 * through leaveFlow.
 */
package app.media.upload

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.NavController
import app.navigation.navigateToWorkListWithFlag
import app.navigation.navigateToQuestion
import app.review.ButtonRow
import app.review.ExitConfirmContent
import app.review.VeldeTroScreen
import app.theme.AppTheme
import app.timpani.state.OccurrenceChallengeState
import app.ui.ClosableTitleBar
import com.pritazo.inspire.features.timpani.domain.enums.SummaryQuestionType
import com.pritazo.inspire.support.RouteStack
import timpani.events.AttendanceEvent

/**
 * Holds no state beyond the dialog flag: data comes in through state, and changes go out only
 * through onEvent or navController.
 */
@Composable
fun FlexDownContent(
    modifier: Modifier = Modifier,
    state: OccurrenceChallengeState,
    onEvent: (AttendanceEvent) -> Unit,
    navController: NavController,
) {
    // remember keeps the flag across recompositions. The title bar sets it true and both dialog
    // callbacks set it false, so the dialog stays visible between those calls.
    val exitDialogOpen = remember { mutableStateOf(false) }
    // System back goes up one screen without the exit confirmation that the title bar's close
    // button shows.
    BackHandler(enabled = true) { leaveFlow(navController) }
    Scaffold(
        modifier = modifier.semantics {
            // Lets test tags inside this scaffold show up as resource ids to UI automation tools.
            testTagsAsResourceId = true
        },
        topBar = {
            ClosableTitleBar(onClose = {
                exitDialogOpen.value = true
            })
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier.background(AppTheme.colors.background)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(paddingValues)
            ) {
                VeldeTroScreen(state = state, onEvent = onEvent, navController = navController)
                // The weighted spacer takes whatever height the Column's other children leave,
                // placing the button row after it.
                Spacer(Modifier.weight(1f))
                // The back button leaves like system back, popping the shared route state too.
                ButtonRow(
                    showNext = true,
                    onBack = { leaveFlow(navController) },
                    onNext = {
                        onEvent(
                            AttendanceEvent.OnAddSummaryQuestion(
                                listOf(
                                    SummaryQuestionType.CorrectedStartTime,
                                    SummaryQuestionType.CorrectedEndTime
                                )
                            )
                        )
                        if (state.isOccurrenceViewAbsent) {
                            // With no occurrence view, Next skips the follow-up question and goes
                            // to the work list; the summary question event has already been sent
                            // in either branch.
                            navController.navigateToWorkListWithFlag()
                        } else {
                            // The route is picked by this literal question key, so it must match
                            // the key the question destination expects.
                            navController.navigateToQuestion("WasFlexedDown")
                        }
                    },
                    nextEnabled = (state.occurrenceChallenge.startDate != null
                            || state.occurrenceChallenge.startTimeForShiftWorked != null
                            || state.occurrenceChallenge.endDate != null
                            || state.occurrenceChallenge.endTimeForShiftWorked != null)
                )
                // Drawn after the button row inside the same Column. Both callbacks only clear the
                // flag, and anything further on confirm is left to ExitConfirmContent, which
                // receives navController and onEvent.
                if (exitDialogOpen.value) {
                    ExitConfirmContent(
                        onCancel = { exitDialogOpen.value = false },
                        onConfirm = { exitDialogOpen.value = false },
                        navController = navController,
                        onEvent = onEvent
                    )
                }
            }
        }
    )
}

// Navigates back and drops this screen's route from the shared route state.
private fun leaveFlow(navController: NavController) {
    // Navigates up before popping RouteStack, so both stacks shrink together.
    navController.navigateUp()
    // The Boolean from navigateUp is not checked, so RouteStack is popped whether or not
    // navigation took place.
    RouteStack.pop()
}
