/*
 * Serializable wrapper around one required description string, decoded with kotlinx serialization.
 */
package systemstatus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pritazo.inspire.features.systemstatus.remote.dto.SystemPropertiesDto")
data class SystemPropertiesDto(
    val description: String
)
