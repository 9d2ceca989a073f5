/*
 * Builds the Attendance domain model from a response wrapper. Each facility DTO becomes a
 * Facility, and within it each occurrence becomes an Occurrence whose type and status strings are
 * turned into enums. Each facility also gets its guide items and an AttendanceDcaf. The top-level
 * guide list is built with the same disclaimer-prepending rule. A null resource yields empty lists
 * and an empty disclaimer, while an unrecognised type or status string throws and aborts the whole
 * mapping.
 */
package app.mapping.domain

import app.dateutil.parseIsoDate
import attendance.dto.AttendanceDto
import com.pritazo.inspire.features.timpani.domain.attendance.Attendance
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceDcaf
import com.pritazo.inspire.features.timpani.domain.attendance.ChallengeStatus
import com.pritazo.inspire.features.timpani.domain.attendance.Facility
import com.pritazo.inspire.features.timpani.domain.attendance.GuideItem
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence
import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceType
import timpani.dto.ResponseDto
import java.util.Locale

fun ResponseDto<AttendanceDto>.toAttendance(): Attendance {
    // A null resource or facility list gives an empty list. isHomeFacility is true when any
    // occurrence is flagged home, so a facility with no occurrences is never home. Type and status
    // strings are matched after lowercase(Locale.US), so "Tardy" and "TARDY" both give
    // OccurrenceType.Tardy, and the result does not depend on the device locale. Any text not
    // listed throws IllegalArgumentException, failing the entire toAttendance call rather than
    // skipping that one occurrence.
    val facilities = resource?.facility?.map { fd ->
        Facility(
            facilityId = fd.facilityId,
            facilityName = fd.facilityTitle,
            totalOccurrences = fd.totalOccurrences,
            isHomeFacility = fd.occurrences.any { it.isHomeFacility },
            maxOccurrencePoints = fd.maxOccurrencePoints,
            occurrences = fd.occurrences.map { occ ->
                Occurrence(
                    facilityId = occ.facilityId,
                    occurrenceId = occ.id,
                    points = occ.occurrenceCount,
                    occurrenceType = occ.occurrenceType,
                    type = when (occ.occurrenceType.lowercase(Locale.US)) {
                        "absence (less than 2hr notice)" -> OccurrenceType.AbsenceLessThan2hrNotice
                        "absence (no kronos data for shift)" -> OccurrenceType.AbsenceNoKronos
                        "no call no show" -> OccurrenceType.NoCallNoShow
                        "very early departure" -> OccurrenceType.VeryEarlyDeparture
                        "tardy" -> OccurrenceType.Tardy
                        "absence (more than 2hr notice)" -> OccurrenceType.AbsenceMoreThan2hrNotice
                        "early departure" -> OccurrenceType.EarlyDeparture
                        "absence (less than 2hr notice after shift start)" -> OccurrenceType.AbsenceLessThan2hrAfterShift
                        else -> throw IllegalArgumentException("Unknown occurrence type: ${occ.occurrenceType}")
                    },
                    date = occ.occurrenceDate,
                    status = when (occ.challengeStatus.lowercase(Locale.US)) {
                        "unchallenged" -> ChallengeStatus.Unchallenged
                        "pending" -> ChallengeStatus.Pending
                        "rejected" -> ChallengeStatus.Rejected
                        "challenged" -> ChallengeStatus.Challenged
                        else -> throw IllegalArgumentException("Unknown challenge status: ${occ.challengeStatus}")
                    },
                    canChallenge = occ.canChallenge,
                    facilityName = occ.facility,
                    challengeDate = occ.challengeDate,
                    attendanceLogic = occ.attendanceLogic,
                    department = occ.department,
                    challengeBy = occ.challengeBy,
                    departmentAbbreviation = occ.departmentAbbreviation,
                    timpaniStartTime = occ.timpaniStartHhmm,
                    timpaniEndTime = occ.timpaniEndHhmm,
                    kronosStartTime = occ.kronosStartHhmm,
                    kronosEndTime = occ.kronosEndHhmm,
                    breakStartTime = occ.breakStartHhmm,
                    breakEndTime = occ.breakEndHhmm,
                    kronosLateClockIn = occ.kronosLateClockIn,
                    kronosEarlyClockOut = occ.kronosEarlyClockOut,
                    submittedBy = occ.submittedBy,
                    roleAssignment = occ.roleAssignment,
                    assignedCalloutReason = occ.assignedCalloutReason,
                )
            },
            guideContent = fd.guideContent.map {
                // Guide entries keep point value, title and description in that order. The list is
                // made mutable only so the disclaimer can be inserted at the front.
                GuideItem(it.pointValue, it.title, it.description)
            }.toMutableList().also { list ->
                if (fd.guideDisclaimer.isNotEmpty()) {
                    // A non-empty disclaimer is added as an extra first item with an empty point
                    // value and title. For example, three guide entries plus a disclaimer give
                    // four items, with the disclaimer at index 0. The same text is also stored
                    // separately in guideDisclaimer, so a consumer showing both would see it
                    // twice.
                    list.add(0, GuideItem("", "", fd.guideDisclaimer))
                }
            },
            guideDisclaimer = fd.guideDisclaimer,
            hasDcaf = fd.hasDcaf,
            attendanceDcaf = fd.dcaf.let {
                // An AttendanceDcaf is built even when dcaf is null. In that case id becomes ""
                // and every other field is null apart from what parseIsoDate returns for null.
                // Unlike toAttendanceDcaf, this sets actionable.
                AttendanceDcaf(
                    id = it?.id ?: "",
                    actionable = it?.actionable,
                    dueDate = it?.dueDate,
                    name = it?.name,
                    title = it?.title,
                    emp34 = it?.emp34,
                    facility = it?.facility,
                    facilityId = it?.facilityId,
                    dept = it?.dept,
                    reportingManager = it?.reportingManager,
                    reportingManagerTitle = it?.reportingManagerTitle,
                    levelOfDisciplinaryAction = it?.levelOfDisciplinaryAction,
                    suspension = it?.suspension,
                    suspensionStartDate = parseIsoDate(it?.suspensionStartDate),
                    suspensionEndDate = parseIsoDate(it?.suspensionEndDate),
                    priorDisciplinaryActions = it?.priorDisciplinaryActions,
                    dateOfHire = it?.dateOfHire,
                    detailSummaryOfOffensesLeadingToAction = it?.detailSummaryOfOffensesLeadingToAction,
                    requiredCorrectiveActionExpectation = it?.requiredCorrectiveActionExpectation,
                    additionalNextStepsIfEmployeeDoesNotMeetRequired = it?.additionalNextStepsIfEmployeeDoesNotMeetRequired,
                )
            },
        )
    } ?: emptyList()

    // The top-level guide list follows the same prepend rule as the per-facility one, using
    // resource.guideDisclaimer. A null resource or null guideContent gives an empty list.
    // guideDisclaimer falls back to an empty string only when resource itself is null.
    return Attendance(
        facility = facilities,
        guideContent = resource?.guideContent?.let { content ->
            content.map {
                GuideItem(it.pointValue, it.title, it.description)
            }.toMutableList().also { list ->
                if (resource.guideDisclaimer.isNotEmpty()) {
                    // This lambda runs only when resource?.guideContent was non-null, so resource
                    // is non-null here and its disclaimer is read directly.
                    list.add(0, GuideItem("", "", resource.guideDisclaimer))
                }
            }
        } ?: emptyList(),
        guideDisclaimer = resource?.guideDisclaimer ?: ""
    )
}
