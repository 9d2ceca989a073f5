/*
 * Declares the Facility Scheduler HTTP endpoints as a Retrofit interface: profile and schedule
 * reads, open-need and pending-shift requests, shift trade offers, unavailabilities and schedule
 * preferences. Each method only builds a Call, and nothing goes over the network until the caller
 * executes or enqueues it. Relative paths are resolved against the base URL of the Retrofit
 * instance that creates this interface. Path casing is sent exactly as written, so the mix of
 * "schedules" and "Schedules" here must be kept as is.
 */
package com.pritazo.inspire.api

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

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This file defines endpoints related to Facility Scheduler
 */
interface FsApi {

    @GET("v1/profiles")
    fun getProfileInfo(): Call<FsProfileResponse>

    @GET("v1/schedules")
    fun getSchedule(@Query("index") index: Int?): Call<List<FsScheduleResponse>>

    @POST("v1/schedules/requests")
    fun submitRequest(
        @Body submitRequest: SubmitRequest
    ): Call<Unit>

    @GET("v1/schedules/day/{date}")
    fun getSchedulesForDay(@Path("date") date: String): Call<FsDayViewResponse>

    /**
     * The Boolean path segment is written in its string form, so the URL ends in /true or /false.
     */
    @GET("v1/Schedules/OpenNeeds/{date}/{includePartials}")
    fun getOpenNeeds(
        @Path("date") date: String,
        @Path("includePartials") includePartials: Boolean
    ): Call<List<OpenNeed>>

    @POST("v1/Schedules/OpenNeedRequest")
    fun requestOpenNeed(
        @Body fsOpenNeedRequest: FsOpenNeedRequest
    ): Call<Unit>

    @POST("v1/Schedules/Assigment")
    fun addToAssignment(
        @Body assignmentRequestList: List<FsAssignmentRequest>
    ): Call<Unit>

    /**
     * The Kotlin argument requestId fills the {needId} segment, while assignmentId goes into the
     * query string.
     */
    @DELETE("v1/Schedules/OpenNeedRequest/{needId}")
    fun deleteOpenNeedRequest(
        @Path("needId") requestId: String,
        @Query("assignmentId") assignmentId: String
    ): Call<Unit>

    /**
     * This call targets the PendingShifts route by id, whereas deletePendingShifts below targets
     * the Assigment route by assignment id; callers must choose by route, not by method name.
     */
    @DELETE("v1/Schedules/PendingShifts/{pendingShiftId}")
    fun deleteReservedShifts(@Path("pendingShiftId") id: String): Call<Unit>

    @DELETE("v1/Schedules/Assigment/{assignmentId}")
    fun deletePendingShifts(@Path("assignmentId") assignmentId: String): Call<Unit>

    @POST("v1/Schedules/PendingShifts")
    fun addToSchedule(
        @Body addToScheduleRequestList: List<FsPendingShiftRequest>
    ): Call<Unit>

    /**
     * The reservationId argument fills the {scheduleId} segment, and the POST is sent with no
     * body.
     */
    @POST("v1/Schedules/PendingShifts/{scheduleId}")
    fun requestPendingShifts(@Path("scheduleId") reservationId: String): Call<Unit>

    /**
     * withdrawAllSwapRequests uses this same path with DELETE, so the HTTP verb alone decides
     * between listing and withdrawing the offers for one requestor assignment.
     */
    @GET("v1/Schedules/ShiftTradeOffers/{requestorAssignmentId}")
    fun getShiftTradeOffersList(
        @Path("requestorAssignmentId") requestor: String
    ): Call<List<ShiftTradeOffer>>

    @GET("v1/Schedules/Assignments/{assignmentId}")
    fun getAssignments(@Path("assignmentId") requestor: String): Call<Assignment>

    @POST("v1/Schedules/ShiftTradeOffers")
    fun requestSelviLin(
        @Body assignmentRequestList: List<ShiftTradeOffer>
    ): Call<Unit>

    /**
     * Same endpoint and body type as requestSelviLin; the two differ only in name at the call
     * site.
     */
    @POST("v1/Schedules/ShiftTradeOffers")
    fun actionSwapRequest(
        @Body assignmentRequestList: List<ShiftTradeOffer>
    ): Call<Unit>

    @POST("v1/Schedules/Unavailabilities")
    fun createUnavailability(
        @Body assignmentRequestList: List<FsUnavailabilityItem>
    ): Call<Unit>

    @DELETE("v1/Schedules/Unavailabilities/{id}")
    fun deleteUnavailability(@Path("id") id: String): Call<Unit>

    /**
     * All eight parameters are non-null, so every query key is always sent, and an empty search
     * string goes out as an empty value rather than being omitted; currentPage and pageSize are
     * passed straight through for paging.
     */
    @GET("v1/Schedules/ShiftTradeOffers/PotentialTrades/{assignmentId}")
    fun fetchPotentialTrades(
        @Path("assignmentId") assignmentId: String,
        @Query("currentPage") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("autoApprovableOnly") autoApprovable: Boolean,
        @Query("searchFirstNameLike") searchFirstNameLike: String,
        @Query("searchLastNameLike") searchLastNameLike: String,
        @Query("searchStartDate") searchStartDate: String,
        @Query("searchEndDate") searchEndDate: String
    ): Call<List<PotentialTradeResponse>>

    @GET("v1/schedules/ShiftTradeRequested/{shiftTradeOfferId}")
    fun getShiftTradeRequestDetails(
        @Path("shiftTradeOfferId") shiftTradeOfferId: String
    ): Call<ShiftTradeOffer>

    @DELETE("v1/Schedules/ShiftTradeOffers/{requestorAssignmentId}")
    fun withdrawAllSwapRequests(
        @Path("requestorAssignmentId") requestor: String
    ): Call<Unit>

    @DELETE("v1/schedules/requests/{requestId}")
    fun withdrawRequests(@Path("requestId") requestId: String): Call<Unit>

    @GET("v1/schedules/DepartmentSchedules/{deptId}/{startDate}/{endDate}")
    fun getDeptSchedule(
        @Path("deptId") deptId: String,
        @Path("startDate") startDate: String,
        @Path("endDate") endDate: String
    ): Call<List<DeptSchedule>>

    /**
     * Saving posts the same FsMyPrefsResponse type that getSchedulePreferences returns on this
     * path, so a fetched object can be edited and sent back whole.
     */
    @POST("v1/Profiles/Schedule")
    fun saveSchedulePreferences(@Body request: FsMyPrefsResponse): Call<Unit>

    @GET("v1/Profiles/Schedule")
    fun getSchedulePreferences(): Call<FsMyPrefsResponse>
}
