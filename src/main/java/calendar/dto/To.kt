/*
 * Serializable description of the shift held as a swap's to side: its timing, facility and
 * department placement, and staff role details.
 */
package calendar.dto

import kotlinx.datetime.LocalDate
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class To(
    val id: String? = null,
    val name: String? = null,
    @Contextual
    val date: LocalDate? = null,
    val shiftType: String? = null,
    @Contextual
    val shiftBegin: Instant,
    @Contextual
    val shiftEnd: Instant,
    val role: String,
    val facility: String,
    val facilityId: String,
    val department: String,
    val departmentId: String,
    val afterSwapFTE: String? = null,
    val staffProficiency: String,
    val staffType: String? = null,
    val shiftDayNight: String
)
