package calendaredit

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property weekendDates weekend dates available for selection
 * @property maxRequestNotToWorkDays max days that may be requested not to work
 * @property minWeekendRequestToWorkDays min weekend dates to work
 */

@Serializable
@SerialName("com.example.inspire.features.timpani.data.remote.dto.calendaredit.PreferenceOptionsResponseDto")
data class PreferenceOptionsResponseDto(
    @Contextual
    val weekendDates: List<LocalDate> = emptyList(),
    val maxRequestNotToWorkDays: Int = 0,
    val minWeekendRequestToWorkDays: Int = 0,
)
