/*
 * Names three schedule windows: past, current and future.
 */
package drametec.mapper

enum class ScheduleWindow {
    PAST,
    CURRENT,
    FUTURE,
}
