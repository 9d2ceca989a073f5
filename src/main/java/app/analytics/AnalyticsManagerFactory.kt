/*
 * Builds a Config by applying the caller's block to a fresh ConfigBuilder, then creates an
 * AnalyticsManager with SessionPreferences over the same context.
 */
package app.analytics

import android.content.Context
import analytics.AnalyticsEventSender
import app.config.ConfigBuilder
import app.prefs.SessionPreferences

fun create(
    applicationContext: Context,
    analyticsApi: AnalyticsEventSender,
    block: ConfigBuilder.() -> Unit
): AnalyticsManager {
    val config = ConfigBuilder().apply(block).build()
    return AnalyticsManager(
        applicationContext,
        SessionPreferences(applicationContext),
        analyticsApi,
        config
    )
}
