/*
 * Carries chosen day and night dates and an outside-home-department flag; all fields default empty
 * or false.
 */
package com.pritazo.inspire.features.timpani.domain.shiftchange

import kotlinx.datetime.LocalDate

data class ShiftChangeRequest(
    val dayDates: List<LocalDate> = emptyList(),
    val nightDates: List<LocalDate> = emptyList(),
    val willWorkOutsideHomeDept: Boolean = false
)
