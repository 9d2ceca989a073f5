/*
 * Holds one staff shift for a schedule day as a serializable data class; the date and instant
 * fields are contextual, so the format needs serializers registered for them, and the last three
 * fields become null when missing.
 */
package daydetail

import kotlinx.datetime.LocalDate
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name, not the Kotlin class name, identifies this type when encoded.
 */
@Serializable
@SerialName("com.example.app.features.timpani.data.remote.dto.schedule.daydetail.StaffMember")
data class StaffMember(
    val shiftId: String,
    val name: String,
    @Contextual val date: LocalDate,
    val shiftTimeOfDay: String,
    val shiftType: String,
    @Contextual val shiftBegin: Instant,
    @Contextual val shiftEnd: Instant,
    val role: String,
    val facility: String,
    val facilityId: String,
    val department: String,
    val departmentId: String,
    val employeeType: String,
    // Optional fields
    val proficiency: String? = null,
    val canSwap: Boolean? = null,
    val shiftDisplayType: String? = null,
)
