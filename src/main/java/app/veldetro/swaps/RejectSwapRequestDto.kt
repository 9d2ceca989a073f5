package app.veldetro.swaps

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request payload for rejecting a swap request.
 */
@Serializable
@SerialName("com.example.app.features.timpani.data.remote.dto.veldetro.swaps.RejectSwapRequestDto")
data class RejectSwapRequestDto(
    val editReason: String,
    val swapId: String
)
