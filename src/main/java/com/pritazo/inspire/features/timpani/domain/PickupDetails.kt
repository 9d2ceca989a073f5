/*
 * Holds one shift as an immutable value: its date, type, optional start and end times, role, and
 * facility and department, each with its id.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import com.pritazo.inspire.features.timpani.domain.enums.ShiftIncentiveTier
import com.pritazo.inspire.features.timpani.domain.enums.ShiftType

/**
 * The incentive tier and hasIncentive are set separately, defaulting to null and false.
 */
data class PickupDetails(
    val id: String? = null,
    val name: String? = null,
    val date: LocalDate,
    val shiftType: ShiftType,
    val shiftBegin: LocalDateTime?,
    val shiftEnd: LocalDateTime?,
    val shiftHours: String? = null,
    val role: String?,
    val facility: String,
    val facilityId: String,
    val department: String,
    val departmentId: String,
    val incentiveTier: ShiftIncentiveTier? = null,
    val hasIncentive: Boolean = false,

    )
