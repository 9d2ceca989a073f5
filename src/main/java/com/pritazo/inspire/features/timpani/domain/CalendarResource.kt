package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate as CalendarDate
import kotlinx.datetime.LocalDateTime as LocalDateTime2

/**
 * Only the last six fields have defaults, so callers can leave them out. Both due and post dates
 * are nullable but must still be passed explicitly.
 */
data class CalendarResource(
    val emp34Id: String,
    val scheduleId: String,
    val startDate: CalendarDate,
    val endDate: CalendarDate,
    val status: String,
    val preferenceEntryDueDate : CalendarDate?,
    val expectedPostDate : CalendarDate?,
    val dayDetailsList : List<DayDetails>,
    val preferencesSubmitted: Boolean? = null,
    val preferencesSubmittedDate: LocalDateTime2? = null,
    val weeklyProductiveHoursOverride: List<WeeklyProductiveHoursOverride> = emptyList(),
    val maxRequestNotToWorkPreferences: Int = 0,
    val earliestNonProductiveRequestDate: CalendarDate? = null
)
