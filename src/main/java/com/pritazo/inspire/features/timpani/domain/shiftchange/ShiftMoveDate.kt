/*
 * Pairs a date with its selection state and a home-department-shifts flag defaulting false.
 */
package com.pritazo.inspire.features.timpani.domain.shiftchange

import kotlinx.datetime.LocalDate

data class ShiftMoveDate(
    val date: LocalDate,
    val isSelected: Boolean,
    val hasHomeDeptShifts: Boolean = false
)
