/*
 * Suspend block that sends GetCalendarData for startDate with two extra true arguments, unlike the
 * date-only request in DayDetailsEventLambda; the scope is unused.
 */
package app.navigation

import timpani.events.CalendarIntent
import kotlinx.coroutines.CoroutineScope

class DayDetailsReloadLambda(
    private val onEvent: (CalendarIntent) -> Unit,
    private val startDate: kotlinx.datetime.LocalDate,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onEvent.invoke(CalendarIntent.GetCalendarData(startDate, true, true))
    }
}
