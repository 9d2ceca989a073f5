/*
 * Holds the answers of a challenge to one attendance occurrence as an immutable value; every field
 * has a default, so an empty instance can be built and then filled in through copy.
 */
package com.pritazo.inspire.features.timpani.domain.attendance

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * Nullable yes/no, time and date fields stay null until answered, so an unanswered question is
 * kept apart from false.
 */
data class OccurrenceChallenge(
    val reason: String = "",
    val attendanceOccurrence: String = "",
    val isShiftAssignmentRoleCorrect: Boolean? = null,
    val didTheyWorkAProductiveShift: Boolean? = null,
    val department: String = "",
    val isScheduleStartEndTimeCorrect: Boolean? = null,
    val didACalloutOccur: Boolean? = null,
    val attachment: String = "",
    val startTimeForShiftWorked: LocalTime? = null,
    val endTimeForShiftWorked: LocalTime? = null,
    val additionalComments: String = "",
    val wasFlexedDownWorkedAPartialShift: Boolean? = null,
    val correctCalloutReasonCode: String = "",
    val isCalloutReasonCodeCorrect: Boolean? = null,
    val pointOfContact: String = "",
    val otherPointOfContact: String = "",
    val isOtherPointOfContact: Boolean = false,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
)
