/*
 * Renders the details of an existing shift move request and lets the user change its move-to
 * dates, withdraw it or update it. Three local flags open the withdraw, update and exit
 * confirmation dialogs. User actions are sent upward as SwapRequestEvent values. Back presses go
 * through checkUnsavedChanges, which either opens the exit dialog or navigates back at once.
 * navigateBack always pops both the NavController and RouteStack so the two stay in step. When an
 * update succeeds, a LaunchedEffect refreshes calendar data and navigates according to whether
 * DayDetailsScreen is still in RouteStack.
 */
package app.selvilin.ui

import app.dateutil.formatNumericDateLabel
import app.navigation.navigateToDateDetail

import com.pritazo.inspire.R

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import kotlinx.datetime.LocalDate
import app.navigation.NavRoute
import app.theme.AppTheme as HcaTheme
import app.timpani.state.ScheduleTabState
import app.timpani.state.SwapRequestState
import app.ui.ContentScaffold
import app.ui.showDialog
import com.pritazo.inspire.features.timpani.domain.Toast
import com.pritazo.inspire.support.RouteStack
import timpani.events.CalendarIntent
import timpani.events.SwapRequestEvent
import timpani.events.EventType

@Composable
fun ShiftMoveDetailsScreen(
    modifier: Modifier = Modifier,
    state: SwapRequestState,
    onEvent: (SwapRequestEvent) -> Unit,
    onTimpaniEvent: (EventType) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    navController: NavController,
    scheduleTabState: ScheduleTabState,
) {
    // Each flag is held with remember, so it survives recomposition; setting one to true makes the
    // matching showDialog block below render.
    var openWithdrawDialog by remember { mutableStateOf(false) }
    var openUpdateDialog by remember { mutableStateOf(false) }
    var openExitDialog by remember { mutableStateOf(false) }
    
    // The system back press takes the same path as the toolbar back arrow, so both guard against
    // losing edited dates.
    BackHandler(true) {
        // checkUnsavedChanges calls this lambda only with true; when nothing changed it navigates
        // back itself, so the lambda never resets the flag.
        checkUnsavedChanges(navController, state) { hasChanges ->
            openExitDialog = hasChanges
        }
    }

    ContentScaffold(
        modifier = Modifier.background(color = HcaTheme.colorTokens.background),
        titleText = stringResource(R.string.header_shift_move_requests),
        containerColor = HcaTheme.colors.surface,
        navController = navController,
        onBackClick = {
            checkUnsavedChanges(navController, state) {
                openExitDialog = it
            }
        },
        onProfileClick = { },
        showProfile = false,
        scrollable = false,
        secondaryText = stringResource(R.string.btn_update),
        onNextClick = {
            openUpdateDialog = true
        },
        // ContentScaffold's isLoading is the enabled flag of its footer's main button.
        isLoading = if (state.shiftChangeRequest.dayDates.isNotEmpty() || state.shiftChangeRequest.nightDates.isNotEmpty()) {
            // The button is enabled only when the selection differs from the original. For
            // example, with dayDates [D1] against selectedDayDates [D1] and equal night sets, this
            // gives false and Update stays disabled.
            hasDateChanges(state)
        } else {
            false
        },
        imeAwareBar = true,
        highlighted = true,
        footerText = stringResource(2131952145),
        onFooterClick = { openWithdrawDialog = true },
    ) {
        // Outside the let below, this Column draws only the background; it is left empty while
        // shiftMoveDetail is null.
        Column(
            modifier =
                Modifier.fillMaxSize()
                    .background(color = HcaTheme.colors.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // All detail content, including the checkbox and the badge, is skipped while
            // shiftMoveDetail is null.
            state.shiftMoveDetail?.let { shiftMoveDetail ->

                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.info_dialog_title),
                        color = HcaTheme.colors.onSurface,
                        fontSize = 17.sp,
                        style = HcaTheme.typography.headline,
                    )
                    Text(
                        text = "${shiftMoveDetail.name}, ${shiftMoveDetail.role}",
                        color = HcaTheme.colors.onSurface,
                        style = HcaTheme.typography.body,
                    )
                    Text(
                        text = "${formatNumericDateLabel(shiftMoveDetail.date)} ${shiftMoveDetail.shiftHours}",
                        color = HcaTheme.colors.onSurface,
                        style = HcaTheme.typography.body,
                    )
                    // This note appears only when hasHomeDepartmentShifts is false, which is also
                    // when getDisplayedDates falls back to the outside-department lists.
                    if (shiftMoveDetail?.hasHomeDepartmentShifts == false)
                        Text(
                            text = stringResource(R.string.shift_details_other_department),
                            modifier = Modifier.padding(top = 12.dp),
                            color = HcaTheme.colors.onSurface,
                            style = HcaTheme.typography.body,
                        )
                }
                // The first chip row matches the shift's own time of day, and the second row shows
                // the opposite one. With shiftTimeOfDay "Day", this row gets day dates and the
                // next gets night dates. Only the exact string "Day" counts as day, so any other
                // value, including a null, is treated as night. Both rows send the same
                // OnMoveToDateSelected event.
                ShiftDateChips(
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    swapRequestState = state,
                    showLabel = false,
                    isDayShift = shiftMoveDetail.shiftTimeOfDay == "Day",
                    dates = getShiftDates(state, shiftMoveDetail.shiftTimeOfDay == "Day"),
                    useShiftDates = true,
                    onDateToggled = { date, isChecked ->
                        onEvent(SwapRequestEvent.OnMoveToDateSelected(date, isChecked))
                    },
                )

                ShiftDateChips(
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    swapRequestState = state,
                    showLabel = false,
                    isDayShift = shiftMoveDetail.shiftTimeOfDay != "Day",
                    dates = getShiftDates(state, shiftMoveDetail.shiftTimeOfDay != "Day"),
                    useShiftDates = true,
                    onDateToggled = { date, isChecked ->
                        onEvent(SwapRequestEvent.OnMoveToDateSelected(date, isChecked))
                    },
                )
                
                // Work Outside Home Department checkbox
                if (shiftMoveDetail.hasHomeDepartmentShifts &&
                    ((shiftMoveDetail.outsideHomeDeptNightDates?.isNotEmpty() == true || 
                      shiftMoveDetail.outsideHomeDeptDayDates?.isNotEmpty() == true))) {
                    // The row is shown only when the user has home-department shifts and at least
                    // one non-empty outside-department list, because only then does the checkbox
                    // change which dates are listed.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Toggling this flag switches getDisplayedDates between the homeDept lists
                        // and the combined dayDates and nightDates lists.
                        val willWorkOutsideHomeDept = state.shiftChangeRequest.willWorkOutsideHomeDept
                        // The checked value comes from state and is not kept locally, so the box
                        // changes only after the event handler updates SwapRequestState.
                        Checkbox(
                            checked = willWorkOutsideHomeDept,
                            onCheckedChange = { checked ->
                                onEvent(SwapRequestEvent.OnWillWorkOutsideHomeDeptChecked(checked, true))
                            },
                            colors = CheckboxDefaults.colors(checkedColor = HcaTheme.colors.primary),
                        )
                        Text(
                            text = stringResource(R.string.work_outside_home_department),
                            modifier = Modifier.padding(start = 8.dp),
                            color = HcaTheme.colors.onSurface,
                            style = HcaTheme.typography.body,
                        )
                    }
                }

                // The badge text follows the same "Day" test as the chip rows, so its label and
                // the first row always agree.
                app.ui.Badge(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text =
                        if (shiftMoveDetail?.shiftTimeOfDay == "Day") stringResource(R.string.swap_day)
                        else stringResource(R.string.swap_night),
                    backgroundColor = HcaTheme.colors.secondary,
                    textColor = HcaTheme.colors.onSecondary,
                    iconRes = R.drawable.info,
                    minHeight = 60.dp,
                    iconSpacing = 12.dp,
                )
            }
        }
    }

    // Withdraw confirmation dialog
    if (openWithdrawDialog) {
        // The dialog closes before the events are sent. The analytics event is sent on every
        // confirm, but the withdraw event is sent only while shiftMoveDetail is present.
        showDialog(
            title = stringResource(R.string.withdraw_move_request_confirmation_title),
            text = stringResource(R.string.withdraw_move_request_confirmation_message),
            confirmButtonText = stringResource(R.string.yes),
            dismissButtonText = stringResource(R.string.cancel),
            onConfirm = {
                openWithdrawDialog = false
                onEvent(SwapRequestEvent.OnSendAnalyticsEvent("shift_move_request_details", "withdraw_yes"))
                state.shiftMoveDetail?.let { shiftMoveDetail ->
                    onEvent(SwapRequestEvent.OnWithdrawShiftMoveRequest(shiftMoveDetail.id))
                }
            },
            onDismiss = {
                openWithdrawDialog = false
            },
        )
    }

    // Update confirmation dialog
    if (openUpdateDialog) {
        // Confirming sends only OnEditShiftMoveRequest. The outcome comes back through
        // state.updateShiftMoveRequestSuccessful and is handled by the LaunchedEffect below.
        showDialog(
            title = stringResource(R.string.confirm_update_move_request_title),
            text = stringResource(R.string.confirm_update_move_request_message),
            confirmButtonText = stringResource(R.string.btn_update),
            dismissButtonText = stringResource(R.string.cancel),
            onConfirm = {
                openUpdateDialog = false
                onEvent(SwapRequestEvent.OnSendAnalyticsEvent("shift_move_request_details", "update_request_update"))
                onEvent(SwapRequestEvent.OnEditShiftMoveRequest)
            },
            onDismiss = {
                openUpdateDialog = false
            },
        )
    }

    // Exit dialog
    if (openExitDialog) {
        // Reached only when checkUnsavedChanges found edits. Confirming discards them through the
        // same navigateBack used elsewhere.
        showDialog(
            title = stringResource(R.string.exit_shift_change_request_confirmation_title),
            text = stringResource(R.string.exit_shift_change_request_confirmation_message),
            confirmButtonText = stringResource(R.string.yes_exit),
            dismissButtonText = stringResource(R.string.cancel),
            onConfirm = {
                openExitDialog = false
                navigateBack(navController)
            },
            onDismiss = {
                openExitDialog = false
            },
        )
    }

    // The effect is keyed on the success flag, so it runs on first composition and again each time
    // that value changes, not on every recomposition.
    LaunchedEffect(state.updateShiftMoveRequestSuccessful) {
        // The toast is sent whenever both title and message are set, whatever the success value,
        // so failure toasts are shown here too.
        if (state.toastTitle != null && state.toastMessage != null) {
            onTimpaniEvent(
                EventType.OnToastMessage(
                    toast =
                        Toast(
                            title = state.toastTitle,
                            message = state.toastMessage,
                            stringMessage = state.timpaniErrorMessage,
                            type = state.toastType,
                        )
                )
            )
        }

        // Only true triggers a refresh and navigation. Every other value leaves the screen as it
        // is.
        when (state.updateShiftMoveRequestSuccessful) {
            true -> {
                onScheduleTabEvent(CalendarIntent.OnFullDayDetailsRefresh)
                // If DayDetailsScreen not in back stack, refresh calendar data
                if (!RouteStack.snapshot().contains(NavRoute.DayDetailsScreen.route)) {
                    onScheduleTabEvent(CalendarIntent.GetCalendarData(scheduleTabState.startDate))
                }
                // Navigate to shift move date using the navigation helper
                state.shiftMoveDetail?.date?.let { date ->
                    navigateToDate(navController, date)
                }
            }

            false -> {}
            else -> {}
        }
    }
}

/**
 * If both current lists are empty, this navigates back even when the original selections were not
 * empty. The && also keeps hasDateChanges from running in that case.
 */
private fun checkUnsavedChanges(
    navController: NavController,
    state: SwapRequestState,
    onResult: (Boolean) -> Unit,
) {
    val hasChanges = (state.shiftChangeRequest.dayDates.isNotEmpty() || 
                     state.shiftChangeRequest.nightDates.isNotEmpty()) && 
                     hasDateChanges(state)
    
    if (hasChanges) {
        onResult(true)
    } else {
        navigateBack(navController)
    }
}

/**
 * Comparing sets ignores order and duplicates, so [D2, D1] equals [D1, D2]. If shiftMoveDetail or
 * an original list is null, the original side is null, and the result is true even for empty
 * current lists.
 */
private fun hasDateChanges(state : SwapRequestState): Boolean {
    val currentDayDates = state.shiftChangeRequest.dayDates.toSet()
    val originalDayDates = state.shiftMoveDetail?.selectedDayDates?.toSet()
    val currentNightDates = state.shiftChangeRequest.nightDates.toSet()
    val originalNightDates = state.shiftMoveDetail?.selectedNightDates?.toSet()
    
    return currentDayDates != originalDayDates || currentNightDates != originalNightDates
}

/**
 * NavController and RouteStack are popped together. Skipping the pop would leave RouteStack
 * reporting routes that are gone, which would mislead the DayDetailsScreen checks above.
 */
private fun navigateBack(navController: NavController) {
    navController.navigateUp()
    RouteStack.pop()
}

/**
 * The branches are checked in order. When hasHomeDepartmentShifts is false, the outside-department
 * list wins, even if willWorkOutsideHomeDept is set. Otherwise the checkbox chooses between the
 * full list and the home-department list. The result is null when shiftMoveDetail is null.
 */
private fun getDisplayedDates(state: SwapRequestState, isDay: Boolean): List<LocalDate>? {
    val shiftMoveDetail = state.shiftMoveDetail
    val willWorkOutsideHomeDept = state.shiftChangeRequest.willWorkOutsideHomeDept

    if (isDay) {
        return when {
            // in case there are no dates associated with homeDepartment.
            shiftMoveDetail?.hasHomeDepartmentShifts == false -> 
                shiftMoveDetail.outsideHomeDeptDayDates

            willWorkOutsideHomeDept -> {
                // show both the day dates.
                shiftMoveDetail?.dayDates
            }

            else -> {
                shiftMoveDetail?.homeDeptDayDates
            }
        }
    } else {
        return when {
            // in case there are no dates associated with homeDepartment.
            shiftMoveDetail?.hasHomeDepartmentShifts == false -> 
                shiftMoveDetail.outsideHomeDeptNightDates

            willWorkOutsideHomeDept -> {
                // show both the night dates.
                shiftMoveDetail?.nightDates
            }

            else -> {
                shiftMoveDetail?.homeDeptNightDates
            }
        }
    }
}

/**
 * This is the public entry the chip rows use, and it returns the same list as getDisplayedDates.
 */
fun getShiftDates(state: SwapRequestState, isDay: Boolean): List<LocalDate>? {
    return getDisplayedDates(state, isDay)
}

/**
 * Called after a successful update, it passes straight on to navigateToUpdateRequest.
 */
fun navigateToDate(navController: NavController, date: LocalDate) {
    navigateToUpdateRequest(navController, date)
}

/**
 * If DayDetailsScreen is still in RouteStack, this opens the date detail for the moved shift's
 * date. Otherwise it only goes back one step, popping RouteStack as well.
 */
private fun navigateToUpdateRequest(
    navController: NavController,
    shiftMoveDate: LocalDate,
){
    when {
        RouteStack.snapshot().contains(NavRoute.DayDetailsScreen.route) -> {
            navController.navigateToDateDetail(shiftMoveDate)
        }
        else -> navigateBack(navController)
    }

}
