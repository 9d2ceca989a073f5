package app.attendance.mapper

import kotlinx.datetime.LocalDate
import app.datetime.DateConverter
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import attendance.dto.OccurrenceChallengeDTO
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence
import com.pritazo.inspire.features.timpani.domain.attendance.OccurrenceChallenge

/**
 * Mapper extensions: OccurrenceChallenge -> OccurrenceChallengeDTO
 *
 * Converts domain model (input) to DTO model (output).
 */

/**
 * Combine date and time into an instant in the system time zone and return its string form,
 * or "null" when either part is missing.
 */
private fun combineDateAndTime(date: LocalDate?, time: LocalTime?): String {
    // Both date and time must be present; if either is null, no instant is built.
    val dateTime = date?.let { d -> time?.let { t -> LocalDateTime(d, t) } }
    val instant = dateTime?.let { DateConverter.toInstant(it, app.datetime.Zone.systemDefault()) }
    // toString on a null instant gives the literal text "null", so the DTO receives that string,
    // not a Kotlin null.
    return instant.toString()
}

fun OccurrenceChallenge.toChallengeRecord(occurrence: Occurrence): OccurrenceChallengeDTO {
    // A missing start or end date falls back to occurrence.date. A missing time falls back to the
    // parsed timpani time, and that parse runs only when the challenge time is null.
    return OccurrenceChallengeDTO(
        occurrenceType = occurrence.occurrenceType,
        occurrenceId = occurrence.occurrenceId,

        // Fields from this challenge model - direct copy
        isShiftAssignmentRoleCorrect = this.isShiftAssignmentRoleCorrect,
        didTheyWorkAProductiveShift = this.didTheyWorkAProductiveShift,
        department = this.department,
        isScheduleStartEndTimeCorrect = this.isScheduleStartEndTimeCorrect,
        didACalloutOccur = this.didACalloutOccur,
        attachment = this.attachment,
        additionalComments = this.additionalComments,
        wasFlexedDownWorkedAPartialShift = this.wasFlexedDownWorkedAPartialShift,
        correctCalloutReasonCode = this.correctCalloutReasonCode,
        isCalloutReasonCodeCorrect = this.isCalloutReasonCodeCorrect,

        // Format actual time fields into one-date-time strings
        startDateTimeForShiftWorked = combineDateAndTime(
            this.startDate ?: occurrence.date,
            this.startTimeForShiftWorked ?: LocalTime.parse(occurrence.timpaniStartTime)
        ),
        endDateTimeForShiftWorked = combineDateAndTime(
            this.endDate ?: occurrence.date,
            this.endTimeForShiftWorked ?: LocalTime.parse(occurrence.timpaniEndTime)
        ),

        // Use otherPointOfContact only if flag is true, otherwise use pointOfContact
        pointOfContact = if (otherPointOfContact != null && this.isOtherPointOfContact) {
            // otherPointOfContact is used only when it is non-null and isOtherPointOfContact is
            // true; otherwise pointOfContact is used.
            this.otherPointOfContact
        } else {
            this.pointOfContact
        }
    )
}
