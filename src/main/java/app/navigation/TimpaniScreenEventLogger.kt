/*
 * Suspend block that logs the GetCalendarData intent for startDate at debug level under the
 * TimpaniNavigation tag, then sends that request to the callback.
 */
package app.navigation

import timpani.events.CalendarIntent
import kotlinx.coroutines.CoroutineScope

class TimpaniScreenEventLogger(
    private val startDate: kotlinx.datetime.LocalDate,
    private val onEvent: (CalendarIntent) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Logging builds its own intent; the one sent below is a second instance.
        android.util.Log.d("TimpaniNavigation", "event ${CalendarIntent.GetCalendarData(startDate)}")

        onEvent.invoke(CalendarIntent.GetCalendarData(startDate))
    }
}
