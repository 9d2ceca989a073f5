package attendance.dto

import kotlinx.serialization.Serializable

/** A supervisor the user can name in an occurrence challenge (attendance/options). */
@Serializable
data class SupervisorDTO(
    val firstName: String,
    val lastName: String
)
