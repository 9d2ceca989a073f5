/*
 * Immutable hour totals that start at a date, with shift options defaulting to empty.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate

data class Commitment(
    val startDate: LocalDate,
    val scheduledHours: Int,
    val hoursUnder: Int,
    val requiredHours: Int,
    val shiftOptions:List<ShiftOption> = emptyList(),
)
