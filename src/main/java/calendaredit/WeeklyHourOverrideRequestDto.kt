package calendaredit

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Weekly hour override request
 * @property weekStartDate first date of the week
 * @property weeklyRequestedHours requested hours for the week
 * @property staffMember staff member the request is for
 */

@Serializable
@SerialName("com.example.inspire.features.timpani.data.remote.dto.calendaredit.WeeklyHourOverrideRequestDto")
data class WeeklyHourOverrideRequestDto(
    @Contextual
    val weekStartDate: LocalDate,
    val weeklyRequestedHours: Int,
    val staffMember: String,
)
