/*
 * Serializable attendance options: supervisors, departments and plain-text callout reasons.
 */
package attendance.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields lack defaults, so each key must be present when decoding.
 */
@Serializable
@SerialName("com.pritazo.inspire.features.timpani.data.remote.dto.attendence.AttendanceOptionsDTO")
data class AttendanceOptionsDTO(
    val supervisors: List<SupervisorDTO>,
    val departments: List<DepartmentDto>,
    val calloutReasons: List<String>
    )
