/*
 * Renders the colleague-picking part of a shift-swap request: a heading and description, a month
 * header and calendar for choosing a date, a row of filters, and a selectable list of colleagues
 * whose shifts are offered for the swap. Data arrives as ScheduleTabState, SwapRequestState and
 * the TimpaniUser. User actions leave only through the two callbacks, as SwapRequestEvent or
 * CalendarIntent values, so the parent owns all the data. The one exception is the highlighted
 * colleague, which is held in local Compose state and also reported upward by its shift id. Which
 * filters show depends on whether the user's proficiency is "-" and whether the department is an
 * emergency department.
 */
package app.schedule.swap

import com.pritazo.inspire.R

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.obretix.ButtonSize
import app.obretix.ButtonStyle
import app.obretix.ObreTix
import app.theme.AppTheme
import timpani.events.CalendarIntent
import timpani.events.SwapRequestEvent
import app.timpani.state.ScheduleTabState
import app.timpani.state.SwapRequestState
import app.ui.Badge
import com.pritazo.inspire.features.timpani.domain.SwapToOptions
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay

@Composable
fun SwapRequestContent(
    scheduleTabState: ScheduleTabState,
    userState: TimpaniUser,
    onSwapRequestEvent: (SwapRequestEvent) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    swapRequestState: SwapRequestState
) {
    // Finds the option whose shiftId equals the request's staffMemberShiftId. The result is null
    // when the list is empty or nothing matches, and in that case no row starts selected.
    val initiallySelectedStaff = scheduleTabState.swapOptions.firstOrNull { it.shiftId == swapRequestState.swapRequest.staffMemberShiftId }
    // remember has no key, so the initial value is computed only on first composition. Later
    // changes to swapOptions or to staffMemberShiftId do not reset it; after that, only a row tap
    // changes it.
    var selectedStaff by remember { mutableStateOf(initiallySelectedStaff) }

    Column(modifier = Modifier.padding(top = 8.dp)) {
        // The screen title. The semantics testTag is what UI tests use to find it.
        Text(
            text = stringResource(R.string.swapLabel),
            modifier = Modifier
                .semantics { testTag = "EMPLOYEE_SWAP_LABEL" }
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.titleSmall
        )
        // An explanatory paragraph under the title, styled smaller than the title but with the
        // same padding.
        Text(
            text = stringResource(R.string.swapRequestInfo),
            modifier = Modifier
                .semantics { testTag = "EMPLOYEE_SWAP_DESCRIPTION" }
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.bodyMedium
        )
        // The month of the dates the shift can be swapped to; picking one lists its colleagues below.
        MonthHeader(swapRequestState, onSwapRequestEvent)
        // The calendar gets the current selected date from the request state and both callbacks,
        // so date taps can be sent as either event type. The trailing lambda is empty, so this
        // screen adds no extra content to the calendar.
        Calendar(swapRequestState, onScheduleTabEvent, onSwapRequestEvent, swapRequestState.swapRequest.selectedDate) {}
        // The filter row. With proficiency "-" in an emergency department, it holds only a
        // zero-height spacer and the effect, so wrapContentHeight shrinks it to its padding. In
        // every other case it is fixed at 32dp to fit the small segmented buttons.
        Row(
            modifier = Modifier
                .background(color = AppTheme.colorTokens.surface)
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp, top = 12.dp)
                .then(
                    if (userState.proficiency == "-" && scheduleTabState.userFlags.isEmergencyDepartment)
                        Modifier
                            .wrapContentHeight()
                    else {
                        // Fixed height applies whenever at least one segmented control is shown.
                        Modifier
                            .height(32.dp)
                    }
                ),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A weighted Spacer takes the department filter's place, so the day/night control
            // keeps its share of the width. For example, spacer 1f plus control 0.5f gives the
            // control one third of the row width.
            if (userState.proficiency == "-")
                // Weight 1f matches the department control it replaces.
                Spacer(modifier = Modifier.weight(1f))
            else
                ObreTix(
                    controls = stringArrayResource(id = R.array.staffShiftHoursType),
                    onControlChanged = {
                        onScheduleTabEvent(
                            CalendarIntent.OnDepartmentSelectionChange(
                                it,
                                scheduleTabState.userFlags.isEmergencyDepartment
                            )
                        )
                    },
                    modifier = Modifier
                        .semantics { testTag = "EMPLOYEE_SWAP_DEPARTMENT_FILTER" }
                        .weight(1f),
                    selectedIndex = scheduleTabState.staffDepartmentIndex,
                    size = ButtonSize.Small,
                    style = ButtonStyle.TertiaryWhite,
                    styleInactive = ButtonStyle.TertiaryWhiteInactive,
                    background = AppTheme.colors.containerColor,
                    shadow = false
                )

            // The day/night filter appears only outside emergency departments. The tapped index is
            // mapped with ShiftTimeOfDay.entries[it], and the selected index is read back through
            // ordinal. The order of the staffShiftTimeOfDay array must therefore match the enum
            // order, and an index past the last entry would throw.
            if (!scheduleTabState.userFlags.isEmergencyDepartment)
                // Weight 0.5 makes this control half as wide as the department filter or spacer
                // beside it.
                ObreTix(
                    controls = stringArrayResource(id = R.array.staffShiftTimeOfDay),
                    onControlChanged = {
                        onScheduleTabEvent(
                            CalendarIntent.OnSelviLinStaffShiftSelectionChange(
                                ShiftTimeOfDay.entries[it]
                            )
                        )
                    },
                    modifier = Modifier
                        .semantics { testTag = "EMPLOYEE_SWAP_DAY_NIGHT_FILTER" }
                        .weight(.5f),
                    selectedIndex = scheduleTabState.selviLinSelectedShiftIndex.ordinal,
                    size = ButtonSize.Small,
                    style = ButtonStyle.TertiaryWhite,
                    styleInactive = ButtonStyle.TertiaryWhiteInactive,
                    background = AppTheme.colors.containerColor,
                    shadow = false
                )
            else if (userState.proficiency == "-")
                // This runs as an effect, not in response to a tap. The intent is sent once each time
                // this branch enters composition in an emergency department with proficiency "-".
                LaunchedEffect(Unit) { onScheduleTabEvent(CalendarIntent.OnFullStaffScheduledVisibility) }
        }
        // One row per swap option, in list order. Hidden options stay in the loop but are animated
        // out through their visible flag instead of being removed.
        Column(Modifier.fillMaxWidth()) {
            // Every option is composed even while hidden, so selection state and comparisons still
            // run for it.
            scheduleTabState.swapOptions.forEach { swapOption ->
                AnimatedVisibility(visible = swapOption.visible) {
                    // Selection is decided with ==, so it depends on the equals of the option
                    // type. If the list is rebuilt with objects that are not equal, the highlight
                    // drops.
                    val isSelected = (selectedStaff == swapOption)
                    Column {
                        // The top divider turns primary for the selected row. Together with the
                        // bottom divider further down, it frames that row in the primary colour.
                        HorizontalDivider(thickness = 1.dp, color = if (isSelected) AppTheme.colors.primary else AppTheme.colors.outline)
                        // The whole row is the click target, with its own remembered interaction
                        // source and ripple. That is why the radio button inside has no handler.
                        Row(
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = remember { ripple() }
                                ) {
                                    // The local state is updated first so the highlight shows
                                    // straight away, without waiting for the parent to recompose.
                                    selectedStaff = swapOption
                                    // Only the shift id is reported, and that is the same key used
                                    // to restore the initial selection.
                                    onSwapRequestEvent(SwapRequestEvent.OnSelectedStaffMember(swapOption.shiftId))
                                }
                                .background(color = if (isSelected) AppTheme.colors.selectedBackground else AppTheme.colorTokens.surface)
                                .padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Weight 1f lets the text column take the free width, which pushes the
                            // badge and radio button to the trailing edge.
                            Column(
                                Modifier.weight(1f)
                            ) {
                                // The full name is first and last name joined by a single space.
                                // An empty part leaves a stray space.
                                Text(
                                    text = "${swapOption.firstName} ${swapOption.lastName}",
                                    modifier = Modifier
                                        .semantics { testTag = "EMPLOYEE_SWAP_NAME" }
                                        .padding(top = 9.dp),
                                    color = AppTheme.colors.primaryText,
                                    style = AppTheme.typography.labelLarge
                                )
                                // Role and shift hours share one line. The hours are offset 6dp
                                // from the role.
                                Row(Modifier.padding(top = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                                    Text(
                                        text = swapOption.roleAssignment,
                                        modifier = Modifier
                                            .semantics { testTag = "EMPLOYEE_SWAP_ROLE" },
                                        color = AppTheme.colors.primaryText,
                                        style = AppTheme.typography.bodySmall
                                    )
                                    Text(
                                        text = swapOption.shiftHours,
                                        modifier = Modifier
                                            .semantics { testTag = "EMPLOYEE_SWAP_SHIFT_HOURS" }
                                            .padding(start = 6.dp),
                                        color = AppTheme.colors.primaryText,
                                        style = AppTheme.typography.bodySmall
                                    )
                                }
                                // The bottom padding of the department line sets the gap above the
                                // next divider.
                                Text(
                                    text = swapOption.departmentAbbreviation,
                                    modifier = Modifier
                                        .semantics { testTag = "EMPLOYEE_SWAP_DEPARTMENT" }
                                        .padding(top = 2.dp, bottom = 8.dp),
                                    color = AppTheme.colors.primaryText,
                                    style = AppTheme.typography.bodySmall
                                )
                            }
                            // The "eligible" badge appears only for options flagged
                            // isAutoApproved.
                            if (swapOption.isAutoApproved)
                                Badge(
                                    text = stringResource(id = R.string.eligible),
                                    backgroundColor = AppTheme.colors.badgeContainer,
                                    textColor = AppTheme.colors.badgeContent
                                )
                            Column {
                                // onClick is null, so the radio button only shows state. Its
                                // selected value repeats the row's selection test, and taps reach
                                // the row's clickable.
                                RadioButton(
                                    selected = (selectedStaff == swapOption),
                                    onClick = null,
                                    modifier = Modifier
                                        .semantics { testTag = "EMPLOYEE_SWAP_RADIO_BUTTON" }
                                        .padding(start = 8.dp),
                                    colors = RadioButtonDefaults.colors(
                                        selectedColor = AppTheme.colors.primary,
                                        unselectedColor = AppTheme.colors.outline,
                                        disabledSelectedColor = AppTheme.colorTokens.disabled,
                                        disabledUnselectedColor = AppTheme.colorTokens.disabled
                                    )
                                )
                            }
                        }
                        // A second primary divider appears only below the selected row. Other rows
                        // rely on the next row's top divider for separation.
                        if (selectedStaff == swapOption) HorizontalDivider(thickness = 1.dp, color = AppTheme.colors.primary)
                    }
                }
            }
        }
    }
}
