/*
 * Lists every date from startDate through endDate and wraps them into rows of seven, padding the
 * last row so the columns line up. Each cell looks up its day's data by date, so dates with no
 * data still show their number. The click handler either cycles the day's preference and sends
 * weekend events, or records the tap and opens the day's details. DayCell draws one cell, and its
 * look depends on selection and on whether preferences are shown.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.navigation.navigateToDateDetail
import app.theme.AppTheme
import app.timpani.state.ScheduleTabState
import com.pritazo.inspire.features.timpani.domain.DayDetails
import com.pritazo.inspire.features.timpani.domain.enums.PreferenceType
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import timpani.events.CalendarIntent

/**
 * The calendar body of the schedule tab: the period from startDate to endDate in rows of seven
 * days, each day with its shifts.
 * A tap opens the day's details; in the preferences screen (enabled) it steps the day's
 * preference Neutral -> RequestToWork -> RequestNotToWork (reporting weekend requests to work, which
 * the screen counts against the period's minimum); a preview takes no taps.
 */
@Composable
fun ScheduleTab(
    navController: NavController,
    scheduleTabState: ScheduleTabState,
    onEvent: (CalendarIntent) -> Unit,
    isPreview: Boolean = false,
    enabled: Boolean = false,
) {
    // In preference mode the cells read the edit list, so changed preferences show before they are
    // saved.
    val days = if (enabled) scheduleTabState.editPreferencesDayDetailsList else scheduleTabState.dayDetailsList
    // If two entries share a date, the later one wins; a date with no entry gets a null day.
    val byDate = days.associateBy { it.date }
    // Both ends are inclusive. Example: the 1st to the 10th gives 10 dates, a row of 7 and a row
    // of 3 plus 4 blank columns. If endDate is before startDate, the list is empty and no rows are
    // drawn.
    val dates = generateSequence(scheduleTabState.startDate) { it.plus(DatePeriod(days = 1)) }
        .takeWhile { it <= scheduleTabState.endDate }
        .toList()
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp)) {
        // Rows start on startDate's weekday, not on a fixed first day of the week.
        dates.chunked(7).forEach { week ->
            Row(modifier = Modifier.fillMaxWidth()) {
                week.forEach { date ->
                    DayCell(
                        modifier = Modifier.weight(1f),
                        date = date,
                        day = byDate[date],
                        selected = date == scheduleTabState.selectedDate,
                        showPreference = enabled,
                        onClick = if (isPreview) null else {
                            {
                                if (enabled) {
                                    // A missing day, a missing preference and Neutral all fall to
                                    // the else branch and become RequestToWork.
                                    val current = byDate[date]?.staffWorkPreference?.preference
                                    val next = when (current) {
                                        PreferenceType.RequestToWork -> PreferenceType.RequestNotToWork
                                        PreferenceType.RequestNotToWork -> PreferenceType.Neutral
                                        else -> PreferenceType.RequestToWork
                                    }
                                    // The preference change is sent before any weekend event.
                                    onEvent(CalendarIntent.OnCalendarDatePreferenceChange(date, next))
                                    // Weekend requests to work are counted against the period's minimum.
                                    if (date in scheduleTabState.preferenceOptions.weekendDates) {
                                        // Tracing the cycle: Neutral to RequestToWork sends
                                        // Selected, RequestToWork to RequestNotToWork sends
                                        // Deselected, and RequestNotToWork to Neutral sends
                                        // neither.
                                        if (next == PreferenceType.RequestToWork) onEvent(CalendarIntent.OnWeekendPreferenceDateSelected)
                                        if (current == PreferenceType.RequestToWork) onEvent(CalendarIntent.OnWeekendPreferenceDateDeselected)
                                    }
                                } else {
                                    // The tap is sent before navigating, so the selected date is
                                    // recorded when the detail screen opens.
                                    onEvent(CalendarIntent.OnDateClicked(date))
                                    navController.navigateToDateDetail(date)
                                }
                            }
                        },
                    )
                }
                // A short last week keeps the columns aligned.
                repeat(7 - week.size) { Column(modifier = Modifier.weight(1f)) {} }
            }
        }
    }
}

/**
 * Draws one day: its number, one ProductiveShift per shift and, when preferences are shown, a
 * preference mark. A null onClick makes the cell untappable.
 */
@Composable
private fun DayCell(
    modifier: Modifier,
    date: LocalDate,
    day: DayDetails?,
    selected: Boolean,
    showPreference: Boolean,
    onClick: (() -> Unit)?,
) {
    // The test tag uses the date's ISO text, giving one tag per day.
    Column(
        modifier = modifier
            .heightIn(min = 64.dp)
            .border(0.5.dp, AppTheme.colorTokens.dividerColor)
            .background(if (selected) AppTheme.colorTokens.neutralSurface else AppTheme.colorTokens.background)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .semantics { testTag = "SCHEDULE_DAY_$date" }
            .padding(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = date.dayOfMonth.toString(), color = AppTheme.colorTokens.textPrimary, textAlign = TextAlign.Center)
        // Each shift's top line falls back from shiftDisplayText to name to the shift type's name.
        day?.shifts?.forEach { shift ->
            ProductiveShift(textTop = shift.shiftDisplayText ?: shift.name ?: shift.shiftType.name, textBottom = shift.shiftHours)
        }
        if (showPreference) {
            // Neutral shows no mark; RequestToWork shows "+" and RequestNotToWork shows "-".
            day?.staffWorkPreference?.preference?.takeIf { it != PreferenceType.Neutral }?.let {
                Text(text = if (it == PreferenceType.RequestToWork) "+" else "-", color = AppTheme.colorTokens.secondaryText)
            }
        }
    }
}
