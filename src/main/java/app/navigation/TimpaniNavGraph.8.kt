package app.navigation

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.dateutil.DateFormatter
import kotlinx.datetime.LocalDate as CalendarDate
import app.datetime.format
import app.timpani.state.ScheduleTabState
import app.timpani.state.TimpaniState
import app.ui.help.NonProductiveShiftScreen
import app.ui.help.TimpaniScreen
import app.ui.help.WeeklyProductiveHoursOverrideScreen
import app.ui.help.documentScreen
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.enums.NavigationScreen
import com.pritazo.inspire.support.RouteStack
import timpani.events.CalendarIntent
import timpani.events.EventType as TimpaniEvent2
import timpani.viewmodel.AddRequestViewModel
import timpani.viewmodel.CommitmentViewModel

// Registers the timpani destinations and runs the navigation actions
// that go with them, with small helpers for their navigation options.
fun NavGraphBuilder.addTimpaniDestination(
    navController: NavHostController,
    timpaniState: TimpaniState,
    onTimpaniEvent: (TimpaniEvent2) -> Unit,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(NavRoute.WorkListScreen.route) {
        setBottomNavigationVisibility(View.GONE)
        val vm = it.let { entry ->
            val parentRoute = entry.destination.parent?.route

            // With no parent graph route, the ViewModel is scoped to this destination alone.
            if (parentRoute == null) {
                hiltViewModel<CommitmentViewModel>()
            } else {
                // Remembered per back stack entry so the parent graph entry is looked up once, not
                // on every recomposition. Keying the ViewModel to it lets every screen in the same
                // nested graph share one CommitmentViewModel.
                val parentEntry = androidx.compose.runtime.remember(entry) {
                    navController.getBackStackEntry(parentRoute)
                }
                androidx.hilt.navigation.compose.hiltViewModel<CommitmentViewModel>(
                    viewModelStoreOwner = parentEntry
                )
            }
        }
        val commitmentState by vm.commitmentState.collectAsStateWithLifecycle()

        TimpaniScreen(
            navController = navController,
            onTimpaniEvent = onTimpaniEvent,
            timpaniState = timpaniState,
            commitmentState = commitmentState,
            onCommitmentEvent = vm::onEvent
        )
    }
}

fun NavController.navigateToTimpaniHome() {
    navigate(NavRoute.TimeAndAttendanceScreen.route)
}

fun NavGraphBuilder.addUserScheduleDestination(
    userState: TimpaniUser,
    scheduleTabState: ScheduleTabState,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(NavRoute.WeeklyProductiveHoursOverrideScreen.route) {
        setBottomNavigationVisibility(View.GONE)
        WeeklyProductiveHoursOverrideScreen(userState, scheduleTabState, onScheduleTabEvent, navController)
    }
}

fun NavGraphBuilder.addWorkListGuideDestination(
    navController: NavHostController,
    timpaniState: TimpaniState,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(
        route = NavRoute.WorkListGuideScreenWithArgs.route,
        arguments = listOf(
            navArgument("fromWorkList") {
                type = NavType.StringType
                nullable = false
                defaultValue = "false"
            }
        )
    ) {
        setBottomNavigationVisibility(View.GONE)

        // A value put in the saved state handle wins over the route argument; "false" is the last
        // fallback.
        val shouldHideBookmark: String = it.savedStateHandle.get<String>("fromWorkList")
            ?: it.arguments?.getString("fromWorkList")
            ?: "false"

        // Remembered without a key, so a later change to the saved state handle does not update it
        // while this entry stays composed. toBoolean gives true only for "true", ignoring case.
        val isHideIndicator = remember { mutableStateOf(shouldHideBookmark.toBoolean()) }

        // Hiding the indicator shows the work list guide; otherwise the staffing guide. A null
        // userWorkList yields a null url.
        val url = if ((isHideIndicator.value)) timpaniState.userWorkList?.workListGuide else timpaniState.userWorkList?.staffingGuide
        documentScreen(url, navController, isHideIndicator.value)
    }
}

fun NavGraphBuilder.addScheduleTabDestination(
    scheduleTabState: ScheduleTabState,
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(NavRoute.TypeOfRequestScreen.route) { backstackEntry ->

        setBottomNavigationVisibility(View.GONE)

        val vm = backstackEntry.let {
            val parentRoute = it.destination.parent?.route

            if (parentRoute == null) {
                hiltViewModel<AddRequestViewModel>()
            } else {
                // Same scoping as the work list screen: one AddRequestViewModel per parent graph
                // entry, shared by its screens.
                val parentEntry = androidx.compose.runtime.remember(it) {
                    navController.getBackStackEntry(parentRoute)
                }
                androidx.hilt.navigation.compose.hiltViewModel<AddRequestViewModel>(
                    viewModelStoreOwner = parentEntry
                )
            }
        }
        val addRequestState by vm.state.collectAsStateWithLifecycle()

        NonProductiveShiftScreen(
            addRequestState,
            scheduleTabState.nonProductiveShiftTypes,
            navController
        )
    }
}

fun NavController.navigateToSchedule2() {
    navigate(NavRoute.AboutMeScreen.route)
}

fun NavController.navigateToShiftDetail(
    date: CalendarDate? = null,
    navOptionsBuilder: (NavOptionsBuilder.() -> Unit)? = null
) {
    // Without a date the bare route is used, with no date segment.
    val path = if (date != null) {
        NavRoute.TimpaniScreen.buildPath(date.format(DateFormatter.defaultFormat()))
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
        clearRequestsStack()
    }
}

fun NavController.navigateToShiftType(shiftType: String, date: CalendarDate?) {
    // A null date goes into the path as the text "null".
    navigate(NavRoute.AddRequestScreen.buildPath(shiftType, date.toString()))
}

fun NavController.navigateToDateDetail(date: CalendarDate) {
    // The same date fills both the display and current date, e.g. both formatted from one
    // CalendarDate.
    val path = NavRoute.DayDetailsScreen.buildPath(
        displayDate = date.format(DateFormatter.defaultFormat()),
        currentDate = date.format(DateFormatter.defaultFormat()),
        isWeelyCalender = "false"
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
    startDate: CalendarDate,
    swapToDateString: CalendarDate,
    swapId: String,
    isSelviLin: Boolean = false,
    buildOption: NavOptions? = null
) {
    val path = NavRoute.SwapRequestScreenWithArgs.buildPath(
        displayDate = startDate.format(DateFormatter.defaultFormat()),
        currentDate = swapToDateString.format(DateFormatter.defaultFormat()),
        userId = swapId,
        isSelviLin = isSelviLin.toString()
    )
    // A null buildOption navigates with default options.
    navigate(path, buildOption)
}

fun NavController.navigateToOccurrence(occurrenceId: String) {
    navigate(NavRoute.TimeAndAttendanceChallengeScreen.buildPath(occurrenceId))
}
