/*
 * Value holder for one open shift need: location, role, shift times as plain strings, staffing
 * counts and incentive data.
 */
package com.pritazo.inspire.features.timpani.domain

import com.pritazo.inspire.features.timpani.domain.enums.ShiftIncentiveTier

/**
 * Only visible (true), departmentShiftTypeId and incentiveIds (empty) have defaults, so every
 * other field must be passed when constructing.
 */
data class OpenNeedsDetails(
    val id: String,
    val dayOrNight: String,
    val role: String,
    val serviceLine: String,
    val homeNeed: Boolean,
    val facility: String,
    val facilityId: String,
    val department: String,
    val departmentId: String,
    val departmentAbbreviation: String,
    val staffNeeded: Int,
    val staffScheduled: Int,
    val visible: Boolean = true,
    val shiftBegin: String,
    val shiftEnd: String,
    val incentiveTier: ShiftIncentiveTier,
    val hasIncentive: Boolean,
    val departmentShiftTypeId: String = "",
    val incentiveIds: List<String> = emptyList()
)
