package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDateTime

import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay

/**
 * Start and end times appear twice, as LocalDateTime and as Hhmm text; keep each pair consistent
 * when building one.
 */
data class SwapToOptions(
    val shiftId: String,
    val firstName: String,
    val lastName: String,
    val roleAssignment: String,
    val shiftStartTime: LocalDateTime,
    val shiftStartTimeHhmm: String,
    val shiftEndTime: LocalDateTime,
    val shiftEndTimeHhmm: String,
    val departmentAbbreviation: String,
    val shiftTimeOfDay: ShiftTimeOfDay,
    val isHomeDepartment: Boolean,
    val isAutoApproved: Boolean,
    val isPreceptor: Boolean,
    val shiftHours: String,
    val visible: Boolean = true
)
