package veldetro.dto

import kotlinx.serialization.Serializable

/**
 * Request to pick up an incentive shift.
 */
@Serializable
data class PickupIncentiveShiftRequestDto(
    val departmentShiftTypeId: String,
    val incentiveIds: List<String>,
)
