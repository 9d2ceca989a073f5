package app.navigation

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import kotlinx.datetime.LocalDate as CalendarDate
import app.dateutil.DateFormatter
import app.json.MoshiProvider
import app.timpani.state.ScheduleTabState
import app.ui.help.ScheduleScreen
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence
import com.pritazo.inspire.support.RouteStack
import timpani.events.CalendarIntent
import timpani.events.EventType as TimpaniEvent2
import timpani.viewmodel.CommitmentViewModel
import timpani.viewmodel.SwapRequestViewModel

fun NavGraphBuilder.addTimpaniDestination(
    navController: NavHostController,
    onTimpaniEvent: (TimpaniEvent2) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    scheduleTabState: ScheduleTabState,
    setBottomNavigationVisibility: (Int) -> Unit,
) {
    composable(route = ShiftMoveDetailsScreen.route) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        
        // Get SwapRequestViewModel scoped to Timpani back stack
        val viewModel: SwapRequestViewModel = timpaniViewModel(navController, backStackEntry)
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        
        // Extract requestId from arguments
        val requestId = backStackEntry.arguments?.getString("requestId") ?: ""
        
        // Load details when entering the screen
        LaunchedEffect(Unit) {
            // Keyed on Unit, so loading happens once while this destination stays composed. A
            // missing requestId reaches the view model as an empty string.
            viewModel.loadRequestDetails(requestId)
        }
        
        // Rebuilt on every recomposition because it is not remembered.
        val eventHandler = SwapRequestEventHandler(viewModel)
        
        ShiftMoveDetailsScreen(
            state = uiState,
            eventHandler = eventHandler,
            onTimpaniEvent = onTimpaniEvent,
            onScheduleTabEvent = onScheduleTabEvent,
            navController = navController,
            scheduleTabState = scheduleTabState
        )
    }
}

fun NavGraphBuilder.addBottomNavDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit,
) {
    composable(route = CommitmentShiftDeclineScreen.route) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        
        // Scoped to the parent graph when there is one, else to the current ViewModelStoreOwner
        val model: CommitmentViewModel = timpaniViewModel(navController, backStackEntry)
        
        val state by model.commitmentState.collectAsStateWithLifecycle()
        app.ui.help.CommitmentShiftDeclineScreen(
            state = state,
            shiftDeclineReason = state.shiftDeclineReason,
            shiftDeclinedSuccessfully = state.shiftDeclinedSuccessfully,
            eventHandler = DayDetailsCommitmentHandler(model),
            navController = navController,
        )
    }
}

fun NavGraphBuilder.addSecondaryDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit,
) {
    composable(route = SchedulingGuideScreen.route) {
        // Hide the bottom nav
        setBottomNavigationVisibility(View.GONE)
        HelpScaffold(navController)
    }
}

fun NavGraphBuilder.addSchedulePreferencesDestination(
    navController: NavHostController,
    userState: TimpaniUser,
    scheduleTabState: ScheduleTabState,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    setBottomNavigationVisibility: (Int) -> Unit,
) {
    composable(
        route = SchedulePreferencesScreen.route,
        arguments = listOf(
            navArgument("startDate") {
                type = NavType.StringType
                nullable = false
            }
        )
    ) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        
        // A missing argument throws IllegalArgumentException. A blank one fails the check below
        // with IllegalStateException.
        val startDateArg = backStackEntry.arguments?.getString("startDate")
            ?: throw IllegalArgumentException("startDate argument is required for SchedulePreferencesScreen")
        
        check(startDateArg.isNotBlank()) { "startDate must not be blank" }
        
        val startDate = CalendarDate.parse(startDateArg, DateFormatter.getDefaultFormatter())
        
        // Keyed on startDate, so the selection is sent on entry and again only when the argument
        // changes.
        androidx.compose.runtime.LaunchedEffect(startDate) {
            onScheduleTabEvent(CalendarIntent.OnDateSelected(startDate))
        }
        
        app.ui.help.ScheduleTabScreens.scheduleTabScreen(
            navController = navController,
            user = userState,
            scheduleTabState = scheduleTabState,
            onScheduleTabEvent = onScheduleTabEvent
        )
    }
}

fun NavGraphBuilder.addScheduleTabDestination(
    navController: NavHostController,
    userState: TimpaniUser,
    scheduleTabState: ScheduleTabState,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    setBottomNavigationVisibility: (Int) -> Unit,
) {
    composable(
        route = DayDetailsScreen.route,
        arguments = listOf(
            navArgument("startDate") {
                type = NavType.StringType
                nullable = false
            },
            navArgument("date") {
                type = NavType.StringType
                nullable = false
            },
            navArgument("forceCalendarRefresh") {
                type = NavType.StringType
                nullable = false
                // Declared as a string with a default, so callers may leave it out of the route.
                defaultValue = "false"
            }
        )
    ) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        
        // Try to get arguments from SavedStateHandle first, then from route arguments
        val startDateArg = backStackEntry.savedStateHandle["startDate"] 
            ?: backStackEntry.arguments?.getString("startDate")
        val dateArg = backStackEntry.savedStateHandle["date"] 
            ?: backStackEntry.arguments?.getString("date")
        // String.toBoolean() is true only for "true", ignoring case. Any other value, including a
        // missing one, means no forced refresh.
        val forceCalendarRefresh = backStackEntry.savedStateHandle["forceCalendarRefresh"] 
            ?: backStackEntry.arguments?.getString("forceCalendarRefresh") 
            ?: "false"
        
        // Treat empty values like missing ones
        val validStartDateArg = if (startDateArg.isNullOrEmpty()) null else startDateArg
        val validDateArg = if (dateArg.isNullOrEmpty()) null else dateArg
        
        // The date handling only runs when both arguments are present
        if (validDateArg != null && validStartDateArg != null) {
            // Both strings must match the default formatter's pattern to parse.
            val startDate = CalendarDate.parse(validStartDateArg, DateFormatter.getDefaultFormatter())
            val date = CalendarDate.parse(validDateArg, DateFormatter.getDefaultFormatter())
            
            // Only force refresh once per navigation, not on every recomposition
            val forceRefreshOnce = remember { mutableStateOf(forceCalendarRefresh.toBoolean()) }
            
            // Only set the date if it differs
            if (scheduleTabState.startDate != startDate) {
                androidx.compose.runtime.LaunchedEffect(startDate) {
                    onScheduleTabEvent(CalendarIntent.OnDateSelected(startDate))
                }
            }
            
            // Load data if needed
            if (scheduleTabState.dayDetailsList.isEmpty() == true) {
                // An empty list requests a full refresh. The key makes it fire again if a new
                // empty list instance arrives.
                androidx.compose.runtime.LaunchedEffect(scheduleTabState.dayDetailsList) {
                    onScheduleTabEvent(CalendarIntent.OnFullDayDetailsRefresh)
                }
            }
            
            // Check if the selected date exists in the dayDetailsList, if not reload
            if (!forceRefreshOnce.value) {
                // Keyed on the list, so the check runs again each time dayDetailsList changes. A
                // refresh is requested whenever the selected date is not among the loaded days.
                androidx.compose.runtime.LaunchedEffect(scheduleTabState.dayDetailsList) {
                    if (scheduleTabState.dayDetailsList.none { it.date == date }) {
                        onScheduleTabEvent(CalendarIntent.OnFullDayDetailsRefresh)
                    }
                }
            }
            
            // This runs directly during composition, not inside an effect. Clearing the flag right
            // after means only the first pass forces a refresh; from then on, the missing-date
            // check above decides.
            if (forceRefreshOnce.value) {
                onScheduleTabEvent(CalendarIntent.OnFullDayDetailsRefresh)
                forceRefreshOnce.value = false // Reset after first use
            }
        }
        
        ScheduleScreen(navController, scheduleTabState, userState, onScheduleTabEvent)
    }
}

fun NavController.navigateToOccurrenceChallenge(facilityId: String, occurrence: Occurrence, singleTopBoolean: Boolean) {
    // The occurrence is serialized to JSON with Moshi and passed inside the route path.
    this.navigate(OccurrenceChallengeScreen.buildPath(facilityId, MoshiProvider.getMoshi().toJson(occurrence))) {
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
