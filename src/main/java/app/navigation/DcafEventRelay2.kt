package app.navigation

import timpani.events.DcafEvent
import timpani.viewmodel.DcafViewModel

/**
 * Bound method reference, so each event goes straight to the view model.
 */
private fun dcafEventRelay(
    viewModel: DcafViewModel,
): (DcafEvent) -> Unit = viewModel::onEvent
