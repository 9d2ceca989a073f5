/*
 * Holds one analytics event as a serializable record: screen, eventType, deviceInfo and
 * eventTimestampUtc must be given, the other fields default to null, and only userId is public.
 */
package analytics

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the serialized type name apart from the Kotlin package.
 */
@Serializable
@SerialName("com.example.analytics.domain.AnalyticsEventModel")
data class AnalyticsEventModel(
    private val sessionId: String? = null,
    private val appName: String? = null,
    val userId: String? = null,
    private val module: String? = null,
    private val screen: String,
    private val eventName: String? = null,
    private val eventType: AnalyticsEventType,
    private val org: OrgModel? = null,
    private val deviceInfo: DeviceModel,
    private val param: Map<String, String>? = null,
    private val eventTimestampUtc: Instant
)
