/*
 * Function object that passes every CommitmentEvent untouched to CommitmentViewModel.onEvent, for
 * callers that take a (CommitmentEvent) -> Unit callback.
 */
package app.navigation

import com.pritazo.inspire.features.timpani.presentation.compose.events.CommitmentEvent
import timpani.viewmodel.CommitmentViewModel

class DayDetailsCommitmentHandler(
    private val viewModel: CommitmentViewModel,
) : (CommitmentEvent) -> kotlin.Unit {
    override fun invoke(event: CommitmentEvent) {
        viewModel.onEvent(event)
    }
}
