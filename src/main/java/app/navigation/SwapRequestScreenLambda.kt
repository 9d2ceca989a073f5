/*
 * Suspend block that sends GetCalendarData for startDate with one extra true argument, between the
 * date-only and two-flag forms used here; scope is unused.
 */
package app.navigation

import timpani.events.CalendarIntent
import kotlinx.coroutines.CoroutineScope

class SwapRequestScreenLambda(
    private val onEvent: (CalendarIntent) -> Unit,
    private val startDate: kotlinx.datetime.LocalDate,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onEvent.invoke(CalendarIntent.GetCalendarData(startDate, true))
    }
}
