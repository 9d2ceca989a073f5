package app.navigation

import android.net.Uri

/**
 * Each nested sealed class holds the route objects for one screen. A route's "{name}" segments are
 * filled by buildPath by position, not by name, so the order of the placeholders in a route string
 * sets the order of its arguments.
 */
sealed class NavRoute(val route: String) {
    sealed class AddRequestScreen(route: String) : NavRoute(route = route) {
        data object AddRequestScreen : AddRequestScreen(route = "add-request/{shiftType}/{earliestNonProductiveRequestDate}")
    }

    sealed class DefaultPreferencesScreen(route: String) : NavRoute(route = route) {
        data object DefaultPreferencesScreen : DefaultPreferencesScreen(route = "default-preferences")
    }

    sealed class SchedulePreferencesScreen(route: String) : NavRoute(route = route) {
        data object SchedulePreferencesScreen : SchedulePreferencesScreen(route = "schedule_preferences/{startDate}")
    }

    sealed class TypeOfRequestScreen(route: String) : NavRoute(route = route) {
        data object TypeOfRequestScreen : TypeOfRequestScreen(route = "type-of-request")
    }

    sealed class OccurrenceStartEndTimeScreen(route: String) : NavRoute(route = route) {
        data object OccurrenceStartEndTimeScreen : OccurrenceStartEndTimeScreen(route = "occurrence-start-end-time")
    }

    sealed class MyAccountAndSettingsScreen(route: String) : NavRoute(route = route) {
        data object MyAccountAndSettingsScreen : MyAccountAndSettingsScreen(route = "my-account-and-settings")
    }

    sealed class MyPhoneNumberScreen(route: String) : NavRoute(route = route) {
        data object MyPhoneNumberScreen : MyPhoneNumberScreen(route = "my-phone-number")
    }

    sealed class SwapRequestScreen(route: String) : NavRoute(route = route) {
        /**
         * Arguments to buildPath must come in this order: startDate, swapToDate, swapId,
         * fromWorkList. Passing them in another order fills the wrong segments without any error.
         */
        data object SwapRequestScreenWithArgs :
            SwapRequestScreen(route = "swap-request-args/{startDate}/{swapToDate}/{swapId}/{fromWorkList}")

        data object SwapRequestScreen: SwapRequestScreen(route = "swap-request")
    }

    sealed class OnboardingTourScreen(route: String) : NavRoute(route = route) {
        data object OnboardingTourScreen : OnboardingTourScreen(route = "onboarding-tour")
    }

    sealed class MultipleSwapRequestsScreen(route: String) : NavRoute(route = route) {
        data object MultipleSwapRequestsScreen :
            MultipleSwapRequestsScreen(route = "multiple-swap-requests")
    }


    sealed class FloatSkillScreen(route: String) : NavRoute(route) {
        data object FloatSkillScreen : FloatSkillScreen(route = "float-skill")
    }

    sealed class WorkListScreen(route: String) : NavRoute(route) {
        data object WorkListScreen : WorkListScreen(route = "worklist-screen")
    }

    sealed class WorkListGuideScreen(route: String) : NavRoute(route) {
        data object WorkListGuideScreenWithArgs : WorkListGuideScreen(route = "worklist-guide/{fromWorkList}")
    }

    sealed class SchedulingGuideScreen(route: String) : NavRoute(route) {
        data object SchedulingGuideScreen : SchedulingGuideScreen(route = "scheduling-guide")
    }

    sealed class SwapShiftScreen(route: String) : NavRoute(route) {
        data object SwapShiftScreen : SwapShiftScreen(route = "shift-swap/{shiftId}/{date}")
    }


    sealed class TimeAndAttendanceScreen(route: String) : NavRoute(route = route) {
        data object TimeAndAttendanceScreen : TimeAndAttendanceScreen(route = "time-and-attendance")

        data object TimeAndAttendanceChallengeScreen :
            TimeAndAttendanceScreen(route = "time-and-attendance-challenge/{occurrenceId}")
    }

    sealed class OccurrenceChallengeScreen(route: String) : NavRoute(route = route) {
        data object OccurrenceChallengeScreen :
            OccurrenceChallengeScreen(route = "occurrence-challenge/{facilityId}/{occurrenceJson}")
    }

    sealed class ChallengeSummaryScreen(route: String) : NavRoute(route = route) {
        data object ChallengeSummaryScreen : ChallengeSummaryScreen(route = "challenge-summary")
    }

    sealed class AdditionalCommentsScreen(route: String) : NavRoute(route = route) {
        data object AdditionalCommentsScreenWithArgs :
            AdditionalCommentsScreen(route = "occurrence-additional-comments/{fromChallengeScreen}")
    }

    sealed class OccurrenceMediaUploadScreen(route: String) : NavRoute(route = route) {
        data object OccurrenceMediaUploadScreen :
            OccurrenceMediaUploadScreen(route = "occurrence-media-upload")
    }

    sealed class OccurrenceListSelectionScreen(route: String) : NavRoute(route = route) {
        data object OccurrenceListSelectionScreenWithArgs :
            OccurrenceListSelectionScreen(route = "occurrence-list-selection/{occurrenceListType}")
    }

    sealed class DcafReviewScreen(route: String) : NavRoute(route) {
        /**
         * The two routes share a screen family but use different first segments, so a JSON payload
         * and a plain id never match the same pattern.
         */
        data object DcafReviewScreen : DcafReviewScreen(route = "dcaf-review/{dcafJson}")
        data object DcafReviewScreenWithArgs : DcafReviewScreen(route = "dcaf-review-args/{dcafId}")
    }

    sealed class DcafSignScreen(route: String) : NavRoute(route = route) {
        data object DcafSignScreen : DcafSignScreen(route = "dcaf-sign")
    }

    sealed class NotificationScreen(route: String) : NavRoute(route = route) {
        data object NotificationScreen : NotificationScreen(route = "notification")
    }

    sealed class TimpaniSplashScreen(route: String) : NavRoute(route = route) {
        data object TimpaniSplashScreen : TimpaniSplashScreen(route = "timpani-splash-screen")
    }

    sealed class TimpaniAccessErrorScreen(route: String) : NavRoute(route = route) {
        data object TimpaniAccessErrorScreen : TimpaniAccessErrorScreen(route = "timpani-access-error")
    }

    sealed class EdOpenNeedsScreen(route: String) : NavRoute(route = route) {
        data object EdOpenNeedsScreen : EdOpenNeedsScreen(route = "ed-open-needs")
    }

    sealed class AllOpenNeedsScreen(route: String) : NavRoute(route = route) {
        data object AllOpenNeedsScreen : AllOpenNeedsScreen(route = "all-open-needs")
    }

    sealed class QuestionsScreen(route: String) : NavRoute(route = route) {
        data object QuestionScreenWithArgs :
            QuestionsScreen(route = "occurrence-question/{questionType}")
    }

    sealed class ProficiencySelectionScreen(route: String) : NavRoute(route = route) {
        data object ProficiencySelectionScreen :
            ProficiencySelectionScreen(route = "proficiency-selection-screen")
    }

    sealed class DayDetailsScreen(route: String) : NavRoute(route = route) {
        data object DayDetailsScreen :
            DayDetailsScreen(route = "day-details/{startDate}/{date}/{forceCalendarRefresh}")
    }

    sealed class ShiftMoveDetailsScreen(route: String) : NavRoute(route = route) {
        data object ShiftMoveDetailsScreen : ShiftMoveDetailsScreen(route = "shift-move-detail/{requestId}")
    }

    sealed class RecommendedPickUpDetailsScreen(route: String) : NavRoute(route = route) {
        data object RecommendedPickUpDetailsScreen : RecommendedPickUpDetailsScreen(route = "pick-up-day-details/{weekStartDate}/{date}/{departmentId}")
    }

    sealed class ShiftPickUpOptionsScreen(route: String) : NavRoute(route = route) {
        data object ShiftPickUpOptionsScreen : ShiftPickUpOptionsScreen(route = "shift-pick-up-options")
    }

    sealed class CommitmentShiftDeclineScreen(route: String) : NavRoute(route = route) {
        data object CommitmentShiftDeclineScreen : CommitmentShiftDeclineScreen(route = "shift-pick-up-decline")
    }

    sealed class WeeklyProductiveHoursOverrideScreen(route: String) : NavRoute(route = route) {
        data object WeeklyProductiveHoursOverrideScreen : WeeklyProductiveHoursOverrideScreen(route = "weekly-hours-override")
    }

    sealed class PtoBalanceScreen(route: String) : NavRoute(route = route) {
        data object PtoBalanceScreen : PtoBalanceScreen(route = "pto-balance")
    }

    sealed class TimpaniScreen(route : String) : NavRoute(route){
        data object TimpaniScreen : TimpaniScreen(route = "timpani/{date}")
    }

    sealed class AboutMeScreen(route: String) : NavRoute(route = route){
        data object AboutMeScreen : AboutMeScreen(route = "about-me")
    }

    sealed class DcafActionDetailsScreen(route: String) : NavRoute(route = route){
        data object DcafActionDetailsScreen : DcafActionDetailsScreen(route = "dcaf-action-details")
    }


    sealed class ImpersonateUserScreen(route : String) : NavRoute(route = route){
        data object ImpersonateUserScreen : ImpersonateUserScreen(route = "impersonate-user")
    }

    sealed class TotalTimeInputScreen(route : String) : NavRoute(route = route){
        data object TotalTimeInputScreen: TotalTimeInputScreen(route = "total-time-input/{header}/{description}/{totalTimeIn}")
    }

    sealed class FilteredListMultiSelectionScreen(route : String) : NavRoute(route = route){
        data object FilteredListMultiSelectionScreen: FilteredListMultiSelectionScreen(route = "filtered-list-selection/{header}/{description}/{listSelectionScreen}")
    }

    // Replaces each "{placeholder}" segment of the route, in order, with the next URI-encoded argument.
    fun buildPath(vararg args: String): String {
        // Each argument is encoded before it is substituted, so a "/" inside an argument becomes
        // "%2F" and cannot split into extra segments. This matters for the JSON arguments. For
        // example, "shift-swap/{shiftId}/{date}".buildPath("a/b", "7") gives "shift-swap/a%2Fb/7".
        val iterator = args.map(Uri::encode).iterator()
        // Splitting on "/" and joining with "/" keeps the number and order of segments unchanged.
        // Only placeholder segments are swapped out.
        return route.split("/")
            .joinToString("/") { segment -> fillPlaceholder(iterator, segment) }
    }

    /**
     * This is private so callers can only fill placeholders through buildPath, which encodes the
     * arguments first.
     */
    private companion object {
        fun fillPlaceholder(
            encodedArgs: Iterator<String>,
            segment: String,
        ): CharSequence =
            if (segment.startsWith(prefix = "{") && segment.endsWith(suffix = "}") && encodedArgs.hasNext()) {
                // This consumes exactly one argument per placeholder segment, in left-to-right
                // order.
                encodedArgs.next()
            } else {
                // Literal segments pass through without being encoded and without using up an
                // argument.
                segment
            }
    }
}
