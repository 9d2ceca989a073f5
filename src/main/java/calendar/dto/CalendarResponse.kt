package calendar.dto

import calendar.WeeklyProductiveHoursOverride
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

/** Calendar?date=: the schedule period holding the date, day by day. */
@Serializable
data class CalendarResponse(
    val emp34Id: String,
    val scheduleId: String,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val status: String,
    val preferenceEntryDueDate: LocalDate? = null,
    val expectedPostDate: LocalDate? = null,
    val days: List<Day> = emptyList(),
    val preferencesSubmitted: Boolean? = null,
    val preferencesSubmittedDate: LocalDateTime? = null,
    val weeklyProductiveHoursOverride: List<WeeklyProductiveHoursOverride> = emptyList(),
    val maxRequestNotToWorkPreferences: Int = 0,
    val earliestNonProductiveRequestDate: LocalDate? = null
)
