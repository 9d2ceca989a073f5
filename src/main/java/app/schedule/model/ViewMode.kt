/*
 * Pairs schedule view modes with labels; DEPT_CALENDAR displays as "Department View".
 */
package app.schedule.model

/** Schedule view modes. */
enum class ViewMode(val label: String) {
    OPEN_NEEDS("Open Needs"),
    SELF_SCHEDULE("Self Schedule Needs"),
    DEPT_CALENDAR("Department View")
}
