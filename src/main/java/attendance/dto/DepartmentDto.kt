/*
 * Carries a department's id, name and abbreviation through serialization.
 */
package attendance.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This is a plain class rather than a data class, so instances compare by reference, and all three
 * keys are required.
 */
@Serializable
@SerialName("com.pritazo.inspire.features.timpani.data.remote.dto.attendence.DepartmentDTO")
class DepartmentDto(
    @SerialName("id")
    val id: String,
    @SerialName("name")
    val name: String,
    @SerialName("abbreviation")
    val abbreviation: String,
)
