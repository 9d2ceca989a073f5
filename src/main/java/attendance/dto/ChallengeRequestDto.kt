/*
 * Serializable challenge request carrying an identifier and a reason.
 */
package attendance.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * challengeId is encoded and decoded under the key attendanceOccurrence, not its property name.
 */
@Serializable
@SerialName("com.pritazo.inspire.features.timpani.data.remote.dto.attendence.ChallengeRequestDto")
data class ChallengeRequestDto(
    @SerialName("attendanceOccurrence")
    val challengeId: String,
    val reason: String
)
