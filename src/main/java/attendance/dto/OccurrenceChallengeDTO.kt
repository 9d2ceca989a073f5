package attendance.dto

import kotlinx.serialization.Serializable

/** The body of attendanceEdit/challenge built by OccurrenceChallenge.toChallengeRecord. */
@Serializable
data class OccurrenceChallengeDTO(
    val occurrenceType: String,
    val occurrenceId: String,
    val isShiftAssignmentRoleCorrect: Boolean? = null,
    val didTheyWorkAProductiveShift: Boolean? = null,
    val department: String = "",
    val isScheduleStartEndTimeCorrect: Boolean? = null,
    val didACalloutOccur: Boolean? = null,
    val attachment: String = "",
    val additionalComments: String = "",
    val wasFlexedDownWorkedAPartialShift: Boolean? = null,
    val correctCalloutReasonCode: String = "",
    val isCalloutReasonCodeCorrect: Boolean? = null,
    val startDateTimeForShiftWorked: String,
    val endDateTimeForShiftWorked: String,
    val pointOfContact: String = ""
)
