/*
 * Status payload with a global message, defaulting to empty, and optional system properties.
 */
package app.status

data class InspireStatus(
    val globalMessage: String = "",
    val systemProperties: SystemProperties? = null
)
