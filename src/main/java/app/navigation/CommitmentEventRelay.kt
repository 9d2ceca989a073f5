/*
 * Hands each CommitmentEvent unchanged to CommitmentViewModel.onEvent; its code matches the other
 * CommitmentEvent forwarders in this package.
 */
package app.navigation

import com.pritazo.inspire.features.timpani.presentation.compose.events.CommitmentEvent
import timpani.viewmodel.CommitmentViewModel

class CommitmentEventRelay(
    private val viewModel: CommitmentViewModel,
) : (CommitmentEvent) -> kotlin.Unit {
    override fun invoke(event: CommitmentEvent) {
        viewModel.onEvent(event)
    }
}
