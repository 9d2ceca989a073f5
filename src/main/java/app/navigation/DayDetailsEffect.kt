/*
 * Sends a date-click intent for the given date once day details first load, unless that date is
 * already selected.
 */
package app.navigation

import androidx.compose.runtime.snapshotFlow
import kotlinx.datetime.LocalDate
import app.timpani.state.ScheduleTabState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import timpani.events.CalendarIntent

class DayDetailsEffect(
    private val state: ScheduleTabState,
    private val date: LocalDate,
    private val onEvent: (CalendarIntent) -> Unit,
) {
    suspend operator fun invoke() {
        // Suspends until a snapshot change makes the list non-empty; take(1) then ends collection,
        // so invoke sends at most one intent.
        snapshotFlow { state.dayDetailsList }
            .filter { it.isNotEmpty() }
            .take(1)
            .collect { dayDetails ->
                if (dayDetails.isNotEmpty() &&
                    state.selectedDayDetailsList?.date != date
                ) {
                    onEvent(CalendarIntent.OnDateClicked(date))
                }
            }
    }
}
