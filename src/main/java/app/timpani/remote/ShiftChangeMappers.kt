package app.timpani.remote

import app.veldetro.swaps.SwapProposalRequestDto
import com.pritazo.inspire.features.timpani.domain.SwapRequest
import com.pritazo.inspire.features.timpani.domain.shiftchange.ShiftChangeRequest
import com.pritazo.inspire.features.timpani.domain.shiftchange.ShiftMoveDetail
import veldetro.dto.EditShiftMoveRequestDTO

/** The swap proposal: the user's shift for the chosen staff member's shift. */
fun SwapRequest.toDto() = SwapProposalRequestDto(currentShiftId = currentShiftId, requestedShiftId = staffMemberShiftId)

/** The pending move request with the dates now selected. */
fun ShiftMoveDetail.toEditRequest(request: ShiftChangeRequest) =
    EditShiftMoveRequestDTO(id, request.dayDates.map { it.toString() }, request.nightDates.map { it.toString() })
