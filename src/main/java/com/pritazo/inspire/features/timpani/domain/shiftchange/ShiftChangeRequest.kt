package com.pritazo.inspire.features.timpani.domain.shiftchange

import kotlinx.datetime.LocalDate as CalendarDate

/**
 * Every field has a default, so an empty request carries no dates and willWorkOutsideHomeDept
 * false.
 */
data class ShiftChangeRequest(
    val dayDates: List<CalendarDate> = emptyList(),
    val nightDates: List<CalendarDate> = emptyList(),
    val willWorkOutsideHomeDept: Boolean = false
)
