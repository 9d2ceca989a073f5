/*
 * Holds one scheduled staff shift as an immutable value, combining who works it, where, when and
 * in what role, plus flags that control whether it is shown.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay
import com.pritazo.inspire.features.timpani.domain.enums.ShiftType

/**
 * Equality covers every constructor field. The start and end times may be null. Callers that leave
 * out visible and matchesShiftTime get true for both, and leaving out shiftHours gives null.
 */
data class ScheduledStaffDetails(
    val shiftId: String,
    val name: String,
    val date: LocalDate,
    val shiftTimeOfDay: ShiftTimeOfDay,
    val shiftType: ShiftType,
    val shiftBegin: LocalDateTime?,
    val shiftEnd: LocalDateTime?,
    val shiftHours: String? = null,
    val role: String,
    val facility: String,
    val facilityId: String,
    val department: String,
    val departmentId: String,
    val employeeType: String,
    val proficiency: String,
    val canSwap: Boolean,
    val visible: Boolean = true,
    val shiftDisplayType: String?,
    val matchesShiftTime: Boolean = true,
)
