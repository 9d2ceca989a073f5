package analytics

import app.config.Config
import io.ktor.http.HttpStatusCode as Outcome

interface AnalyticsEventSender {
    /**
     * The whole batch is handed over in one call, and the result comes back as an Outcome.
     */
    suspend fun sendEvents(batch: List<AnalyticsEventModel>, managementConfig: Config): Outcome
}
