package com.pritazo.inspire.features.timpani.domain.shiftchange

import datetime.CalendarDate

/**
 * Every field has a default, so an empty request carries no dates and willWorkOutsideHomeDept
 * false.
 */
data class ShiftChangeRequest(
    val dayDates: List<CalendarDate> = emptyList(),
    val nightDates: List<CalendarDate> = emptyList(),
    val willWorkOutsideHomeDept: Boolean = false
)
