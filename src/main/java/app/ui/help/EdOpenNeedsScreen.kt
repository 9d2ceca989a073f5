/*
 * Builds the screen where a user picks a department, a role, a start time and a "getting ready"
 * time for an open-needs request, then submits it. Dropdown choices and dialog flags live in local
 * Compose state, while times, validity and completeness are read from ScheduleTabState. Every user
 * action is sent out as a CalendarIntent through onScheduleTabEvent, so the displayed times and
 * the button state change only when the caller passes back updated state. The screen expects
 * edOpenNeedsDetailsList to have at least one department, and that department to have at least one
 * role.
 */
package app.ui.help

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.R
import app.dateutil.formatDateLabel
import app.emergency.ui.AddRequestsRow
import app.emergency.ui.EdOpenNeedsRoleGuideView
import app.emergency.ui.SelectableDropdownRow
import app.emergency.ui.TimeSelectionDialog
import app.theme.AppTheme
import app.timpani.state.ScheduleTabState
import app.ui.showDialog
import app.ui.ContentScaffold
import com.pritazo.inspire.features.timpani.domain.EdOpenNeedsDetails
import com.pritazo.inspire.features.timpani.domain.RoleDetails
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalTime
import kotlinx.datetime.format
import kotlinx.datetime.plus
import timpani.events.CalendarIntent

@Composable
fun EdOpenNeedsScreen(
    navController: NavController,
    scheduleTabState: ScheduleTabState,
    onScheduleTabEvent: (CalendarIntent) -> Unit
) {
    // The two picker flags are set by the time rows and cleared by each dialog's closeDialog,
    // which shows or hides the dialogs drawn after the scaffold.
    val showStartTimePicker = remember { mutableStateOf(false) }
    val showEndTimePicker = remember { mutableStateOf(false) }
    // Set to true by handleBackPress when there are unsaved edits, which shows the exit
    // confirmation dialog at the end of this composable.
    var confirmLoseChanges by remember { mutableStateOf(false) }
    // One lambda serves both the system back gesture and the toolbar back button, so both take the
    // same discard-or-confirm path.
    val onBackPressed = {
        handleBackPress(
            onScheduleTabEvent = onScheduleTabEvent,
            scheduleTabState = scheduleTabState,
            navController = navController,
            onConfirmLoseChanges = { confirmLoseChanges = it }
        )
    }
    // BackHandler intercepts system back while this composable is on screen, so unsaved edits
    // cannot be dropped without the dialog.
    BackHandler(onBack = onBackPressed)
    ContentScaffold(
        modifier = Modifier.background(AppTheme.colorTokens.background),
        titleText = stringResource(R.string.ed_open_needs_guide_title),
        titleContent = {
            Text(
                text = scheduleTabState.selectedDate.formatDateLabel(),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
                modifier = Modifier.semantics { testTag = "TITLE_BAR_SUB_HEADER" }
            )
        },
        containerColor = AppTheme.colorTokens.background,
        navController = navController,
        onBackClick = onBackPressed,
        scrollable = false,
        content = {
            val departmentList by remember {
                // remember has no key here, so the department names are read once when this
                // content first composes and later changes to the list do not rebuild them.
                mutableStateOf(scheduleTabState.edOpenNeedsDetailsList.map { it.department })
            }

            var roleList by remember {
                // This starts with the roles of the first department. The selectedDepartment
                // effect below replaces the list whenever the department changes.
                mutableStateOf(scheduleTabState.edOpenNeedsDetailsList[0].roles.map { it.role })
            }

            var selectedDepartment by remember { mutableStateOf(departmentList[0]) }
            var selectedRole by remember { mutableStateOf(roleList[0]) }

            var departmentId by remember {
                // Starts empty and gets a value only from a lookup by department name, either in
                // the effect below or in onDepartmentSelected.
                mutableStateOf("")
            }

            fun onDepartmentSelected(selected: String) {
                selectedDepartment = selected
                // If no entry matches, the safe call yields null and Kotlin's toString on a
                // nullable value gives the string "null", so departmentId is never left as a
                // Kotlin null.
                departmentId = scheduleTabState.edOpenNeedsDetailsList
                    .find { it.department == selectedDepartment }?.departmentId.toString()
                // The name and the id are sent together, so the state holder receives a department
                // change already paired with its id.
                onScheduleTabEvent(
                    CalendarIntent.OnEdOpenNeedsDepartmentChange(selectedDepartment, departmentId)
                )
            }
            fun onRoleSelected(selected: String) {
                selectedRole = selected
                // Role changes are reported right away, unlike roleList, which the effect
                // rebuilds.
                onScheduleTabEvent(CalendarIntent.OnEdOpenNeedsRoleChange(selectedRole))
            }

            val spotOpenPrefLiveAlarm = rememberVectorPainter(Icons.Filled.Alarm)

            LaunchedEffect(selectedDepartment) {
                // This runs on first composition and again each time selectedDepartment changes.
                // It reloads roleList for that department, resets the role, reports the new role
                // and refreshes departmentId. Picking department B after A therefore always
                // replaces A's role with B's first role.
                val edOpenNeedsDetails = scheduleTabState.edOpenNeedsDetailsList
                    .find { it.department == selectedDepartment }
                roleList = edOpenNeedsDetails?.roles?.map { it.role } ?: emptyList()
                // Falls back to the first role, so a role from the previous department is never
                // carried over. This needs the department to have at least one role.
                selectedRole = roleList[0]
                onScheduleTabEvent(CalendarIntent.OnEdOpenNeedsRoleChange(selectedRole))
                departmentId = edOpenNeedsDetails?.departmentId.toString()
            }
            LaunchedEffect(key1 = Unit) {
                // Keyed on Unit, so it runs once each time the screen enters composition. It
                // reports the starting department and role so the state holder has both before the
                // user touches either dropdown.
                onScheduleTabEvent(
                    CalendarIntent.OnEdOpenNeedsDepartmentChange(
                        selectedDepartment,
                        departmentId
                    )
                )
                onScheduleTabEvent(CalendarIntent.OnEdOpenNeedsRoleChange(selectedRole))
            }

            SelectableDropdownRow(
                modifier = Modifier.semantics { testTag = "ED_OPEN_NEEDS_DEPARTMENT_ROW" },
                label = stringResource(id = R.string.ed_open_needs_guide_department_label),
                value = selectedDepartment,
                options = departmentList,
                onValueChange = { onDepartmentSelected(it) }
            )
            HorizontalDivider(modifier = Modifier.padding(start = 16.dp))

            scheduleTabState.edOpenNeedsDetailsList.find { it.department == selectedDepartment }?.roles?.forEachIndexed { index, guideRole ->
                EdOpenNeedsRoleGuideView(
                    modifier = Modifier.semantics { testTag = "ED_OPEN_NEEDS_ROW_GUIDE" },
                    roleHeader = guideRole.role,
                    hourlyNeedsList = guideRole.needs,
                    selectedDepartment = selectedDepartment,
                    isFirstTimeUserLogin = index == 0
                )
            }
            Text(
                text = stringResource(id = R.string.ed_open_needs_guide_description),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 4.dp)
                    .semantics { testTag = "ED_OPEN_NEEDS_GUIDE_DESCRIPTION" },
                fontSize = 16.sp,
                lineHeight = 26.sp
            )

            SelectableDropdownRow(
                modifier = Modifier.semantics { testTag = "ED_OPEN_NEEDS_ROLE_ROW" },
                label = stringResource(id = R.string.ed_open_needs_guide_role_label),
                value = selectedRole,
                options = roleList,
                onValueChange = { onRoleSelected(it) }
            )
            HorizontalDivider(modifier = Modifier.padding(start = 16.dp))

            AddRequestsRow(
                modifier = Modifier.semantics { testTag = "ED_OPEN_NEEDS_SELECT_START_TIME_ROW" },
                title = stringResource(id = R.string.select_start_time_title),
                value = scheduleTabState.edOpenNeedsRequest.selectedStartTime?.let {
                    // A null start time shows as an empty value. Otherwise it is shown in the ISO
                    // time format.
                    it.format(LocalTime.Formats.ISO)
                } ?: "",
                onClick = { showStartTimePicker.value = true }) {
                // The same remembered alarm painter is used for both time rows.
                Icon(
                    painter = spotOpenPrefLiveAlarm,
                    contentDescription = stringResource(id = R.string.alarm_icon),
                    modifier = Modifier.semantics { testTag = "ED_OPEN_NEEDS_TIMER_ICON" },
                    tint = AppTheme.colors.icon
                )
            }
            HorizontalDivider(modifier = Modifier.padding(start = 16.dp))
            AddRequestsRow(
                modifier = Modifier.semantics { testTag = "ED_OPEN_NEEDS_SELECT_END_TIME_ROW" },
                title = stringResource(id = R.string.open_needs_getting_ready),
                value = scheduleTabState.edOpenNeedsRequest.selectedEndTime?.let {
                    // Only the time is shown. The date chosen for the start time is not shown in
                    // this row.
                    it.format(LocalTime.Formats.ISO)
                } ?: "",
                onClick = { showEndTimePicker.value = true }) {
                Icon(
                    painter = spotOpenPrefLiveAlarm,
                    contentDescription = stringResource(id = R.string.alarm_icon),
                    modifier = Modifier.semantics { testTag = "ED_OPEN_NEEDS_TIMER_ICON" },
                    tint = AppTheme.colors.icon
                )
            }
            HorizontalDivider(modifier = Modifier.padding(start = 16.dp))
            if (scheduleTabState.edOpenNeedsRequest.let { it.selectedStartTime != null && it.selectedEndTime != null }
                && !scheduleTabState.isShiftDurationValid) {
                // The warning appears only when both times are set and the state reports an
                // invalid duration. A missing time never triggers the warning.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(start = 16.dp, top = 10.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.asset_info_icon),
                        contentDescription = null,
                        modifier = Modifier.width(24.dp).height(24.dp),
                        tint = AppTheme.colors.warning
                    )
                    Text(
                        text = stringResource(id = R.string.ed_open_needs_invalid_shift_duration),
                        style = AppTheme.typography.caption,
                        color = AppTheme.colors.warning,
                        modifier = Modifier
                            .padding(start = 6.dp, end = 16.dp, bottom = 38.dp)
                            .semantics { testTag = "ED_OPEN_NEEDS_GUIDE_DESCRIPTION" },
                        lineHeight = 21.sp
                    )
                }
            } else {
                // This spacer takes the warning's place, so content below keeps roughly the same
                // spacing when there is no warning.
                Spacer(modifier = Modifier.height(22.dp))
            }
            Spacer(modifier = Modifier.weight(1f))

            val submitButtonModifier = Modifier
                .semantics {
                    // This tag is only on the submit button. Both time icons share one tag, and
                    // the description text and the warning text share another.
                    testTag = "ED_OPEN_NEEDS_SUBMIT_BUTTON"
                }
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
            val submitButtonColors = ButtonColors(
                containerColor = AppTheme.colorTokens.background,
                contentColor = AppTheme.colors.primary,
                disabledContainerColor = Color.Unspecified,
                disabledContentColor = Color.Unspecified
            )
            val submitButtonBorder = when (scheduleTabState.isEdOpenNeedsRequestComplete) {
                // The border color follows the same flag that enables the button, so a request
                // that is not complete looks disabled as well as being unclickable.
                true -> BorderStroke(2.dp, AppTheme.colors.primary)
                else -> BorderStroke(2.dp, AppTheme.colors.disabled)
            }
            OutlinedButton(
                onClick = {
                    onScheduleTabEvent(CalendarIntent.OnEdOpenNeedsSubmitRequest)
                },
                modifier = submitButtonModifier,
                enabled = scheduleTabState.isEdOpenNeedsRequestComplete,
                colors = submitButtonColors,
                border = submitButtonBorder
            ) {
                Text(
                    text = stringResource(R.string.accessibility_submit_button),
                    modifier = Modifier,
                    style = AppTheme.typography.button,
                    color = when (scheduleTabState.isEdOpenNeedsRequestComplete) {
                        // The text color is set from the completeness flag here, instead of
                        // through ButtonColors, whose disabled colors are left unspecified.
                        true -> AppTheme.colors.primary
                        false -> AppTheme.colors.disabled
                    },
                    fontSize = 19.sp
                )
            }

            Spacer(modifier = Modifier.height(44.dp))
        }
    )
    // The start picker needs selectedDate to compute the date to send. If it is null, no dialog is
    // drawn even though the flag stays true.
    if (showStartTimePicker.value) {
        val selectedDate = scheduleTabState.selectedDate
        if (selectedDate != null) {
            TimeSelectionDialog(
                title = stringResource(id = R.string.title_on_open_needs_start_time),
                value = scheduleTabState.edOpenNeedsRequest.selectedStartTime,
                onValueChange = {

                    val newTime = it
                    // Start times before 07:00 fall on the following day
                    val date = if (newTime < LocalTime(7, 0)) {
                        // For example, picking 05:30 on a selected date D sends D plus one day,
                        // while exactly 07:00 stays on D because the comparison is strict.
                        selectedDate.plus(1, DateTimeUnit.DAY)
                    } else {
                        selectedDate
                    }
                    onScheduleTabEvent(CalendarIntent.OnEdOpenNeedsStartTimeChange(newTime, date))
                },
                closeDialog = { showStartTimePicker.value = false }
            )
        }
    }
    if (showEndTimePicker.value) {
        // The end picker needs no date and sends only the chosen time, so it appears whether or
        // not selectedDate is set.
        TimeSelectionDialog(
            title = stringResource(id = R.string.title_on_open_needs_end_time),
            value = scheduleTabState.edOpenNeedsRequest.selectedEndTime,
            onValueChange = { onScheduleTabEvent(CalendarIntent.OnEdOpenNeedsEndTimeChange(it)) },
            closeDialog = { showEndTimePicker.value = false }
        )
    }
    if (confirmLoseChanges) {
        // Confirm clears the flag, tells the state holder to discard the request and then leaves
        // the screen. Dismiss only clears the flag and keeps the user's edits.
        showDialog(
            title = stringResource(app.R.string.people_choice_exit_dialog_title),
            text = stringResource(id = R.string.people_choice_exit_dialog_message),
            confirmButtonText = stringResource(app.R.string.general_exit),
            dismissButtonText = stringResource(app.R.string.general_stay),
            onConfirm = {
                confirmLoseChanges = false
                onScheduleTabEvent(CalendarIntent.OnEdOpenNeedsDiscardChanges)
                navController.navigateUp()
            },
            onDismiss = { confirmLoseChanges = false }
        )
    }
}

/**
 * Decides what back does based on the request's own change tracking. With edits present, it only
 * raises the confirmation flag and leaves navigation to the dialog. With no edits, it discards and
 * navigates up immediately.
 */
private fun handleBackPress(
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    scheduleTabState: ScheduleTabState,
    navController: NavController,
    onConfirmLoseChanges: (Boolean) -> Unit
) {
    if (scheduleTabState.edOpenNeedsRequest.hasUserMadeChanges()) {
        onConfirmLoseChanges(true)
    } else {
        // The discard intent is sent before navigateUp even when nothing changed, so the state
        // holder resets the request on every exit path.
        onScheduleTabEvent(CalendarIntent.OnEdOpenNeedsDiscardChanges)
        navController.navigateUp()
    }
}
