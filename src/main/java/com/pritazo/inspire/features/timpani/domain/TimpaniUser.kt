/*
 * Holds one user's identity, contact, department, facility, scheduling limits, reminder intervals
 * and credential state as a single immutable value. Every property has a default, so a bare
 * constructor call gives blank strings, zero durations, false, nulls and an empty list.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlin.time.Duration
import kotlinx.datetime.LocalDate
import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay

/**
 * As a data class, equality, hashing and copy cover every property. The nullable Int limits let
 * null stay apart from a real zero.
 */
data class TimpaniUser(
    val id: String = "",
    val shiftTimeOfDay: ShiftTimeOfDay = ShiftTimeOfDay.NotSet,
    val lastName: String = "",
    val employmentCategory: String = "",
    val phoneNumber: String = "",
    val fullName: String = "",
    val firstName: String = "",
    val staffMemberPosition: String = "",
    val departmentId: String = "",
    val weeklyProductiveHoursDefault: Int? = null,
    val departmentName: String = "",
    val departmentSpecialty: String = "",
    val facilityId: String = "",
    val facilityName: String = "",
    val facilityCode: String = "",
    val email: String = "",
    val profileImageUrl: String = "",
    val maxRequestNotToWorkDays: Int? = null,
    val errorMessage: String = "",
    val nonProductiveRequestTypes: List<String> = emptyList(),
    val proficiency: String = "",
    val preferencesReminderInterval: Duration = Duration.ZERO,
    val aboutMeReminderInterval: Duration = Duration.ZERO,

    val maxWeeklyProductiveHoursOverride: Int? = null,

    val hasExpiredCredentials: Boolean = false,
    val credentialsExpirationDate: LocalDate? = null,
    val credential: UserCredential? = null
)
