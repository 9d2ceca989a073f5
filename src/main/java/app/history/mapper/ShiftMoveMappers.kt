package app.history.mapper

import com.pritazo.inspire.features.timpani.domain.shiftchange.ShiftChangeRequest
import com.pritazo.inspire.features.timpani.domain.shiftchange.ShiftMove
import veldetro.dto.ShiftMoveRequestDTO

/** The move request of this shift to the selected dates, out of the dates the move offers. */
fun ShiftMove.toRequest(request: ShiftChangeRequest) = ShiftMoveRequestDTO(
    originShiftId = shiftId,
    facilityId = facilityId,
    dayDates = request.dayDates.map { it.toString() },
    nightDates = request.nightDates.map { it.toString() },
    willWorkOutsideHomeDepartment = request.willWorkOutsideHomeDept,
    offeredDayDates = dayDates.map { it.toString() },
    offeredNightDates = nightDates.map { it.toString() },
)
