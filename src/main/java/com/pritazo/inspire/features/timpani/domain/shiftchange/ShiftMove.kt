package com.pritazo.inspire.features.timpani.domain.shiftchange

import kotlinx.datetime.LocalDate as CalendarDate
import kotlinx.datetime.LocalDateTime as LocalDateTime2

/**
 * Only the four home/outside date lists and hasHomeDepartmentShifts have defaults, so callers must
 * supply every other field. Generated equals and copy cover all fields, lists included.
 */
data class ShiftMove(
    val shiftMoveRequestId: String,
    val name: String,
    val role: String,
    val date: CalendarDate,
    val shiftBegin: LocalDateTime2,
    val shiftEnd: LocalDateTime2,
    val shiftTimeOfDay: String,
    val shiftId: String,
    val facilityId: String,
    val canMove: Boolean,
    val dayDates: List<CalendarDate>,
    val nightDates: List<CalendarDate>,
    val homeDeptDayDates: List<CalendarDate> = emptyList(),
    val homeDeptNightDates: List<CalendarDate> = emptyList(),
    val outsideHomeDeptDayDates: List<CalendarDate> = emptyList(),
    val outsideHomeDeptNightDates: List<CalendarDate> = emptyList(),
    val shiftHours: String,
    val hasHomeDepartmentShifts: Boolean = false
)
