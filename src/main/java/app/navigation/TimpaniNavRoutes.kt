package app.navigation

import androidx.navigation.NavController
import app.navigation.NavRoute.*
import androidx.navigation.NavOptionsBuilder
import app.json.MoshiProvider
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceDcaf
import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceListType
import com.pritazo.inspire.support.RouteStack
import com.pritazo.inspire.features.timpani.domain.enums.ListSelectionScreen
import app.dateutil.DateFormatter
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence
import com.pritazo.inspire.features.timpani.domain.enums.NavigationScreen
import com.pritazo.inspire.features.timpani.domain.enums.TotalTimeIn
import kotlinx.datetime.LocalDate
import kotlinx.datetime.format
import androidx.navigation.NavOptions

// navigation
private fun pushReturnRoute(navOptionsBuilder: NavOptionsBuilder) {
    RouteStack.push(NavRoute.AdditionalCommentsScreenWithArgs.route)
}

fun NavController.navigateToRootScreen() {
    navigate(NavRoute.DcafSignScreen.route) {
        configureHomeNavOptions(this)
    }
}

fun NavController.navigateToDetail(id: String) {
    navigate(
        NavRoute.DcafReviewScreenWithArgs.buildPath(id)
    ) {
        // The parent route is pushed before the review route, so the review route is the last one
        // pushed.
        RouteStack.push(NavRoute.NotificationScreen.route)
        RouteStack.push(NavRoute.DcafReviewScreenWithArgs.route)
    }
}

fun NavController.navigateToAttendance(
    attendanceDcaf: AttendanceDcaf,
    isDcafFlow: Boolean
) {
    // The whole AttendanceDcaf travels inside the route as Moshi JSON.
    navigate(
        NavRoute.DcafReviewScreen.buildPath(
            MoshiProvider.moshi.toJson(attendanceDcaf)
        )
    ) {
        // The route pushed beneath the review route depends on isDcafFlow.
        if (isDcafFlow) {
            RouteStack.push(NavRoute.WorkListScreen.route)
        } else {
            RouteStack.push(NavRoute.TimeAndAttendanceScreen.route)
        }
        RouteStack.push(NavRoute.DcafReviewScreen.route)
    }
}

/**
 * Navigates to the default preferences screen.
 */
fun NavController.navigateToCompletedList() {
    navigate(
        NavRoute.DefaultPreferencesScreen
            .route
    )
}

/**
 * Navigates to the ED open needs screen.
 */
fun NavController.navigateToOccurrenceList() {
    navigate(NavRoute.EdOpenNeedsScreen.route)
}

/**
 * Navigates to a filtered list selection screen to allow the user to make multiple selections.
 *
 * @param header The header for the selection screen.
 * @param selectionDescription The description for the selection screen.
 * @param listSelectionScreen The type of list selection screen to navigate to.
 */
fun NavController.navigateToListSelection(
    header: String,
    selectionDescription: String?,
    listSelectionScreen: ListSelectionScreen,
) {
    val path = NavRoute.FilteredListMultiSelectionScreen.buildPath(
        header,
        selectionDescription.takeIf { !it.isNullOrEmpty() } ?: "No Description",
        listSelectionScreen.toString()
    )
    navigate(path)
}

/**
 * Navigates to the question screen with the specified question type.
 *
 * @param questionType The type of question to navigate to.
 */
fun NavController.navigateToQuestion(questionType: String) {
    val path = NavRoute.QuestionScreenWithArgs.buildPath(questionType)
    // The options block only pushes onto RouteStack. Each call pushes again, so repeated
    // navigation stacks duplicate question routes.
    navigate(path) {
        configureQuestionNavOptions(this)
    }
}

/**
 * Configure the NavOptionsBuilder for navigation to the DCAF sign screen.
 *
 * @param builder The NavOptionsBuilder to configure.
 * Pushes the DCAF sign route onto the [RouteStack].
 */
private fun configureHomeNavOptions(builder: NavOptionsBuilder) {
    RouteStack.push(NavRoute.DcafSignScreen.route)
}


/**
 * Configure the NavOptionsBuilder for question navigation.
 *
 * @param builder The NavOptionsBuilder to configure.
 * Pushes the question route onto the [RouteStack].
 */
private fun configureQuestionNavOptions(builder: NavOptionsBuilder) {
    // The builder is left untouched, so question navigation uses default NavOptions.
    RouteStack.push(NavRoute.QuestionScreenWithArgs.route)
}

fun NavController.navigateToMyAccount() {
    this.navigate(NavRoute.FloatSkillScreen.route)
}

fun NavController.navigateToTimpani() {
    navigate(NavRoute.ImpersonateUserScreen.route)
}


fun NavController.navigateToOccurrenceList(occurrenceListType: OccurrenceListType) {
    navigate(
        NavRoute.OccurrenceListSelectionScreenWithArgs.buildPath(occurrenceListType.toString())
    ) {
        applyScheduleNavOptions(this)
    }
}

fun NavController.navigateToOccurrenceChallenge(facilityId: String, occurrence: Occurrence, singleTopBoolean: Boolean) {
    // The occurrence is serialized to JSON with Moshi and passed inside the route path.
    this.navigate(OccurrenceChallengeScreen.buildPath(facilityId, MoshiProvider.moshi.toJson(occurrence))) {
        applyNavOptions(singleTopBoolean, this)
    }
}

fun NavController.navigateToOccurrenceMediaUpload()  {
    // The RouteStack push happens inside the options builder, so it runs each time this navigate
    // call is made.
    this.navigate(OccurrenceMediaUploadScreen.route) { applyOccurrenceMediaUploadNavOptions(this) }
}

fun NavController.navigateToScheduleTab() {
    this.navigate(MultipleSwapRequestsScreen.route)
}

private fun NavOptionsBuilder.applyScheduleNavOptions(navigateOptions: NavOptionsBuilder) {
    // Push the route onto the RouteStack
    RouteStack.push(OccurrenceListSelectionScreenWithArgs.route)
}

private fun NavOptionsBuilder.applyOccurrenceMediaUploadNavOptions(navigateOptions: NavOptionsBuilder) {
    // Push the route onto the RouteStack
    RouteStack.push(OccurrenceMediaUploadScreen.route)
}

fun NavController.navigateToSecondaryTab() {
    this.navigate(MyPhoneNumberScreen.route)
}

// Records the originating screen and the occurrence challenge screen on the route stack.
private fun applyNavOptions(
    isWorkList: Boolean,
    navigate: NavOptionsBuilder
) {
    if (isWorkList) {
        RouteStack.push(NavRoute.WorkListScreen.route)
    }else{
        // The originating screen is pushed first so the occurrence challenge route ends up on top
        // of the stack.
        RouteStack.push(NavRoute.TimeAndAttendanceScreen.route)
    }
    RouteStack.push(NavRoute.OccurrenceChallengeScreen.route)

}

fun NavController.navigateWithDefaultOptions(){
    navigate(NavRoute.OccurrenceStartEndTimeScreen.route){
        pushOccurrenceStartEndTimeRoute()
    }
}

internal fun NavController.navigateToProficiencySelection() {
    navigate(NavRoute.ProficiencySelectionScreen.route)
}

internal fun NavController.navigateToPtoBalance() {
    navigate(NavRoute.PtoBalanceScreen.route)
}

internal fun NavController.navigateToSchedule() {
    navigate(NavRoute.OnboardingTourScreen.route)
}

// Navigation options that record the occurrence start/end time route on the route stack
private fun NavOptionsBuilder.pushOccurrenceStartEndTimeRoute() {
    // The only effect here is the RouteStack push; no option is set on the builder itself.
    RouteStack.push(NavRoute.OccurrenceStartEndTimeScreen.route)
}

/**
 * Navigate to the Swap Request Screen.
 */
fun NavController.navigateToSwapRequest() {
    this.navigate(NavRoute.SwapRequestScreen.route)
}

/**
 * Navigate to the Scheduling Guide Screen.
 */
fun NavController.navigateToSchedulingGuide() {
    this.navigate(NavRoute.SchedulingGuideScreen.route)
}

/**
 * Navigate to the Shift Pick Up Options Screen.
 */
fun NavController.navigateToShiftPickUpOptions() {
    this.navigate(NavRoute.ShiftPickUpOptionsScreen.route)
}

fun NavController.navigateToStartDate(startDate: LocalDate) =
    this.navigate(NavRoute.SchedulePreferencesScreen.buildPath(startDate.format(DateFormatter.routeDateFormat)))

/**
 * Navigate to the Shift Move Details screen of a request.
 * @param requestId String
 */
fun NavController.navigateToRequest(requestId: String) {
    navigate(NavRoute.ShiftMoveDetailsScreen.buildPath(requestId)) {
        // The push runs while the navigation options are built, before the destination is shown.
        RouteStack.push(NavRoute.ShiftMoveDetailsScreen.route)
    }
}

/**
 * Navigate to the Swap Shift screen of a shift on the given date.
 * @param shiftId String
 * @param date LocalDate
 */
fun NavController.navigateToShiftDetail(shiftId: String,date: LocalDate) {
    navigate(NavRoute.SwapShiftScreen.buildPath(shiftId,date.format(DateFormatter.routeDateFormat))) {
        // Order matters: DayDetailsScreen is pushed first so SwapShiftScreen ends up on top of
        // RouteStack.
        RouteStack.push(NavRoute.DayDetailsScreen.route)
        RouteStack.push(NavRoute.SwapShiftScreen.route)
    }
}

/**
 * Navigate to the screen selected in the navigation.
 * @param selectedScreen NavigationScreen
 */
fun NavController.navigateBackAfterSubmittingDcaf(selectedScreen: NavigationScreen) = navigate(
    when (selectedScreen) {
        // This when covers every NavigationScreen value, so adding a value to the enum will not
        // compile until it has a route here.
        NavigationScreen.Worklist -> NavRoute.WorkListScreen.route
        NavigationScreen.Other -> NavRoute.TimeAndAttendanceScreen.route
        NavigationScreen.Notifications-> NavRoute.NotificationScreen.route
    }
) {
    applyDcafSubmittedOptions(selectedScreen, this@navigateBackAfterSubmittingDcaf)
}

/**
 * Navigate based on work list configuration after a challenge was submitted.
 * @param isWorklistVisible Boolean
 */
fun NavController.navigateBackAfterSubmittingChallenge(isWorklistVisible: Boolean,) = navigate(
    if (isWorklistVisible) {
        // A visible worklist sends the user back there; otherwise they go to time and attendance.
        NavRoute.WorkListScreen.route
    } else {
        NavRoute.TimeAndAttendanceScreen.route
    }
) {
    //Remove routes from stack that contain the flow for the "Submit a Challenge" feature
    val routesToRemove = listOf(
        NavRoute.OccurrenceStartEndTimeScreen.route,
        NavRoute.OccurrenceChallengeScreen.route,
        NavRoute.OccurrenceListSelectionScreenWithArgs.route, // Type Selection Screen
        NavRoute.QuestionScreenWithArgs.route,
        NavRoute.AdditionalCommentsScreenWithArgs.route,
        NavRoute.OccurrenceMediaUploadScreen.route,
        NavRoute.ChallengeSummaryScreen.route,
    )

    //Clears out previous routes from the back stack and the route stack
    for (route in routesToRemove) {
        // Only routes that RouteStack reports are popped; with inclusive set, each pop removes
        // that route and everything above it.
        if (RouteStack.contains(route)) {
            this@navigateBackAfterSubmittingChallenge.popBackStack(route, true)
        }
    }
    // Cleared only after the loop, because the loop reads RouteStack to decide what to pop.
    RouteStack.clear()

    // Remove all previous routes from the back stack up to the challenge screen
    popUpTo(NavRoute.OccurrenceChallengeScreen.route) {
        // Saving the popped entries' state pairs with restoreState below, so the target screen can
        // come back with its earlier state.
        saveState = true
        // The challenge screen itself is removed too, not just the screens above it.
        inclusive = true
    }
    restoreState = true
    // Prevents a second copy of the target screen when it is already on top of the back stack.
    launchSingleTop = true
}

fun NavController.navigateToTimpaniHome() {
    navigate(NavRoute.TimeAndAttendanceScreen.route)
}

fun NavController.navigateToAboutMe() {
    navigate(NavRoute.AboutMeScreen.route)
}

fun NavController.navigateToShiftDetail(
    date: LocalDate? = null,
    navOptionsBuilder: (NavOptionsBuilder.() -> Unit)? = null
) {
    // Without a date the bare route is used, with no date segment.
    val path = if (date != null) {
        NavRoute.TimpaniScreen.buildPath(date.format(DateFormatter.routeDateFormat))
    } else {
        NavRoute.TimpaniScreen.route
    }
    navigate(path) {
        navOptionsBuilder?.invoke(this)
    }
}

// Options used when going back after a DCAF was submitted: drops the DCAF screens
// still on the stack and pops up to the review screen the user came from.
private fun NavOptionsBuilder.applyDcafSubmittedOptions(screen: NavigationScreen, navController: NavController) {
    val routes = listOf(
        NavRoute.DcafReviewScreen.route,
        NavRoute.DcafSignScreen.route,
        NavRoute.DcafActionDetailsScreen.route,
        NavRoute.DcafReviewScreenWithArgs.route,
    )
    // popBackStack runs while the options are being built, so these screens leave the stack before
    // the new navigation happens. It pops only routes RouteStack still records.
    routes.forEach { route ->
        if (RouteStack.contains(route)) {
            navController.popBackStack(route, true)
        }
    }
    RouteStack.clear()

    // Coming from Notifications, the review screen was opened with arguments, so that route is the
    // one popped.
    val startDestinationRoute = when (screen) {
        NavigationScreen.Notifications -> NavRoute.DcafReviewScreenWithArgs.route
        else -> NavRoute.DcafReviewScreen.route
    }
    // Inclusive pop with saveState, paired with restoreState, so state saved for this route is
    // restored if it is visited again.
    popUpTo(startDestinationRoute) {
        saveState = true
        inclusive = true
    }
    restoreState = true
    launchSingleTop = true
}

fun NavController.navigateToSettings() {
    navigate(NavRoute.TimpaniSplashScreen.route)
}

fun NavController.navigateToWorkListWithFlag(isFromWorkList: Boolean = false) {
    navigate(
        NavRoute.AdditionalCommentsScreenWithArgs.buildPath(isFromWorkList.toString())
    ) {
        pushReturnRoute(this)
    }
}

fun NavController.navigateToShiftType(shiftType: String, date: LocalDate?) {
    // A null date goes into the path as the text "null".
    navigate(NavRoute.AddRequestScreen.buildPath(shiftType, date.toString()))
}

fun NavController.navigateToDateDetail(date: LocalDate) {
    // The same date fills both the display and current date, e.g. both formatted from one
    // LocalDate.
    val path = NavRoute.DayDetailsScreen.buildPath(
        date.format(DateFormatter.routeDateFormat),
        date.format(DateFormatter.routeDateFormat),
        "false"
    )
    navigate(path) {
        val popUpRoutes = listOf(
            NavRoute.SwapShiftScreen.route,
            NavRoute.ShiftMoveDetailsScreen.route
        )

        // Runs before navigating, like the DCAF options: stacked swap and move screens are removed
        // first.
        popUpRoutes.forEach { route ->
            if (RouteStack.contains(route)) {
                popBackStack(route, true)
            }
        }
        RouteStack.clear()

        // Inclusive, so the swap screen itself is removed even if RouteStack did not list it.
        popUpTo(NavRoute.SwapShiftScreen.route) {
            saveState = true
            inclusive = true
        }
        restoreState = true
        launchSingleTop = true
    }
}

fun NavController.navigateToSelviLin(
    startDate: LocalDate,
    swapToDateString: LocalDate,
    swapId: String,
    isSelviLin: Boolean = false,
    buildOption: NavOptions? = null
) {
    val path = NavRoute.SwapRequestScreenWithArgs.buildPath(
        startDate.format(DateFormatter.routeDateFormat),
        swapToDateString.format(DateFormatter.routeDateFormat),
        swapId,
        isSelviLin.toString()
    )
    // A null buildOption navigates with default options.
    navigate(path, buildOption)
}

fun NavController.navigateToOccurrence(occurrenceId: String) {
    navigate(NavRoute.TimeAndAttendanceChallengeScreen.buildPath(occurrenceId))
}

/**
 * The enum travels in the path as its toString() text.
 */
fun NavController.navigateToTotalTimeIn(
    header: String,
    description: String,
    totalTimeIn: TotalTimeIn
) {
    navigate(
        NavRoute.TotalTimeInputScreen.buildPath(
            header,
            description,
            totalTimeIn.toString()
        )
    )
}

fun NavController.navigateToTimeEntry() {
    navigate(NavRoute.TypeOfRequestScreen.route)
}

fun NavController.navigateToDashboard() {
    navigate(NavRoute.AllOpenNeedsScreen.route)
}

/** The occurrence challenge's summary, in whichever graph holds the challenge (schedule tab or My account). */
fun NavController.navigateToSummary() {
    navigate(NavRoute.ChallengeSummaryScreen.route)
}

/** The period's weekly productive hours, from the schedule preferences. */
fun NavController.navigateToWeeklyProductiveHoursOverride() {
    navigate(NavRoute.WeeklyProductiveHoursOverrideScreen.route)
}

fun NavController.navigateToShiftPopUp() {
    navigate(NavRoute.ChallengeSummaryScreen.route) {
        // The push runs inside the options builder, so it happens every time this navigation is
        // requested.
        RouteStack.push(NavRoute.ChallengeSummaryScreen.route)
    }
}

/**
 * The flag goes into the path as "true" or "false".
 */
fun NavController.navigateToEditMode(isEditMode: Boolean) {
    navigate(NavRoute.WorkListGuideScreenWithArgs.buildPath(isEditMode.toString()))
}

fun NavController.navigateToHistory() {
    navigate(NavRoute.WorkListScreen.route)
}

fun NavController.navigateToCommitmentShiftDecline() {
    navigate(NavRoute.CommitmentShiftDeclineScreen.route)
}

/**
 * Both dates use the same route date format.
 */
fun NavController.navigateToWeekSchedule(
    weekStartDate: kotlinx.datetime.LocalDate,
    shiftDate: kotlinx.datetime.LocalDate,
    departmentId: String
) {
    navigate(
        NavRoute.RecommendedPickUpDetailsScreen.buildPath(
            weekStartDate.format(DateFormatter.routeDateFormat),
            shiftDate.format(DateFormatter.routeDateFormat),
            departmentId
        )
    )
}

/**
 * A null navOptions leaves the default navigation behaviour.
 */
fun NavController.navigateToShiftRange(
    startDate: kotlinx.datetime.LocalDate,
    date: kotlinx.datetime.LocalDate,
    fromAttendance: Boolean,
    navOptions: NavOptions? = null
) {
    navigate(
        NavRoute.DayDetailsScreen.buildPath(
            startDate.format(DateFormatter.routeDateFormat),
            date.format(DateFormatter.routeDateFormat),
            fromAttendance.toString()
        ),
        navOptions
    )
}

fun NavController.navigateToChallenge() {
    navigate(NavRoute.DcafActionDetailsScreen.route) {
        RouteStack.push(NavRoute.DcafActionDetailsScreen.route)
    }
}

// Route helpers in the form NotificationRouter calls them.
fun NavController.navigateToTimpaniScreen(
    startDate: LocalDate?,
    navOptionBuilder: (NavOptionsBuilder.() -> Unit)? = null
) = navigateToShiftDetail(startDate, navOptionBuilder)

fun NavController.navigateToSwapRequestRoute(
    startDate: LocalDate,
    endDate: LocalDate,
    swapId: String,
    navOptions: NavOptions? = null
) = navigateToSelviLin(startDate, endDate, swapId, buildOption = navOptions)
