package timpani.dto

import kotlinx.serialization.Serializable

/** One entry of the UserEdit/floatmapping body. */
@Serializable
data class FloatProficiency(
    val departmentId: String,
    val proficiency: String
)
