/*
 * Shows a yes/no exit warning dialog. On yes, it runs the caller's confirm callback, logs an
 * analytics event and navigates back.
 */
package app.review

import com.pritazo.inspire.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.navigation.NavRoute
import app.navigation.navigateBackAfterSubmittingChallenge
import app.ui.showDialog
import com.pritazo.inspire.support.RouteStack
import timpani.events.AttendanceEvent

private fun confirmExit(
    onConfirm: () -> Unit,
    onEvent: (AttendanceEvent) -> Unit,
    navController: NavController,
) {

    // The caller's callback runs before the event is sent and before navigation leaves the screen.
    onConfirm()
    onEvent(AttendanceEvent.OnSendAnalyticsEvent("yes_exit_attendance_challenge"))
    // The flag passed is whether the work-list route appears in the current snapshot of the route
    // stack.
    navController.navigateBackAfterSubmittingChallenge(
        RouteStack.snapshot().contains(NavRoute.WorkListScreen.route)
    )
}

@Composable
fun ExitConfirmContent(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    navController: NavController,
    onEvent: (AttendanceEvent) -> Unit,
) {
    // Dismissing hands off straight to onCancel, so answering no sends no event and does not
    // navigate.
    showDialog(
        title = stringResource(id = R.string.are_you_sure),
        text = stringResource(id = R.string.exit_attendance_challenge_warning),
        confirmButtonText = stringResource(id = R.string.yesConfirm),
        dismissButtonText = stringResource(id = R.string.no),
        onConfirm = { confirmExit(onConfirm, onEvent, navController) },
        onDismiss = onCancel
    )
}
