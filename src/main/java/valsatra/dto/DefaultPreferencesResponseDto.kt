/*
 * Serializable response holding default day, shift-type and weekend preferences; both Instant
 * timestamps are @Contextual, so decoding needs an Instant serializer registered with the
 * serializer module.
 */
package valsatra.dto

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Only dayPreferences and clusterStrategy lack defaults, so incoming JSON must supply them.
 */
@Serializable
data class DefaultPreferencesResponseDto(
    val dayPreferences: List<String>,
    val clusterStrategy: String,
    val shiftTypeRoles: List<ShiftTypeRole>? = emptyList(),

    @Contextual
    val dayPreferenceLastUpdated: Instant? = null,

    @Contextual
    val shiftTypePreferenceLastUpdated: Instant? = null,

    val defaultDepartmentShift: String? = null,
    val defaultMinWeekendRequestToWorkDays: Int = 0,
    val weekendDaysOfWeek: List<String> = emptyList()
)
