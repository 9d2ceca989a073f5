package app.navigation

import timpani.events.AttendanceEvent as OccurrenceChallengeEvent
import timpani.viewmodel.OccurrenceChallengeViewModel

/**
 * Bound method reference, so each event goes straight to the view model.
 */
private fun occurrenceChallengeEventRelay(
    viewModel: OccurrenceChallengeViewModel,
): (OccurrenceChallengeEvent) -> Unit = viewModel::onOccurrenceChallengeEvent
