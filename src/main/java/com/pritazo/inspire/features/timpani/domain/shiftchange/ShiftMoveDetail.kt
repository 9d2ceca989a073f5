/*
 * Immutable snapshot of one shift for a shift-change flow: who holds it, its date and start and
 * end times, and separate day and night date lists for options and selections. The
 * department-split fields are optional and default to empty or false.
 */
package com.pritazo.inspire.features.timpani.domain.shiftchange

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

import androidx.compose.runtime.internal.StabilityInferred

/**
 * shiftTimeOfDay and shiftHours are free strings, and nothing here keeps them consistent with
 * shiftBegin and shiftEnd. Equality and copy cover every list.
 */
@StabilityInferred(parameters = 0)
data class ShiftMoveDetail(
    val id: String,
    val name: String,
    val role: String,
    val date: LocalDate,
    val shiftBegin: LocalDateTime,
    val shiftEnd: LocalDateTime,
    val shiftTimeOfDay: String,
    val dayShiftDates: List<ShiftMoveDate>,
    val nightShiftDates: List<ShiftMoveDate>,
    val shiftHours: String,
    val dayDates: List<LocalDate>,
    val nightDates: List<LocalDate>,
    val selectedDayDates: List<LocalDate>,
    val selectedNightDates: List<LocalDate>,
    // Department-specific dates
    val homeDeptDayDates: List<LocalDate> = emptyList(),
    val homeDeptNightDates: List<LocalDate> = emptyList(),
    val outsideHomeDeptDayDates: List<LocalDate> = emptyList(),
    val outsideHomeDeptNightDates: List<LocalDate> = emptyList(),
    val hasHomeDepartmentShifts: Boolean = false
)
