/*
 * Converts a work-list API response into the domain UserWorkList. Each work-list entry gets its
 * numeric type mapped to a WorkListType. Its optional detail is rebuilt into commitments with
 * shift options, requests, attendance occurrences and a DCAF record, all wrapped in a
 * WorkListDetail. Several string fields are matched against fixed values, so one unrecognised
 * value throws and aborts the whole conversion instead of skipping that entry.
 */
package app.mapper

import app.dateutil.parseIsoDate
import timpani.dto.ResponseDto
import worklist.WorkListResponseDto
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceDcaf
import com.pritazo.inspire.features.timpani.domain.attendance.ChallengeStatus
import com.pritazo.inspire.features.timpani.domain.Commitment
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence
import com.pritazo.inspire.features.timpani.domain.ShiftOption
import com.pritazo.inspire.features.timpani.domain.UserWorkList
import com.pritazo.inspire.features.timpani.domain.WorkList
import com.pritazo.inspire.features.timpani.domain.WorkListDetail
import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceType
import com.pritazo.inspire.features.timpani.domain.enums.WorkListType
import com.pritazo.inspire.features.timpani.domain.history.Request
import com.pritazo.inspire.features.timpani.domain.history.RequestStatus
import com.pritazo.inspire.features.timpani.domain.history.RequestType
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import java.util.Locale
import kotlin.math.floor

/**
 * Throws IllegalArgumentException if any request type, non-swap request status, occurrence type or
 * challenge status is unrecognised, so callers get either a fully mapped UserWorkList or an
 * exception.
 */
fun ResponseDto<WorkListResponseDto>.toUserWorkList(): UserWorkList {

    // A null resource or null workList skips the mapping, and the trailing elvis turns the result
    // into an empty list rather than null.
    val workListList = this.resource?.workList?.map {

        // Only codes 0 through 6 map to real types; any other value falls through to NotSet
        // instead of failing, so a code of 7 yields a WorkList of type NotSet.
        val type = when (it.type) {
            0 -> WorkListType.WeeksUnderHourlyRequirement
            1 -> WorkListType.SchedulePreferences
            2 -> WorkListType.SwapRequests
            3 -> WorkListType.ChallengeAttendance
            4 -> WorkListType.ShiftTypePreferences
            5 -> WorkListType.AboutMe
            6 -> WorkListType.Dcaf
            else -> WorkListType.NotSet
        }

        val completed = it.completed
        val title = it.title

        // A null detail leaves WorkList.detail null. Shift options keep a null end time as is but
        // replace a null start time with an empty string, and their length is floored like the
        // commitment hours below.
        val workListDetail = it.detail?.let { detail ->

            val commitments = detail.commitments.map {commitment ->

                val shiftOptions = commitment.shiftOptions.map {shiftOption ->
                    ShiftOption(
                        shiftOptionId = shiftOption.shiftOptionId,
                        date = shiftOption.date,
                        role = shiftOption.role,
                        startTime = shiftOption.startTimeHhmm ?: "",
                        endTime = shiftOption.endTimeHhmm,
                        shiftLengthHours = floor(shiftOption.shiftLengthHours).toInt(),
                        department = shiftOption.department,
                        departmentId = shiftOption.departmentId,
                        inHomeDepartment = shiftOption.inHomeDepartment
                    )

                }

                // floor truncates toward negative infinity before toInt, so 37.5 scheduled hours
                // becomes 37, and -0.5 hours under becomes -1.
                Commitment(
                    startDate = commitment.startDate.date,
                    scheduledHours = floor(commitment.scheduledHours).toInt(),
                    hoursUnder = floor(commitment.hoursUnder).toInt(),
                    requiredHours = floor(commitment.requiredHours).toInt(),
                    shiftOptions = shiftOptions
                )
            }

            // Request status is derived in two ways: swap and pickup statuses are free text
            // interpreted here, while every other type must carry an exact RequestStatus name.
            val requests = detail.requests.map { request ->

                // Map to swap status if type is SWAP or PICKUP
                var status : RequestStatus

                // For swaps and pickups the server text is compared in lower case. For example,
                // "Pending Peer Approval" on an incoming request becomes Request, while the same
                // text on an outgoing request, or any other text, becomes Requested.
                if (request.type == "SWAP" || request.type == "PICKUP") {
                    val statusLower = request.status.lowercase()

                    status =
                        when {
                            // Comparing incoming with true means only an explicit true counts as
                            // incoming.
                            statusLower == "pending peer approval" && request.incoming == true -> {
                                RequestStatus.Request
                            }

                            else -> {
                                RequestStatus.Requested
                            }
                        }
                }
                else {
                    // valueOf is case-sensitive and throws IllegalArgumentException for any text
                    // that is not a RequestStatus constant name.
                    status = RequestStatus.valueOf(request.status)
                }

                // The request instant is converted in the device's current time zone, so date
                // can differ by a day between zones. type must be an exact RequestType name, or
                // valueOf throws.
                Request(
                    id = request.id,
                    type = RequestType.valueOf(request.type),
                    incoming = request.incoming,
                    status = status,
                    date = request.date.toLocalDateTime(TimeZone.currentSystemDefault()).date,
                    department = request.department,
                    facility = request.facility,
                    name = request.name,
                    role = request.role,
                    reason = request.reason,
                    title = request.title
                )
            }

            // The raw occurrenceType string is kept alongside the parsed enum. Lowercasing with
            // Locale.US makes matching case-insensitive and independent of the device locale, so
            // "Tardy" and "TARDY" both map to Tardy.
            val attendanceOccurrences = detail.attendance.map {occurrence ->
                Occurrence(
                    facilityId = occurrence.facilityId,

                    occurrenceId = occurrence.id,
                    points = occurrence.occurrenceCount,
                    occurrenceType = occurrence.occurrenceType,
                    type = when(occurrence.occurrenceType.lowercase(Locale.US)) {
                        "absence (more than 2hr notice)" -> OccurrenceType.AbsenceMoreThan2hrNotice
                        "absence (less than 2hr notice)" -> OccurrenceType.AbsenceLessThan2hrNotice
                        "absence (less than 2hr notice after shift start)" -> OccurrenceType.AbsenceLessThan2hrAfterShift
                        "no call no show" -> OccurrenceType.NoCallNoShow
                        "absence (no kronos data for shift)" -> OccurrenceType.AbsenceNoKronos
                        "early departure" -> OccurrenceType.EarlyDeparture
                        "very early departure" -> OccurrenceType.VeryEarlyDeparture
                        "tardy" -> OccurrenceType.Tardy
                        else -> {
                            // Throwing here aborts the entire toUserWorkList call, not just this
                            // occurrence.
                            throw IllegalArgumentException("Unknown occurrence type: ${occurrence.occurrenceType}")
                        }
                    },

                    date = occurrence.occurrenceDate,

                    status = when(occurrence.challengeStatus.lowercase(Locale.US)) {
                        "unchallenged" -> ChallengeStatus.Unchallenged
                        "pending" -> ChallengeStatus.Pending
                        "rejected" -> ChallengeStatus.Rejected
                        "challenged" -> ChallengeStatus.Challenged
                        else -> {
                            // Challenge status follows the same rule: matching is
                            // case-insensitive, and any text outside the four known values throws.
                            throw IllegalArgumentException("Unknown challenge status: ${occurrence.challengeStatus}")
                        }
                    },
                    canChallenge = occurrence.canChallenge,

                    facilityName = occurrence.facility,
                    challengeDate = occurrence.challengeDate,
                    attendanceLogic = occurrence.attendanceLogic,

                    department = occurrence.department,
                    challengeBy = occurrence.challengeBy,
                    departmentAbbreviation = occurrence.departmentAbbreviation,

                    timpaniStartTime = occurrence.timpaniStartHhmm,
                    timpaniEndTime = occurrence.timpaniEndHhmm,
                    kronosStartTime = occurrence.kronosStartHhmm,
                    kronosEndTime = occurrence.kronosEndHhmm,
                    breakStartTime = occurrence.breakStartHhmm,
                    breakEndTime = occurrence.breakEndHhmm,
                    kronosLateClockIn = occurrence.kronosLateClockIn,
                    kronosEarlyClockOut = occurrence.kronosEarlyClockOut,
                    submittedBy = occurrence.submittedBy,
                    roleAssignment = occurrence.roleAssignment,
                    assignedCalloutReason = occurrence.assignedCalloutReason
                )
            }

            //  DCAF Handling  //
            val dcaf = AttendanceDcaf(
                id = detail.dcaf?.id ?: "",
                actionable = detail.dcaf?.actionable,
                dueDate = detail.dcaf?.dueDate,
                name = detail.dcaf?.name,
                title = detail.dcaf?.title,
                emp34 = detail.dcaf?.emp34,
                facility = detail.dcaf?.facility,
                facilityId = detail.dcaf?.facilityId,
                dept = detail.dcaf?.dept,
                reportingManager = detail.dcaf?.reportingManager,
                reportingManagerTitle = detail.dcaf?.reportingManagerTitle,

                levelOfDisciplinaryAction = detail.dcaf?.levelOfDisciplinaryAction,
                suspension = detail.dcaf?.suspension,
                suspensionStartDate = parseIsoDate(detail.dcaf?.suspensionStartDate),
                suspensionEndDate = parseIsoDate(detail.dcaf?.suspensionEndDate),
                priorDisciplinaryActions = detail.dcaf?.priorDisciplinaryActions,
                dateOfHire = detail.dcaf?.dateOfHire,
                detailSummaryOfOffensesLeadingToAction = detail.dcaf?.detailSummaryOfOffensesLeadingToAction,
                requiredCorrectiveActionExpectation = detail.dcaf?.requiredCorrectiveActionExpectation,
                additionalNextStepsIfEmployeeDoesNotMeetRequired = detail.dcaf?.additionalNextStepsIfEmployeeDoesNotMeetRequired
            )

            // attendanceDcaf is always set here. When detail.dcaf is absent, an AttendanceDcaf is
            // still built with a fallback id and null for every other field except the two
            // suspension dates, which go through parseIsoDate with a null argument.
            WorkListDetail(
                commitments = commitments,
                requests = requests,
                defaultPreferencesSet = detail.defaultPreferencesSet,
                preferencesDue = detail.preferencesDue,
                preferencesDueDate = parseIsoDate(detail.preferencesDueDate),

                preferencesDueStartDate = parseIsoDate(detail.preferencesDueScheduleStartDate),
                preferencesDueEndDate = parseIsoDate(detail.preferencesDueScheduleEndDate),
                occurrences = attendanceOccurrences,
                attendanceDcaf = dcaf
            )
        }

        // The same completed flag and title from the response are copied unchanged; only type and
        // detail are transformed.
        WorkList(
            type = type,
            completed = completed,
            title = title,
            detail = workListDetail
        )
    } ?: emptyList()

    // totalWorkListItemsIncomplete is taken from the server, not counted from the completed flags.
    // Without a resource it falls back to 0, and both guide strings fall back to an empty string.
    return UserWorkList(
        workList = workListList,
        totalWorkListItemsIncomplete = this.resource?.totalWorkListItemsIncomplete ?: 0,
        workListGuide = this.resource?.workListGuide ?: "",
        staffingGuide =  this.resource?.staffingGuide ?: ""
    )
}
