package veldetro.dto

import kotlinx.serialization.Serializable

/**
 * Request to pick up a shift.
 */
@Serializable
data class PickupShiftRequestDto(val shiftBalanceId: String)
