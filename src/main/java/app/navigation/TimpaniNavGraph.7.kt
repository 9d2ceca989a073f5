package app.navigation

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.dateutil.DateFormatter
import state.MyAccountAndSettingsState as AccountSettingsState
import app.timpani.state.ScheduleTabState
import app.timpani.state.TimpaniState
import app.ui.help.AboutMeListSelectionContent
import app.ui.help.AboutMeScreen
import app.ui.help.FloatSkillScreen
import app.ui.help.SwapScreen
import app.navigation.TimpaniSplashScreen
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.enums.ListSelectionScreen
import com.pritazo.inspire.features.timpani.domain.enums.NavigationScreen
import com.pritazo.inspire.features.timpani.domain.enums.TotalTimeIn
import com.pritazo.inspire.support.RouteStack
import kotlinx.datetime.LocalDate
import kotlinx.datetime.format
import kotlinx.datetime.format.char
import timpani.events.CalendarIntent
import timpani.events.NavEvent
import timpani.events.TimpaniEvent
import timpani.events.TimpaniScreenEvent
import timpani.ui.TimpaniScreen

/**
 * Add the TimpaniAccessErrorScreen destination to the NavGraphBuilder.
 */
fun NavGraphBuilder.addTimpaniAccessErrorDestination() {
    composable(route = NavRoute.TimpaniAccessErrorScreen.route) {
        TimpaniComposables.TimpaniAccessErrorScreen()
    }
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

fun NavGraphBuilder.addTotalTimeInDestination(
    myAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    state: AccountSettingsState,
    navController: NavHostController,
    setBottomNavigationVisibility:(Int)->Unit,
) {
    composable(
        route = NavRoute.TotalTimeInputScreen.route,
        arguments = listOf(
            navArgument("header") {
                type = NavType.StringType
                nullable = false
            },
        )
    ) { navBackStack ->
        setBottomNavigationVisibility(View.GONE)
        // Only "header" is declared as a non-null argument; the other values are read directly and
        // may be null.
        val header = navBackStack.arguments?.getString("header")
        val description = navBackStack.arguments?.getString("description")
        val totalTimeIn = navBackStack.arguments?.getString("totalTimeIn") ?: ""
        var listSelectionScreen: TotalTimeIn? = null
        // valueOf throws IllegalArgumentException for an unknown name, including the empty
        // default, so listSelectionScreen stays null and nothing is drawn.
        try {
            listSelectionScreen = TotalTimeIn.valueOf(totalTimeIn)
        } catch (_: IllegalArgumentException) {
        }
        // AboutMeScreen is shown only when header, description and a valid TotalTimeIn are all
        // present; otherwise this destination composes nothing.
        header?.let { it1 ->
            if (listSelectionScreen != null) description?.let { it2 ->
                AboutMeScreen(
                    it1,
                    it2,
                    listSelectionScreen, null,state,myAccountAndSettingsEvent,navController)
                }
        }
    }
}

fun NavGraphBuilder.addListSelectionDestination(
    myAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    state: AccountSettingsState,
    navController: NavHostController,
    setBottomNavigationVisibility:(Int)->Unit,
) {
    composable(
        route = NavRoute.FilteredListMultiSelectionScreen.route,
        arguments = listOf(
            navArgument("header") {
                type = NavType.StringType
                nullable = false
            },
        )
    ) { navBackStack ->
        setBottomNavigationVisibility(View.GONE)
        val header = navBackStack.arguments?.getString("header")
        val description = navBackStack.arguments?.getString("description")
        val listSelectionScreen = navBackStack.arguments?.getString("listSelectionScreen") ?: ""
        var listSelectionScreenType: ListSelectionScreen? = null
        // An unmatched or empty name leaves the type null, which suppresses the content below.
        try {
            listSelectionScreenType = ListSelectionScreen.valueOf(listSelectionScreen)
        } catch (_: IllegalArgumentException) {
        }
        header?.let { it1 ->
            if (listSelectionScreenType != null && description!=null) {
                AboutMeListSelectionContent(
                    title = it1,
                    description=description,
                    type = listSelectionScreenType,
                    modifier = null,
                    state = state,
                    onEvent = myAccountAndSettingsEvent,
                    navController = navController,
                )
            }
        }
    }
}

/**
 * Add Destination to NavGraph.
 * @receiver NavGraphBuilder
 */
fun NavGraphBuilder.addOnBoardingDestination(
    navController: NavController,
    onBoardingEvent: (NavEvent) -> Unit,
    setBottomNavigationVisibility:(visibility:Int)-> Unit,
) {
    composable(route = NavRoute.TimpaniSplashScreen.route) {
        setBottomNavigationVisibility(View.GONE)
        TimpaniSplashScreen(navController = navController, onBoardingEvent = onBoardingEvent)
    }
}

/**
 * Add Destination to NavGraph.
 * @receiver NavGraphBuilder
 */
fun NavGraphBuilder.addTimpaniDateDestination(
    navController: NavHostController,
    userState: TimpaniUser,
    timpaniState: TimpaniState,
    scheduleTabState: ScheduleTabState,
    onTimpaniEvent: (TimpaniScreenEvent) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
   setBottomNavigationVisibility:(visibility:Int)-> Unit,
) {
    composable(
        route = NavRoute.TimpaniScreen.route,
        arguments = listOf(
            navArgument("date") {
                type = NavType.StringType
                nullable = true
            },
        ),
    ) { navBackStack ->
        setBottomNavigationVisibility(View.VISIBLE)
        // A date left in the saved state handle takes precedence over the route argument; the
        // argument is read only when the handle holds no "date".
        val day = navBackStack.savedStateHandle.get<String>("date") ?: navBackStack.arguments?.getString("date")
        // A null or empty date skips selection entirely; the screen below is still shown with
        // whatever date the schedule state already holds.
        if (!day.isNullOrEmpty()) {
            // Date argument is written as month/day/year
            val date = LocalDate.parse(day, LocalDate.Format {
                monthNumber()
                char('/')
                dayOfMonth()
                char('/')
                year()
            })
            // Keyed on the parsed date, so the SelectDate event is sent once per distinct date
            // rather than on every recomposition, and again whenever the date changes.
            LaunchedEffect(date) {
                onScheduleTabEvent(CalendarIntent.SelectDate(date))
            }
        }
        TimpaniScreen(
            navController = navController,
            timpaniState = timpaniState,
            scheduleTabState = scheduleTabState,
            timpaniUser = userState,
            onEvent = onTimpaniEvent,
            onTimpaniEvent = onScheduleTabEvent
        )

    }
}

/**
 * Add Destination to NavGraph.
 * @receiver NavGraphBuilder
 */
fun NavGraphBuilder.addMyAccountDestination(
    myAccountAndSettingsState: AccountSettingsState,
    myAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavHostController,
    setBottomNavigationVisibility:(Int)->Unit,
) {
    composable(
        route= NavRoute.FloatSkillScreen.route
    ) {
        setBottomNavigationVisibility(View.GONE)
        FloatSkillScreen(
            null,
            floatSkillUpdatedSuccessfully=myAccountAndSettingsState.floatSkillUpdatedSuccessfully,
            state=myAccountAndSettingsState,
            onEvent=myAccountAndSettingsEvent,
            navController = navController
        )
        }
}

/**
 * Add Destination to NavGraph.
 * @receiver NavGraphBuilder
 */
fun NavGraphBuilder.addScheduleTabDestination(
    navController: NavHostController,
    scheduleTabState: ScheduleTabState,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    setBottomNavigationVisibility: (Int) -> Unit,
) {
    composable(
        NavRoute.MultipleSwapRequestsScreen.route,) {
        setBottomNavigationVisibility(View.GONE)
        SwapScreen(
            scheduleTabState=scheduleTabState,
            selviLinEnable = scheduleTabState.configuration.selviLinEnabled,
            onEvent = onScheduleTabEvent,
            navController = navController
        )
        }
}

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
    applyNotificationsNavOptions(selectedScreen, this@navigateBackAfterSubmittingDcaf, this)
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
