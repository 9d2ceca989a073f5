/*
 * Suspend block that ignores its scope and asks the callback once for calendar data from
 * startDate, using GetCalendarData with only the date given.
 */
package app.navigation

import timpani.events.CalendarIntent
import kotlinx.coroutines.CoroutineScope

class DayDetailsEventLambda(
    private val onEvent: (CalendarIntent) -> Unit,
    private val startDate: kotlinx.datetime.LocalDate,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onEvent.invoke(CalendarIntent.GetCalendarData(startDate))
    }
}
