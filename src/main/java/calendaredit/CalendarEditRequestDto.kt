package calendaredit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Calendar edit request for a schedule
 * @property scheduleId id of the edited schedule
 * @property preferences preferences for the schedule's dates
 */

@Serializable
@SerialName("com.example.inspire.features.timpani.data.remote.dto.calendaredit.CalendarEditRequestDto")
data class CalendarEditRequestDto(
    val scheduleId: String,
    val preferences: List<Preference>
)
