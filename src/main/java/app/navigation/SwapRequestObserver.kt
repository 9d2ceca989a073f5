/*
 * Suspend block that watches the schedule tab's day details through a Compose snapshot flow and
 * drops empty lists with DayDetailsFlow. The result goes through K9.h_2.M with 1, then is
 * collected by a SwapRequestCollector built from the callback, start date, department id and
 * boolean state.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.timpani.state.ScheduleTabState
import timpani.events.CalendarIntent
import kotlinx.coroutines.CoroutineScope

class SwapRequestObserver(
    private val scheduleTabState: ScheduleTabState,
    private val onEvent: (CalendarIntent) -> Unit,
    private val startDate: kotlinx.datetime.LocalDate,
    private val departmentId: String,
    private val state: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow rereads dayDetailsList whenever snapshot state read inside it changes.
        K9.h_2.M(DayDetailsFlow(snapshotFlow { getDayDetailsList(scheduleTabState) }), 1)
            .collect(SwapRequestCollector(onEvent, startDate, departmentId, state))
    }

    private fun getDayDetailsList(scheduleTabState: ScheduleTabState) = scheduleTabState.dayDetailsList
}
