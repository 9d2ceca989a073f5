/*
 * Holds one attendance occurrence as an immutable value. Every field has a default, so callers can
 * build it with named arguments from partial data. Start and end times stay raw strings, while
 * dates use kotlinx.datetime LocalDate and may be null.
 */
package com.pritazo.inspire.features.timpani.domain.attendance

import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceType
import kotlinx.datetime.LocalDate

/**
 * The class does not tie the string occurrenceType to the enum type. A default instance has type
 * Tardy and an empty occurrenceType, and copy() can change either one alone.
 */
data class Occurrence(
    val facilityId: String = "",
    val occurrenceId: String = "",
    val points: Double = 0.0,
    val occurrenceType: String = "",
    val type: OccurrenceType? = OccurrenceType.Tardy,
    val date: LocalDate? = null,
    val status: ChallengeStatus? = null,
    val canChallenge: Boolean = false,
    val facilityName: String = "",
    val challengeDate: LocalDate? = null,
    val attendanceLogic: String? = null,
    val department: String = "",
    val challengeBy: LocalDate? = null,
    val departmentAbbreviation: String = "",
    val timpaniStartTime: String = "",
    val timpaniEndTime: String = "",
    val kronosStartTime: String = "",
    val kronosEndTime: String = "",
    val breakStartTime: String = "",
    val breakEndTime: String = "",
    val kronosLateClockIn: Boolean = false,
    val kronosEarlyClockOut: Boolean = false,
    val submittedBy: String = "",
    val roleAssignment: String = "",
    val assignedCalloutReason: String = ""
)
