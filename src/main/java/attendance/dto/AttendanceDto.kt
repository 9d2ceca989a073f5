/*
 * Serializable attendance payload of facilities, guide items and a disclaimer.
 */
package attendance.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is absent.
 */
@Serializable
@SerialName("com.pritazo.inspire.features.timpani.data.remote.dto.attendence.AttendanceDto")
data class AttendanceDto(
    val facility: List<FacilityDto>,
    val guideContent: List<GuideItemDto>,
    val guideDisclaimer: String
)
