/*
 * Carries one shift move request: its identifiers, date, time span, movability, and day and night
 * dates flagged for home-department shifts.
 */
package w5

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Only date, shiftBegin and shiftEnd lack defaults, so decoding fails when any of them is missing.
 */
@Serializable
data class ShiftMoveRequestResponseDto(
    val shiftMoveRequestId: String = "",
    val name: String = "",
    val role: String = "",
    @Contextual
    val date: LocalDate,
    @Contextual
    val shiftBegin: Instant,
    @Contextual
    val shiftEnd: Instant,
    val shiftTimeOfDay: String = "",
    val shiftId: String = "",
    val facilityId: String = "",
    val canMove: Boolean = false,
    val dayDates: List<ShiftDateDepartment> = emptyList(),
    val nightDates: List<ShiftDateDepartment> = emptyList()
)
