/*
 * Lists worklist categories, with NotSet at ordinal 0 ahead of seven named categories that end
 * with Dcaf.
 */
package com.pritazo.inspire.features.timpani.domain.enums

enum class WorkListType {
    NotSet,
    WeeksUnderHourlyRequirement,
    SchedulePreferences,
    SwapRequests,
    ChallengeAttendance,
    ShiftTypePreferences,
    AboutMe,
    Dcaf
}
