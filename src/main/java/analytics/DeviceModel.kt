package analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property osVersion Operating system version
 * @property appVersion The version of the mobile application
 */
@Serializable
@SerialName("com.pritazo.analytics.domain.DeviceModel")
data class DeviceModel(
    val userAgent: String,
    val appVersion: String,
    val osVersion: String,
)
