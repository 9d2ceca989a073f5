/*
 * Pairs a role string with a list of boolean need flags.
 */
package daydetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so both keys must be present.
 */
@Serializable
@SerialName("com.example.inspire.features.timpani.data.remote.dto.schedule.daydetail.Role")
data class Role(
    @SerialName("role")
    val role: String,
    @SerialName("needs")
    val needs: List<Boolean>
)
