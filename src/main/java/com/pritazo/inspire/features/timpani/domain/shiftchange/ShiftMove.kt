/*
 * Describes one shift offered for moving: its identifiers, date and begin/end times, facility,
 * whether it can move, and the day and night dates it could move to.
 */
package com.pritazo.inspire.features.timpani.domain.shiftchange

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

data class ShiftMove(
    val shiftMoveRequestId: String,
    val name: String,
    val role: String,
    val date: LocalDate,
    val shiftBegin: LocalDateTime,
    val shiftEnd: LocalDateTime,
    val shiftTimeOfDay: String,
    val shiftId: String,
    val facilityId: String,
    val canMove: Boolean,
    val dayDates: List<LocalDate>,
    val nightDates: List<LocalDate>,
    val homeDeptDayDates: List<LocalDate> = emptyList(),
    val homeDeptNightDates: List<LocalDate> = emptyList(),
    val outsideHomeDeptDayDates: List<LocalDate> = emptyList(),
    val outsideHomeDeptNightDates: List<LocalDate> = emptyList(),
    val shiftHours: String,
    val hasHomeDepartmentShifts: Boolean = false
)
