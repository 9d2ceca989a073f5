/*
 * Shows a review screen for an occurrence challenge: a bold title, the summary drawn by
 * showSummary and a button row, inside a Scaffold whose title bar close action asks whether to
 * exit. Two local boolean states decide whether the submit dialog or the exit dialog is drawn
 * after the Scaffold. The Next button opens the submit dialog, and confirming it sends
 * OnSubmitChallenge through onEvent. Back, from the system or from the button row, calls
 * navigateUp and then pops RouteStack. When fromWorkList is true, an effect navigates back as soon
 * as the screen is composed.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.review.ButtonRow
import app.review.ExitConfirmContent
import app.review.showSummary
import app.navigation.NavRoute
import app.navigation.navigateBackAfterSubmittingChallenge
import app.theme.AppTheme as HcaTheme
import app.timpani.state.OccurrenceChallengeState
import app.ui.ClosableTitleBar
import app.ui.showDialog
import com.pritazo.inspire.R
import com.pritazo.inspire.support.RouteStack
import timpani.events.AttendanceEvent

/**
 * The state supplies both the summary content and the challenge and occurrence that are sent on
 * submit.
 */
@Composable
fun ChallengeSummaryScreen(
    modifier: Modifier = Modifier,
    fromWorkList: Boolean = false,
    state: OccurrenceChallengeState,
    onEvent: (AttendanceEvent) -> Unit,
    navController: NavController
) {

    // Remember state for dialog toggle
    val isExitDialogOpen = remember { mutableStateOf(false) }
    // Both flags use remember rather than rememberSaveable, so an open dialog is not restored if
    // the activity is recreated.
    val isSubmitDialogOpen = remember { mutableStateOf(false) }


    // Custom back press handler
    BackHandler(enabled = true) {
        // With enabled set to true, this replaces the default system back behaviour for as long as
        // the screen is composed.
        navController.navigateUp()

        // The button row's back action runs the same navigateUp-then-pop pair, so a change to one
        // back path should also be made to the other.
        RouteStack.pop()
    }

    Scaffold(
        modifier = modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            ClosableTitleBar {
                // Only sets the flag; the exit dialog is drawn after the Scaffold on the next
                // recomposition.
                isExitDialogOpen.value = true
            }
        },
        content = { it ->
            Column(
                modifier = Modifier
                    .background(HcaTheme.colors.surface)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title is a hard-coded string, while the button and dialog texts come from
                // string resources.
                Text(
                    text = "Summary",
                    style = HcaTheme.typography.bodyLarge,
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp),
                    fontWeight = FontWeight.Bold,
                    color = HcaTheme.colors.onSurface
                )

                showSummary(state = state)

                Spacer(Modifier.weight(1f))

                ButtonRow(
                    modifier = Modifier.padding(top = 2.dp),
                    showBack = true,
                    backLabel = stringResource(R.string.playground_traits_btn_label_create),
                    onBack = {
                        navController.navigateUp()
                        RouteStack.pop()
                    },
                    onNext = {
                        isSubmitDialogOpen.value = true
                    },
                    nextEnabled = true
                )
            }
        },
    )

    // Opened only by the Next button; both dialog buttons clear the flag, so the dialog closes
    // before the event is handled.
    if (isSubmitDialogOpen.value) {
        // RouteStack is checked when the user confirms, so the work-list flag in the event
        // reflects the stack at that moment.
        showDialog(
            title = stringResource(R.string.player_submit_workout_dialog_title),
            text = stringResource(R.string.player_submit_workout_dialog_text),
            confirmButtonText = stringResource(R.string.player_submit_workout_dialog_confirm_text),
            dismissButtonText = stringResource(R.string.player_submit_workout_dialog_dismiss_text),
            onConfirm = {
                isSubmitDialogOpen.value = false

                onEvent(
                    AttendanceEvent.OnSubmitChallenge(
                        state.occurrenceChallenge,
                        state.occurrence,
                        RouteStack.contains(NavRoute.WorkListScreen.route)
                    )
                )
            },
            onDismiss = { isSubmitDialogOpen.value = false }
        )
    }

    // Show dialog only if flag is true
    if (isExitDialogOpen.value) {
        // On either choice, this screen only clears its flag; navController and onEvent are passed
        // through unchanged.
        ExitConfirmContent(
            onConfirm = { isExitDialogOpen.value = false },
            onCancel = { isExitDialogOpen.value = false },
            navController = navController,
            onEvent = onEvent
        )
    }

    // Keyed on fromWorkList, so the effect runs on first composition and again each time the flag
    // changes.
    LaunchedEffect(fromWorkList) {

        // A false value does nothing, so the screen stays open until the user leaves or submits.
        if (fromWorkList) {

            // Navigation depends on whether the work-list screen is on the route stack
            navController.navigateBackAfterSubmittingChallenge(
                isWorklistVisible = RouteStack.contains(NavRoute.WorkListScreen.route)
            )
        }
    }
}
