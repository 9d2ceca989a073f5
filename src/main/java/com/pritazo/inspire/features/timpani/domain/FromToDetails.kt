/*
 * Describes one shift with its timing, role, facility, department and staff details. Role,
 * facility, department, staff, shift type and day/night strings are required; id, name, hours,
 * date, FTE and both timestamps may be null.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

data class FromToDetails(
    val id: String? = null,
    val name: String? = null,
    val shiftType: String,
    val shiftBegin : LocalDateTime?,
    val shiftEnd : LocalDateTime?,
    val shiftHours: String? = null,
    val date: LocalDate? = null,
    val role: String,
    val facility: String,
    val facilityId: String,
    val department: String,
    val departmentId: String,
    val afterSwapFTE: String? = null,
    val staffProficiency: String,
    val staffType: String,
    val shiftDayNight: String
)
