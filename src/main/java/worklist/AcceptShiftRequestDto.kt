/*
 * Serializable shift-acceptance request with a fixed serial name. The comment may be absent and
 * then decodes as null.
 */
package worklist

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pritazo.inspire.features.timpani.data.remote.dto.user.worklist.AcceptShiftRequestDto")
@StabilityInferred(parameters = 1)
data class AcceptShiftRequestDto(
    val id: String?,
    val proceed: Boolean,
    val comment: String? = null,
)
