/*
 * Serializable record of one subsystem's id, message and lock, nesting its properties; every field
 * is required.
 */
package systemstatus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pritazo.inspire.features.systemstatus.remote.dto.SubStatusDto")
data class SubStatusDto(
    val subSystemId: String,
    val message: String,
    val subSystemLock: String,
    val subSystemProperties: SubSystemPropertiesDto,
)
