package mapping

import app.status.InspireStatus
import app.status.SystemProperties
import systemstatus.SystemStatusDto

/**
 * Keeps the global message and wraps the raw property map.
 */
fun SystemStatusDto.toModel():InspireStatus{
    val systemProperties = SystemProperties(this.systemProperties.properties)
    return InspireStatus(globalMessage, systemProperties)
}
