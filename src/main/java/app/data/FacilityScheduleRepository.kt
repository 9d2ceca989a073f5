/*
 * Declares the scheduling operations the app uses: reads and writes for shifts, trades, open
 * needs, unavailability, preferences and profile, each delivered as an RxJava Single. It also
 * declares setup calls for the service address and the user id. In FacilityScheduleRepositoryImpl,
 * setBaseUrl must run before any Single-returning call can succeed, and isApiReady reports whether
 * it has.
 */
package app.data

import com.pritazo.inspire.models.api.request.FsAssignmentRequest
import com.pritazo.inspire.models.api.request.FsOpenNeedRequest
import com.pritazo.inspire.models.api.request.FsPendingShiftRequest
import com.pritazo.inspire.models.api.request.FsUnavailabilityItem
import com.pritazo.inspire.models.api.request.SubmitRequest
import com.pritazo.inspire.models.api.response.drametec.Assignment
import com.pritazo.inspire.models.api.response.drametec.DeptSchedule
import com.pritazo.inspire.models.api.response.drametec.FsDayViewResponse
import com.pritazo.inspire.models.api.response.drametec.FsMyPrefsResponse
import com.pritazo.inspire.models.api.response.drametec.FsProfileResponse
import com.pritazo.inspire.models.api.response.drametec.FsScheduleResponse
import com.pritazo.inspire.models.api.response.drametec.OpenNeed
import com.pritazo.inspire.models.api.response.drametec.PotentialTradeResponse
import com.pritazo.inspire.models.api.response.drametec.ShiftTradeOffer
import io.reactivex.Single

interface FacilityScheduleRepository {
    fun getShiftTradeOffers(requestorAssignmentId: String): Single<List<ShiftTradeOffer>>
    fun actionSwapRequest(shiftTradeModel: List<ShiftTradeOffer>): Single<Unit>
    fun addToAssignment(assignmentRequest: List<FsAssignmentRequest>): Single<Unit>
    fun addToSchedule(pendingShiftRequest: List<FsPendingShiftRequest>): Single<Unit>
    /**
     * The argument is nullable and is passed to the service unchanged.
     */
    fun getSchedule(integer: Int?): Single<List<FsScheduleResponse>>
    fun deleteOpenNeedRequest(needId: String, assignmentId: String): Single<Unit>
    fun createUnavailability(unavailabilityRequest: List<FsUnavailabilityItem>): Single<Unit>
    fun withdrawRequests(id: String): Single<Unit>
    fun deletePendingShifts(assignmentId: String): Single<Unit>
    fun deleteReservedShifts(pendingShiftId: String): Single<Unit>
    fun deleteUnavailability(id: String): Single<Unit>
    /**
     * Returns true once setBaseUrl has built a client, so callers can check this before issuing
     * requests.
     */
    fun isApiReady(): Boolean
    /**
     * Each call replaces the previous client. The implementation adds a trailing slash when the
     * URL lacks one.
     */
    fun setBaseUrl(baseUrl: String)
    /**
     * The implementation sends a null startDate, endDate, viewName or departmentIds as an empty
     * string rather than omitting it.
     */
    fun fetchPotentialTrades(
        assignmentId: String,
        page: Int,
        pageSize: Int,
        forReplacement: Boolean,
        startDate: String?,
        endDate: String?,
        viewName: String?,
        departmentIds: String?
    ): Single<List<PotentialTradeResponse>>

    fun getDeptSchedule(deptId: Int, startDate: String, endDate: String): Single<List<DeptSchedule>>
    fun getAssignments(assignmentId: String): Single<Assignment>
    fun getOpenNeeds(date: String, excludeFloatPool: Boolean): Single<List<OpenNeed>>
    fun getProfileInfo(): Single<FsProfileResponse>
    fun getSchedulePreferences(): Single<FsMyPrefsResponse>
    fun getSchedulesForDay(date: String): Single<FsDayViewResponse>
    fun getShiftTradeRequestDetails(shiftTradeOfferId: String): Single<ShiftTradeOffer>
    fun requestSelviLin(shiftTradeOffer: List<ShiftTradeOffer>): Single<Unit>
    /**
     * The stored id is attached to the error reports the implementation sends when a call fails;
     * until this is called, those reports carry null.
     */
    fun setUserId(userId: Long)
    fun requestOpenNeed(fsOpenNeedRequest: FsOpenNeedRequest): Single<Unit>
    fun requestPendingShifts(scheduleId: String): Single<Unit>
    fun saveSchedulePreferences(fsMyPrefsResponse: FsMyPrefsResponse): Single<Unit>
    fun submitRequest(submitRequest: SubmitRequest): Single<Unit>
    /**
     * Like the other Single<Unit> operations, it fails with the service's error message when the
     * response carries one.
     */
    fun withdrawAllSwapRequests(requestorAssignmentId: String): Single<Unit>
}
