/*
 * Function object handing each SwapRequestEvent unchanged to SwapRequestViewModel.onEvent, so the
 * view model can serve as a plain callback.
 */
package app.navigation

import timpani.events.SwapRequestEvent
import timpani.viewmodel.SwapRequestViewModel

class SwapRequestEventForwarder(
    private val viewModel: SwapRequestViewModel,
) : (SwapRequestEvent) -> kotlin.Unit {
    override fun invoke(event: SwapRequestEvent) {
        viewModel.onEvent(event)
    }
}
