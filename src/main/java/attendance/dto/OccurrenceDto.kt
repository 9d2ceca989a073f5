package attendance.dto

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// --- Main Data Class ---

@Serializable
@SerialName("com.example.app.features.timpani.data.remote.dto.attendence.OccurrenceDto")
data class OccurrenceDto(
    @SerialName("id")
    val id: String,
    @SerialName("occurrenceDate")
    val occurrenceDate: LocalDate,
    @SerialName("occurrenceType")
    val occurrenceType: String,
    @SerialName("occurrenceCount")
    val occurrenceCount: Double,
    @SerialName("facilityId")
    val facilityId: String,
    @SerialName("facility")
    val facility: String,
    @SerialName("isHomeFacility")
    val isHomeFacility: Boolean,
    @SerialName("departmentId")
    val departmentId: String,
    @SerialName("department")
    val department: String,
    @SerialName("canChallenge")
    val canChallenge: Boolean,
    @SerialName("isChallenged")
    val isChallenged: Boolean,
    @SerialName("challengeId")
    val challengeId: String?,
    @SerialName("challengeReasonFromRequester")
    val challengeReasonFromRequester: String?,
    @SerialName("challengeCommentFromHr")
    val challengeCommentFromHr: String?,
    @SerialName("challengeSubmitter")
    val challengeSubmitter: String?,
    @SerialName("challengeStatus")
    val challengeStatus: String,
    @SerialName("challengeDate")
    val challengeDate: LocalDate?,
    @SerialName("attendanceLogic")
    val attendanceLogic: String?,
    @SerialName("challengeBy")
    val challengeBy: LocalDate?,
    @SerialName("departmentAbbreviation")
    val departmentAbbreviation: String,
    @SerialName("timpaniStartHhmm")
    val timpaniStartHhmm: String,
    @SerialName("timpaniEndHhmm")
    val timpaniEndHhmm: String,
    @SerialName("kronosStartHhmm")
    val kronosStartHhmm: String,
    @SerialName("kronosEndHhmm")
    val kronosEndHhmm: String,
    @SerialName("breakStartHhmm")
    val breakStartHhmm: String,
    @SerialName("breakEndHhmm")
    val breakEndHhmm: String,
    @SerialName("kronosLateClockIn")
    val kronosLateClockIn: Boolean,
    @SerialName("kronosEarlyClockOut")
    val kronosEarlyClockOut: Boolean,
    @SerialName("submittedBy")
    val submittedBy: String,
    @SerialName("roleAssignment")
    val roleAssignment: String,
    @SerialName("assignedCalloutReason")
    val assignedCalloutReason: String
)
