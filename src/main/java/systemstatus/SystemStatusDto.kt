/*
 * Describes a system status record as a kotlinx.serialization class, with lock and message text,
 * optional client version bounds, nested sub-statuses and properties, and identifying keys.
 */
package systemstatus

import kotlinx.serialization.Serializable

@Serializable
data class SystemStatusDto(
    val applicationName: String,
    val globalLock: String,
    val globalMessage: String,
    val minimumClientVersion: String?,
    val currentClientVersion: String?,
    val subStatuses: List<SubStatusDto>,
    val systemProperties: SystemPropertiesDto,
    val id: String,
    val type: String,
    val partitionKey: String,
)
