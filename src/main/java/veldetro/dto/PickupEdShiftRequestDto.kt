package veldetro.dto

import kotlinx.serialization.Serializable

/**
 * Request to pick up an ED shift.
 */
@Serializable
data class PickupEdShiftRequestDto(
    val department: String,
    val role: String,
    val date: String,
    val startTimeHhmm: String,
    val endTimeHhmm: String,
)
