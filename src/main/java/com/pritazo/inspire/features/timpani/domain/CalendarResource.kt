/*
 * Holds one employee schedule period as immutable data: its date range, status, preference
 * deadlines and per-day details, with optional submission and override fields.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * Callers may omit the defaulted fields; submission fields then stay null, the overrides list
 * stays empty and the preference limit is zero.
 */
data class CalendarResource(
    val emp34Id: String,
    val scheduleId: String,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val status: String,
    val preferenceEntryDueDate : LocalDate?,
    val expectedPostDate : LocalDate?,
    val dayDetailsList : List<DayDetails>,
    val preferencesSubmitted: Boolean? = null,
    val preferencesSubmittedDate: LocalDateTime? = null,
    val weeklyProductiveHoursOverride: List<WeeklyProductiveHoursOverride> = emptyList(),
    val maxRequestNotToWorkPreferences: Int = 0,
    val earliestNonProductiveRequestDate: LocalDate? = null
)
