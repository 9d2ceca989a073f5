/*
 * Holds a single description string that defaults to empty.
 */
package app.status

data class SystemProperties(
    val description: String = ""
)
