package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * @property id Request id
 * @property date Date of the shift request
 * @property shiftType Shift type
 * @property shiftBegin Shift begin date time
 * @property shiftEnd Shift end date time
 * @property shiftHours Shift hours
 * @property role Requested role
 * @property facility Facility name
 * @property facilityId Facility id
 * @property department Department
 * @property departmentId Department id
 */
data class RequestDetails(
    val id: String,
    val date: LocalDate,
    val shiftType: String,
    val shiftBegin: LocalDateTime?,
    val shiftEnd: LocalDateTime?,
    val shiftHours: String? = null,
    val role: String? = null,
    val facility: String,
    val facilityId: String,
    val department: String,
    val departmentId: String
)
