/*
 * Holds one facility's attendance data for serialization: its occurrences with a fractional total
 * and an integer point cap, plus guide entries.
 */
package attendance.dto

import kotlinx.serialization.Serializable

/**
 * Because dcaf defaults to null, serialized input may omit it.
 */
@Serializable
data class FacilityDto(
    val facilityId: String,
    val facilityTitle: String,
    val totalOccurrences: Double,
    val occurrences: List<OccurrenceDto>,
    val maxOccurrencePoints: Int,
    val guideContent: List<GuideItemDto>,
    val guideDisclaimer: String,
    val hasDcaf: Boolean,
    val dcaf: DcafDto? = null
)
