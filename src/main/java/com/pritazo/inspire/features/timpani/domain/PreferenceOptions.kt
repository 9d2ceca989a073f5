/*
 * Holds weekend dates and two day-count limits, each defaulting to empty or zero.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate

data class PreferenceOptions(
    val weekendDates: List<LocalDate> = emptyList(),
    val maxRequestNotToWorkDays: Int = 0,
    val minWeekendRequestToWorkDays: Int = 0
)
