/*
 * Pairs each posting status with a label; SELF_SCHEDULE displays as "Plan Sheet".
 */
package app.schedule.model

/** Posting status. */
enum class PostingStatus(val label: String) {
    POSTED("Posted"),
    SELF_SCHEDULE("Plan Sheet")
}
