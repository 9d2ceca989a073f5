/*
 * Lists the three kinds of analytics event, each with a private lowercase label.
 */
package analytics

import kotlinx.serialization.SerialName

@SerialName("com.example.analytics.domain.AnalyticsEventType")
enum class AnalyticsEventType(private val label: String) {
    Action("action"),
    Start("start"),
    Complete("complete")
}
