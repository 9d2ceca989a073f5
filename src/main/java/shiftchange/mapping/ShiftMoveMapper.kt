/*
 * Converts a shift-move response into a ShiftMove domain object, and returns null when the
 * response has no resource. The start and end instants become local date-times, and the day and
 * night date entries are split by their home-department flag.
 */
package shiftchange.mapping

import app.dateutil.DocumentUtils
import com.pritazo.inspire.features.timpani.domain.shiftchange.ShiftMove
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import w5.ShiftMoveRequestResponseDto
import timpani.dto.ResponseDto

fun ResponseDto<ShiftMoveRequestResponseDto>.toShiftMove(): ShiftMove? {
    val dto = resource ?: return null

    // Both instants use the device's current default zone, so the same shift shows different local
    // times on devices in different zones.
    val start24h = dto.shiftBegin.toLocalDateTime(TimeZone.currentSystemDefault())
    val end24h = dto.shiftEnd.toLocalDateTime(TimeZone.currentSystemDefault())

    // Each home and outside list is a filter of the matching full list, keeping the DTO order.
    // shiftHours is formatted from the converted local times. hasHomeDepartmentShifts is true if
    // any day or night entry is flagged.
    return ShiftMove(
        shiftMoveRequestId = dto.shiftMoveRequestId,
        name = dto.name,
        role = dto.role,
        date = dto.date,
        shiftBegin = start24h,
        shiftEnd = end24h,
        shiftTimeOfDay = dto.shiftTimeOfDay,
        shiftId = dto.shiftId,
        facilityId = dto.facilityId,
        canMove = dto.canMove,
        dayDates = dto.dayDates.map { it.date },
        nightDates = dto.nightDates.map { it.date },
        homeDeptDayDates = dto.dayDates.filter { it.hasHomeDeptShifts }.map { it.date },
        homeDeptNightDates = dto.nightDates.filter { it.hasHomeDeptShifts }.map { it.date },
        outsideHomeDeptDayDates = dto.dayDates.filter { !it.hasHomeDeptShifts }.map { it.date },
        outsideHomeDeptNightDates = dto.nightDates.filter { !it.hasHomeDeptShifts }.map { it.date },
        shiftHours = DocumentUtils.formatDateRange(start24h, end24h),
        hasHomeDepartmentShifts = dto.dayDates.any { it.hasHomeDeptShifts } || dto.nightDates.any { it.hasHomeDeptShifts }
    )
}
