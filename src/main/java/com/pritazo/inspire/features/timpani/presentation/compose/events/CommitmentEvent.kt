/*
 * Each event is one case of a sealed interface, so a `when` over CommitmentEvent can cover every
 * case without an else branch. The data classes carry the screen's input; the data objects carry
 * nothing and exist as single instances.
 */
package com.pritazo.inspire.features.timpani.presentation.compose.events

import com.pritazo.inspire.features.timpani.domain.Commitment
import com.pritazo.inspire.features.timpani.domain.ShiftOption
import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay
import kotlinx.datetime.LocalDate
import worklist.AcceptShiftRequestDto

/** What the work-list commitment and pick-up screens send to CommitmentViewModel.onEvent. */
sealed interface CommitmentEvent {
    data class OnCommitmentClicked(val commitment: Commitment) : CommitmentEvent
    data class OnGetPickUpShiftDetails(val weekStartDate: LocalDate, val shiftDate: LocalDate, val departmentId: String) : CommitmentEvent
    data class OnShiftPickUpOptionClicked(val shiftOption: ShiftOption) : CommitmentEvent
    /**
     * The selected ShiftTimeOfDay travels under the name index; it is an enum value, not a
     * position.
     */
    data class OnCommitmentShiftSelectionChange(val index: ShiftTimeOfDay) : CommitmentEvent
    data class OnAcceptShiftClicked(val acceptShiftRequest: AcceptShiftRequestDto) : CommitmentEvent
    data object OnShiftAcceptSuccessHandled : CommitmentEvent
    data class OnDeclineReasonChange(val declineReason: String) : CommitmentEvent
    /**
     * Declining reuses the accept request type, and the shift option may be null.
     */
    data class OnSubmitDeclineClicked(val declineShiftRequest: AcceptShiftRequestDto, val shiftOption: ShiftOption?) : CommitmentEvent
    data object OnShiftDeclinedSuccessHandled : CommitmentEvent
    data object ClearShiftDeclineReason : CommitmentEvent
}
