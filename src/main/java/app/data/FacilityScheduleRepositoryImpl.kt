/*
 * Implements the scheduling repository over a Retrofit FsApi that is built at runtime from a base
 * URL, and reports failed calls to a logging endpoint on HcaResourceApi. Every public request
 * method passes its Retrofit Call to callApi. callApi runs the call synchronously inside a Single,
 * checks connectivity first, and turns error responses into ScheduleException or HttpException.
 * Failures are then reported through logHttpError or logFsError, which post an FsErrorLogRequest
 * carrying the user id and version label. setBaseUrl must be called first, because fsApi stays
 * null until then; setUserId affects only the reports.
 */
package app.data

import android.content.Context
import com.pritazo.inspire.R
import com.pritazo.inspire.api.FsApi
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.models.api.request.FsAssignmentRequest
import com.pritazo.inspire.models.api.request.FsErrorLogRequest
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
import drametec.mapper.NetworkStatus
import drametec.mapper.ScheduleException
import io.reactivex.Single
import java.net.UnknownHostException
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class FacilityScheduleRepositoryImpl(
    private val okHttpClient: OkHttpClient,
    private val hcaResourceApi: HcaResourceApi,
    private val context: Context,
) : FacilityScheduleRepository {

    /**
     * Null until setBaseUrl runs. While it is null, every request method hands callApi a null
     * call, and the Single fails with a bare Throwable.
     */
    private var fsApi: FsApi? = null
    private var userId: Long? = null

    /**
     * Retrofit requires a base URL ending in "/", so "host/api" becomes "host/api/". A null URL
     * yields null, which leaves the repository not ready.
     */
    private fun createFsApi(baseUrl: String?, client: OkHttpClient): FsApi? {
        baseUrl?.let { apiUrl ->
            val cleanedUrl = if (apiUrl.endsWith("/")) apiUrl else "$apiUrl/"
            val retrofit = Retrofit.Builder().baseUrl(cleanedUrl).client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build()
            return retrofit.create<FsApi>(FsApi::class.java)
        } ?: return null // Return null if baseUrl is null
    }

    // Falls back to the raw error body when it is not JSON
    private fun parseErrorMessage(e: HttpException): String? {
        // Prefers a "Message" field, then "title". JSON with neither gives null, so callApi falls
        // back to the plain HttpException. For example, {"title":" Shift taken "} yields "Shift
        // taken".
        return e.response()?.errorBody()?.string()?.let { body ->
            try {
                val jsonObject = JSONObject(body)
                when {
                    jsonObject.has("Message") -> jsonObject["Message"].toString()
                    jsonObject.has("title") -> jsonObject["title"].toString()
                    else -> null
                }
            } catch (e: Exception) {
                body
            }
        }?.trim()
    }

    /**
     * Fills the version_label resource's format string with a fixed version string for error
     * reports.
     */
    private fun getVersionLabel(): String {
        val formatString = context.getString(R.string.version_label)
        return String.format(formatString, "2.7.13")
    }

    /**
     * Nothing runs until subscription, and call.execute blocks the subscribing thread, so
     * subscribe off the main thread. A Retrofit Call executes only once, so a second subscription
     * to the same Single makes execute throw, and the catch reports that as an error.
     */
    private fun <T> callApi(call: Call<T>?): Single<T> {
        return Single.create { emitter ->
            try {
                if (call != null) {
                    // When offline, the request is never attempted and the Single fails with
                    // UnknownHostException; nothing is logged.
                    if (NetworkStatus.isInternetAvailable(context)) {
                        val response = call.execute()
                        // Success needs both a 2xx status and a non-null body; anything else goes
                        // down the HTTP error path.
                        if (response.isSuccessful && response.body() != null) {
                            emitter.onSuccess(response.body()!!)
                        } else {
                            val httpException = HttpException(response)
                            val errorMessage = parseErrorMessage(httpException)
                            emitter.onError(
                                if (errorMessage.isNullOrEmpty()) {
                                    httpException
                                } else {
                                    ScheduleException(response.code(), errorMessage)
                                }
                            )
                            // The report is sent after the subscriber has already received the
                            // error.
                            logHttpError(response)
                        }
                    } else {
                        emitter.onError( UnknownHostException() )
                    }
                } else {
                    emitter.onError( Throwable() )
                }
            } catch (e: Exception) {
                // Exceptions from execute, such as I/O failures, reach the subscriber unchanged.
                // They are then logged with the request URL and a fixed code, and the message is
                // empty when the exception has none.
                emitter.onError(e)
                logFsError(call?.request()?.url.toString(), e.message ?: "", "452")
            }
        }
    }

    /**
     * Builds a report from a failed response: the request URL, the HTTP status code, and the
     * parsed error message when there is one, otherwise the HTTP reason phrase.
     */
    private fun <T> logHttpError(response: Response<T>) {
        val httpException = HttpException(response)
        val url = response.raw().request.url.toString()
        var message = response.message()
        val parsedMessage = parseErrorMessage(httpException)
        if (!parsedMessage.isNullOrEmpty()) {
            message = parsedMessage
        }
        val errorCode = httpException.code().toString()
        logFsError(url, message, errorCode)
    }

    /**
     * Sent only when online. The subscription is fire-and-forget: its Disposable is discarded and
     * both outcomes are ignored, so a failed report is lost without notice.
     */
    private fun logFsError(url: String, message: String, errorCode: String) {
        if (NetworkStatus.isInternetAvailable(context)) {
            val errorLog = FsErrorLogRequest(
                url,
                errorCode,
                message,
                userId,
                getVersionLabel()
            )
            val call = hcaResourceApi.logFSError(errorLog )
            call.subscribe({ response ->
                onLogSuccess(response)
            }, { error ->
                onLogError(error)
            })
        }
    }

    private fun onLogSuccess(response: Response<*>) = Unit

    private fun onLogError(error: Throwable) = Unit

    override fun getShiftTradeOffers(requestorAssignmentId: String): Single<List<ShiftTradeOffer>> {
        return callApi(fsApi?.getShiftTradeOffersList(requestorAssignmentId))
    }

    override fun actionSwapRequest(shiftTradeModel: List<ShiftTradeOffer>): Single<Unit> {
        return callApi(fsApi?.actionSwapRequest(shiftTradeModel))
    }

    override fun addToAssignment(assignmentRequest: List<FsAssignmentRequest>): Single<Unit> {
        return callApi(fsApi?.addToAssignment(assignmentRequest))
    }

    override fun addToSchedule(pendingShiftRequest: List<FsPendingShiftRequest>): Single<Unit> {
        return callApi(fsApi?.addToSchedule(pendingShiftRequest))
    }

    override fun getSchedule(integer: Int?): Single<List<FsScheduleResponse>> {
        return callApi(fsApi?.getSchedule(integer))
    }

    override fun deleteOpenNeedRequest(needId: String, assignmentId: String): Single<Unit> {
        return callApi(fsApi?.deleteOpenNeedRequest(needId,assignmentId))
    }

    override fun createUnavailability(unavailabilityRequest: List<FsUnavailabilityItem>): Single<Unit> {
        return callApi(fsApi?.createUnavailability(unavailabilityRequest))
    }

    override fun withdrawRequests(id: String): Single<Unit> {
        return callApi(fsApi?.withdrawRequests(id))
    }

    override fun deletePendingShifts(assignmentId: String): Single<Unit> {
        return callApi(fsApi?.deletePendingShifts(assignmentId))
    }

    override fun deleteReservedShifts(pendingShiftId: String): Single<Unit> {
        return callApi(fsApi?.deleteReservedShifts(pendingShiftId))
    }

    override fun deleteUnavailability(id: String): Single<Unit> {
        return callApi(fsApi?.deleteUnavailability(id))
    }

    override fun isApiReady(): Boolean {
        return fsApi != null
    }

    /**
     * Rebuilds the client on every call, so the last URL set wins.
     */
    override fun setBaseUrl(baseUrl: String) {
        fsApi = createFsApi(baseUrl, okHttpClient)
    }

    override fun fetchPotentialTrades(
        assignmentId: String,
        page: Int,
        pageSize: Int,
        forReplacement: Boolean,
        startDate: String?,
        endDate: String?,
        viewName: String?,
        departmentIds: String?
    ): Single<List<PotentialTradeResponse>> {
        // Null filters become empty strings before the request is built.
        return callApi(
            fsApi?.fetchPotentialTrades(
                assignmentId, page, pageSize, forReplacement, startDate.orEmpty(), endDate.orEmpty(), viewName.orEmpty(), departmentIds.orEmpty()
            )
        )
    }

    override fun getDeptSchedule(deptId: Int, startDate: String, endDate: String): Single<List<DeptSchedule>> {
        // The service takes the department id as text, so it is converted here.
        return callApi(fsApi?.getDeptSchedule(deptId.toString(), startDate, endDate))
    }

    override fun getAssignments(assignmentId: String): Single<Assignment> {
        return callApi(fsApi?.getAssignments(assignmentId))
    }

    override fun getOpenNeeds(date: String, isAvailable: Boolean): Single<List<OpenNeed>> {
        return callApi(fsApi?.getOpenNeeds(date, isAvailable))
    }

    override fun getProfileInfo(): Single<FsProfileResponse> {
        return callApi(fsApi?.getProfileInfo())
    }

    override fun getSchedulePreferences(): Single<FsMyPrefsResponse> {
        return callApi(fsApi?.getSchedulePreferences())
    }

    override fun getSchedulesForDay(date: String): Single<FsDayViewResponse> {
        return callApi(fsApi?.getSchedulesForDay(date))
    }

    override fun getShiftTradeRequestDetails(shiftTradeOfferId: String): Single<ShiftTradeOffer> {
        return callApi(fsApi?.getShiftTradeRequestDetails(shiftTradeOfferId))
    }

    override fun requestSelviLin(shiftTradeOffer: List<ShiftTradeOffer>): Single<Unit> {
        return callApi(fsApi?.requestSelviLin(shiftTradeOffer))
    }

    /**
     * Used only in the error reports built by logFsError; until this is set, those reports carry
     * null.
     */
    override fun setUserId(userId: Long) {
        this.userId = userId
    }

    override fun requestOpenNeed(fsOpenNeedRequest: FsOpenNeedRequest): Single<Unit> {
        return callApi(fsApi?.requestOpenNeed(fsOpenNeedRequest))
    }

    override fun requestPendingShifts(scheduleId: String): Single<Unit> {
        return callApi(fsApi?.requestPendingShifts(scheduleId))
    }

    override fun saveSchedulePreferences(fsMyPrefsResponse: FsMyPrefsResponse): Single<Unit> {
        return callApi(fsApi?.saveSchedulePreferences(fsMyPrefsResponse))
    }

    override fun submitRequest(submitRequest: SubmitRequest): Single<Unit> {
        return callApi(fsApi?.submitRequest(submitRequest))
    }

    override fun withdrawAllSwapRequests(requestorAssignmentId: String): Single<Unit> {
        return callApi(fsApi?.withdrawAllSwapRequests(requestorAssignmentId))
    }
}
