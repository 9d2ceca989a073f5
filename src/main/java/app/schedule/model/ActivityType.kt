package app.schedule.model

/** Activity types with their numeric ids. */
enum class ActivityType(val id: Int) {
    /**
     * Ids start at 1, so each id is its ordinal plus one.
     */
    PRODUCTIVE(1),
    OTHER_PRODUCTIVE(2),
    NONPRODUCTIVE(3),
    CALL(4),
    PLACEHOLDER(5)
}
