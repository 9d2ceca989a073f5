package com.pritazo.inspire.features.timpani.domain.shiftchange

import kotlinx.datetime.LocalDate as CalendarDate
import kotlinx.datetime.LocalDateTime as LocalDateTime2

import androidx.compose.runtime.internal.StabilityInferred

/**
 * The department-specific lists default to empty and hasHomeDepartmentShifts to false, so callers
 * without department data can omit them. Nothing here ties that flag to what those lists hold.
 */
@StabilityInferred(parameters = 0)
data class ShiftMoveDetail(
    val id: String,
    val name: String,
    val role: String,
    val date: CalendarDate,
    val shiftBegin: LocalDateTime2,
    val shiftEnd: LocalDateTime2,
    val shiftTimeOfDay: String,
    val dayShiftDates: List<ShiftMoveDate>,
    val nightShiftDates: List<ShiftMoveDate>,
    val shiftHours: String,
    val dayDates: List<CalendarDate>,
    val nightDates: List<CalendarDate>,
    val selectedDayDates: List<CalendarDate>,
    val selectedNightDates: List<CalendarDate>,
    // Department-specific dates
    val homeDeptDayDates: List<CalendarDate> = emptyList(),
    val homeDeptNightDates: List<CalendarDate> = emptyList(),
    val outsideHomeDeptDayDates: List<CalendarDate> = emptyList(),
    val outsideHomeDeptNightDates: List<CalendarDate> = emptyList(),
    val hasHomeDepartmentShifts: Boolean = false
)
