/*
 * All server access in this class goes through call(), which runs a request, applies a mapping
 * lambda, and turns both a null mapping and each caught exception into Result.Error. message() is
 * the variant used for replies that are just text. Reads such as getUser, getAboutMe and
 * getShiftMoveDetail build domain objects inline. The calendar reply is converted by the private
 * extensions at the bottom, which share shiftType, hours and the enum matching with the rest of
 * the class. calendarCache is the only mutable state: getCalendar reads and fills it, and
 * updateWeeklyOverrideHours and updateCalendarPreferences empty it after a successful write.
 */
package com.pritazo.inspire.features.timpani.data.remote

import app.attendance.mapper.toAttendanceOptions
import app.history.mapper.toRequests
import app.history.mapper.toShiftChanges
import app.incentive.toIncentiveTier
import app.mapper.toDayDetailResource
import app.mapper.toUserWorkList
import app.mapper.toWorkListDayDetail
import app.mapping.domain.toAttendance
import app.mapping.domain.toAttendanceDcaf
import app.timpani.mapper.toPtoBalance
import app.timpani.remote.HttpStatusExtra
import app.torrazo.toUserFloatSkill
import attachments.Attachments
import attendance.dto.OccurrenceAttachmentUploadResponseDTO
import attendance.dto.OccurrenceChallengeDTO
import calendar.From
import calendar.dto.CalendarResponse
import calendar.dto.Day
import calendaredit.CalendarEditRequestDto
import calendaredit.WeeklyHourOverrideRequestDto
import com.pritazo.inspire.features.timpani.domain.*
import com.pritazo.inspire.features.timpani.domain.attendance.Attendance
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceDcaf
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceOptions
import com.pritazo.inspire.features.timpani.domain.enums.OpenNeeds
import com.pritazo.inspire.features.timpani.domain.enums.PreferenceType
import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay
import com.pritazo.inspire.features.timpani.domain.enums.ShiftType
import com.pritazo.inspire.features.timpani.domain.history.Request
import com.pritazo.inspire.features.timpani.domain.history.ShiftChange
import com.pritazo.inspire.features.timpani.domain.shiftchange.SelviLin
import com.pritazo.inspire.features.timpani.domain.shiftchange.ShiftMove
import com.pritazo.inspire.features.timpani.domain.shiftchange.ShiftMoveDate
import com.pritazo.inspire.features.timpani.domain.shiftchange.ShiftMoveDetail
import com.pritazo.inspire.features.timpani.domain.torrazo.UserFloatSkill
import dto.user.PhoneNumberRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.toInstant
import kotlinx.serialization.SerializationException
import retrofit2.HttpException
import shiftchange.mapping.toShiftMove
import timpani.dto.FloatProficiency
import timpani.dto.ResponseDto
import timpani.dto.SignedDcafDTO
import valsatra.dto.ClusterStrategy
import valsatra.dto.ShiftTypePreferencesRequestDto
import veldetro.dto.EditShiftMoveRequestDTO
import veldetro.dto.NonProductiveShiftRequestDto
import veldetro.dto.PickupEdShiftRequestDto
import veldetro.dto.PickupIncentiveShiftRequestDto
import veldetro.dto.PickupShiftRequestDto
import veldetro.dto.ShiftMoveRequestDTO
import worklist.AcceptShiftRequestDto
import app.veldetro.swaps.AcceptSwapRequestDto
import app.veldetro.swaps.RejectSwapRequestDto
import app.veldetro.swaps.SwapProposalRequestDto
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale

/**
 * The TimpaniRepository over the Timpani API: one API call per method, its ResponseDto mapped to the
 * domain model. A failed call becomes a DataError (HTTP status, no connection, unreadable reply),
 * carrying the server's errorMessage when the reply had one. The calendar is kept per schedule
 * period until clearCalendarCache() or a forced refresh.
 */
class TimpaniRepositoryImpl(
    private val api: TimpaniApi,
) : TimpaniRepository {

    /**
     * Keyed by the start date the server reports for each period, not by the date that was asked
     * for. Insertion order decides which entry cachedCalendar finds first if two periods overlap.
     */
    private val calendarCache = LinkedHashMap<LocalDate, CalendarResource>()

    /**
     * Mappers signal a missing or unusable resource by returning null, which becomes a
     * Serialization error with the reply's errorMessage attached.
     */
    private suspend fun <T, R> call(request: suspend () -> ResponseDto<T>, map: (ResponseDto<T>) -> R?): Result<R, DataError> =
        try {
            val response = request()
            val data = map(response)
            if (data != null) Result.Success(data) else Result.Error(DataError.Network.Serialization, response.errorMessage)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.Error(httpError(e.code()), errorMessage(e))
        } catch (e: SerializationException) {
            Result.Error(DataError.Network.Serialization)
        } catch (e: IOException) {
            // Any failure to connect or read is reported as NoInternet, whatever its actual cause.
            Result.Error(DataError.Network.NoInternet)
        } catch (e: RuntimeException) {
            // Every other unchecked exception ends here, including one thrown inside a mapper.
            // Errors and checked exceptions other than IOException are not caught.
            Result.Error(DataError.Network.Unknown)
        }

    /**
     * Never produces the null that call treats as unreadable. A success with no resource becomes
     * an empty string, so only exceptions give an error.
     */
    private suspend fun message(request: suspend () -> ResponseDto<String?>): Result<String, DataError> =
        call(request) { it.resource ?: "" }

    /**
     * Specific codes are tested before the 500..599 range, so 504 maps to GatewayTimeOut while 500
     * or 503 map to Server. A code with no branch, such as 400 or 409, becomes Unknown.
     */
    private fun httpError(code: Int): DataError.Network = when (code) {
        HttpURLConnection.HTTP_UNAUTHORIZED -> DataError.Network.Unauthorized
        HttpURLConnection.HTTP_FORBIDDEN -> DataError.Network.Forbidden
        HttpURLConnection.HTTP_NOT_FOUND -> DataError.Network.NotFound
        HttpURLConnection.HTTP_PROXY_AUTH -> DataError.Network.ProxyAuthenticationRequired
        HttpURLConnection.HTTP_CLIENT_TIMEOUT -> DataError.Network.RequestTimeOut
        HttpURLConnection.HTTP_PRECON_FAILED -> DataError.Network.PreconditionFailed
        HttpURLConnection.HTTP_ENTITY_TOO_LARGE -> DataError.Network.PayloadTooLarge
        HttpStatusExtra.FailedDependency.code -> DataError.Network.FailedDependency
        HttpStatusExtra.PreconditionRequired.code -> DataError.Network.PreconditionRequired
        HttpStatusExtra.TooManyRequests.code -> DataError.Network.TooManyRequests
        HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> DataError.Network.GatewayTimeOut
        in 500..599 -> DataError.Network.Server
        else -> DataError.Network.Unknown
    }

    /**
     * Takes the first "errorMessage" string out of the raw error body with a regex rather than a
     * JSON parser. For example, {"errorMessage": "Shift closed"} gives Shift closed. A body
     * without that field gives null, and reading the body consumes it.
     */
    private fun errorMessage(e: HttpException): String? = try {
        e.response()?.errorBody()?.string()?.let { Regex("\"errorMessage\"\\s*:\\s*\"([^\"]*)\"").find(it)?.groupValues?.get(1) }
    } catch (io: IOException) {
        null
    }

    /**
     * The mapper receives the whole ResponseDto, so toAttendance alone decides what counts as
     * missing.
     */
    override suspend fun attendance(): Result<Attendance, DataError> = call({ api.attendance() }) { it.toAttendance() }

    /**
     * Each reminder interval is read as a number of days through an ISO-8601 period string. For
     * example, 7 becomes P7D, a seven-day duration, and anything that does not parse falls back to
     * ZERO. The reply's errorMessage is copied in, or empty if absent.
     */
    override suspend fun getUser(): Result<TimpaniUser, DataError> = call({ api.user() }) { r -> r.resource?.let { u ->
        TimpaniUser(
            id = u.id, shiftTimeOfDay = timeOfDay(u.shiftTimeOfDay), lastName = u.lastName, employmentCategory = u.employmentCategory,
            phoneNumber = u.phoneNumber, fullName = u.fullName, firstName = u.firstName, staffMemberPosition = u.staffMemberPosition,
            departmentId = u.departmentId, weeklyProductiveHoursDefault = u.weeklyProductiveHoursDefault, departmentName = u.departmentName,
            departmentSpecialty = u.departmentSpecialty, facilityId = u.facilityId, facilityName = u.facilityName,
            maxRequestNotToWorkDays = u.maxRequestNotToWorkDays, errorMessage = r.errorMessage.orEmpty(),
            nonProductiveRequestTypes = u.nonProductiveRequestTypes, proficiency = u.proficiency,
            preferencesReminderInterval = kotlin.time.Duration.parseIsoStringOrNull("P${u.preferencesReminderInterval}D") ?: kotlin.time.Duration.ZERO,
            aboutMeReminderInterval = kotlin.time.Duration.parseIsoStringOrNull("P${u.aboutMeReminderInterval}D") ?: kotlin.time.Duration.ZERO,
            maxWeeklyProductiveHoursOverride = u.maxWeeklyProductiveHoursOverride, hasExpiredCredentials = u.hasExpiredCredentials,
            credentialsExpirationDate = u.credentialsExpirationDate,
            credential = u.credential?.let { c -> UserCredential(c.id, c.title, c.description, c.dateEarned, c.expirationDate, c.isExpired) }
        )
    } }

    /**
     * Hits the same endpoint as getUser as a separate request. A reply with no flags map is an
     * error, while a single flag missing from the map reads as false. The arguments are
     * positional, so their order must match TimpaniUserFlags.
     */
    override suspend fun getUserFlags(): Result<TimpaniUserFlags, DataError> = call({ api.user() }) { r -> r.resource?.flags?.let { f ->
        fun flag(name: String) = f[name] ?: false
        TimpaniUserFlags(
            flag("isLiveInTimpani"), flag("preferencesEnabled"), flag("talentProfileEnabled"), flag("defaultPreferencesEnabled"),
            flag("defaultDayPreferencesEnabled"), flag("nonProductiveRequestsEnabled"), flag("timpaniNotificationsEnabled"),
            flag("pickupOpenNeedsEnabled"), flag("selviLinEnabled"), flag("timeAndAttendanceEnabled"), flag("historyTabsEnabled"),
            flag("ptoBalanceEnabled"), flag("timpaniTourEnabled"), flag("isEmergencyDepartment"), flag("isWorkListEnabled"),
            flag("isAttendanceV2Enabled"), flag("isDCAFEnabled"), flag("isFloatMappingEnabled"), flag("isShiftMoveEnabled"),
            flag("isShiftIncentiveEnabled"), flag("isShiftTimesEnabled")
        )
    } }

    /**
     * Arguments are positional. Six skill lists share one id-and-title conversion, non-productive
     * types and shift-type options get their own types, and the remaining lists pass through
     * unchanged.
     */
    override suspend fun getUserOptions(): Result<UserOptions, DataError> = call({ api.userOptions() }) { r -> r.resource?.let { o ->
        fun skills(list: List<useroptions.UserSkill>) = list.map { Competencies(it.id, it.skillTitle) }
        UserOptions(
            skills(o.languages), skills(o.roleAssignments), o.nonProductiveShiftTypes.map { NonProductiveShiftType(it.id, it.skillTitle) },
            skills(o.teamCompetencies), skills(o.specialtyCompetencies), skills(o.softSkills), skills(o.secondarySpecialtyAreas),
            o.proficiencies, o.defaultDayPreferenceOptions, o.clusterPreferenceOptions,
            o.shiftTypePreferenceOptions.map { ShiftTypePreferenceOption(it.shiftTypeId, it.title, it.shiftTimeOfDay, it.type, it.role) }
        )
    } }

    /**
     * The resource itself is the result, so a reply without one is a Serialization error.
     */
    override suspend fun demoToken(key: String): Result<DemoToken, DataError> = call({ api.demoToken(key) }) { it.resource }

    override suspend fun impersonateUser(id: String): Result<Impersonate, DataError> = call({ api.impersonateUser(id) }) { r -> r.resource?.let {
        // An absent expiration, or one that neither dateTime format can read, becomes the
        // far-future value 9999-12-31 00:00.
        Impersonate(it.secret, it.expiration?.let(::dateTime) ?: LocalDateTime(9999, 12, 31, 0, 0), it.emp34)
    } }

    override suspend fun getCalendar(startDate: LocalDate, forceRefresh: Boolean): Result<CalendarResource, DataError> {
        // Unless forced, any cached period that contains startDate is returned without a request,
        // even when startDate is not that period's first day.
        if (!forceRefresh) cachedCalendar(startDate)?.let { return Result.Success(it) }
        // The result is stored under the period start from the reply. Asking for day 10 of a
        // period the server returns as days 3 to 30 stores it under day 3, so a later request for
        // day 20 is a cache hit. Errors are never stored, and a forced refresh overwrites the
        // entry with the same start.
        return call({ api.calendar(startDate.toString()) }) { r -> r.resource?.toCalendarResource() }.also {
            if (it is Result.Success) calendarCache[it.data.startDate] = it.data
        }
    }

    /**
     * A linear scan with both bounds inclusive, so a period's first and last dates are also hits.
     */
    private fun cachedCalendar(date: LocalDate) = calendarCache.values.firstOrNull { date >= it.startDate && date <= it.endDate }

    /**
     * Drops every period, so the next getCalendar for any date goes to the server.
     */
    override fun clearCalendarCache() = calendarCache.clear()

    override fun isDateInCalendarResponseCache(date: LocalDate): Boolean = cachedCalendar(date) != null

    /**
     * The cast is unchecked because of generic erasure. If the reply holds another type, the
     * failure surfaces inside the mapper, and call reports it as Unknown.
     */
    override suspend fun getDayDetail(date: LocalDate, includeTimeOffShifts: Boolean?, includeCoverageNotes: Boolean?): Result<DayDetailResource, DataError> =
        call({ api.dayDetail(date.toString(), includeTimeOffShifts, includeCoverageNotes) }) { r ->
            @Suppress("UNCHECKED_CAST")
            (r as ResponseDto<daydetail.DayDetail>).toDayDetailResource()
        }

    /**
     * The mapping yields null when either the resource or its list is absent, which call reports
     * as Serialization.
     */
    override suspend fun requests(): Result<List<Request>, DataError> = call({ api.requests() }) { it.resource?.requests?.toRequests() }

    override suspend fun shiftChanges(): Result<List<ShiftChange>, DataError> = call({ api.shiftChanges() }) { it.resource?.shiftChanges?.toShiftChanges() }

    /**
     * Behaves like message(): a missing resource comes back as an empty string.
     */
    override suspend fun withdrawPickupRequest(pickupRequestId: String): Result<String, DataError> = call({ api.deletePickupShift(pickupRequestId) }) { it.resource ?: "" }

    override suspend fun withdrawShiftMove(shiftMoveId: String): Result<String, DataError> = message { api.withdrawShiftMove(shiftMoveId) }

    override suspend fun withdrawShiftRequest(shiftRequestId: String): Result<String, DataError> = message { api.deleteShift(shiftRequestId) }

    override suspend fun withdrawSwapRequest(swapRequestId: String): Result<String, DataError> = message { api.withdrawSwap(swapRequestId) }

    override suspend fun acceptShiftRequest(acceptShiftRequest: AcceptShiftRequestDto): Result<String, DataError> = message { api.acceptCommitmentShift(acceptShiftRequest) }

    override suspend fun acceptSwapRequest(acceptSwapRequestDto: AcceptSwapRequestDto): Result<String, DataError> = message { api.acceptSwap(acceptSwapRequestDto) }

    override suspend fun rejectSwapRequest(rejectSwapRequestDto: RejectSwapRequestDto): Result<String, DataError> = message { api.rejectSwap(rejectSwapRequestDto) }

    override suspend fun submitShiftMove(shiftMoveRequestDTO: ShiftMoveRequestDTO): Result<String, DataError> = message { api.submitShiftMoveRequest(shiftMoveRequestDTO) }

    override suspend fun pickupShift(pickupShiftRequestDto: PickupShiftRequestDto): Result<String, DataError> = message { api.pickupShift(pickupShiftRequestDto) }

    override suspend fun workList(): Result<UserWorkList, DataError> = call({ api.getWorklist() }) { r ->
        @Suppress("UNCHECKED_CAST")
        (r as ResponseDto<worklist.WorkListResponseDto>).toUserWorkList()
    }

    /**
     * A missing list is taken as no options rather than as an error. Each option's hours string
     * comes from its start and end timestamps via hours().
     */
    override suspend fun getSwapToOptions(shiftId: String, date: LocalDate): Result<List<SwapToOptions>, DataError> =
        call({ api.swapToOptions(shiftId, date.toString()) }) { r -> (r.resource ?: emptyList()).map { o ->
            SwapToOptions(
                o.id, o.firstName, o.lastName, o.roleAssignment, o.shiftStartTimestamp, o.shiftStartTimeHhmm, o.shiftEndTimestamp, o.shiftEndTimeHhmm,
                o.departmentAbbreviation, timeOfDay(o.dayOrNight), o.isHomeDepartment, o.isAutoApproved, o.isPreceptor,
                hours(o.shiftStartTimestamp, o.shiftEndTimestamp)
            )
        } }

    override suspend fun swapProposal(swapProposalRequestDto: SwapProposalRequestDto): Result<String, DataError> = message { api.swapProposal(swapProposalRequestDto) }

    /**
     * The calendar cache is emptied only on success, since weekly overrides are part of each
     * cached CalendarResource. A failed update leaves the cached periods in place.
     */
    override suspend fun updateWeeklyOverrideHours(weeklyHourOverrideRequestDto: WeeklyHourOverrideRequestDto): Result<String, DataError> =
        message { api.updateWeeklyOverrideHours(weeklyHourOverrideRequestDto) }.also { if (it is Result.Success) clearCalendarCache() }

    override suspend fun preferencesDue(): Result<PreferencesDue, DataError> = call({ api.preferencesDue() }) { r -> r.resource?.let {
        PreferencesDue(it.preferencesDue, it.preferencesDueDate, it.scheduleStartDate)
    } }

    override suspend fun getPreferencesOptions(date: LocalDate): Result<PreferenceOptions, DataError> = call({ api.getPreferencesOptions(date.toString()) }) { r -> r.resource?.let {
        PreferenceOptions(it.weekendDates, it.maxRequestNotToWorkDays, it.minWeekendRequestToWorkDays)
    } }

    override suspend fun updateDefaultDayPreferences(preferences: List<String>): Result<String, DataError> = message { api.updateDefaultDayPreferences(preferences) }

    override suspend fun updateClusterStrategy(clusterStrategy: String): Result<String, DataError> = message { api.updateClusterStrategy(ClusterStrategy(clusterStrategy)) }

    override suspend fun getFloatSkill(): Result<UserFloatSkill, DataError> = call({ api.getFloatSkill() }) { r ->
        @Suppress("UNCHECKED_CAST")
        (r as ResponseDto<timpani.dto.FloatSkillDto>).toUserFloatSkill()
    }

    override suspend fun getPtoBalance(): Result<PtoBalance, DataError> = call({ api.ptoBalance() }) { r ->
        @Suppress("UNCHECKED_CAST")
        (r as ResponseDto<timpani.model.PtoBalanceDto>).toPtoBalance()
    }

    override suspend fun updatePhoneNumber(phoneNumber: String): Result<String, DataError> =
        call({ api.updatePhoneNumber(PhoneNumberRequestDto(phoneNumber)) }) { it.resource ?: "" }

    /**
     * LastUpdate instants become wall-clock times in the device's current zone. A missing role
     * list becomes empty, while missing timestamps stay null.
     */
    override suspend fun getDefaultPreferences(): Result<DefaultPreferences, DataError> = call({ api.defaultPreferences() }) { r -> r.resource?.let { p ->
        DefaultPreferences(
            p.dayPreferences, p.clusterStrategy,
            p.shiftTypeRoles.orEmpty().map { role ->
                ShiftTypeRole(role.role, role.roleId, role.shiftTypePreferences.map { ShiftTypePreference(it.shiftTypeId, it.rank, it.shift) },
                    role.shiftTypePreferenceLastUpdate?.toLocalDateTime(TimeZone.currentSystemDefault()))
            },
            p.dayPreferenceLastUpdated?.toLocalDateTime(TimeZone.currentSystemDefault()),
            p.shiftTypePreferenceLastUpdated?.toLocalDateTime(TimeZone.currentSystemDefault()),
            p.defaultDepartmentShift, p.defaultMinWeekendRequestToWorkDays, p.weekendDaysOfWeek
        )
    } }

    /** Sends only what changed: the day preferences, the cluster strategy, and each role whose ranking changed. */
    override suspend fun saveDefaultPreferences(current: DefaultPreferences, updated: DefaultPreferences): Result<String, DataError> {
        // Starts as an empty success, so when nothing differs the method succeeds without sending
        // any request.
        var result: Result<String, DataError> = Result.Success("")
        // Each step runs only if its part changed and only after the previous step succeeded.
        // Changes already sent before a failure are not undone.
        if (current.dayPreferences != updated.dayPreferences) result = updateDefaultDayPreferences(updated.dayPreferences)
        if (result is Result.Error) return result
        if (current.clusterStrategy != updated.clusterStrategy) result = updateClusterStrategy(updated.clusterStrategy)
        if (result is Result.Error) return result
        for (role in updated.shiftTypeRoles) {
            // A role is matched by roleId and skipped when its preference list is equal, order
            // included. A role absent from current is always sent, and a role found only in
            // current is never sent.
            if (current.shiftTypeRoles.firstOrNull { it.roleId == role.roleId }?.shiftTypePreferences == role.shiftTypePreferences) continue
            // Only the shift type ids are sent, in rank order. For example, ranks A=2, B=1, C=3
            // send [B, A, C].
            result = message { api.updateShiftTypePreferences(ShiftTypePreferencesRequestDto(role.roleId, role.shiftTypePreferences.sortedBy { it.rank }.map { it.shiftTypeId })) }
            if (result is Result.Error) return result
        }
        // Returns the last request's result, or the initial empty success when no request was
        // made.
        return result
    }

    override suspend fun getWorkListDayDetail(startDate: LocalDate, endDate: LocalDate, employeeId: String): Result<WorkListDayDetail, DataError> =
        call({ api.workListDayDetail(startDate.toString(), endDate.toString(), employeeId) }) { r ->
            @Suppress("UNCHECKED_CAST")
            (r as ResponseDto<worklist.WorkListDayDetailDTO>).toWorkListDayDetail()
        }

    override suspend fun getShiftMoveToDates(shiftMoveId: String): Result<ShiftMove, DataError> = call({ api.getShiftMoveToDates(shiftMoveId) }) { r ->
        @Suppress("UNCHECKED_CAST")
        (r as ResponseDto<w5.ShiftMoveRequestResponseDto>).toShiftMove()
    }

    override suspend fun getSwapToDates(swapId: String): Result<SelviLin, DataError> = call({ api.swapToDates(swapId) }) { r -> r.resource?.let {
        SelviLin(it.canSwap, it.swapToDates)
    } }

    override suspend fun getDcaf(dcafId: String): Result<AttendanceDcaf, DataError> = call({ api.dcafById(dcafId) }) { it.resource?.toAttendanceDcaf() }

    override suspend fun attendanceOptions(shiftId: String): Result<AttendanceOptions, DataError> = call({ api.attendanceOptions(shiftId) }) { it.toAttendanceOptions() }

    override suspend fun requestNonProductiveShift(nonProductiveShiftRequestDto: NonProductiveShiftRequestDto): Result<String, DataError> =
        message { api.request(nonProductiveShiftRequestDto) }

    override suspend fun pickupIncentiveShift(pickupIncentiveShiftRequestDto: PickupIncentiveShiftRequestDto): Result<String, DataError> =
        message { api.pickupIncentiveShift(pickupIncentiveShiftRequestDto) }

    override suspend fun pickupEdShift(pickupEdShiftRequestDto: PickupEdShiftRequestDto): Result<String, DataError> = message { api.pickupEdShift(pickupEdShiftRequestDto) }

    /**
     * The identity mapping never returns null, so the raw reply is a success unless the request
     * throws.
     */
    override suspend fun challengeOccurrence(shiftId: String, challengeCode: String): Result<ResponseDto<*>, DataError> =
        call({ api.challenge(attendance.dto.ChallengeRequestDto(shiftId, challengeCode)) }) { it }

    override suspend fun getAboutMe(): Result<AboutMe, DataError> = call({ api.aboutMe() }) { r -> r.resource?.let { a ->
        fun skills(list: List<dto.aboutme.UserCompetencies>) = list.map { UserCompetencies(it.id, it.skillTitle) }
        AboutMe(
            a.totalTimeInFacilityMonths, a.totalTimeInFacilityYears, a.totalTimeInSpecialtyMonths, a.totalTimeInSpecialtyYears,
            a.totalTimeInSecondarySpecialtyMonths, a.totalTimeInSecondarySpecialtyYears, a.totalTimeInRoleMonths, a.totalTimeInRoleYears,
            a.proficiencyLevel, a.isChargeNurse, a.isPreceptor, a.lastUpdated?.toLocalDateTime(TimeZone.currentSystemDefault()), a.isComplete, skills(a.secondarySpecialtyAreas), skills(a.specialtyCompetencies),
            skills(a.teamCompetencies), skills(a.targetedCompetencies), skills(a.languages), skills(a.softSkills)
        )
    } }

    /**
     * Day and night dates are each split into all dates, selected dates, and dates with and
     * without home-department shifts. The last argument is true if any date on either list has a
     * home-department shift.
     */
    override suspend fun getShiftMoveDetail(shiftMoveId: String): Result<ShiftMoveDetail, DataError> = call({ api.getShiftMoveRequestDetail(shiftMoveId) }) { r -> r.resource?.let { d ->
        val day = d.dayShiftDates.map { ShiftMoveDate(it.date, it.isSelected, it.hasHomeDeptShifts) }
        val night = d.nightShiftDates.map { ShiftMoveDate(it.date, it.isSelected, it.hasHomeDeptShifts) }
        ShiftMoveDetail(
            d.id, d.name, d.role, d.date, d.shiftBegin, d.shiftEnd, d.shiftTimeOfDay, day, night, hours(d.shiftBegin, d.shiftEnd),
            day.map { it.date }, night.map { it.date }, day.filter { it.isSelected }.map { it.date }, night.filter { it.isSelected }.map { it.date },
            day.filter { it.hasHomeDeptShifts }.map { it.date }, night.filter { it.hasHomeDeptShifts }.map { it.date },
            day.filterNot { it.hasHomeDeptShifts }.map { it.date }, night.filterNot { it.hasHomeDeptShifts }.map { it.date },
            (day + night).any { it.hasHomeDeptShifts }
        )
    } }

    /**
     * Like updateWeeklyOverrideHours, a successful edit empties the calendar cache so the next
     * read refetches.
     */
    override suspend fun updateCalendarPreferences(calendarEditRequest: CalendarEditRequestDto): Result<String, DataError> =
        message { api.updatePreferences(calendarEditRequest) }.also { if (it is Result.Success) clearCalendarCache() }

    override suspend fun updateAboutMe(aboutMe: AboutMe): Result<String, DataError> = call({ api.updateAboutMe(aboutMe) }) { it.resource ?: "" }

    override suspend fun submitChallengeOccurrence(challenge: OccurrenceChallengeDTO): Result<String, DataError> = message { api.submitChallenge(challenge) }

    override suspend fun saveFloatProficiency(proficiencies: List<FloatProficiency>): Result<String, DataError> = message { api.saveFloatProficiency(proficiencies) }

    override suspend fun editShiftMove(editShiftMoveRequestDTO: EditShiftMoveRequestDTO): Result<String, DataError> = message { api.editShiftMove(editShiftMoveRequestDTO) }

    override suspend fun submitSignedDcaf(dcaf: SignedDcafDTO): Result<String, DataError> = message { api.submitDcaf(dcaf) }

    override suspend fun uploadAttachment(part: Attachments.AttachmentPart): Result<OccurrenceAttachmentUploadResponseDTO, DataError> =
        call({ api.uploadAttachment(part.toPart()) }) { it.resource }

    // ---- calendar mapping ----

    private fun CalendarResponse.toCalendarResource() = CalendarResource(
        emp34Id, scheduleId, startDate, endDate, status, preferenceEntryDueDate, expectedPostDate, days.map { it.toDayDetails() },
        preferencesSubmitted, preferencesSubmittedDate,
        weeklyProductiveHoursOverride.map {
            WeeklyProductiveHoursOverride(it.weekDateRange, it.weekStartDate, it.requestedHours, it.approvedNonProductiveHours, it.pendingNonProductiveHours, it.editable)
        },
        maxRequestNotToWorkPreferences, earliestNonProductiveRequestDate
    )

    /**
     * Enum fields arrive as text and are matched to enum names ignoring case. An unknown openNeeds
     * becomes None, and an unknown staff preference becomes Neutral.
     */
    private fun Day.toDayDetails() = DayDetails(
        date = date,
        isHoliday = isHoliday,
        openNeeds = OpenNeeds.entries.firstOrNull { it.name.equals(openNeeds, ignoreCase = true) } ?: OpenNeeds.None,
        shifts = shifts.map { s ->
            val local = { i: Instant -> i.toLocalDateTime(TimeZone.currentSystemDefault()) }
            // The display type, when present, takes priority over the raw shift type. Times are
            // converted to local wall-clock values before hours() measures them, and any incentive
            // tier other than 0 sets hasIncentive.
            ShiftDetails(
                id = s.id, name = s.name, date = s.date, shiftType = shiftType(s.shiftDisplayType ?: s.shiftType),
                shiftBegin = local(s.shiftBegin), shiftEnd = local(s.shiftEnd), shiftHours = hours(local(s.shiftBegin), local(s.shiftEnd)),
                role = s.role, facility = s.facility, facilityId = s.facilityId, department = s.department, deptId = s.departmentId,
                swaps = s.swaps.map { it.toSwap() }, canSwap = s.canSwap, shiftDisplayType = s.shiftDisplayType,
                moveRequested = s.moveRequested, swapRequested = s.swapRequested, shiftDisplayText = s.shiftDisplayText,
                incentiveTier = s.incentiveTier.toIncentiveTier(), hasIncentive = s.incentiveTier != 0
            )
        },
        swaps = swaps.map { it.toSwap() },
        requests = requests.map { q ->
            val begin = q.shiftBegin.toLocalDateTime(TimeZone.currentSystemDefault())
            val end = q.shiftEnd.toLocalDateTime(TimeZone.currentSystemDefault())
            // Requests and pickups use the same conversion: begin and end as local times in the
            // current zone, plus their hours() string.
            RequestDetails(q.id, q.date, q.shiftType, begin, end, hours(begin, end), q.role, q.facility, q.facilityId, q.department, q.departmentId)
        },
        pickups = pickups.map { p ->
            val begin = p.shiftBegin.toLocalDateTime(TimeZone.currentSystemDefault())
            val end = p.shiftEnd.toLocalDateTime(TimeZone.currentSystemDefault())
            PickupDetails(p.id, p.name, p.date, shiftType(p.shiftType), begin, end, hours(begin, end), p.role, p.facility, p.facilityId,
                p.department, p.departmentId, p.incentiveTier.toIncentiveTier(), p.incentiveTier != 0)
        },
        staffWorkPreference = staffWorkPreference?.let { w ->
            StaffWorkPreference(w.id, PreferenceType.entries.firstOrNull { it.name.equals(w.preference, ignoreCase = true) } ?: PreferenceType.Neutral)
        }
    )

    /**
     * The receiving side arrives as instants and is converted here, and its shift type comes from
     * the swap's type field. The optional from side goes through toFromTo without any zone
     * conversion.
     */
    private fun calendar.dto.SwapDetails.toSwap() = SwapDetails(
        id = id, status = status, type = type, shiftType = shiftType(type), isIncoming = isIncoming,
        role = to.role, facility = to.facility, department = to.department,
        shiftHours = hours(to.shiftBegin.toLocalDateTime(TimeZone.currentSystemDefault()), to.shiftEnd.toLocalDateTime(TimeZone.currentSystemDefault())),
        from = from?.toFromTo(),
        to = FromToDetails(to.id, to.name, to.shiftType.orEmpty(), to.shiftBegin.toLocalDateTime(TimeZone.currentSystemDefault()),
            to.shiftEnd.toLocalDateTime(TimeZone.currentSystemDefault()),
            hours(to.shiftBegin.toLocalDateTime(TimeZone.currentSystemDefault()), to.shiftEnd.toLocalDateTime(TimeZone.currentSystemDefault())), to.date, to.role, to.facility, to.facilityId, to.department,
            to.departmentId, to.afterSwapFTE, to.staffProficiency, to.staffType.orEmpty(), to.shiftDayNight)
    )

    /**
     * hours() is applied to these values as given, because they are already local date-times.
     */
    private fun From.toFromTo() = FromToDetails(
        id, name, shiftType.orEmpty(), shiftBegin, shiftEnd, hours(shiftBegin, shiftEnd), date, role, facility, facilityId, department,
        departmentId, afterSwapFTE, staffProficiency, staffType.orEmpty(), shiftDayNight
    )

    /**
     * Null means NotSet, and the words Productive and NonProductive are aliases for the two shift
     * kinds. Otherwise the text must equal an enum name ignoring case, and text matching no entry
     * counts as productive. For example, "nonproductive" gives NonProductiveShift.
     */
    private fun shiftType(text: String?): ShiftType = when {
        text == null -> ShiftType.NotSet
        text.equals("Productive", true) -> ShiftType.ProductiveShift
        text.equals("NonProductive", true) -> ShiftType.NonProductiveShift
        else -> ShiftType.entries.firstOrNull { it.name.equals(text, ignoreCase = true) } ?: ShiftType.ProductiveShift
    }

    /**
     * Unlike shiftType, a value that matches no entry falls back to NotSet.
     */
    private fun timeOfDay(text: String): ShiftTimeOfDay = ShiftTimeOfDay.entries.firstOrNull { it.name.equals(text, ignoreCase = true) } ?: ShiftTimeOfDay.NotSet

    /**
     * Both ends are converted to instants in the current zone, so a shift across a clock change
     * counts the real minutes. The result has one decimal with a trailing .0 removed. For example,
     * 07:00 to 19:00 is 720 minutes and gives "12", while 07:00 to 11:30 gives "4.5"; 19:00 to
     * 07:00 across a spring-forward night gives "11".
     */
    private fun hours(begin: LocalDateTime, end: LocalDateTime): String {
        val zone = TimeZone.currentSystemDefault()
        val minutes = (end.toInstantIn(zone) - begin.toInstantIn(zone)).inWholeMinutes
        // Locale.US keeps the decimal separator a dot, which the removeSuffix step depends on.
        return String.format(Locale.US, "%.1f", minutes / 60.0).removeSuffix(".0")
    }

    private fun LocalDateTime.toInstantIn(zone: TimeZone) = toInstant(zone)

    /**
     * Tries a plain ISO local date-time first, then an instant with an offset converted to the
     * current zone. Text matching neither gives null.
     */
    private fun dateTime(text: String): LocalDateTime? =
        runCatching { LocalDateTime.parse(text) }.getOrNull() ?: runCatching { Instant.parse(text).toLocalDateTime(TimeZone.currentSystemDefault()) }.getOrNull()
}
