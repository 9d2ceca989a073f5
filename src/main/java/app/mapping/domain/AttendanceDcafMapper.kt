/*
 * Converts a DcafDto into the AttendanceDcaf domain model by copying each field by name. Only the
 * two suspension dates are changed on the way, by passing them through parseIsoDate.
 */
package app.mapping.domain

import app.dateutil.parseIsoDate
import attendance.dto.DcafDto
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceDcaf

/**
 * No actionable argument is passed, so that field takes the constructor's default. The inline
 * mapping in toAttendance does fill it.
 */
fun DcafDto.toAttendanceDcaf(): AttendanceDcaf {
    return AttendanceDcaf(
        id = id,
        dueDate = dueDate,
        name = name,
        title = title,
        emp34 = emp34,
        facility = facility,
        facilityId = facilityId,
        dept = dept,
        reportingManager = reportingManager,
        reportingManagerTitle = reportingManagerTitle,
        levelOfDisciplinaryAction = levelOfDisciplinaryAction,
        suspension = suspension,
        suspensionStartDate = parseIsoDate(suspensionStartDate),
        suspensionEndDate = parseIsoDate(suspensionEndDate),
        priorDisciplinaryActions = priorDisciplinaryActions,
        dateOfHire = dateOfHire,
        detailSummaryOfOffensesLeadingToAction = detailSummaryOfOffensesLeadingToAction,
        requiredCorrectiveActionExpectation = requiredCorrectiveActionExpectation,
        additionalNextStepsIfEmployeeDoesNotMeetRequired = additionalNextStepsIfEmployeeDoesNotMeetRequired,
    )
}
