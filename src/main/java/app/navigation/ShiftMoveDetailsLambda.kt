/*
 * Suspend block that requests the shift move request detail for requestId by sending
 * OnGetShiftMoveRequestDetail to SwapRequestViewModel; its coroutine scope is not used.
 */
package app.navigation

import timpani.events.SwapRequestEvent
import kotlinx.coroutines.CoroutineScope
import timpani.viewmodel.SwapRequestViewModel

class ShiftMoveDetailsLambda(
    private val viewModel: SwapRequestViewModel,
    private val requestId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onEvent(SwapRequestEvent.OnGetShiftMoveRequestDetail(requestId))
    }
}
