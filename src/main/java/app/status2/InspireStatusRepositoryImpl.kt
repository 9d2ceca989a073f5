/*
 * Fetches an application's status through InspireStatusApi and turns every outcome into a Result,
 * so no exception reaches the caller. A successful response is converted with toModel. HTTP
 * failures go through the companion's toNetworkError status-code table. I/O failures, cancellation
 * and any other exception are caught in that order and mapped to fixed DataError values. Only
 * unexpected I/O and generic exceptions are logged and sent to Crashlytics, so cancellation stays
 * silent.
 */
package app.status2

import app.status.InspireStatus
import app.timpani.remote.HttpStatusExtra
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritazo.inspire.features.systemstatus.remote.InspireStatusApi
import com.pritazo.inspire.features.timpani.domain.DataError
import com.pritazo.inspire.features.timpani.domain.Result
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import logging.Logger
import mapping.toModel
import retrofit2.HttpException

class InspireStatusRepositoryImpl(
    private val api: InspireStatusApi
) : InspireStatusRepository {

    override suspend fun getInspireStatus(
        appName: String
    ): Result<InspireStatus, DataError> = try {
        // appName is sent as the API's id argument; an exception from either the call or toModel
        // falls into the catch blocks below.
        val response = api.getInspireStatus(id = appName)
        Result.Success(response.toModel())
    } catch (e: HttpException) {
        val responseBody = e.response()?.errorBody()?.string()
        // This branch covers a 400 or 404 whose body is non-empty and starts with an opening
        // brace; in both branches only the status code decides the error, so 404 yields NotFound
        // and 400 yields Unknown.
        if (!responseBody.isNullOrEmpty() && responseBody.trim().startsWith("{")
            && (e.code() == HttpURLConnection.HTTP_BAD_REQUEST || e.code() == HttpURLConnection.HTTP_NOT_FOUND)
        ) {
            try {
                Result.Error(toNetworkError(e.code()))
            } catch (se: SerializationException) {
                Result.Error(DataError.Network.Unknown)
            }
        } else {
            Result.Error(toNetworkError(e.code()))
        }
    } catch (e: IOException) {
        // An IOException wrapping a cancellation is reported as Cancellation rather than as a
        // network failure, and it is not logged.
        if (e.cause is CancellationException) {
            Result.Error(DataError.Coroutine.Cancellation)
        } else {
            Logger.tag("InspireStatusRepositoryImpl").log(e)
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("IOException: ${e.message}"))
            Result.Error(DataError.Network.Unknown)
        }
    } catch (ce: CancellationException) {
        Result.Error(DataError.Coroutine.Cancellation)
    } catch (e: Exception) {
        Logger.tag("InspireStatusRepositoryImpl").log(e)
        FirebaseCrashlytics.getInstance().recordException(RuntimeException("Unknown API Exception: ${e.message}"))
        Result.Error(DataError.Network.Unknown)
    }

    companion object ErrorMapper {
        /**
         * Maps an HTTP status to a DataError.Network case: for example 401 becomes Unauthorized
         * and 408 becomes RequestTimeOut, while 400 and unlisted codes such as 500 become Unknown.
         */
        private fun toNetworkError(httpStatusCode: Int): DataError.Network {
            return when (httpStatusCode) {
                HttpURLConnection.HTTP_BAD_REQUEST -> DataError.Network.Unknown
                HttpURLConnection.HTTP_UNAUTHORIZED -> DataError.Network.Unauthorized
                HttpStatusExtra.FailedDependency.code -> DataError.Network.FailedDependency
                HttpURLConnection.HTTP_FORBIDDEN -> DataError.Network.Forbidden
                HttpURLConnection.HTTP_PROXY_AUTH -> DataError.Network.ProxyAuthenticationRequired
                HttpURLConnection.HTTP_CLIENT_TIMEOUT -> DataError.Network.RequestTimeOut
                HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> DataError.Network.GatewayTimeOut
                HttpURLConnection.HTTP_NOT_FOUND -> DataError.Network.NotFound
                HttpStatusExtra.TooManyRequests.code -> DataError.Network.TooManyRequests
                HttpStatusExtra.PreconditionRequired.code -> DataError.Network.PreconditionRequired
                HttpURLConnection.HTTP_PRECON_FAILED -> DataError.Network.PreconditionFailed
                else -> DataError.Network.Unknown
            }
        }
    }
}
