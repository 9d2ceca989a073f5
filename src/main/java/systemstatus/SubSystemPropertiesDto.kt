/*
 * Serializable subsystem properties: description is required, while departments, facilities and
 * divisions default to null when absent.
 */
package systemstatus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pritazo.inspire.features.systemstatus.remote.dto.SubSystemPropertiesDto")
data class SubSystemPropertiesDto(
    val description: String,
    val departments: String? = null,
    val facilities: String? = null,
    val divisions: String? = null
)
