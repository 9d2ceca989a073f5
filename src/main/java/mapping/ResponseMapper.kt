package mapping

import app.status.InspireStatus
import app.status.SystemProperties
import systemstatus.SystemStatusDto

/**
 * Keeps the global message and the properties' description.
 */
fun SystemStatusDto.toModel():InspireStatus{
    val systemProperties = SystemProperties(this.systemProperties.description)
    return InspireStatus(globalMessage, systemProperties)
}
