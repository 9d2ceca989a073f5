/*
 * Renders a shift swap request in Compose: a summary of the requested move, selectable date chips
 * for the move's own shift time and, once expanded, chips for the opposite shift time.
 * SwapRequestContent gets each chip group's dates from selectShiftDates, which branches on whether
 * the move has home-department shifts and whether the request opts into working outside the home
 * department. ShiftDateChips marks each chip checked through computeChecked against the request's
 * day or night dates. Chip toggles and the outside-department checkbox are not applied here; they
 * leave as SwapRequestEvent values, so what is checked changes only when the caller passes a new
 * SwapRequestState.
 */
package app.selvilin.ui

import app.dateutil.formatMediumDate
import app.dateutil.formatNumericDateLabel

import com.pritazo.inspire.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.datetime.LocalDate
import timpani.events.SwapRequestEvent
import app.timpani.state.SwapRequestState
import app.theme.AppTheme
import app.ui.Badge
import app.ui.ShiftTypePreference

/**
 * Displays the move-date chips used in the swap request screen.
 */
@Composable
fun ShiftDateChips(
    modifier: Modifier = Modifier,
    swapRequestState: SwapRequestState,
    showLabel: Boolean = false,
    isDayShift: Boolean = true,
    dates: List<LocalDate>? = emptyList<LocalDate>(),
    useShiftDates: Boolean = true,
    onDateToggled: (LocalDate, Boolean) -> Unit = { _, _ -> },
) {
    // A null or empty list returns before anything is composed, not even the heading, so a null
    // result from selectShiftDates (no shiftMove) hides the whole group.
    if (dates.isNullOrEmpty()) {
        return
    }

    Column(modifier = modifier) {
        // Prefers shiftMove and falls back to shiftMoveDetail; when both are absent the value is
        // null, and because the checks below compare with true, null takes the plain day or night
        // label.
        val hasHomeDeptShifts = swapRequestState.shiftMove?.hasHomeDepartmentShifts
            ?: swapRequestState.shiftMoveDetail?.hasHomeDepartmentShifts

        // Two flags pick one of four labels, for example isDayShift false with hasHomeDeptShifts
        // true gives the in-department night label.
        val dateLabel = when {
            isDayShift && hasHomeDeptShifts == true ->
                stringResource(R.string.dates_in_department)

            isDayShift ->
                stringResource(R.string.dates_day)

            hasHomeDeptShifts == true ->
                stringResource(R.string.dates_in_department_night)

            else ->
                stringResource(R.string.dates_night)
        }

        Text(
            text = dateLabel,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyLarge,
            fontSize = 17.sp,
        )

        // SwapRequestContent passes true only for its first group, so the requested-dates caption
        // appears once.
        if (showLabel) {
            Text(
                text = stringResource(R.string.your_requested_dates),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.bodySmall,
            )
        }

        FlowRow(
            horizontalArrangement = Arrangement.Absolute.spacedBy(space = 12.dp, alignment = Alignment.Start),
            verticalArrangement = Arrangement.Absolute.spacedBy(space = 6.dp, alignment = Alignment.Top),
            modifier = Modifier.padding(vertical = 16.dp)
        ) {
            // With useShiftDates false, computeChecked reports every chip as checked and the chip
            // is also disabled; SwapRequestContent never passes it, so the default true applies
            // there.
            dates.forEach { date ->
                val isChecked = computeChecked(
                    allDates = swapRequestState.shiftChangeRequest.dayDates,
                    nightDates = swapRequestState.shiftChangeRequest.nightDates,
                    date = date,
                    isDayShift = isDayShift,
                    showAllDates = useShiftDates
                )

                // The callback ignores the chip's new checked value and reports only the date and
                // this group's shift time, leaving the receiver to work out whether it is an add
                // or a remove.
                ShiftTypePreference(
                    modifier = Modifier.semantics(false) {
                        testTag =
                            "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_CHECKMARK_BUTTON"
                    },
                    title = formatMediumDate(date),
                    checked = isChecked,
                    enabled = useShiftDates,
                    onSelectedChange = { onDateToggled(date, isDayShift) }
                )
            }
        }
    }
}

/**
 * Determines whether a given date chip should render as selected based on the request's preferred day
 * or night windows.
 */
private fun computeChecked(
    allDates: List<LocalDate>,
    nightDates: List<LocalDate>,
    date: LocalDate,
    isDayShift: Boolean,
    showAllDates: Boolean
): Boolean {
    // Skips the lookup entirely, so every chip renders as selected whatever the request holds.
    if (!showAllDates)
        return true

    // A day group looks only in the request's dayDates (passed as allDates) and a night group only
    // in nightDates; a date that sits only in nightDates shows unchecked in a day group.
    if (isDayShift)
        return allDates.contains(date)
    return nightDates.contains(date)
}

/**
 * Swap-request entry point that shows the requested shift and lets the user expand the picker for the
 * other shift time's dates.
 */
@Composable
fun SwapRequestContent(
    modifier: Modifier = Modifier,
    swapRequestState: SwapRequestState,
    onSwapRequestEvent: (SwapRequestEvent) -> Unit
) {
    // remember has no key, so the flag is seeded from showShiftDatesView on first composition
    // only; later changes to that state field do not reset it.
    var isShowingDates by remember { mutableStateOf(swapRequestState.showShiftDatesView) }

    Column(modifier = modifier) {
        Text(
            stringResource(R.string.your_swap_request),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyLarge,
            fontSize = 17.sp
        )
        // With shiftMove null, Kotlin's nullable string plus writes "null" into each slot, giving
        // "null, null".
        Text(
            swapRequestState.shiftMove?.name + ", " + swapRequestState.shiftMove?.role,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodySmall
        )
        // Date and hours are joined with a space; a null move or date again renders as the text
        // "null".
        Text(
            swapRequestState.shiftMove?.date?.let { formatNumericDateLabel(it) } + " " + swapRequestState.shiftMove?.shiftHours,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodySmall
        )

        // The outside-department note shows only when a move exists and it has no home-department
        // shifts.
        swapRequestState.shiftMove?.let { shiftMove ->
            if (!shiftMove.hasHomeDepartmentShifts) {
                Text(
                    stringResource(R.string.time_off_outside_your_department),
                    modifier = Modifier.padding(top = 12.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodySmall
                )
            }
        }

        // The first group uses the move's own shift time; only the exact value "Day" counts as
        // day, so any other value, null included, is treated as night.
        val allDates = selectShiftDates(
            swapRequestState = swapRequestState,
            isDayShift = swapRequestState.shiftMove?.shiftTimeOfDay == "Day"
        )

        ShiftDateChips(
            modifier = Modifier.padding(top = 12.dp),
            swapRequestState = swapRequestState,
            showLabel = true,
            isDayShift = swapRequestState.shiftMove?.shiftTimeOfDay == "Day",
            dates = allDates,
            onDateToggled = { date, isDayShift ->
                onSwapRequestEvent(SwapRequestEvent.OnMoveToDateSelected(date, isDayShift))
            }
        )

        // The see-all link is composed only while collapsed, so it disappears once the second
        // group is expanded.
        if (!isShowingDates) {
            Text(
                if (swapRequestState.shiftMove?.shiftTimeOfDay == "Day")
                    stringResource(R.string.unmatched_day_dates_see_all)
                else stringResource(R.string.unmatched_night_dates_see_all),
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .semantics(false) {
                        testTag =
                            "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_CHECKMARK_BUTTON"
                    }
                    .clickable {
                        // The flag is flipped before the event is built, so the event carries the
                        // new value, true on the first click.
                        isShowingDates = !isShowingDates
                        onSwapRequestEvent(
                            SwapRequestEvent.OnShowShiftDatesViewChanged(
                                show = isShowingDates
                            )
                        )
                    },
                color = AppTheme.colors.accent,
                style = AppTheme.typography.labelLarge
            )
        }

        // The second group uses the opposite shift time: a "Day" move yields isDayShift false and
        // night dates; if shiftTimeOfDay is neither value, both groups come out as night groups.
        if (isShowingDates) {
            val allDates = selectShiftDates(
                swapRequestState = swapRequestState,
                isDayShift = swapRequestState.shiftMove?.shiftTimeOfDay == "Night"
            )

            ShiftDateChips(
                modifier = Modifier.padding(top = 12.dp),
                swapRequestState = swapRequestState,
                showLabel = false,
                isDayShift = swapRequestState.shiftMove?.shiftTimeOfDay == "Night",
                dates = allDates,
                onDateToggled = { date, isDayShift ->
                    onSwapRequestEvent(SwapRequestEvent.OnMoveToDateSelected(date, isDayShift))
                }
            )
        }

        // Both outside-department lists are read up front to decide whether the checkbox row below
        // is worth showing.
        val outsideDept = swapRequestState.shiftMove?.outsideHomeDeptNightDates
        val outsideDeptDay = swapRequestState.shiftMove?.outsideHomeDeptDayDates

        // The row needs a move with home-department shifts and at least one non-empty
        // outside-department list, day or night.
        swapRequestState.shiftMove?.let { shiftMove ->
            if (shiftMove.hasHomeDepartmentShifts && (!outsideDept.isNullOrEmpty() || !outsideDeptDay.isNullOrEmpty())) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Checking sends the new value with false as the second argument; once the
                    // caller updates the request, selectShiftDates switches from the
                    // home-department lists to the full dayDates or nightDates.
                    Checkbox(
                        checked = swapRequestState.shiftChangeRequest.willWorkOutsideHomeDept,
                        onCheckedChange = {
                            onSwapRequestEvent(
                                SwapRequestEvent.OnWillWorkOutsideHomeDeptChecked(
                                    it,
                                    false
                                )
                            )
                        },
                        colors = CheckboxDefaults.colors(
                            checkedColor = AppTheme.colors.accent
                        )
                    )
                    Text(
                        stringResource(R.string.available_outside_department),
                        modifier = Modifier.padding(start = 8.dp),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.bodySmall
                    )
                }
            }
        }

        // The info badge follows the expanded flag and names available dates for the move's own
        // shift time.
        if (isShowingDates) {
            Badge(
                text = if (swapRequestState.shiftMove?.shiftTimeOfDay == "Day")
                    stringResource(R.string.available_day_dates)
                else stringResource(R.string.available_night_dates),
                textColor = AppTheme.colors.badgeContentColor,
                backgroundColor = AppTheme.colors.badgeContainerColor,
                iconRes = R.drawable.ic_badge_info,
                minHeight = 60.dp,
                iconSpacing = 12.dp
            )
        }
    }
}

/**
 * Chooses the move dates for day or night shifts, based on whether the move has home-department shifts
 * and whether the requester will work outside the home department.
 */
private fun selectShiftDates(
    swapRequestState: SwapRequestState,
    isDayShift: Boolean
) = swapRequestState.shiftMove?.let { move ->
    val willWorkOutsideHomeDept = swapRequestState.shiftChangeRequest.willWorkOutsideHomeDept
    // For a day group: a move without home-department shifts gives outsideHomeDeptDayDates, one
    // with them and the outside flag set gives dayDates, otherwise homeDeptDayDates; the whole
    // expression is null when shiftMove is null.
    if (isDayShift) {
        if (!move.hasHomeDepartmentShifts) {
            move.outsideHomeDeptDayDates
        } else if (willWorkOutsideHomeDept) {
            move.dayDates
        } else {
            move.homeDeptDayDates
        }
    } else {
        // The night branch mirrors the day branch with the night lists, so flipping
        // willWorkOutsideHomeDept only changes the result for moves that have home-department
        // shifts.
        if (!move.hasHomeDepartmentShifts) {
            move.outsideHomeDeptNightDates
        } else if (willWorkOutsideHomeDept) {
            move.nightDates
        } else {
            move.homeDeptNightDates
        }
    }
}
