/*
 * Defines the app's screen routes as a sealed set of singleton objects and turns a route template
 * into a concrete path. buildPath encodes its arguments with Uri.encode and splits the template on
 * "/". It then passes each segment, together with one shared iterator, to fillPlaceholder, which
 * swaps a placeholder segment for the next encoded argument and leaves literal segments as they
 * are. Because that iterator is consumed left to right across the whole template, callers must
 * pass arguments in the order the placeholders appear.
 */
package app.navigation

import android.net.Uri

/**
 * Each object is the route of one screen. A route's "{name}" segments are
 * filled by buildPath by position, not by name, so the order of the placeholders in a route string
 * sets the order of its arguments.
 */
sealed class NavRoute(val route: String) {
    /**
     * buildPath("A", "B") yields "add-request/A/B": the first argument fills shiftType and the
     * second fills earliestNonProductiveRequestDate.
     */
    data object AddRequestScreen : NavRoute(route = "add-request/{shiftType}/{earliestNonProductiveRequestDate}")

    data object DefaultPreferencesScreen : NavRoute(route = "default-preferences")

    data object SchedulePreferencesScreen : NavRoute(route = "schedule_preferences/{startDate}")

    data object TypeOfRequestScreen : NavRoute(route = "type-of-request")

    data object OccurrenceStartEndTimeScreen : NavRoute(route = "occurrence-start-end-time")

    data object MyAccountAndSettingsScreen : NavRoute(route = "my-account-and-settings")

    data object MyPhoneNumberScreen : NavRoute(route = "my-phone-number")

    /**
     * Takes four arguments in this order. A flag such as fromWorkList has to be passed in its
     * string form, since buildPath accepts only strings.
     */
    data object SwapRequestScreenWithArgs :
        NavRoute(route = "swap-request-args/{startDate}/{swapToDate}/{swapId}/{fromWorkList}")

    data object SwapRequestScreen: NavRoute(route = "swap-request")

    data object OnboardingTourScreen : NavRoute(route = "onboarding-tour")

    data object MultipleSwapRequestsScreen :
        NavRoute(route = "multiple-swap-requests")


    data object FloatSkillScreen : NavRoute(route = "float-skill")

    data object WorkListScreen : NavRoute(route = "worklist-screen")

    data object WorkListGuideScreenWithArgs : NavRoute(route = "worklist-guide/{fromWorkList}")

    data object SchedulingGuideScreen : NavRoute(route = "scheduling-guide")

    data object SwapShiftScreen : NavRoute(route = "shift-swap/{shiftId}/{date}")


    data object TimeAndAttendanceScreen : NavRoute(route = "time-and-attendance")

    data object TimeAndAttendanceChallengeScreen :
        NavRoute(route = "time-and-attendance-challenge/{occurrenceId}")

    /**
     * Uri.encode escapes "/" to "%2F", so a JSON argument that contains slashes still lands in a
     * single segment instead of splitting the path.
     */
    data object OccurrenceChallengeScreen :
        NavRoute(route = "occurrence-challenge/{facilityId}/{occurrenceJson}")

    data object ChallengeSummaryScreen : NavRoute(route = "challenge-summary")

    data object AdditionalCommentsScreenWithArgs :
        NavRoute(route = "occurrence-additional-comments/{fromChallengeScreen}")

    data object OccurrenceMediaUploadScreen :
        NavRoute(route = "occurrence-media-upload")

    data object OccurrenceListSelectionScreenWithArgs :
        NavRoute(route = "occurrence-list-selection/{occurrenceListType}")

    data object DcafReviewScreen : NavRoute(route = "dcaf-review/{dcafJson}")
    data object DcafReviewScreenWithArgs : NavRoute(route = "dcaf-review-args/{dcafId}")

    data object DcafSignScreen : NavRoute(route = "dcaf-sign")

    data object NotificationScreen : NavRoute(route = "notification")

    data object TimpaniSplashScreen : NavRoute(route = "timpani-splash-screen")

    data object TimpaniAccessErrorScreen : NavRoute(route = "timpani-access-error")

    data object EdOpenNeedsScreen : NavRoute(route = "ed-open-needs")

    data object AllOpenNeedsScreen : NavRoute(route = "all-open-needs")

    data object QuestionScreenWithArgs :
        NavRoute(route = "occurrence-question/{questionType}")

    data object ProficiencySelectionScreen :
        NavRoute(route = "proficiency-selection-screen")

    data object DayDetailsScreen :
        NavRoute(route = "day-details/{startDate}/{date}/{forceCalendarRefresh}")

    data object ShiftMoveDetailsScreen : NavRoute(route = "shift-move-detail/{requestId}")

    data object RecommendedPickUpDetailsScreen : NavRoute(route = "pick-up-day-details/{weekStartDate}/{date}/{departmentId}")

    data object ShiftPickUpOptionsScreen : NavRoute(route = "shift-pick-up-options")

    data object CommitmentShiftDeclineScreen : NavRoute(route = "shift-pick-up-decline")

    data object WeeklyProductiveHoursOverrideScreen : NavRoute(route = "weekly-hours-override")

    data object PtoBalanceScreen : NavRoute(route = "pto-balance")

    data object TimpaniScreen : NavRoute(route = "timpani/{date}")

    data object AboutMeScreen : NavRoute(route = "about-me")

    data object DcafActionDetailsScreen : NavRoute(route = "dcaf-action-details")


    data object ImpersonateUserScreen : NavRoute(route = "impersonate-user")

    data object TotalTimeInputScreen: NavRoute(route = "total-time-input/{header}/{description}/{totalTimeIn}")

    data object FilteredListMultiSelectionScreen: NavRoute(route = "filtered-list-selection/{header}/{description}/{listSelectionScreen}")

    // Replaces each "{placeholder}" segment of the route, in order, with the next URI-encoded argument.
    fun buildPath(vararg args: String): String {
        // All arguments are encoded before any segment is read. Arguments beyond the number of
        // placeholders are never consumed, and too few arguments leave the later placeholders as
        // literal text: SwapShiftScreen.buildPath("7") gives "shift-swap/7/{date}".
        val iterator = args.map(Uri::encode).iterator()
        // A placeholder is recognised only when it fills a whole segment, so a segment such as
        // "x{a}" is copied unchanged. Routes with no placeholders come back exactly as written.
        return route.split("/")
            .joinToString("/") { segment -> fillPlaceholder(iterator, segment) }
    }

    private companion object {
        fun fillPlaceholder(
            encodedArgs: Iterator<String>,
            segment: String,
        ): CharSequence =
            if (segment.startsWith(prefix = "{") && segment.endsWith(suffix = "}") && encodedArgs.hasNext()) {
                encodedArgs.next()
            } else {
                segment
            }
    }
}
