/*
 * Renders the detail view for one selected day of the schedule from a ScheduleTabState and reports
 * user actions back through the onScheduleTabEvent callback as CalendarIntent values.
 * ScheduleScreen lays out, in order, the day's shift, swap, request and pickup cards, an optional
 * open-needs section delegated to EmergencyScheduleActions, and a scheduled-staff list with two
 * segmented filters. A centered floating button for requesting a swap or move appears only when
 * canRequestSwapOrShiftMove holds, and its tap can open one of two dialogs driven by remembered
 * boolean flags. Every exit path sends an intent first and then calls the NavController.
 */
package app.ui.help

import app.navigation.navigateToDashboard
import app.navigation.navigateToOccurrenceList
import app.navigation.navigateToShiftDetail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.emergency.ui.HeaderCard
import app.json.AppUtils
import app.obretix.ButtonSize
import app.obretix.ButtonStyle
import app.obretix.ObreTix
import app.theme.AppTheme
import app.timpani.state.ScheduleTabState
import app.ui.ExtendedFab
import app.ui.OpenNeedsView
import app.ui.ProfileLinkRow
import app.ui.ShiftCard
import app.ui.TitleBarWithBack
import app.ui.renderStaffList
import app.ui.showDialog
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.ShiftDetails
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay
import com.pritazo.inspire.features.timpani.domain.enums.ShiftType
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import timpani.events.CalendarIntent

/**
 * Picks which open-needs controls to show, and the branch order matters. Both lists non-empty with
 * isEmergencyDepartment set gives two cards. Only the ED list non-empty with the flag set gives
 * one card. Anything else falls through to OpenNeedsView over the regular list. For example, ED
 * list of 2, regular list of 0 and flag true fails the first branch on the empty regular list and
 * lands in the second. With the flag false, the ED list is ignored entirely.
 */
@Composable
private fun EmergencyScheduleActions(
    navController: NavController,
    state: ScheduleTabState,
    onScheduleTabEvent: (CalendarIntent) -> Unit
) {
    when {
        state.edOpenNeedsDetailsList.isNotEmpty() && state.openNeedsDetailsList.isNotEmpty() && state.userFlags.isEmergencyDepartment -> {
            // The first card goes to the dashboard without sending any intent, unlike the second
            // card, which sends OnViewEdOpenNeeds first.
            HeaderCard(
                header = stringResource(R.string.emergency_department_request_btn),
                onClick = { navController.navigateToDashboard() }
            )
            Spacer(modifier = Modifier.height(12.dp))
            HeaderCard(
                header = stringResource(R.string.request_open_need_btn),
                onClick = { emitAndNavigateToSchedule(navController, onScheduleTabEvent) }
            )
        }
        state.edOpenNeedsDetailsList.isNotEmpty() && state.userFlags.isEmergencyDepartment -> {
            HeaderCard(
                header = stringResource(R.string.request_open_need_btn),
                onClick = { emitAndNavigateToSchedule(navController, onScheduleTabEvent) }
            )
        }
        else -> {
            // Reached when the ED flag is off or the ED list is empty; the caller only enters here
            // then if the regular list is non-empty.
            val openNeedsList = state.openNeedsDetailsList
            OpenNeedsView(
                openNeedsList,
                state.userFlags,
                navController,
                onEvent = onScheduleTabEvent
            )
        }
    }
}

/**
 * Shared by the system back handler and the title bar's back button, so both exits behave the
 * same. The selected-day data is cleared through the intent before the back stack is popped.
 */
private fun emitAndNavigateUp(navController: NavController, onScheduleTabEvent: (CalendarIntent) -> Unit) {
    onScheduleTabEvent(CalendarIntent.OnDayDetailsClearData)
    navController.navigateUp()
}

/**
 * Matches only ProductiveShift; callers that also accept AL shifts check isALShift separately.
 */
private fun ShiftDetails.isProductiveShift(): Boolean = this.shiftType == ShiftType.ProductiveShift

/**
 * Sends OnViewEdOpenNeeds before navigating, so the state holder receives the request before the
 * occurrence list destination is shown.
 */
private fun emitAndNavigateToSchedule(navController: NavController, onScheduleTabEvent: (CalendarIntent) -> Unit) {
    onScheduleTabEvent(CalendarIntent.OnViewEdOpenNeeds)
    navController.navigateToOccurrenceList()
}

/**
 * Draws section titles with the theme's sectionHeader style and textHeader colour. Callers supply
 * spacing through the modifier, since each section uses different padding.
 */
@Composable
private fun SectionHeaderText(modifier: Modifier = Modifier, headerText: String) {
    val style = AppTheme.typography.sectionHeader
    Text(
        text = headerText,
        modifier = modifier,
        color = AppTheme.colors.textHeader,
        style = style
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ScheduleScreen(
    navController: NavController,
    state: ScheduleTabState,
    timpaniUser: TimpaniUser,
    onScheduleTabEvent: (CalendarIntent) -> Unit
) {
    // Held only for opening the custom tab from the credentials dialog, because that call needs a
    // Context outside composition.
    val context = LocalContext.current
    // Both dialog flags are plain remember state, so they survive recomposition but not a
    // configuration change.
    var showRequestMoveAlertDialog by remember { mutableStateOf(false) }
    var showExpiredCredentialsAlertDialog by remember { mutableStateOf(false) }

    // Recomputed on each recomposition from the system clock in the device's default time zone,
    // and compared below against the selected day's date.
    val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date

    // The first shift in list order that is productive or AL. With shift moves off, this may
    // differ from the shift whose canSwap made the button visible. It is null when no day is
    // selected or no shift matches, and both the button action and the move dialog read it.
    val productiveShift = state.selectedDayDetailsList?.shifts?.firstOrNull { it.isProductiveShift() || it.isALShift }

    // With shift moves off, a productive shift needs canSwap explicitly true (null counts as
    // false), any AL shift qualifies, and selviLinEnabled must also be on. With moves on, any
    // productive or AL shift is enough. No selected day means false.
    val canRequestSwapOrShiftMove = state.selectedDayDetailsList?.let { dayDetail ->
        val shouldShow = if (!state.userFlags.isShiftMoveEnabled) {
            // Feature OFF: show only for swappable shifts
            dayDetail.shifts.any {
                (it.shiftType == ShiftType.ProductiveShift && it.canSwap == true) || it.isALShift
            } && state.userFlags.selviLinEnabled
        } else {
            // Feature ON: show for any productive or AL shift
            dayDetail.shifts.any { it.isProductiveShift() || it.isALShift }
        }

        // Hidden for days that are today or already past
        dayDetail.date?.let {
            // The comparison is strict, so a day one after today keeps shouldShow while today
            // yields false. When the day has no date, the ?: keeps shouldShow unchanged.
            shouldShow && it > today
        } ?: shouldShow
    } ?: false

    // Always enabled, so the system back gesture is intercepted on this screen and routed through
    // the clearing intent.
    BackHandler(enabled = true) { emitAndNavigateUp(navController, onScheduleTabEvent) }

    Scaffold(
        modifier = Modifier.semantics(mergeDescendants = false) {
            // Exposes Compose test tags as resource ids for UI automation on every descendant of
            // the scaffold.
            testTagsAsResourceId = true
        },
        topBar = {
            TitleBarWithBack(
                modifier = Modifier.background(AppTheme.colorTokens.surfaceHeader),
                titleText = state.dayDetailHeader,
                onBack = {
                    emitAndNavigateUp(navController, onScheduleTabEvent)
                }
            )
        },
        floatingActionButton = {
            if (canRequestSwapOrShiftMove) {

                // The label follows isShiftMoveEnabled the same way the visibility rule does: swap
                // wording when moves are off, move wording when they are on.
                ExtendedFab(
                    textRes = if (!state.userFlags.isShiftMoveEnabled) R.string.label_request_shift_swap else R.string.request_move_fab,
                    onAction = {
                        onScheduleTabEvent(CalendarIntent.OnSelviLinFABClick)
                        if (productiveShift?.isALShift == true) {
                            // Checked before anything else, so when the first matching shift is an
                            // AL shift, the credentials dialog opens and no navigation happens.
                            showExpiredCredentialsAlertDialog = true
                        } else if (productiveShift?.hasIncentive == false) {
                            // Taken only when hasIncentive is explicitly false; a null
                            // hasIncentive or a null shift falls to the last branch. A null id
                            // makes the tap do nothing beyond the intent already sent.
                            productiveShift.id?.let {
                                navController.navigateToShiftDetail(it, state.dayDetailDate)
                            }
                        } else {
                            // With the incentive flag off, this branch only sends
                            // OnSelviLinFABClick and shows nothing.
                            if (state.userFlags.isShiftIncentiveEnabled) {
                                showRequestMoveAlertDialog = true
                            }

                        }
                    }
                )
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
        content = { padding ->
            Column(
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(padding)
            ) {
                // Visibility is tied directly to the user's expired-credentials flag, independent
                // of the selected day.
                ProfileLinkRow(visible = timpaniUser.hasExpiredCredentials)
                Column(
                    modifier = Modifier
                        .background(AppTheme.colors.background)
                        .padding(
                            top = 19.dp
                        )
                ) {
                    SectionHeaderText(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 8.dp,
                        ),
                        headerText = stringResource(R.string.shifts)
                    )

                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                    ) {
                        // Inside run, shifts, swaps, requests and pickups are members of the
                        // selected day details. Only the shift cards additionally require
                        // selectedDate; swaps, requests and pickups render whenever day details
                        // exist.
                        state.selectedDayDetailsList?.run {
                            state.selectedDate?.let {
                                if (shifts.isNotEmpty()) {
                                    // Every card receives the same three withdraw permissions
                                    // mapped from userFlags, so withdraw availability is decided
                                    // by flags, not per item.
                                    shifts.forEach { shift ->
                                        ShiftCard(
                                            modifier = Modifier,
                                            date = state.selectedDate,
                                            canWithdrawRequest = state.userFlags.nonProductiveRequestsEnabled,
                                            canWithdrawSwap = state.userFlags.pickupOpenNeedsEnabled,
                                            canWithdrawShift = state.userFlags.selviLinEnabled,
                                            shiftDetails = shift,
                                            onEvent = onScheduleTabEvent,
                                            navController = navController,
                                            userFlags= state.userFlags
                                        )
                                    }
                                }
                                // An empty shift list means no shifts are scheduled on the day
                                else {
                                    // A synthetic ShiftDetails with the NoShiftsScheduled type,
                                    // dated to the selected day and with no swaps, so ShiftCard
                                    // can render the empty state like any other shift.
                                    val shiftDetail = ShiftDetails(shiftType = ShiftType.NoShiftsScheduled, date = it, swaps = emptyList())
                                    ShiftCard(
                                        modifier = Modifier,
                                        date = state.selectedDate,
                                        canWithdrawRequest = state.userFlags.nonProductiveRequestsEnabled,
                                        canWithdrawSwap = state.userFlags.pickupOpenNeedsEnabled,
                                        canWithdrawShift = state.userFlags.selviLinEnabled,
                                        shiftDetails = shiftDetail,
                                        onEvent = onScheduleTabEvent,
                                        navController = navController,
                                        userFlags= state.userFlags
                                    )
                                }
                            }
                            // All swaps of the day share one card rather than one card each.
                            if (swaps.isNotEmpty()) ShiftCard(
                                modifier = Modifier,
                                date = state.selectedDate,
                                canWithdrawRequest = state.userFlags.nonProductiveRequestsEnabled,
                                canWithdrawSwap = state.userFlags.pickupOpenNeedsEnabled,
                                canWithdrawShift = state.userFlags.selviLinEnabled,
                                swaps = swaps,
                                onEvent = onScheduleTabEvent,
                                navController = navController,
                                userFlags= state.userFlags
                            )
                            // One card for each time-off request, in list order; an empty list
                            // renders nothing.
                            requests.forEach { timeOffRequest ->
                                ShiftCard(
                                    modifier = Modifier,
                                    date = state.selectedDate,
                                    canWithdrawRequest = state.userFlags.nonProductiveRequestsEnabled,
                                    canWithdrawSwap = state.userFlags.pickupOpenNeedsEnabled,
                                    canWithdrawShift = state.userFlags.selviLinEnabled,
                                    requestDetails = timeOffRequest,
                                    onEvent = onScheduleTabEvent,
                                    navController = navController,
                                    userFlags= state.userFlags
                                )
                            }
                            // One card for each pickup, after the requests, so pickups always
                            // appear last among the day's cards.
                            pickups.forEach { pickup ->
                                ShiftCard(
                                    modifier = Modifier,
                                    date = state.selectedDate,
                                    pickupDetails = pickup,
                                    canWithdrawRequest = state.userFlags.nonProductiveRequestsEnabled,
                                    canWithdrawSwap = state.userFlags.pickupOpenNeedsEnabled,
                                    canWithdrawShift = state.userFlags.selviLinEnabled,
                                    onEvent = onScheduleTabEvent,
                                    navController = navController,
                                    userFlags= state.userFlags
                                )
                            }
                        }
                    }

                    // The open-needs section appears only when a date is selected. Its condition
                    // mirrors the branches of EmergencyScheduleActions, so that composable is
                    // never entered with nothing to show.
                    state.selectedDate?.run {
                        if (state.openNeedsDetailsList.isNotEmpty() || (state.edOpenNeedsDetailsList.isNotEmpty() && state.userFlags.isEmergencyDepartment)) {
                            // The plural quantity is openNeedsDetailsList.size even when only the
                            // ED list opened the section. In that case the count passed may be 0.
                            val openNeedsString = pluralStringResource(
                                R.plurals.open_needs,
                                state.openNeedsDetailsList.size,
                            )
                            SectionHeaderText(
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 19.dp,
                                    end = 16.dp,
                                    bottom = 16.dp
                                ),
                                headerText = openNeedsString
                            )

                            Column(
                                modifier = Modifier
                                    .background(AppTheme.colors.background)
                                    .padding(horizontal = 16.dp)
                            ) {
                                EmergencyScheduleActions(
                                    navController,
                                    state,
                                    onScheduleTabEvent
                                )
                            }
                        }
                    }
                    // region schedule staff list
                    if (!state.scheduledStaffList.isEmpty()) {
                        // Rendered only when the scheduled staff list is non-empty; the filters
                        // below live inside the same block, so they disappear with it.
                        SectionHeaderText(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 19.dp,
                                end = 16.dp,
                                bottom = 16.dp
                            ),
                            headerText = stringResource(R.string.scheduled_staff)
                        )


                        Column(
                            modifier = Modifier.background(
                                color = AppTheme.colorTokens.surfaceHeader,
                            )
                        ) {
                            // Fixed at 32dp tall. The weights 1 and 0.5 split the free width about
                            // two to one between the staff filter and the time-of-day filter.
                            Row(
                                modifier = Modifier
                                    .background(
                                        color = AppTheme.colors.background,
                                    )
                                    .padding(
                                        start = 12.dp,
                                        end = 12.dp,
                                        bottom = 8.dp
                                    )
                                    .height(32.dp),
                                horizontalArrangement = Arrangement.spacedBy(12.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The selected index goes to the intent unchanged, so the
                                // positions in staff_selection_options define what each index
                                // means to the handler.
                                ObreTix(
                                    controls = stringArrayResource(id = R.array.staff_selection_options),
                                    onControlChanged = {
                                        onScheduleTabEvent(
                                            CalendarIntent.OnStaffSelectionChange(
                                                index = it
                                            )
                                        )
                                    },
                                    modifier = Modifier.weight(1f),
                                    selectedIndex = state.staffSelectionIndex,
                                    size = ButtonSize.Small,
                                    style = ButtonStyle.TertiaryWhite,
                                    styleInactive = ButtonStyle.TertiaryWhiteInactive,
                                    background = AppTheme.colors.disabled,
                                    shadow = false
                                )
                                ObreTix(
                                    modifier = Modifier.weight(0.5f),
                                    controls = stringArrayResource(id = R.array.shift_selection_options),
                                    onControlChanged = {
                                        onScheduleTabEvent(
                                            CalendarIntent.OnShiftSelectionChange(
                                                index = ShiftTimeOfDay.entries[it]
                                            )
                                        )
                                    },
                                    selectedIndex = state.shiftSelectionIndex.ordinal,
                                    size = ButtonSize.Small,
                                    style = ButtonStyle.TertiaryWhite,
                                    styleInactive = ButtonStyle.TertiaryWhiteInactive,
                                    background = AppTheme.colors.disabled,
                                    shadow = false
                                )
                            }
                            // Receives the list as already filtered in state; the two controls
                            // above only send intents and never filter locally.
                            renderStaffList(
                                modifier = Modifier,
                                scheduledStaffList = state.scheduledStaffList
                            )
                        }
                    }
                    // endregion
                    if (canRequestSwapOrShiftMove) {
                        // Present only when the button is shown. The 80dp of background-coloured
                        // space lets the end of the scroll clear the centered button.
                        Spacer(
                            modifier = Modifier
                                .height(80.dp)
                                .fillMaxWidth()
                                .background(color = AppTheme.colors.background)
                        )
                    }

                }
            }
        }
    )
    // region request move confirmation dialog
    if (showRequestMoveAlertDialog) {

        // A fixed English word inserted into both resource strings, lowercased for the body text.
        // Moves enabled gives "Change"/"change"; otherwise "Swap"/"swap".
        val title = if (state.userFlags.isShiftMoveEnabled) "Change" else "Swap"
        val details = stringResource(R.string.request_move_dialog_text, title)
        val selviLinText = stringResource(R.string.request_move_shift_swap_text, title.lowercase())
        val confirmButtonText = stringResource(R.string.confirm)
        val dismissButtonText = stringResource(R.string.dismiss)

        // Composed on each recomposition while the flag is true. Both buttons reset the flag,
        // which removes the dialog on the next composition.
        showDialog(
            title = details,
            text = selviLinText,
            confirmButtonText = confirmButtonText,
            dismissButtonText = dismissButtonText,
            onConfirm = {
                showRequestMoveAlertDialog = false
                productiveShift?.id?.let {
                    // Navigates with the same shift and date as the direct path in the button
                    // action. If the shift or its id is null, confirming only closes the dialog.
                    navController.navigateToShiftDetail(it, state.dayDetailDate)
                }
            },
            onDismiss = { showRequestMoveAlertDialog = false }
        )
    }
    // endregion
    if (showExpiredCredentialsAlertDialog) {
        // Opened only from the button action when the first matching shift is an AL shift, and
        // reset by either dialog button.
        val title = stringResource(R.string.certification_dialog_text)
        val text = stringResource(R.string.certification_shift_swap_text)
        val confirmButtonText = stringResource(R.string.label_profile)
        val dismissButtonText = stringResource(R.string.dismiss)

        // Confirm, labelled profile, opens the profile page in a custom tab. The dismiss button
        // only closes the dialog.
        showDialog(
            title = title,
            text = text,
            confirmButtonText = confirmButtonText,
            dismissButtonText = dismissButtonText,
            onConfirm = {
                showExpiredCredentialsAlertDialog = false
                AppUtils.openCustomTab(
                    context,
                    "https://hcm-portal.example/hcm/EmployeeSelfService/form/Employee%28aa.Employee.HROrganization,aa.Employee.Employee%29.LRCFullEmployeeProfile?menu=LRCEmployeeMenu.MyProfile&selectedPanel=TalentProfile"
                )
            },
            onDismiss = {
                showExpiredCredentialsAlertDialog = false
            }
        )
    }

}
