package drametec.mapper

// labelResId holds the string resource id of the pattern's label
enum class SchedulePattern(
    val code: Int,
    val labelResId: Int
) {
    /**
     * The label ids are fixed literals and hold only while the generated resources keep these
     * values.
     */
    NO_PREFERENCE(117, 2131952666),
    CONSECUTIVE(118, 2131952663),
    ONE_ON_ONE_OFF(119, 2131952667),
    TWO_ON_ONE_OFF(120, 2131952668)
}
