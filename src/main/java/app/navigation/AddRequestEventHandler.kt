/*
 * Function object that passes each PtoRequestMessage it receives straight to
 * AddRequestViewModel.onEvent, with no filtering or change.
 */
package app.navigation

import timpani.events.PtoRequestMessage
import timpani.viewmodel.AddRequestViewModel

class AddRequestEventHandler(
    private val viewModel: AddRequestViewModel,
) : (PtoRequestMessage) -> kotlin.Unit {
    override fun invoke(event: PtoRequestMessage) {
        viewModel.onEvent(event)
    }
}
