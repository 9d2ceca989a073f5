/*
 * Requests the DCAF record by id, reading the view model's current state once, only when that
 * state's attendance DCAF id is still empty.
 */
package app.navigation

import timpani.events.DcafEvent
import timpani.viewmodel.DcafViewModel

class DcafReviewInitEffect(
    private val viewModel: DcafViewModel,
    private val id: String,
) {
    operator fun invoke() {
        val state = viewModel.dcafState.value
        if (state.attendanceDcaf.id.isEmpty()) {
            viewModel.onEvent(
                DcafEvent.OnGetDcafById(
                    id,
                ),
            )
        }
    }
}
