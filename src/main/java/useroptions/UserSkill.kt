/*
 * A skill option as an id and a title, and both are required when decoding.
 */
package useroptions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.inspire.features.timpani.data.remote.dto.user.useroptions.UserSkill")
data class UserSkill(
    val id: String,
    val skillTitle: String,
)
