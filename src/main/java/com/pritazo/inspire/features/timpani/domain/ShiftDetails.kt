/*
 * Holds one scheduled shift as an immutable value. Only its date, type and swap list are required;
 * times, place, role, request flags and incentive data are optional, defaulting to null or false.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import com.pritazo.inspire.features.timpani.domain.enums.ShiftIncentiveTier
import com.pritazo.inspire.features.timpani.domain.enums.ShiftType

/**
 * canSwap is a nullable Boolean, so an unset value (null) stays distinct from false. The other
 * flags fall back to false when omitted.
 */
data class ShiftDetails(
    val id: String? = null,
    val name: String? = null,
    val date: LocalDate,
    val shiftType: ShiftType,
    val shiftBegin: LocalDateTime? = null,
    val shiftEnd: LocalDateTime? = null,
    val shiftHours: String? = null,
    val role: String? = null,
    val proficiency: String? = null,
    val facility: String? = null,
    val facilityId: String? = null,
    val department: String? = null,
    val deptId: String? = null,
    val swaps: List<SwapDetails>,
    val canSwap: Boolean? = null,
    val shiftDisplayType: String? = null,
    val moveRequested: Boolean = false,
    val swapRequested: Boolean = false,
    val isPreceptorShift: Boolean = false,
    val shiftDisplayText: String? = null,
    val incentiveTier: ShiftIncentiveTier? = null,
    val hasIncentive: Boolean = false,
    val isALShift: Boolean = false
)
