package app.veldetro.swaps

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request payload for accepting a swap request.
 */
@Serializable
@SerialName("com.example.app.features.timpani.data.remote.dto.veldetro.swaps.AcceptSwapRequestDto")
data class AcceptSwapRequestDto(
    val editReason: String,
    val swapId: String
)
