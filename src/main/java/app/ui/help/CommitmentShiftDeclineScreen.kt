/*
 * Shows a form where the user types a reason for declining the shift option held in
 * commitmentState and submits it. Data comes in as parameters and every user action goes out
 * through onEvent, so the screen keeps no state of its own. Leaving by system back or the toolbar
 * close first clears the typed reason, then navigates up. Submitting sends a request with proceed
 * set to false. When the caller later sets shiftDeclined to true, the effect at the end rebuilds
 * the back stack and reports the decline as handled.
 */
package app.ui.help

import app.dateutil.routeDateFormat

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.dateutil.DateFormatter
import app.dateutil.parseIsoDate
import app.navigation.NavRoute
import app.theme.AppTheme as HcaTheme
import app.timpani.state.CommitmentState
import app.ui.ContentScaffold
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.presentation.compose.events.CommitmentEvent
import worklist.AcceptShiftRequestDto

@Composable
fun CommitmentShiftDeclineScreen(
    modifier: Modifier = Modifier,
    commitmentState: CommitmentState,
    declineReason: String,
    shiftDeclined: Boolean,
    onEvent: (CommitmentEvent) -> Unit,
    navController: NavController
) {

    // System back and the toolbar close share this behaviour: the reason is cleared before the
    // screen is popped, so the next visit starts with an empty field.
    fun handleBackPressed() {
        onEvent(CommitmentEvent.ClearShiftDeclineReason)
        navController.navigateUp()
    }

    fun handleCloseClick() {
        onEvent(CommitmentEvent.ClearShiftDeclineReason)
        navController.navigateUp()
    }

    // The check runs on every recomposition and throws IllegalArgumentException if the shift
    // option or its id is null or empty, because the submit request below is built from that id.
    require(!commitmentState.shiftOption?.shiftOptionId.isNullOrEmpty())

    // Intercepting system back makes it clear the reason too; without this, the default back would
    // pop the screen and leave the old text in state.
    BackHandler(enabled = true) {
        handleBackPressed()
    }

    ContentScaffold(
        modifier = modifier.background(HcaTheme.colorTokens.screenBackground()),
        contentModifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .imePadding(),
        titleText = stringResource(id = R.string.shift_accept_title_decline),
        containerColor = HcaTheme.colorTokens.screenBackground(),
        navController = navController,
        onBackClick = { handleCloseClick() },
        scrollable = true
    ) {
        Text(
            text = stringResource(id = R.string.shift_decline_message),
            modifier = Modifier.padding(bottom = 4.dp),
            color = HcaTheme.colorTokens.textColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            style = HcaTheme.typography.body()
        )

        // The field is controlled. It shows declineReason, and each keystroke is only sent as
        // OnDeclineReasonChange, so the text changes only once the caller updates that parameter.
        OutlinedTextField(
            value = declineReason,
            onValueChange = { onEvent(CommitmentEvent.OnDeclineReasonChange(it)) },
            modifier = Modifier
                .fillMaxWidth()
                .height(172.dp)
                .border(
                    width = 1.dp,
                    color = HcaTheme.colors.borderColor(),
                    shape = RoundedCornerShape(8.dp)
                ),
            textStyle = HcaTheme.typography.body(),
            placeholder = DeclineDialogContent.declineReasonContent,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = HcaTheme.colors.borderColor()
            )
        )

        Spacer(modifier = Modifier.weight(1f))

        val enabledButtonColor = HcaTheme.colors.buttonEnabled()
        val disabledButtonColor = HcaTheme.colors.borderColor()

        // Both the enabled flag and the colours depend on whether the reason is non-empty.
        // Whitespace counts as text, so a single space enables submit.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(top = 16.dp)
                .imePadding(),
            enabled = declineReason.isNotEmpty(),
            colors = if (declineReason.isNotEmpty())
                ButtonDefaults.buttonColors(containerColor = HcaTheme.colors.buttonEnabled())
            else
                ButtonDefaults.buttonColors(containerColor = HcaTheme.colors.buttonDisabled()),
            content = DeclineDialogContent.declineButtonContent,
            onClick = {
                onEvent(
                    CommitmentEvent.OnSubmitDeclineClicked(
                        declineShiftRequest = AcceptShiftRequestDto(
                            id = commitmentState.shiftOption?.shiftOptionId,
                            proceed = false,
                            comment = declineReason
                        ),
                        shiftOption = commitmentState.shiftOption
                    )
                )
            }
        )
    }
    // Keyed on shiftDeclined, the effect runs on first composition and again each time the flag
    // changes value; while the flag is false it does nothing.
    LaunchedEffect(key1 = shiftDeclined) {
        if (shiftDeclined) {
            val shiftsOptionSize = commitmentState.shiftOptionsList.size
            // A missing department or date becomes an empty string, so buildPath always receives
            // three strings.
            val shiftOptionDepartmentId = commitmentState.shiftOption?.departmentId ?: ""
            val startDate = commitmentState.selectedCommitment?.startDate?.let {
                DateFormatter.format(
                    date = it,
                    formatter = routeDateFormat()
                )
            } ?: ""
            val shiftOptionStartDate =
                parseIsoDate(commitmentState.shiftOption?.date)?.let {
                    DateFormatter.format(
                        date = it,
                        formatter = routeDateFormat()
                    )
                } ?: ""
            // This is the route of the details entry for this shift's dates and department; both
            // branches pop it.
            val shiftOptionPath = NavRoute.RecommendedPickUpDetailsScreen.buildPath(
                startDate,
                shiftOptionStartDate,
                shiftOptionDepartmentId
            )
            // With, say, 2 options in the list, the details entry is popped and the options screen
            // is shown single-top with its saved state restored. With 0 options, the decline
            // screen, the details entry and the options screen are all popped before moving to the
            // work list.
            if (shiftsOptionSize >= 1) {
                navController.popBackStack(shiftOptionPath, true)
                navController.navigate(NavRoute.ShiftPickUpOptionsScreen.route) {
                    popUpTo(NavRoute.RecommendedPickUpDetailsScreen.route) {
                        saveState = true
                        inclusive = true
                    }
                    restoreState = true
                    launchSingleTop = true
                }
            } else {
                navController.popBackStack(NavRoute.CommitmentShiftDeclineScreen.route, true)
                navController.popBackStack(shiftOptionPath, true)
                navController.popBackStack(NavRoute.ShiftPickUpOptionsScreen.route, true)
                navController.navigate(NavRoute.WorkListScreen.route) {
                    popUpTo(NavRoute.ShiftPickUpOptionsScreen.route) {
                        saveState = true
                        inclusive = true
                    }
                    restoreState = true
                    launchSingleTop = true
                }
            }
            // Tells the caller the navigation is done so it can reset the flag. Setting the flag
            // back to false reruns the effect, but the check above skips that run.
            onEvent(CommitmentEvent.OnShiftDeclinedSuccessHandled)
        }
    }
}
