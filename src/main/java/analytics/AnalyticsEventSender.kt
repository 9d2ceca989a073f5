package analytics

import app.config.Config
import io.ktor.http.HttpStatusCode

interface AnalyticsEventSender {
    /**
     * The whole batch is handed over in one call, and the result comes back as an HttpStatusCode.
     */
    suspend fun sendEvents(batch: List<AnalyticsEventModel>, managementConfig: Config): HttpStatusCode
}
