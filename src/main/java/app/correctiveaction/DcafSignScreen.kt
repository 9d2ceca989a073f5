/*
 * A Compose screen where an employee can enter comments and a signature name, or tick a refusal
 * box, and then submit after a confirmation dialog. Field edits are not stored here: each one is
 * sent as a DcafEvent through onEvent, and the fields show whatever comes back in DcafState. Two
 * remembered booleans decide whether the submit dialog and the exit dialog are shown, and the
 * private helpers below read and set them. Leaving the screen goes through checkUnsavedChanges or
 * dispatchExit, and every navigation step is paired with RouteStack so that the route stack stays
 * in step with the NavController.
 */
package app.correctiveaction

import app.navigation.navigateBackAfterSubmittingDcaf
import app.review.ButtonRow
import app.ui.TitleBarWithBack

import com.pritazo.inspire.R

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.navigation.NavRoute
import app.theme.AppTheme
import app.timpani.state.DcafState
import app.ui.showDialog
import com.pritazo.inspire.features.timpani.domain.dcaf.SignedDcaf
import com.pritazo.inspire.features.timpani.domain.enums.NavigationScreen
import com.pritazo.inspire.support.RouteStack
import timpani.events.DcafEvent

/**
 * Reads all field values from state and sends changes out through onEvent. When exitRequested
 * becomes true, the screen leaves through the after-submit navigation path.
 */
@Composable
fun DcafSignScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    exitRequested: Boolean,
    state: DcafState,
    onEvent: (DcafEvent) -> Unit
) {
    // This flag lives in remember, not rememberSaveable, so it survives recomposition but is reset
    // if the activity is recreated.
    val openExitDialog = remember { mutableStateOf(false) }

    // Set to true by the Submit button and set back to false by either button of the submit
    // dialog.
    val openSubmitDialog = remember { mutableStateOf(false) }

    // Enabled unconditionally, so the system back gesture never leaves the screen directly and
    // always runs the same unsaved-change check as the title-bar arrow.
    BackHandler(true) {
        onBackPressed(navController, state, openExitDialog)
    }

    Scaffold(
        modifier = Modifier.semantics {
            // Exposes Compose test tags as view resource ids, so UI automation tools can find
            // elements inside this Scaffold.
            testTagsAsResourceId = true
        },
        topBar = {
            Surface(shadowElevation = 2.dp) {
                TitleBarWithBack(
                    modifier = Modifier.background(AppTheme.colorTokens.titleBarBackground()),
                    titleText = stringResource(id = R.string.dcaf_sign_screen_title),
                    onBack = {
                        checkUnsavedChanges(navController, state.signedDcaf) {
                            // The title-bar path sets the flag directly, while system back goes
                            // through onBackPressed and setExitDialogFromResult. Both paths end up
                            // setting the same MutableState.
                            setExitDialogOpen(openExitDialog, it)
                        }
                    },
                )
            }
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
                contentAlignment = Alignment.TopStart
            ) {
                // The back button is hidden, and the only action is opening the submit dialog.
                // Submit is enabled when a name is typed or refusal is ticked: an empty name
                // without refusal keeps it disabled, while an empty name with refusal ticked
                // enables it.
                ButtonRow(
                    showBack = false,
                    nextLabel = stringResource(R.string.submit),
                    onBack = { },
                    onNext = {
                        setSubmitDialogOpen(openSubmitDialog, true)
                    },
                    nextEnabled = state.signedDcaf.signName.isNotEmpty() || state.signedDcaf.doNotSign,
                )
            }
        },
        content = { innerPadding ->
            val textStyle = AppTheme.typography.body()
            Column(
                modifier = Modifier
                    .background(AppTheme.colors.screenBackground())
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier.padding(top = 8.dp),
                        text = stringResource(R.string.employee_signature_certify),
                        style = textStyle,
                        color = AppTheme.colors.primary()
                    )
                    Text(
                        modifier = Modifier.padding(top = 12.dp),
                        text = stringResource(R.string.employee_comments),
                        style = textStyle,
                        color = AppTheme.colors.primary()
                    )
                    // This field has no enabled flag, so comments can still be edited while
                    // refusal is ticked.
                    OutlinedTextField(
                        value = state.signedDcaf.signComments,
                        onValueChange = {
                            onEvent(DcafEvent.OnSignCommentChange(it))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(172.dp)
                            .padding(top = 2.dp)
                            .border(1.dp, AppTheme.colors.outline(), RoundedCornerShape(8.dp)),
                        textStyle = AppTheme.typography.input(),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = AppTheme.colors.outline(),
                        ),
                        shape = RoundedCornerShape(8.dp)
                    )

                    Text(
                        modifier = Modifier.padding(top = 12.dp),
                        text = stringResource(R.string.employee_signature),
                        style = textStyle,
                        color = AppTheme.colors.primary()
                    )
                    // Disabled while refusal is ticked, so a name can only be typed when the
                    // employee is signing.
                    OutlinedTextField(
                        value = state.signedDcaf.signName,
                        onValueChange = {
                            onEvent(DcafEvent.OnSignNameChange(it))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(60.dp)
                            .padding(top = 2.dp)
                            .border(1.dp, AppTheme.colors.outline(), RoundedCornerShape(8.dp)),
                        enabled = !state.signedDcaf.doNotSign,
                        textStyle = AppTheme.typography.input().copy(
                            lineHeight = 26.sp,
                        ),
                        colors = OutlinedTextFieldDefaults.colors(
                            disabledContainerColor = AppTheme.colors.disabledContainer(),
                            focusedBorderColor = AppTheme.colors.outline(),
                        ),
                        shape = RoundedCornerShape(8.dp)
                    )
                    Text(
                        modifier = Modifier.padding(top = 12.dp),
                        text = stringResource(R.string.date_placeholder),
                        style = textStyle,
                        color = AppTheme.colors.primary()
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Sends the new checked value. The name field's enabled state and the
                        // Submit rule both follow from the doNotSign value that comes back in
                        // state.
                        Checkbox(
                            checked = state.signedDcaf.doNotSign,
                            onCheckedChange = {
                                onEvent(DcafEvent.OnShouldNotSignChecked(it))
                            },
                            colors = CheckboxDefaults.colors(
                                checkedColor = AppTheme.colors.primary(),
                            )
                        )
                        Text(
                            modifier = Modifier.padding(start = 8.dp),
                            text = stringResource(R.string.employee_refusal),
                            style = textStyle,
                            color = AppTheme.colors.primary()
                        )
                    }
                }
            }
        })
    // Each dialog is composed only while its flag is true. Setting the flag to false removes the
    // dialog on the next recomposition, and the flag is read here in composition so changes are
    // observed.
    if (isSubmitDialogOpen(openSubmitDialog)) {
        showDialog(
            title = stringResource(R.string.rec_submit_confirm_title),
            text = stringResource(R.string.rec_submit_confirm_message),
            confirmButtonText = stringResource(R.string.modal_confirm),
            dismissButtonText = stringResource(R.string.cancel),
            onConfirm = {
                onSubmitConfirm(state, onEvent, openSubmitDialog)
            },
            onDismiss = {
                dismissSubmitDialog(openSubmitDialog)
            })
    }
    // Shown only when checkUnsavedChanges finds input. With empty input, back navigates away
    // without this dialog.
    if (isExitDialogOpen(openExitDialog)) {
        showDialog(
            title = stringResource(R.string.dcaf_exit_confirm_title),
            text = stringResource(R.string.dcaf_exit_confirm_message),
            confirmButtonText = stringResource(R.string.modal_confirm),
            dismissButtonText = stringResource(R.string.list_modal_cancel),
            onConfirm = {
                onExitConfirm(onEvent, navController, openExitDialog)
            },
            onDismiss = {
                dismissExitDialog(openExitDialog)
            })
    }

    // Keyed on exitRequested, so the effect reruns only when the value changes. A value that stays
    // true does not trigger a second exit, and a false value does nothing.
    LaunchedEffect(exitRequested) {
        if(exitRequested) {
            dispatchExit(navController, onEvent, true)
        }
    }
}

/**
 * Checks user input for any unsaved changes.
 */
private fun checkUnsavedChanges(
    navController: NavController,
    signedDcaf: SignedDcaf,
    setExitDialog: (Boolean) -> Unit
) {
    // Any non-default field counts as a change. For example, empty comments and an empty name with
    // doNotSign true still opens the dialog, and a name of only spaces counts as non-empty.
    if (
        signedDcaf.signComments.isNotEmpty() ||
        signedDcaf.signName.isNotEmpty() ||
        signedDcaf.doNotSign
    ) {
        setExitDialog(true)
    } else {
        // navigateUp comes first and RouteStack.pop follows, keeping the custom stack matched to
        // the NavController back stack.
        navController.navigateUp()
        RouteStack.pop()
    }
}

/**
 * Always sends OnClearSignedDcafDetails before navigating. dismissChange true takes the
 * after-submit route, chosen from RouteStack; false does a plain navigateUp and pop.
 */
private fun dispatchExit(
    navController: NavController,
    onEvent: (DcafEvent) -> Unit,
    dismissChange: Boolean
) {
    onEvent(DcafEvent.OnClearSignedDcafDetails)

    if (dismissChange) {
        navController.let { controller ->
            controller.navigateBackAfterSubmittingDcaf(
                selectedScreen = when {
                    // Worklist is checked first, so if both routes are in the stack, Worklist
                    // wins. If neither route is present, Other is used.
                    RouteStack.snapshot().contains(NavRoute.WorkListScreen.route) -> NavigationScreen.Worklist
                    RouteStack.snapshot().contains(NavRoute.NotificationScreen.route) -> NavigationScreen.Notifications
                    else -> NavigationScreen.Other
                }
            )
        }
    } else {
        // Only this branch pops RouteStack here. The other branch leaves any stack handling to
        // navigateBackAfterSubmittingDcaf.
        navController.let {
            it.navigateUp()
            RouteStack.pop()
            return
        }
    }
}

/**
 * Reading .value inside the composable subscribes the screen to this state, so opening or closing
 * the dialog triggers recomposition.
 */
private fun isExitDialogOpen(openExitDialog: MutableState<Boolean>) = openExitDialog.value

private fun setExitDialogOpen(openExitDialog: MutableState<Boolean>, isOpen: Boolean) {
    openExitDialog.value = isOpen
}

private fun isSubmitDialogOpen(openSubmitDialog: MutableState<Boolean>) = openSubmitDialog.value

private fun setSubmitDialogOpen(openSubmitDialog: MutableState<Boolean>, isOpen: Boolean) {
    openSubmitDialog.value = isOpen
}

/**
 * System-back entry point. It runs the same check as the title bar and forwards the result to the
 * exit-dialog flag.
 */
private fun onBackPressed(
    navController: NavController,
    state: DcafState,
    openExitDialog: MutableState<Boolean>
) {
    checkUnsavedChanges(navController, state.signedDcaf) {
        setExitDialogFromResult(openExitDialog, it)
    }
}

private fun onExitConfirm(
    onEvent: (DcafEvent) -> Unit,
    navController: NavController,
    openExitDialog: MutableState<Boolean>
) {
    // The dialog is closed before navigation. The analytics event is sent before dispatchExit
    // sends the clear event.
    setExitDialogOpen(openExitDialog, false)
    onEvent(DcafEvent.OnSendAnalyticsEvent("dcaf_exit_discard_changes"))
    // Passing false takes the navigateUp-and-pop branch, not the after-submit route selection.
    dispatchExit(navController, onEvent, false)
}

private fun dismissExitDialog(openExitDialog: MutableState<Boolean>) {
    setExitDialogOpen(openExitDialog, false)
}

private fun onSubmitConfirm(
    state: DcafState,
    onEvent: (DcafEvent) -> Unit,
    openSubmitDialog: MutableState<Boolean>
) {
    // Closes the dialog but does no navigation itself. Leaving the screen after submit is only
    // done here through the exitRequested effect.
    setSubmitDialogOpen(openSubmitDialog, false)

    // Exactly one of the two analytics events is sent, depending on whether refusal was ticked at
    // the moment of confirmation.
    if(state.signedDcaf.doNotSign){
        onEvent(DcafEvent.OnSendAnalyticsEvent("dcaf_refuse_to_sign"))
    } else {
        onEvent(DcafEvent.OnSendAnalyticsEvent("dcaf_submit_with_signature"))
    }

    // The submit event carries the current signed details, the attendance record id, and whether
    // the worklist route is in RouteStack at the time of submitting.
    onEvent(
        DcafEvent.OnSubmitDcaf(
            state.signedDcaf,
            state.attendanceDcaf.id,
            RouteStack.snapshot().contains(NavRoute.WorkListScreen.route)
        )
    )
}

/**
 * Cancel only closes the dialog and leaves all entered input in state.
 */
private fun dismissSubmitDialog(openSubmitDialog: MutableState<Boolean>) {
    setSubmitDialogOpen(openSubmitDialog, false)
}

/**
 * Forwards the checkUnsavedChanges callback value unchanged. In practice that value is only ever
 * true, because the other outcome navigates away instead.
 */
private fun setExitDialogFromResult(openExitDialog: MutableState<Boolean>, it: Boolean) {
    setExitDialogOpen(openExitDialog, it)
}
