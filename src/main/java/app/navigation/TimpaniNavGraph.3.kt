package app.navigation

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceListType
import app.ui.help.AddRequestScreen
import app.ui.help.MyAccountScreen
import app.ui.help.PtoBalanceScreen
import app.ui.help.RecommendedPickUpDetailsScreen
import app.ui.help.ScheduleTabScreen
import state.MyAccountAndSettingsState as AccountSettingsState
import app.timpani.state.ScheduleTabState
import app.dateutil.DateFormatter
import timpani.events.CalendarIntent
import timpani.events.PtoRequestMessage
import timpani.events.TimpaniEvent
import timpani.events.EventType as TimpaniEvent2
import timpani.viewmodel.AddRequestViewModel
import timpani.viewmodel.CommitmentViewModel
import kotlinx.datetime.LocalDate as CalendarDate

fun NavGraphBuilder.addDepartmentDateRoute(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(
        route = NavRoute.RecommendedPickUpDetailsScreen.routeWithArgs,
        arguments = listOf(
            navArgument("weekStartDate") {
                weekStartDateArgument()
            },
            navArgument("date") { dateArgument() },
            navArgument("departmentId") { requiredStringArgument() }
        )
    ) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        // Share the view model with the parent graph when it has a route
        val commitmentViewModel: CommitmentViewModel = if (backStackEntry.destination.parent?.route != null) {
            // Scoping the view model to the parent graph's back stack entry gives every
            // destination in that graph the same instance, so state carries across those screens.
            hiltViewModel(
                remember(backStackEntry) {
                    // Remembered per entry so the back stack lookup runs once rather than on each
                    // recomposition; the non-null assertions hold because the branch has already
                    // checked the parent route.
                    navController.getBackStackEntry(backStackEntry.destination.parent!!.route!!)
                }
            )
        } else {
            hiltViewModel()
        }
        val state = commitmentViewModel.commitmentState.collectAsStateWithLifecycle()

        // Extract arguments
        val weekStartDateStr = backStackEntry.savedStateHandle.get<String>("weekStartDate") ?: backStackEntry.arguments?.getString("weekStartDate")
        val dateStr = backStackEntry.savedStateHandle.get<String>("date") ?: backStackEntry.arguments?.getString("date")
        val departmentId = backStackEntry.savedStateHandle.get<String>("departmentId") ?: backStackEntry.arguments?.getString("departmentId")

        // If any of the three values is null or empty, nothing loads and the screen shows whatever
        // state the view model already holds.
        if (!weekStartDateStr.isNullOrEmpty() && !dateStr.isNullOrEmpty() && !departmentId.isNullOrEmpty()) {
            // Both strings must match the default formatter's pattern for parsing to succeed.
            val weekStartDate = CalendarDate.parse(weekStartDateStr, DateFormatter.defaultFormatter())
            val date = CalendarDate.parse(dateStr, DateFormatter.defaultFormatter())
            // Keyed on Unit, so the load runs once when the destination enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                commitmentViewModel.loadRecommendedPickUpDetails(weekStartDate, date, departmentId)
            }
        }
        RecommendedPickUpDetailsScreen(
            navController = navController,
            isShiftPickedUp = state.value.shiftPickedUpSuccessfully,
            commitmentState = state.value,
            onEvent = commitmentViewModel::onEvent
        )
    }
}

/**
 * Declared as a non-nullable string, so the route must always carry a week start date.
 */
private fun NavArgumentBuilder.weekStartDateArgument() {
    type = NavType.StringType
    nullable = false
}

fun NavGraphBuilder.addTimpaniRoute(
    onTimpaniEvent: (TimpaniEvent2) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(
        route = NavRoute.AddRequestScreen.routeWithArgs,
        arguments = listOf(
            navArgument("shiftType") { shiftTypeArgument() },
        )
    ) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        // When a parent route exists, this instance is shared with the balance screen through the
        // parent graph entry.
        val addRequestViewModel: AddRequestViewModel = if (backStackEntry.destination.parent?.route != null) {
            hiltViewModel(
                remember(backStackEntry) {
                    navController.getBackStackEntry(backStackEntry.destination.parent!!.route!!)
                }
            )
        } else {
            hiltViewModel()
        }
        val state = addRequestViewModel.state.collectAsStateWithLifecycle()
        val shiftType =
            backStackEntry.savedStateHandle.get<String>("shiftType")
                ?: backStackEntry.arguments?.getString("shiftType")
        // This argument is not declared in the argument list, so it is null unless the route
        // supplies it; it is parsed with CalendarDate's default format.
        val earliestNonProductiveRequestDate = backStackEntry.arguments?.getString("earliestNonProductiveRequestDate")?.let {
            CalendarDate.parse(it)
        }
        // A missing shift type fails the destination with IllegalArgumentException instead of
        // showing the screen.
        if (shiftType == null) {
            throw IllegalArgumentException("Shift type argument is required")
        } else {
            addRequestViewModel.onEvent(
                (PtoRequestMessage.ShiftTypeSelected(
                    shiftType,
                    earliestNonProductiveRequestDate
                ))
            )
        }
        AddRequestScreen(
            addRequestState = state.value,
            onEvent = addRequestViewModel::onEvent,
            onTimpaniEvent = onTimpaniEvent,
            onScheduleTabEvent = onScheduleTabEvent,
            navController = navController
        )
    }
}
fun NavGraphBuilder.addMyAccountRoute(
    myAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    state: AccountSettingsState,
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(NavRoute.AboutMeScreen.route) {
        setBottomNavigationVisibility(View.GONE)
        // Keyed on Unit, so account data loads once each time the destination enters composition.
        LaunchedEffect(Unit) {
            myAccountAndSettingsEvent(TimpaniEvent.LoadMyAccountAndSettings)
        }
        MyAccountScreen(
            state = state,
            onEvent = myAccountAndSettingsEvent,
            navController = navController
        )
    }
}
fun NavGraphBuilder.addShiftTypeRoute(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(NavRoute.PtoBalanceScreen.route) {
        setBottomNavigationVisibility(View.GONE)
        // When both destinations sit in one parent graph, this uses the same parent scope as the
        // add request route, so it reads the state that route built up.
        val addRequestViewModel: AddRequestViewModel = if (it.destination.parent?.route != null) {
            hiltViewModel(
                remember(it) {
                    navController.getBackStackEntry(it.destination.parent!!.route!!)
                }
            )
        } else {
            hiltViewModel()
        }
        val state = addRequestViewModel.state.collectAsStateWithLifecycle()
        PtoBalanceScreen(
            state = state.value,
            navController = navController
        )
    }
}



fun NavGraphBuilder.addScheduleTabRoute(
    navController: NavHostController,
    scheduleTabState: ScheduleTabState,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(NavRoute.AllOpenNeedsScreen.route) {
        setBottomNavigationVisibility(View.GONE)

        ScheduleTabScreen(
            navController = navController,
            scheduleTabState = scheduleTabState,
            onEvent = onScheduleTabEvent
        )
    }
}

fun NavController.navigateToMyAccount() {
    this.navigate(NavRoute.FloatSkillScreen.route)
}

fun NavController.navigateToTimpani() {
    navigate(NavRoute.ImpersonateUserScreen.route)
}


private fun NavArgumentBuilder.shiftTypeArgument() {
    type = NavType.StringType
    nullable = false
}

private fun NavArgumentBuilder.dateArgument() {
    type = NavType.StringType
    nullable = false
}

fun NavController.navigateToOccurrenceList(occurrenceListType: OccurrenceListType) {
    navigate(
        NavRoute.OccurrenceListSelectionScreenWithArgs.buildPath(occurrenceListType.toString())
    ) {
        applyScheduleNavOptions()
    }
}
