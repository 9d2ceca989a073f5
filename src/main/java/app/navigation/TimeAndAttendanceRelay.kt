/*
 * Exposes the time-and-attendance view model's onEvent as a plain TimeAndAttendanceEvent callback.
 */
package app.navigation

import timpani.events.TimeAndAttendanceEvent
import timpani.viewmodel.TimeAndAttendanceViewModel

private fun timeAndAttendanceEventRelay(
    viewModel: TimeAndAttendanceViewModel,
): (TimeAndAttendanceEvent) -> Unit = viewModel::onEvent
