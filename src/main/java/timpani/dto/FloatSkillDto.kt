package timpani.dto

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/** User/floatmapping: the service lines and departments the user can float to. */
@Serializable
data class FloatSkillDto(
    val id: String? = null,
    val name: String? = null,
    val lastUpdated: Instant? = null,
    val serviceLines: List<ServiceLine>? = null
) {
    @Serializable
    data class ServiceLine(val name: String, val departments: List<Department> = emptyList())

    @Serializable
    data class Department(val id: String, val name: String, val description: String? = null)
}
