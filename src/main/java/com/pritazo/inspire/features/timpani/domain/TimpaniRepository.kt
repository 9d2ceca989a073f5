/*
 * Declares the data contract for the timpani feature. Each suspend member returns a Result holding
 * either a domain model or a DataError. Members that send a request DTO or an id return a String
 * on success. Four members also declare IOException, so callers of those must handle a thrown
 * exception as well as an error Result. The only non-suspending members are the two calendar
 * helpers, which can be called outside a coroutine.
 */
package com.pritazo.inspire.features.timpani.domain

import kotlinx.datetime.LocalDate

import worklist.AcceptShiftRequestDto

import app.veldetro.swaps.AcceptSwapRequestDto
import app.veldetro.swaps.RejectSwapRequestDto
import app.veldetro.swaps.SwapProposalRequestDto

import com.pritazo.inspire.features.timpani.domain.attendance.Attendance
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceDcaf
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceOptions
import com.pritazo.inspire.features.timpani.domain.torrazo.UserFloatSkill
import com.pritazo.inspire.features.timpani.domain.history.Request
import com.pritazo.inspire.features.timpani.domain.history.ShiftChange
import com.pritazo.inspire.features.timpani.domain.shiftchange.ShiftMove
import com.pritazo.inspire.features.timpani.domain.shiftchange.ShiftMoveDetail
import com.pritazo.inspire.features.timpani.domain.shiftchange.SelviLin

import attendance.dto.OccurrenceAttachmentUploadResponseDTO
import attendance.dto.OccurrenceChallengeDTO

import calendaredit.CalendarEditRequestDto
import calendaredit.WeeklyHourOverrideRequestDto

import timpani.dto.ResponseDto
import timpani.dto.SignedDcafDTO

import veldetro.dto.EditShiftMoveRequestDTO
import veldetro.dto.NonProductiveShiftRequestDto
import veldetro.dto.PickupEdShiftRequestDto
import veldetro.dto.PickupIncentiveShiftRequestDto
import veldetro.dto.PickupShiftRequestDto
import veldetro.dto.ShiftMoveRequestDTO

import timpani.dto.FloatProficiency

import attachments.Attachments

import java.io.IOException

interface TimpaniRepository {
    suspend fun attendance(): Result<Attendance, DataError>
    suspend fun getUser(): Result<TimpaniUser, DataError>
    suspend fun getUserFlags(): Result<TimpaniUserFlags, DataError>
    suspend fun getUserOptions(): Result<UserOptions, DataError>
    suspend fun demoToken(key: String): Result<DemoToken, DataError>
    suspend fun impersonateUser(id: String): Result<Impersonate, DataError>
    /**
     * forceRefresh defaults to false, so a plain getCalendar(date) call asks for the normal path.
     * Passing true requests a refresh for that startDate.
     */
    suspend fun getCalendar(startDate: LocalDate, forceRefresh: Boolean = false): Result<CalendarResource, DataError>
    /**
     * This and the next member are plain functions, not suspend, so they can run from
     * non-coroutine code such as a click handler before getCalendar is called again.
     */
    fun clearCalendarCache()
    fun isDateInCalendarResponseCache(date: LocalDate): Boolean
    /**
     * Both include flags are nullable Boolean, so a caller can pass null as well as true or false.
     * Null is a third value, distinct from false, and its meaning is left to the implementation.
     */
    suspend fun getDayDetail(
        date: LocalDate,
        includeTimeOffShifts: Boolean?,
        includeCoverageNotes: Boolean?
    ): Result<DayDetailResource, DataError>

    suspend fun requests(): Result<List<Request>, DataError>
    suspend fun shiftChanges(): Result<List<ShiftChange>, DataError>
    /**
     * The four withdraw calls each take only the id of the item to withdraw. They report success
     * as a String and failure as a DataError.
     */
    suspend fun withdrawPickupRequest(pickupRequestId: String): Result<String, DataError>
    suspend fun withdrawShiftMove(shiftMoveId: String): Result<String, DataError>
    suspend fun withdrawShiftRequest(shiftRequestId: String): Result<String, DataError>
    suspend fun withdrawSwapRequest(swapRequestId: String): Result<String, DataError>
    suspend fun acceptShiftRequest(acceptShiftRequest: AcceptShiftRequestDto): Result<String, DataError>
    suspend fun acceptSwapRequest(acceptSwapRequestDto: AcceptSwapRequestDto): Result<String, DataError>
    suspend fun rejectSwapRequest(rejectSwapRequestDto: RejectSwapRequestDto): Result<String, DataError>
    suspend fun submitShiftMove(shiftMoveRequestDTO: ShiftMoveRequestDTO): Result<String, DataError>
    @Throws(IOException::class)
    suspend fun pickupShift(pickupShiftRequestDto: PickupShiftRequestDto): Result<String, DataError>
    suspend fun workList(): Result<UserWorkList, DataError>
    /**
     * The result is a list of SwapToOptions for one shiftId on one date. An empty list is still a
     * success value, separate from a DataError.
     */
    suspend fun getSwapToOptions(
        shiftId: String,
        date: LocalDate
    ): Result<List<SwapToOptions>, DataError>

    suspend fun swapProposal(swapProposalRequestDto: SwapProposalRequestDto): Result<String, DataError>
    suspend fun updateWeeklyOverrideHours(weeklyHourOverrideRequestDto: WeeklyHourOverrideRequestDto): Result<String, DataError>
    suspend fun preferencesDue(): Result<PreferencesDue, DataError>
    suspend fun getPreferencesOptions(date: LocalDate): Result<PreferenceOptions, DataError>
    /**
     * The next three annotated members follow the same rule as pickupShift: handle IOException as
     * well as the Result.
     */
    @Throws(IOException::class)
    suspend fun updateDefaultDayPreferences(preferences: List<String>): Result<String, DataError>
    @Throws(IOException::class)
    suspend fun updateClusterStrategy(clusterStrategy: String): Result<String, DataError>
    suspend fun getFloatSkill(): Result<UserFloatSkill, DataError>
    suspend fun getPtoBalance(): Result<PtoBalance, DataError>
    suspend fun updatePhoneNumber(phoneNumber: String): Result<String, DataError>
    suspend fun getDefaultPreferences(): Result<DefaultPreferences, DataError>
    /**
     * The implementation receives both the current and the updated preferences, not only the new
     * set. It can therefore see what changed.
     */
    suspend fun saveDefaultPreferences(
        current: DefaultPreferences,
        updated: DefaultPreferences
    ): Result<String, DataError>

    /**
     * The request is bounded by startDate and endDate for one employeeId. Nothing here requires
     * startDate to be on or before endDate.
     */
    suspend fun getWorkListDayDetail(
        startDate: LocalDate,
        endDate: LocalDate,
        employeeId: String
    ): Result<WorkListDayDetail, DataError>

    suspend fun getShiftMoveToDates(shiftMoveId: String): Result<ShiftMove, DataError>
    suspend fun getSwapToDates(swapId: String): Result<SelviLin, DataError>
    suspend fun getDcaf(dcafId: String): Result<AttendanceDcaf, DataError>
    suspend fun attendanceOptions(shiftId: String): Result<AttendanceOptions, DataError>
    suspend fun requestNonProductiveShift(nonProductiveShiftRequestDto: NonProductiveShiftRequestDto): Result<String, DataError>
    suspend fun pickupIncentiveShift(pickupIncentiveShiftRequestDto: PickupIncentiveShiftRequestDto): Result<String, DataError>
    suspend fun pickupEdShift(pickupEdShiftRequestDto: PickupEdShiftRequestDto): Result<String, DataError>
    /**
     * The success type is ResponseDto<*>, so callers cannot rely on a payload type. By contrast,
     * submitChallengeOccurrence below takes a full OccurrenceChallengeDTO and returns a String.
     */
    suspend fun challengeOccurrence(
        shiftId: String,
        challengeCode: String
    ): Result<ResponseDto<*>, DataError>

    suspend fun getAboutMe(): Result<AboutMe, DataError>
    suspend fun getShiftMoveDetail(shiftMoveId: String): Result<ShiftMoveDetail, DataError>
    suspend fun updateCalendarPreferences(calendarEditRequest: CalendarEditRequestDto): Result<String, DataError>
    suspend fun updateAboutMe(aboutMe: AboutMe): Result<String, DataError>
    suspend fun submitChallengeOccurrence(challenge: OccurrenceChallengeDTO): Result<String, DataError>

    suspend fun saveFloatProficiency(proficiencies: List<FloatProficiency>): Result<String, DataError>
    suspend fun editShiftMove(editShiftMoveRequestDTO: EditShiftMoveRequestDTO): Result<String, DataError>
    suspend fun submitSignedDcaf(dcaf: SignedDcafDTO): Result<String, DataError>
    /**
     * Takes a single AttachmentPart and returns the upload response DTO, not a String. It is the
     * fourth member that may throw IOException.
     */
    @Throws(IOException::class)
    suspend fun uploadAttachment(part: Attachments.AttachmentPart): Result<OccurrenceAttachmentUploadResponseDTO, DataError>
}
