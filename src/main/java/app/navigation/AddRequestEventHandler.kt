package app.navigation

import timpani.events.PtoRequestMessage as AddRequestEvent
import timpani.viewmodel.AddRequestViewModel

class AddRequestEventHandler(
    private val viewModel: AddRequestViewModel,
) : (AddRequestEvent) -> kotlin.Unit {
    /**
     * Passes each add-request event to the view model without changing it.
     */
    override fun invoke(event: AddRequestEvent) {
        viewModel.onEvent(event)
    }
}
