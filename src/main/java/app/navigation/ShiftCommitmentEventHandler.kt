/*
 * Function object relaying each CommitmentEvent unchanged to CommitmentViewModel.onEvent at call
 * time, with no filtering.
 */
package app.navigation

import com.pritazo.inspire.features.timpani.presentation.compose.events.CommitmentEvent
import timpani.viewmodel.CommitmentViewModel

class ShiftCommitmentEventHandler(
    private val viewModel: CommitmentViewModel,
) : (CommitmentEvent) -> kotlin.Unit {
    override fun invoke(event: CommitmentEvent) {
        viewModel.onEvent(event)
    }
}
