package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDateTime as LocalDateTime2

import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay

/**
 * Start and end times appear twice, as LocalDateTime2 and as Hhmm text; keep each pair consistent
 * when building one.
 */
data class SwapToOptions(
    val shiftId: String,
    val firstName: String,
    val lastName: String,
    val roleAssignment: String,
    val shiftStartTime: LocalDateTime2,
    val shiftStartTimeHhmm: String,
    val shiftEndTime: LocalDateTime2,
    val shiftEndTimeHhmm: String,
    val departmentAbbreviation: String,
    val shiftTimeOfDay: ShiftTimeOfDay,
    val isHomeDepartment: Boolean,
    val isAutoApproved: Boolean,
    val isPreceptor: Boolean,
    val shiftHours: String,
    val visible: Boolean = true
)
