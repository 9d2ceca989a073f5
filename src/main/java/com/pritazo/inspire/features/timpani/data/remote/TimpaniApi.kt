/*
 * Declares the Retrofit HTTP endpoints for one backend, covering user profile and preferences,
 * attendance and signed forms, calendar and day detail, work list, swaps, pickups, shift moves,
 * request history and two token calls. Each method is a suspend function, so callers run it inside
 * a coroutine while Retrofit builds the request from the annotations and decodes the reply into a
 * ResponseDto. Every path starts with a slash, so it resolves against the host of the configured
 * base URL instead of being appended to the base URL's own path. Every call except the two token
 * endpoints adds an api-version query that defaults to 1.3 and can be overridden per call.
 */
package com.pritazo.inspire.features.timpani.data.remote

import impersonation.ImpersonationToken
import dto.user.PhoneNumberRequestDto
import dto.user.UserResponseDto
import dto.aboutme.AboutMeResponseDto
import valsatra.dto.ClusterStrategy
import valsatra.dto.DefaultPreferencesResponseDto
import valsatra.dto.ShiftTypePreferencesRequestDto
import timpani.dto.FloatProficiency
import timpani.dto.FloatSkillDto
import timpani.model.PtoBalanceDto
import useroptions.UserOptionsResponseDto
import worklist.AcceptShiftRequestDto
import worklist.WorkListDayDetailDTO
import worklist.WorkListResponseDto
import com.pritazo.inspire.features.timpani.domain.AboutMe
import timpani.dto.ResponseDto
import timpani.dto.SignedDcafDTO
import attendance.dto.AttendanceDto
import attendance.dto.AttendanceOptionsDTO
import attendance.dto.ChallengeRequestDto
import attendance.dto.DcafDto
import attendance.dto.OccurrenceAttachmentUploadResponseDTO
import attendance.dto.OccurrenceChallengeDTO
import calendar.dto.CalendarResponse
import calendar.dto.PreferencesDueDto
import calendaredit.CalendarEditRequestDto
import calendaredit.PreferenceOptionsResponseDto
import calendaredit.WeeklyHourOverrideRequestDto
import daydetail.DayDetail
import app.history.HistoryDto
import app.veldetro.swaps.AcceptSwapRequestDto
import app.veldetro.swaps.RejectSwapRequestDto
import app.veldetro.swaps.SwapProposalRequestDto
import swaps.SwapToOptionsDTO
import veldetro.dto.EditShiftMoveRequestDTO
import veldetro.dto.NonProductiveShiftRequestDto
import veldetro.dto.PickupEdShiftRequestDto
import veldetro.dto.PickupIncentiveShiftRequestDto
import veldetro.dto.PickupShiftRequestDto
import veldetro.dto.ShiftMoveRequestDTO
import veldetro.dto.ShiftMoveRequestDetailsDTO
import w5.ShiftMoveRequestResponseDto
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import swapdates.SwapToDates
import com.pritazo.inspire.features.timpani.domain.DemoToken

/**
 * Retrofit generates the implementation from these annotations at runtime. The interface keeps no
 * state of its own, and no call depends on another having run first.
 */
interface TimpaniApi {
    /**
     * This call sits under /api rather than /timpani/api and sends no api-version, so changing
     * that shared default does not affect it.
     */
    @GET("/api/Token/impersonate")
    suspend fun impersonateUser(
        @Query("emp34") emp34: String
    ): ResponseDto<ImpersonationToken>

    /**
     * A non-2xx status makes the suspend call throw HttpException instead of returning. The
     * nullable type argument therefore covers a successful response that carries no user object,
     * and callers must handle both outcomes.
     */
    @GET("/timpani/api/User")
    suspend fun user(
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<UserResponseDto?>

    @GET("/timpani/api/User/useroptions")
    suspend fun userOptions(
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<UserOptionsResponseDto?>

    @GET("/timpani/api/User/talentprofile")
    suspend fun aboutMe(
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<AboutMeResponseDto?>

    @GET("/timpani/api/User/ptobalance")
    suspend fun ptoBalance(
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<PtoBalanceDto?>

    /**
     * Unlike the User calls above, the payload type here is non-null, so the attendance data is
     * declared as always present on success.
     */
    @GET("/timpani/api/attendance")
    suspend fun attendance(
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<AttendanceDto>

    @GET("/timpani/api/attendance/dcaf/{id}")
    suspend fun dcafById(
        @Path("id") id: String,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<DcafDto?>

    /**
     * The signed form travels as the request body, while the version still goes in the query
     * string.
     */
    @POST("/timpani/api/attendanceEdit/signdcaf")
    suspend fun submitDcaf(
        @Body request: SignedDcafDTO,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    @GET("/timpani/api/Calendar")
    suspend fun calendar(
        @Query("date") date: String,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<CalendarResponse>

    /**
     * Retrofit leaves out any query whose value is null. For example, with date d,
     * includeOpenNeeds true and includeIncentives null, the URL becomes
     * /timpani/api/Calendar/DayDetail?date=d&includeOpenNeeds=true&api-version=1.3, with no
     * includeIncentives parameter at all.
     */
    @GET("/timpani/api/Calendar/DayDetail")
    suspend fun dayDetail(
        @Query("date") date: String,
        @Query("includeOpenNeeds") includeOpenNeeds: Boolean?,
        @Query("includeIncentives") includeIncentives: Boolean?,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<DayDetail?>

    @GET("/timpani/api/Calendar/PreferenceOptions")
    suspend fun getPreferencesOptions(
        @Query("date") date: String,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<PreferenceOptionsResponseDto?>

    @POST("/timpani/api/UserEdit/phonenumber")
    suspend fun updatePhoneNumber(
        @Body request: PhoneNumberRequestDto,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String>

    @POST("/timpani/api/UserEdit/talentprofile")
    suspend fun updateAboutMe(
        @Body me: AboutMe,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String>

    /**
     * The whole list is the request body, so an empty list still sends a body, as an empty
     * collection.
     */
    @POST("/timpani/api/UserEdit/defaultdaypreferences")
    suspend fun updateDefaultDayPreferences(
        @Body dayPreferences: List<String>,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    @GET("/timpani/api/attendance/options")
    suspend fun attendanceOptions(
        @Query("facilityId") facilityId: String,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<AttendanceOptionsDTO>

    @Multipart
    @POST("/timpani/api/attendanceEdit/attachment")
    suspend fun uploadAttachment(
        @Part attachment: MultipartBody.Part,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<OccurrenceAttachmentUploadResponseDTO>

    @POST("/timpani/api/attendanceedit/challenge")
    suspend fun challenge(
        @Body request: ChallengeRequestDto,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    /**
     * Like impersonateUser, this call lives under /api and takes no api-version, and the pin
     * travels in the query string of a GET.
     */
    @GET("/api/token/demo")
    suspend fun demoToken(
        @Query("pin") pin: String
    ): ResponseDto<DemoToken>

    @GET("/timpani/api/User/worklist")
    suspend fun getWorklist(
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<WorkListResponseDto?>

    /**
     * The shift id fills a path segment of a DELETE, so nothing is sent in a body.
     */
    @DELETE("/timpani/api/VeldeTro/{shiftId}")
    suspend fun deleteShift(
        @Path("shiftId") shiftId: String,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    /**
     * Uses PUT with a body, unlike the POST-based pickup and request calls below.
     */
    @PUT("/timpani/api/VeldeTro/recommendationResponse")
    suspend fun acceptCommitmentShift(
        @Body request: AcceptShiftRequestDto,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    @PUT("/timpani/api/VeldeTro/acceptswap")
    suspend fun acceptSwap(
        @Body request: AcceptSwapRequestDto,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    @PUT("/timpani/api/VeldeTro/rejectswap")
    suspend fun rejectSwap(
        @Body request: RejectSwapRequestDto,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    /**
     * This call places requestId in the path, unlike withdrawShiftMove, which sends its id as a
     * query parameter.
     */
    @DELETE("/timpani/api/VeldeTro/withdrawswap/{requestId}")
    suspend fun withdrawSwap(
        @Path("requestId") requestId: String,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    /**
     * Retrofit appends query parameters in argument order, giving
     * ?weekStartDate=w&date=d&departmentId=x&api-version=1.3.
     */
    @GET("/timpani/api/Calendar/DepartmentDayDetail")
    suspend fun workListDayDetail(
        @Query("weekStartDate") weekStartDate: String,
        @Query("date") date: String,
        @Query("departmentId") departmentId: String,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<WorkListDayDetailDTO?>

    @GET("/timpani/api/calendar/preferencesdue")
    suspend fun preferencesDue(
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<PreferencesDueDto?>

    @GET("/timpani/api/User/floatmapping")
    suspend fun getFloatSkill(
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<FloatSkillDto?>

    @POST("/timpani/api/CalendarEdit/preferences")
    suspend fun updatePreferences(
        @Body request: CalendarEditRequestDto,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    @POST("/timpani/api/CalendarEdit/weeklyoverridehours")
    suspend fun updateWeeklyOverrideHours(
        @Body request: WeeklyHourOverrideRequestDto,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    /**
     * The list of proficiencies is sent as the entire body, so callers pass the full set in one
     * call rather than one entry at a time.
     */
    @POST("/timpani/api/UserEdit/floatmapping")
    suspend fun saveFloatProficiency(
        @Body proficiencies: List<FloatProficiency>,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    @GET("/timpani/api/User/defaultpreferences")
    suspend fun defaultPreferences(
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<DefaultPreferencesResponseDto?>

    @POST("/timpani/api/UserEdit/shifttypepreferences")
    suspend fun updateShiftTypePreferences(
        @Body request: ShiftTypePreferencesRequestDto,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    @POST("/timpani/api/UserEdit/clusterstrategy")
    suspend fun updateClusterStrategy(
        @Body strategy: ClusterStrategy,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    @POST("/timpani/api/VeldeTro/swapproposal")
    suspend fun swapProposal(
        @Body request: SwapProposalRequestDto,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    /**
     * A successful response may hold a null list as well as an empty one, and callers need to
     * treat both.
     */
    @GET("/timpani/api/Calendar/SwapToOptions")
    suspend fun swapToOptions(
        @Query("shiftId") shiftId: String,
        @Query("swapToDate") swapToDate: String,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<List<SwapToOptionsDTO>?>

    /**
     * Takes only the shift id, while swapToOptions also needs a swapToDate.
     */
    @GET("/timpani/api/Calendar/SwapToDates")
    suspend fun swapToDates(
        @Query("shiftId") shiftId: String,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<SwapToDates?>

    @POST("/timpani/api/VeldeTro/pickup")
    suspend fun pickupShift(
        @Body request: PickupShiftRequestDto,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    @GET("/timpani/api/Calendar/MoveToDates")
    suspend fun getShiftMoveToDates(
        @Query("shiftId") shiftId: String,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<ShiftMoveRequestResponseDto?>

    @POST("/timpani/api/VeldeTro/request")
    suspend fun request(
        @Body request: NonProductiveShiftRequestDto,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    @POST("/timpani/api/VeldeTro/shiftmoverequest")
    suspend fun submitShiftMoveRequest(
        @Body request: ShiftMoveRequestDTO,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    /**
     * DELETE with the id as a query parameter, so the URL looks like ?requestId=r&api-version=1.3
     * and no body is sent.
     */
    @DELETE("/timpani/api/VeldeTro/withdrawshiftmove")
    suspend fun withdrawShiftMove(
        @Query("requestId") requestId: String,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>
    /**
     * This call lives under the Shift controller rather than VeldeTro, and declares its detail
     * payload as non-null.
     */
    @GET("/timpani/api/Shift/shiftmoverequest")
    suspend fun getShiftMoveRequestDetail(
        @Query("requestId") requestId: String,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<ShiftMoveRequestDetailsDTO>

    /**
     * The payload is declared as a non-null String, unlike the other withdraw calls that allow
     * null.
     */
    @DELETE("/timpani/api/VeldeTro/withdrawpickup/{requestId}")
    suspend fun deletePickupShift(
        @Path("requestId") requestId: String,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String>

    @PUT("/timpani/api/VeldeTro/editshiftmove")
    suspend fun editShiftMove(
        @Body request: EditShiftMoveRequestDTO,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    /**
     * Both history calls decode into HistoryDto, so the same mapping code can process either
     * response.
     */
    @GET("/timpani/api/shift/requests")
    suspend fun requests(
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<HistoryDto?>

    @GET("/timpani/api/shift/shiftchanges")
    suspend fun shiftChanges(
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<HistoryDto?>

    @POST("/timpani/api/attendanceEdit/challenge")
    suspend fun submitChallenge(
        @Body occurrenceDto: OccurrenceChallengeDTO,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    /**
     * The body type differs from pickupShift, so incentive pickups go to their own endpoint
     * instead of reusing the plain pickup request.
     */
    @POST("/timpani/api/VeldeTro/incentivePickup")
    suspend fun pickupIncentiveShift(
        @Body request: PickupIncentiveShiftRequestDto,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>

    /**
     * This call posts a PickupEdShiftRequestDto to the departmentPickup path, which is separate
     * from both pickupShift and pickupIncentiveShift.
     */
    @POST("/timpani/api/VeldeTro/departmentPickup")
    suspend fun pickupEdShift(
        @Body request: PickupEdShiftRequestDto,
        @Query("api-version") apiVersion: String = "1.3"
    ): ResponseDto<String?>
}
