package valsatra.dto

import kotlinx.datetime.Instant as Instant2
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class DefaultPreferencesResponseDto(
    val dayPreferences: List<String>,
    val clusterStrategy: String,
    val shiftTypeRoles: List<ShiftTypeRole>? = emptyList(),

    @Contextual
    val dayPreferenceLastUpdated: Instant2? = null,

    @Contextual
    val shiftTypePreferenceLastUpdated: Instant2? = null,

    val defaultDepartmentShift: String? = null,
    val defaultMinWeekendRequestToWorkDays: Int = 0,
    val weekendDaysOfWeek: List<String> = emptyList()
)
