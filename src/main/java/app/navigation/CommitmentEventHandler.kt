/*
 * Function object that forwards every CommitmentEvent, unchanged and synchronously, to
 * CommitmentViewModel.onEvent, so it can stand where a plain lambda is expected.
 */
package app.navigation

import com.pritazo.inspire.features.timpani.presentation.compose.events.CommitmentEvent
import timpani.viewmodel.CommitmentViewModel

class CommitmentEventHandler(
    private val viewModel: CommitmentViewModel,
) : (CommitmentEvent) -> kotlin.Unit {
    override fun invoke(event: CommitmentEvent) {
        viewModel.onEvent(event)
    }
}
