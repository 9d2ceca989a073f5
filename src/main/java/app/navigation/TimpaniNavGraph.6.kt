package app.navigation

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.correctiveaction.DcafReviewScreen
import app.correctiveaction.DcafSignScreen
import app.dateutil.DateFormatter
import state.MyAccountAndSettingsState as AccountSettingsState
import app.timpani.state.ScheduleTabState
import app.ui.help.AccountSettingsScreen
import app.ui.help.EdOpenNeedsScreen
import app.ui.help.SwapRequestScreen
import com.pritazo.inspire.support.RouteStack
import kotlin.time.Duration.Companion.days
import timpani.events.CalendarIntent
import timpani.events.TimpaniEvent
import timpani.viewmodel.DcafViewModel

@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
internal fun NavGraphBuilder.addSelviLinDestination(
    navController: NavHostController,
    scheduleTabState: ScheduleTabState,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(
        NavRoute.SwapRequestScreenWithArgs.route,
        arguments = listOf(
            navArgument("startDate") {
                type = NavType.StringType
                nullable = true
            },
            navArgument("swapToDate") {
                type = NavType.StringType
                nullable = true
            },
            navArgument("swapId") { nullableStringArgument(this) },
            navArgument("fromWorkList") {
                type = NavType.StringType
                nullable = false
                // A string, not a boolean. It later goes through toBoolean(), which yields true
                // only for "true", ignoring case.
                defaultValue = "false"
            }
        )
    ) { navBackStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        // The entry's SavedStateHandle is read before the route arguments, so a value stored there
        // replaces the one from the route. A missing fromWorkList falls back to "false".
        val startDateString = (navBackStackEntry.savedStateHandle.get<String>("startDate")
            ?: navBackStackEntry.arguments?.getString("startDate"))
        val swapToDateString = (navBackStackEntry.savedStateHandle.get<String>("swapToDate")
            ?: navBackStackEntry.arguments?.getString("swapToDate"))
        val swapId = (navBackStackEntry.savedStateHandle.get<String>("swapId")
            ?: navBackStackEntry.arguments?.getString("swapId"))
        val fromWorkList = (navBackStackEntry.savedStateHandle.get<String>("fromWorkList")
            ?: navBackStackEntry.arguments?.getString("fromWorkList")) ?: "false"

        // Track the one-time refresh to prevent multiple calls
        val hasTriggeredRefresh = remember { mutableStateOf(true) }

        // Track if this came from work list
        val isFromWorkList = remember { mutableStateOf(fromWorkList.toBoolean()) }

        // Check if we have valid navigation arguments
        val hasValidData = !swapToDateString.isNullOrEmpty() &&
                !startDateString.isNullOrEmpty() &&
                !swapId.isNullOrEmpty()

        // All three of startDate, swapToDate and swapId must be non-empty. Otherwise no schedule
        // request is sent, but the swap screen is still shown.
        if (hasValidData) {
            // Both date strings must match DateFormatter.formatter().
            val parsedTimpaniDate = kotlinx.datetime.LocalDate.b(startDateString!!, DateFormatter.formatter())
            val swapTimpaniDate = kotlinx.datetime.LocalDate.b(swapToDateString!!, DateFormatter.formatter())
            if (scheduleTabState.dayDetailsList.isEmpty()) {
                // This is keyed on the list, so the bulk request is sent again each time the list
                // changes while it is still empty.
                LaunchedEffect(key1 = scheduleTabState.dayDetailsList) {
                    onScheduleTabEvent(CalendarIntent.OnBulkScheduleEventsRequested(parsedTimpaniDate))
                }
            }
            // The flag starts true, so the first composition with valid data only sends the full
            // refresh and clears the flag below. Writing that state recomposes this destination,
            // and only then does this block run.
            if (!hasTriggeredRefresh.value) {
                // This re-runs whenever dayDetailsList changes. If the swap date has no entry or
                // no event matches swapId, nothing is refreshed.
                LaunchedEffect(key1 = scheduleTabState.dayDetailsList) {
                    val eventDetails = scheduleTabState.dayDetailsList[swapTimpaniDate]
                        ?.flatMap { it.eventDetails.filterNotNull() }
                    // If the same id appears more than once on that day, findLast takes the last
                    // occurrence in flattened order.
                    var commitmentOccurrence = eventDetails?.findLast { it.id == swapId }

                    commitmentOccurrence?.let {
                        val startDate = it.startDate.date
                        // The months on both sides of the swap date are refreshed, as well as the
                        // week of the commitment's own start date.
                        val previousMonth = swapTimpaniDate.date.subtractMonths(1)
                        onScheduleTabEvent(CalendarIntent.RefreshEventsForAffectedMonth(previousMonth))
                        val nextMonth = swapTimpaniDate.date.addMonths(1)
                        onScheduleTabEvent(CalendarIntent.RefreshEventsForAffectedMonth(nextMonth))

                        // Refresh events for the affected week (week of start and end date)
                        val weekStartDate = getWeekStartDate(startDate)
                        // The week span is inclusive, so the end is six days after the start: a
                        // start on day 10 gives an end on day 16.
                        val weekEndDate = weekStartDate.plus(6.days)
                        onScheduleTabEvent(
                            CalendarIntent.RefreshEventsForAffectedWeek(weekStartDate, weekEndDate)
                        )
                    }
                }
            }

            // Only refresh once when we have valid params
            if (hasTriggeredRefresh.value) {
                onScheduleTabEvent(CalendarIntent.OnFullDayDetailsRefresh)
                hasTriggeredRefresh.value = false
            }
        }

        // Always show SwapRequestScreen
        SwapRequestScreen(
            navController = navController,
            isSelviLinEnabled = scheduleTabState.preferenceOptions.selviLinEnabled,
            scheduleTabState = scheduleTabState,
            onEventSwap = onScheduleTabEvent,
        )
    }
}

internal fun NavGraphBuilder.addDetailDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(NavRoute.DcafSignScreen.route) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        // In a nested graph the ViewModel is scoped to the parent graph's entry, so destinations
        // in that graph get the same DcafViewModel. The lookup is remembered per entry. Without a
        // parent route, the ViewModel is scoped to this entry.
        val dcafViewModel = backStackEntry.destination.parent?.route?.let { parentRoute ->
            val parentNavBackStackEntry =
                remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
            hiltViewModel<DcafViewModel>(parentNavBackStackEntry)
        } ?: hiltViewModel<DcafViewModel>()
        val dcafState by dcafViewModel.dcafState.collectAsStateWithLifecycle()
        val dcafSubmittedSuccessfully = dcafState.dcafSubmittedSuccessfully
        DcafSignScreen(
            navController = navController,
            dcafSubmittedSuccessfully = dcafSubmittedSuccessfully,
            dcafState = dcafState,
            onDcafEvent = dcafViewModel.onDcafEventReceived,
        )
    }
}

@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
internal fun NavGraphBuilder.addDcafDetailDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(NavRoute.DcafReviewScreenWithArgs.route) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val dcafViewModel = backStackEntry.destination.parent?.route?.let { parentRoute ->
            val parentNavBackStackEntry =
                remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
            hiltViewModel<DcafViewModel>(parentNavBackStackEntry)
        } ?: hiltViewModel<DcafViewModel>()
        val dcafState by dcafViewModel.dcafState.collectAsStateWithLifecycle()
        val args = backStackEntry.arguments
        val dcafIdArg = args?.getString("dcafId") ?: ""
        // This runs once each time the entry enters composition and uses the state as it is at
        // that moment. A fetch is sent only when no details are loaded or the loaded caseId
        // differs. A missing dcafId becomes "", and that is requested as well.
        LaunchedEffect(Unit) {
            if (dcafState.dcafDetails == null || dcafState.dcafDetails?.caseId != dcafIdArg) {
                dcafViewModel.onDcafEventReceived(
                    dcafViewModel.dcafEvent.RequestDcafById(
                        dcafIdArg
                    )
                )
            }
        }

        DcafReviewScreen(
            navController = navController,
            dcafState = dcafState,
            onDcafEvent = dcafViewModel.onDcafEventReceived,
        )
    }
}

@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
internal fun NavGraphBuilder.addMyAccountAndSettingsDestination(
    myAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    state: AccountSettingsState,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(
        route = NavRoute.DefaultPreferencesScreen.route
    ) {
        setBottomNavigationVisibility(View.GONE)
        // Load the default preferences when the screen opens
        LaunchedEffect(Unit) {
            myAccountAndSettingsEvent(TimpaniEvent.LoadDefaultPreferences)
        }
        AccountSettingsScreen(
            accountState = state,
            onAccountEvent = myAccountAndSettingsEvent,
            onCalendarEvent = onScheduleTabEvent,
            navController = navController,
        )
    }
}

internal fun NavController.navigateToMyAccount2() {
    navigate(NavRoute.ProficiencySelectionScreen.route)
}

@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
internal fun NavGraphBuilder.addWeeklyScheduleDestination(
    navController: NavHostController,
    scheduleTabState: ScheduleTabState,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(
        route = NavRoute.EdOpenNeedsScreen.route
    ) {
        setBottomNavigationVisibility(View.GONE)
        EdOpenNeedsScreen(
            navController = navController,
            state = scheduleTabState,
            onEvent = onScheduleTabEvent,
        )
    }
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
