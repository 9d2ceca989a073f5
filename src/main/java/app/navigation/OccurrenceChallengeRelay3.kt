package app.navigation

import timpani.events.AttendanceEvent
import timpani.viewmodel.OccurrenceChallengeViewModel

/**
 * Bound method reference, so each event goes straight to the view model.
 */
private fun occurrenceChallengeEventRelay(
    viewModel: OccurrenceChallengeViewModel,
): (AttendanceEvent) -> Unit = viewModel::onOccurrenceChallengeEvent
