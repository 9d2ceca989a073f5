/*
 * Serializable commitment record with a fixed serial name, holding a start time, hour figures as
 * floats and the shift options.
 */
package worklist

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pritazo.inspire.features.timpani.data.remote.dto.user.worklist.CommitmentDTO")
@StabilityInferred(parameters = 0)
data class CommitmentDTO(
    val startDate: LocalDateTime,
    val scheduledHours: Float,
    val hoursUnder: Float,
    val requiredHours: Float,
    val shiftOptions: List<ShiftOptionDTO> = emptyList(),
)
