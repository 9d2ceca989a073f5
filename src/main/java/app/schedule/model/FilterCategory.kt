/*
 * Names the four filter categories, each with its display label.
 */
package app.schedule.model

/** Filter categories. */
enum class FilterCategory(val label: String) {
    FACILITY("Facility"),
    DEPARTMENT("Department"),
    SKILL("Skill"),
    SHIFT("Shift")
}
