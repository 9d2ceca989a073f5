/*
 * Holds the parameters for moving one shift to other dates, with dates as plain strings in
 * separate day and night lists.
 */
package veldetro.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed SerialName keeps the serialized type name unchanged if this class is renamed or moved.
 */
@Serializable
@SerialName("com.pritazo.inspire.features.timpani.data.remote.dto.veldetro.ShiftMoveRequestDTO")
data class ShiftMoveRequestDTO(
    val originShiftId: String,
    val facilityId: String,
    val dayDates: List<String>,
    val nightDates: List<String>,
    val willWorkOutsideHomeDepartment: Boolean,
    val offeredDayDates: List<String>,
    val offeredNightDates: List<String>,
)
