package app.navigation

import timpani.events.CalendarIntent
import kotlinx.coroutines.CoroutineScope

class TimpaniScreenEventLogger(
    private val startDate: U9.j_2,
    private val onEvent: (CalendarIntent) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Logs under the TimpaniNavigation tag first; the logged intent is a separate instance
        // from the one sent.
        Xa.a_2.a.t("TimpaniNavigation").a("event ${CalendarIntent.GetCalendarData(startDate)}")

        onEvent.invoke(CalendarIntent.GetCalendarData(startDate))
    }
}
