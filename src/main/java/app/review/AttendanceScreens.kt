/*
 * Renders a stateless editor for a shift's start and end date and time, where every change goes
 * out through `onEvent` as an `AttendanceEvent` and the caller's `OccurrenceChallengeState` drives
 * what is shown. `VeldeTroScreen` builds two `renderTimeCard` sections, each showing the
 * challenge's own value when set and otherwise the occurrence's value. Tapping a row emits a
 * show-picker event with `true`, and once the caller sets the matching flag in state the screen
 * opens a `TimeSelectionDialog` or `showDatePicker`. Those dialogs report the chosen value through
 * a change event and close by emitting the same show event with `false`.
 */
package app.review

import app.dateutil.formatNumericDateLabel

import com.pritazo.inspire.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dateutil.DateFormatter
import app.media.upload.VerticalSpacer
import app.theme.AppTheme
import app.timpani.state.OccurrenceChallengeState
import app.ui.ClickableStatRow
import app.ui.SpacedDivider
import app.emergency.ui.TimeSelectionDialog
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import timpani.events.AttendanceEvent

/**
 * Held as a top-level value, so every composition of the date row passes the same lambda instance
 * instead of building a new one.
 */
private val chevronRightIconLambda: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
}

/**
 * Draws the same icon as `chevronRightIconLambda` but is a separate instance, used only by the
 * time row.
 */
private val trailingChevronIconLambda: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
}

/**
 * Draws one titled card with up to two tappable rows. `isStart` only chooses whether taps emit the
 * start or the end family of show-picker events. The card never changes any value itself; it only
 * asks the caller to open a picker.
 */
@Composable
fun renderTimeCard(
    modifier: Modifier = Modifier,
    title: String,
    timeLabel: String,
    dateValue: String?,
    timeValue: String?,
    onEvent: (AttendanceEvent) -> Unit,
    isStart: Boolean
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 8.dp),
            color = AppTheme.colors.text,
            style = AppTheme.typography.titleStyle
        )

        // The date row is left out entirely when there is no value to show, so the user cannot
        // open the date picker from this card.
        if (dateValue != null) {
            ClickableStatRow(
                title = stringResource(R.string.date),
                value = dateValue,
                icon = chevronRightIconLambda,
                onClick = {
                    if (isStart) {
                        // Passing `true` asks the caller to raise the flag that `VeldeTroScreen`
                        // checks before opening the start date dialog.
                        onEvent(AttendanceEvent.OnShowStartDatePicker(true))
                    } else {

                        onEvent(AttendanceEvent.OnShowEndDatePicker(true))
                    }
                }
            )
        }
        // The divider is drawn even when one or both rows are hidden.
        SpacedDivider()
        if (timeValue != null) {
            ClickableStatRow(
                title = timeLabel,
                value = timeValue,
                icon = trailingChevronIconLambda,
                onClick = {
                    if (isStart) {
                        onEvent(AttendanceEvent.OnShowStartTimePicker(true))
                    } else {
                        onEvent(AttendanceEvent.OnShowEndTimePicker(true))
                    }

                },
            )
        }
    }

}

private val selectDateTitleLambda: @Composable () -> Unit = { Text(text = "") }

private val rowOkButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(android.R.string.ok))
}

private val rowCancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(android.R.string.cancel))
}

/**
 * Shows a modal date picker and hands back the picked day as a `LocalDate`, or null if nothing is
 * selected when OK is pressed. `date` acts only as the earliest selectable day. The month shown
 * first comes from `instant`, which defaults to the current moment, so the picker does not jump to
 * `date`.
 */
@Composable
private fun showDatePicker(
    modifier: Modifier = Modifier,
    date: LocalDate?,
    onValueChange: (LocalDate?) -> Unit,
    closeDialog: () -> Unit,
    instant: Instant = Clock.System.now()
) {
    // Used only to choose which month is displayed when the picker opens, not to limit selection.
    val adjusterInMillis = instant.toEpochMilliseconds()
    /** MIN DATE logic */
    val now: Long? = if (date != null) {
        // Converts the minimum day to its midnight in UTC. For example, if `date` is the 5th, the
        // 4th's midnight is below the bound and disabled, while the 5th and later days stay
        // selectable.
        LocalDateTime(
            date.year,
            date.monthNumber,
            date.dayOfMonth,
            0,
            0
        ).toInstant(TimeZone.UTC).toEpochMilliseconds()
    } else {
        // With no minimum date, the check below falls back to comparing against the wall clock.
        null
    }
    val datePickerState = rememberDatePickerState(
        initialDisplayedMonthMillis = adjusterInMillis,
        selectableDates = object : SelectableDates {

            // Without a minimum date only dates after the current moment can be picked
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // The picker passes each day as its midnight in UTC, so the bound is taken as a
                // UTC day start too.
                return if (now != null) {
                    utcTimeMillis >= now
                } else {
                    // Today's UTC midnight has already passed, so today itself is also disabled on
                    // this path and only later days qualify.
                    utcTimeMillis > System.currentTimeMillis()
                }
            }
        }
    )

    // Dismissing the dialog by tapping outside it or pressing Cancel only closes it, so
    // `onValueChange` is never called and the caller keeps its previous value.
    DatePickerDialog(
        onDismissRequest = { closeDialog() },
        modifier = modifier,

        confirmButton = {
            Button(
                onClick = {
                    val millis = datePickerState.selectedDateMillis
                    val date = millis?.let {
                        // The conversion back uses UTC, the same zone the picker used to encode
                        // the day. A local zone behind UTC would turn midnight into the previous
                        // day.
                        Instant.fromEpochMilliseconds(
                            it
                        ).toLocalDateTime(TimeZone.UTC).date
                    }
                    onValueChange(date)
                    closeDialog()
                },
                colors = ButtonColors(
                    containerColor = AppTheme.colorTokens.primary,
                    contentColor = AppTheme.colors.onPrimary,
                    disabledContainerColor = Color.Unspecified,
                    disabledContentColor = Color.Unspecified
                ),
                content = rowOkButtonLambda
            )
        },
        dismissButton = {
            Button(
                onClick = { closeDialog() },
                colors = ButtonColors(
                    containerColor = AppTheme.colorTokens.primary,
                    contentColor = AppTheme.colors.onPrimary,
                    disabledContainerColor = Color.Unspecified,
                    disabledContentColor = Color.Unspecified
                ),
                content = rowCancelButtonLambda
            )
        },
        colors = DatePickerDefaults.colors(
            containerColor = AppTheme.colorTokens.primary
        ),

        content = {
            val formatter = DatePickerDefaults.dateFormatter()
            DatePicker(
                state = datePickerState,
                dateFormatter = formatter,
                title = selectDateTitleLambda,
                headline = {
                    val millis = datePickerState.selectedDateMillis
                    val date = millis?.let {
                        // Repeats the confirm button's UTC conversion so the headline shows the
                        // same day that OK would return. It shows an empty text while nothing is
                        // selected.
                        Instant.fromEpochMilliseconds(
                            it
                        ).toLocalDateTime(TimeZone.UTC).date
                    }
                    Row(
                        Modifier.padding(start = 24.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = date?.run {
                                // `DateFormatter` comes from the app's date utilities and is
                                // applied only when a day is selected.
                                DateFormatter.format(this)
                            } ?: ""
                        )
                    }
                },
                colors = DatePickerDefaults.colors(
                    containerColor = AppTheme.colorTokens.primary,
                    dayInSelectionRangeContentColor = AppTheme.colors.onSurface,
                    selectedDayContainerColor = AppTheme.colors.onPrimary
                )
            )

        }
    )
}

/**
 * Lays out the start and end cards, then opens at most one picker dialog based on the four show
 * flags in `state`. All edits are sent back through `onEvent`, so the dialogs and displayed values
 * update only after the caller changes `state`.
 */
@Composable
fun VeldeTroScreen(
    modifier: Modifier = Modifier,
    state: OccurrenceChallengeState,
    onEvent: (AttendanceEvent) -> Unit,
    navController: NavController
) {
    Column(
        modifier = Modifier
            .fillMaxWidth().padding(top = 2.dp)
            .background(AppTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        renderTimeCard(
            title = stringResource(R.string.shift_start),
            timeLabel = stringResource(R.string.shift_start_time),
            dateValue = state.occurrenceChallenge.startDate?.let {
                // The challenge's own start date wins. Otherwise the occurrence's date is shown,
                // and if both are null the date row is hidden.
                formatNumericDateLabel(it)
            }?: state.occurrence.date?.let {
                formatNumericDateLabel(it)

            },
            timeValue = state.occurrenceChallenge.startTimeForShiftWorked?.let {
                // A picked time is shown in ISO time format. Otherwise the occurrence's
                // `timpaniStartTime` string is shown as it is, and if that is also null the time
                // row is hidden.
                it.format(LocalTime.Formats.ISO)
            }?: state.occurrence.timpaniStartTime,
            onEvent = onEvent,
            isStart = true
        )
    }
    // Separates the start card from the end card.
    VerticalSpacer()

    Column(
        modifier = Modifier
            .fillMaxWidth().padding(
                top = 8.dp
            )
            .background(AppTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        renderTimeCard(
            title = stringResource(R.string.shift_end),
            timeLabel = stringResource(id = R.string.shift_end_time),
            dateValue = state.occurrenceChallenge.endDate?.let {
                // Uses the same fallback as the start card, so with no end date set the end card
                // shows the occurrence's date.
                formatNumericDateLabel(it)
            }?: state.occurrence.date?.let {
                formatNumericDateLabel(it)
            },
            timeValue = state.occurrenceChallenge.endTimeForShiftWorked?.let {
                // Falls back to `timpaniEndTime` in the same way as the start time above.
                it.format(LocalTime.Formats.ISO)

            }?: state.occurrence.timpaniEndTime,
            onEvent = onEvent,
            isStart = false
        )
    }

    // The branches are checked in order: start time, end time, start date, end date. If several
    // flags are set, only the first one's dialog shows until its flag is cleared.
    if (state.showStartTimePicker) {
        // `value` may be null when no start time has been picked yet, and each confirmed time is
        // sent on as `OnStartTimeChange`.
        TimeSelectionDialog(
            title = stringResource(R.string.shift_start_time),
            value = state.occurrenceChallenge.startTimeForShiftWorked,
            onValueChange = {
                onEvent(AttendanceEvent.OnStartTimeChange(it))
            },
            closeDialog = { onEvent(AttendanceEvent.OnShowStartTimePicker(false)) }
        )
    } else if (state.showEndTimePicker) {
        // Mirrors the start-time dialog, but sends `OnEndTimeChange` and clears the end-time flag.
        TimeSelectionDialog(
            title = stringResource(R.string.shift_end_time),
            value = state.occurrenceChallenge.endTimeForShiftWorked,
            onValueChange = {
                onEvent(AttendanceEvent.OnEndTimeChange(it))
            },
            closeDialog = { onEvent(AttendanceEvent.OnShowEndTimePicker(false)) }
        )
    } else if (state.showStartDatePicker) {
        // The earliest selectable day is the occurrence's date, not the challenge's dates. A null
        // picked value is still forwarded as `OnStartDateChange`.
        showDatePicker(date = state.occurrence?.date,
            onValueChange = {
                onEvent(AttendanceEvent.OnStartDateChange(it))
            },
            closeDialog = {
                onEvent(AttendanceEvent.OnShowStartDatePicker(false))
            })
    } else if (state.showEndDatePicker) {
        // Uses the same occurrence date as its lower bound as the start picker, so the end date is
        // not limited by the chosen start date.
        showDatePicker(date = state.occurrence?.date,
            onValueChange = {
                onEvent(AttendanceEvent.OnEndDateChange(it))
            },
            closeDialog = {
                onEvent(AttendanceEvent.OnShowEndDatePicker(false))
            })
    }
}
