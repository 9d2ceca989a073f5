/*
 * Posts a batch of analytics events as JSON to the configured server and turns every outcome into
 * an HTTP status code instead of throwing. Resolution, client, server and timeout failures are
 * logged and mapped to status codes, while coroutine cancellation is rethrown.
 */
package analytics.remote

import analytics.AnalyticsEventModel
import analytics.AnalyticsEventSender
import android.util.Log
import app.config.Config
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

class AnalyticsApiImpl(private val client: HttpClient): AnalyticsEventSender {
    override suspend fun sendEvents(events: List<AnalyticsEventModel>, config: Config): HttpStatusCode{
        return try {
            val response: HttpResponse = HttpStatement(HttpRequestBuilder().apply {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                url(config.baseUrl + "/api/Events")
                // Ktor's parameter appends rather than replaces, so the query carries both this
                // fixed version and the configured one added below.
                parameter("api-version", "1.1")

                // The URL logged here holds only the parameters added so far, so it lacks the
                // configured version.
                Log.d("AnalyticsApiImpl", url.buildString())
                headers {
                    append("X-API-KEY", config.apiKey)
                }
                parameter("api-version", config.apiVersion)
                setBody(events)
            },client).execute()
            response.status
        } catch (e: UnknownHostException) {
            Log.e("AnalyticsApiImpl", "UnknownHostException: Unable to resolve host", e)
            HttpStatusCode.ServiceUnavailable
        } catch (e: ClientRequestException) {
            Log.e("AnalyticsApiImpl", "ClientRequestException: ${e.response.status}", e)
            return e.response.status
        } catch (e: ServerResponseException) {
            Log.e("AnalyticsApiImpl", "ServerResponseException: ${e.response.status}", e)
            e.response.status
        } catch (e: HttpRequestTimeoutException) {
            Log.e("AnalyticsApiImpl", "HttpRequestTimeoutException: Request timed out", e)
            HttpStatusCode.RequestTimeout
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("AnalyticsApiImpl", "Exception: An unexpected error occurred", e)
            HttpStatusCode.InternalServerError
        }
    }

    companion object
}
