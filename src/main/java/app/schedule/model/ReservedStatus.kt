/*
 * Holds one reserved status, whose label text is "Reserved".
 */
package app.schedule.model

/** Reserved status. */
enum class ReservedStatus(val label: String) {
    RESERVED("Reserved")
}
