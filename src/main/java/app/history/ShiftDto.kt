/*
 * Holds one shift record for kotlinx.serialization, with its date as a LocalDate and its begin,
 * end and creation times as Instants.
 */
package app.history

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * Only the swap fields, editReason and afterSwapFTE have defaults, so by default only these may be
 * absent from the input.
 */
@Serializable
data class ShiftDto(
    val id: String,
    val name: String?,
    val date: LocalDate,
    val shiftType: String?,
    val shiftBegin: Instant,
    val shiftEnd: Instant,
    val role: String?,
    val facility: String?,
    val facilityId: String?,
    val department: String?,
    val departmentId: String?,
    val swapRequested: Boolean? = null,
    val swaps: List<ShiftChangeDto>? = emptyList(),
    val editReason: String? = null,
    val afterSwapFTE: String? = null,
    val staffProficiency: String?,
    val staffType: String?,
    val shiftDayNight: String?,
    val createdByUser: String?,
    val createdAtDate: Instant
)
