package app.veldetro.swaps

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request payload for creating a swap proposal.
 */
@Serializable
@SerialName("com.example.app.features.timpani.data.remote.dto.veldetro.swaps.SwapProposalRequestDto")
data class SwapProposalRequestDto(
    val currentShiftId: String,
    val requestedShiftId: String
)
