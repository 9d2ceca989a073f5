/*
 * Forwards every SwapRequestEvent as is to SwapRequestViewModel.onEvent; its code matches
 * SwapRequestEventForwarder.
 */
package app.navigation

import timpani.events.SwapRequestEvent
import timpani.viewmodel.SwapRequestViewModel

class SwapRequestEventHandler(
    private val viewModel: SwapRequestViewModel,
) : (SwapRequestEvent) -> kotlin.Unit {
    override fun invoke(event: SwapRequestEvent) {
        viewModel.onEvent(event)
    }
}
