/*
 * Suspend block that sends OnEditPreferencesButtonClicked for startDate only when the schedule tab
 * holds no edit-preference day details and no pending changes.
 */
package app.navigation

import app.timpani.state.ScheduleTabState
import timpani.events.CalendarIntent
import kotlinx.coroutines.CoroutineScope

class SchedulePreferencesLambda(
    private val scheduleTabState: ScheduleTabState,
    private val onEvent: (CalendarIntent) -> Unit,
    private val startDate: kotlinx.datetime.LocalDate,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both conditions must hold; a non-empty list or pending changes means nothing is sent.
        if (scheduleTabState.editPreferencesDayDetailsList.isEmpty() && !scheduleTabState.hasPendingChanges) {
            onEvent.invoke(CalendarIntent.OnEditPreferencesButtonClicked(startDate))
        }
    }
}
