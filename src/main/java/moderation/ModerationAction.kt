/*
 * Pairs each moderation action with a label and integer resource id; remove and report actions
 * share ids.
 */
package moderation

enum class ModerationAction(val label: String, val labelResId: Int) {
    EDIT_POST("Edit Post",2131231083),
    REMOVE_POST("Remove Post",2131231082),
    REPORT_POST("Report Post",2131231094),
    REMOVE_COMMENT("Remove Comment",2131231082),
    REPORT_COMMENT("Report Comment",2131231094);
}
