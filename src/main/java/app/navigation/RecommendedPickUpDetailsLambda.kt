/*
 * Suspend block that asks CommitmentViewModel for pick-up shift details by sending
 * OnGetPickUpShiftDetails, built from the stored week start, shift date and department id.
 */
package app.navigation

import com.pritazo.inspire.features.timpani.presentation.compose.events.CommitmentEvent
import kotlinx.coroutines.CoroutineScope
import timpani.viewmodel.CommitmentViewModel

class RecommendedPickUpDetailsLambda(
    private val viewModel: CommitmentViewModel,
    private val weekStartDate: kotlinx.datetime.LocalDate,
    private val shiftDate: kotlinx.datetime.LocalDate,
    private val departmentId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Argument order matters: week start comes before shift date, and both are LocalDate, so
        // swapping them would still compile.
        viewModel.onEvent(CommitmentEvent.OnGetPickUpShiftDetails(weekStartDate, shiftDate, departmentId))
    }
}
