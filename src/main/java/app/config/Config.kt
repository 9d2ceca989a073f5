/*
 * Immutable set of client settings that ConfigBuilder.build fills in; as a data class it has value
 * equality and copy.
 */
package app.config

import kotlin.time.Duration

data class Config(
    val appName: String,
    val baseUrl: String,
    val apiVersion: String,
    val apiKey: String,
    val userAgent: String,
    val appVersion: String,
    val osVersion: String,
    val batchSize: Int,
    val analyticsEnabled: Boolean,
    val useInternalAnalytics: Boolean,
    val useFirebaseAnalytics: Boolean,
    val gracePeriod: Duration
)
