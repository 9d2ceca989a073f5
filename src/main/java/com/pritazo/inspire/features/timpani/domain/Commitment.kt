package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate as CalendarDate

/**
 * shiftOptions is the only field with a default, an empty list.
 */
data class Commitment(
    val startDate: CalendarDate,
    val scheduledHours: Int,
    val hoursUnder: Int,
    val requiredHours: Int,
    val shiftOptions:List<ShiftOption> = emptyList(),
)
