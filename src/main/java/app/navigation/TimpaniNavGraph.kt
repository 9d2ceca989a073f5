/*
 * Registers the destinations of a Compose navigation graph as NavGraphBuilder extension functions,
 * each binding one route to a screen composable. Each destination body runs during composition. It
 * sets the host's bottom navigation visibility, reads route arguments (often checking the entry's
 * savedStateHandle first) and either gets a Hilt view model or uses the state and event callbacks
 * handed in by the caller. View models are scoped to the parent graph's back stack entry when the
 * destination sits in a nested graph, so sibling screens of that graph share one instance and its
 * state. Loads start from LaunchedEffect blocks whose keys decide when they rerun, and a few
 * destinations send events straight from composition.
 */
package app.navigation

import android.view.View
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import app.selvilin.ui.ShiftMoveDetailsScreen
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import app.json.MoshiProvider
import app.media.upload.FlexDownContent
import app.media.upload.OccurrenceListScreen
import app.media.upload.OccurrenceMediaUploadScreen
import app.media.upload.ChallengeSummaryScreen
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceDcaf
import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceListType
import timpani.viewmodel.OccurrenceChallengeViewModel
import androidx.navigation.navArgument
import com.pritazo.inspire.features.timpani.domain.enums.ListSelectionScreen
import app.media.upload.OccurrenceQuestionScreen
import state.MyAccountAndSettingsState
import app.ui.help.AttendanceScreen
import app.ui.help.OccurrenceChallengeScreen
import app.ui.help.OnboardingTourScreen
import app.ui.help.ProficiencyScreen
import timpani.events.NavEvent
import timpani.events.TimpaniEvent
import timpani.viewmodel.TimeAndAttendanceViewModel
import androidx.compose.runtime.LaunchedEffect
import app.ui.help.AddRequestScreen
import app.ui.help.MyAccountScreen
import app.ui.help.PtoBalanceScreen
import app.ui.help.RecommendedPickUpDetailsScreen
import app.ui.help.ScheduleTabScreen
import app.timpani.state.ScheduleTabState
import app.dateutil.DateFormatter
import timpani.events.CalendarIntent
import timpani.events.PtoRequestMessage
import timpani.events.EventType
import timpani.viewmodel.AddRequestViewModel
import timpani.viewmodel.CommitmentViewModel
import com.pritazo.inspire.features.timpani.presentation.compose.events.CommitmentEvent
import androidx.compose.runtime.mutableStateOf
import app.ui.help.ScheduleScreen
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence
import timpani.viewmodel.SwapRequestViewModel
import app.correctiveaction.CorrectiveActionScreen
import app.correctiveaction.DcafReviewScreen
import app.ui.help.CommitmentScreen
import app.ui.help.SwapRequestScreen
import app.ui.help.SwapShiftScreen
import timpani.events.DcafEvent
import timpani.events.SwapRequestEvent
import timpani.viewmodel.DcafViewModel
import app.correctiveaction.DcafSignScreen
import app.ui.help.AccountSettingsScreen
import app.ui.help.EdOpenNeedsScreen
import kotlin.time.Duration.Companion.days
import app.timpani.state.TimpaniState
import app.ui.help.AboutMeListSelectionContent
import app.ui.help.AboutMeScreen
import app.ui.help.FloatSkillScreen
import app.ui.help.HelpScaffold
import app.ui.help.SwapScreen
import app.ui.help.TimpaniSplashScreen
import com.pritazo.inspire.features.timpani.domain.enums.TotalTimeIn
import kotlinx.datetime.LocalDate
import kotlinx.datetime.format
import kotlinx.datetime.format.char
import timpani.ui.TimpaniScreen
import app.ui.help.NonProductiveShiftScreen
import app.ui.help.TimpaniScreen
import app.ui.help.WeeklyProductiveHoursOverrideScreen
import app.ui.help.documentScreen
import androidx.compose.ui.platform.LocalContext
import app.dateutil.findActivity
import app.media.upload.AdditionalCommentsScreen
import app.media.upload.OccurrenceScreen
import app.ui.help.NotificationsScreen
import com.pritazo.inspire.features.home.activities.HomeActivity
import timpani.events.AttendanceEvent
import timpani.viewmodel.NotificationsViewModel
import timpani.events.NotificationsEvent

/**
 * Configures a string flag argument that the route may leave out. When it is absent, navigation
 * supplies the string "false", so readers can parse it as a boolean without a null case. The
 * additional comments destination uses it.
 */
private fun configureFlagArgument(navArgumentBuilder: NavArgumentBuilder) {
    navArgumentBuilder.type = NavType.StringType
    navArgumentBuilder.nullable = false
    navArgumentBuilder.defaultValue = "false"
}

/**
 * Registers the occurrence media upload screen with the bottom navigation hidden. The
 * OccurrenceChallengeViewModel it resolves is the same instance the other occurrence challenge
 * screens in this file get while they sit under the same parent graph entry, so uploads and
 * answers build on one shared state.
 */
fun NavGraphBuilder.addDetailScreen(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(
        route = NavRoute.OccurrenceMediaUploadScreen.route
    ) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        // Scope the view model to the parent graph's entry when there is one
        val parentRoute = backStackEntry.destination.parent?.route
        // getBackStackEntry throws IllegalArgumentException if no entry with the parent route is
        // on the back stack. Because remember is keyed on this entry, the lookup runs once per
        // entry instead of on each recomposition.
        val sharedViewModel: OccurrenceChallengeViewModel =
            if (parentRoute == null) {
                hiltViewModel()
            } else {
                val parentEntry = remember(backStackEntry) {
                    navController.getBackStackEntry(parentRoute)
                }
                hiltViewModel(parentEntry)
            }
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // the screen sees the latest value again when it resumes.
        val state = sharedViewModel.state.collectAsStateWithLifecycle()
        OccurrenceMediaUploadScreen(
            state = state.value,
            onEvent = sharedViewModel::onOccurrenceChallengeEvent,
            navController = navController
        )
    }
}

/**
 * Registers the occurrence start and end time destination. It uses the same parent-scoped
 * OccurrenceChallengeViewModel as the upload, summary and list screens, so times entered here
 * reach them through the shared state.
 */
fun NavGraphBuilder.addAttendanceScreen(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(
        route = NavRoute.OccurrenceStartEndTimeScreen.route
    ) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val parentRoute = backStackEntry.destination.parent?.route
        val sharedViewModel: OccurrenceChallengeViewModel =
            if (parentRoute == null) {
                hiltViewModel()
            } else {
                val parentEntry = remember(backStackEntry) {
                    navController.getBackStackEntry(parentRoute)
                }
                hiltViewModel(parentEntry)
            }
        val state = sharedViewModel.state.collectAsStateWithLifecycle()
        FlexDownContent(
            state = state.value,
            onEvent = sharedViewModel::onOccurrenceChallengeEvent,
            navController = navController
        )
    }
}

/**
 * Registers the challenge summary screen with the shared OccurrenceChallengeViewModel.
 */
fun NavGraphBuilder.addSecondaryScreen(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(
        route = NavRoute.ChallengeSummaryScreen.route,
    ) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val parentRoute = backStackEntry.destination.parent?.route
        val sharedViewModel: OccurrenceChallengeViewModel =
            if (parentRoute == null) {
                hiltViewModel()
            } else {
                val parentEntry = remember(backStackEntry) {
                    navController.getBackStackEntry(parentRoute)
                }
                hiltViewModel(parentEntry)
            }
        val state = sharedViewModel.state.collectAsStateWithLifecycle()
        // fromWorkList is taken from the state's challengeSubmittedSuccessfully flag rather than
        // from a route argument. It therefore changes as soon as the view model reports a
        // successful submission and the screen recomposes.
        ChallengeSummaryScreen(
            fromWorkList = state.value.challengeSubmittedSuccessfully,
            state = state.value,
            onEvent = sharedViewModel::onOccurrenceChallengeEvent,
            navController = navController
        )
    }
}

/**
 * Registers the occurrence list selection screen, whose route carries the list type as a string
 * argument.
 */
fun NavGraphBuilder.addOccurrenceListScreen(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(
        route = NavRoute.OccurrenceListSelectionScreenWithArgs.route,
    ) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val parentRoute = backStackEntry.destination.parent?.route
        val sharedViewModel: OccurrenceChallengeViewModel =
            if (parentRoute == null) {
                hiltViewModel()
            } else {
                val parentEntry = remember(backStackEntry) {
                    navController.getBackStackEntry(parentRoute)
                }
                hiltViewModel(parentEntry)
            }
        val state = sharedViewModel.state.collectAsStateWithLifecycle()
        // This composable declares no argument list, so the value is read as it came in the route.
        // A missing value becomes the empty string.
        val occurrenceListType =
            backStackEntry.arguments?.getString("occurrenceListType").orEmpty()
        // valueOf matches the constant name exactly and throws IllegalArgumentException for
        // anything else, which is mapped to null. Example: a missing argument gives "",
        // valueOf("") throws, type is null, and the destination shows no screen.
        val type = try {
            OccurrenceListType.valueOf(occurrenceListType)
        } catch (e: IllegalArgumentException) {
            null
        }
        if (type != null) {
            OccurrenceListScreen(
                state = state.value,
                onEvent = sharedViewModel::onOccurrenceChallengeEvent,
                navController = navController,
                occurrenceListType = type
            )
        }
    }
}

/**
 * Adds the my accounts and settings screen composable to the receiving NavGraphBuilder.
 *
 * @param myAccountAndSettingsEvent Function to handle timpani events from the account settings screen.
 * @param state The current state of the account settings.
 * @param navController The NavHostController used for navigation.
 * @param setBottomNavigationVisibility Function to set the visibility of the bottom navigation bar.
 */
fun NavGraphBuilder.addMyAccountDestination(
    myAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    state: MyAccountAndSettingsState,
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit,
) {
    // Like most destinations here, this one calls setBottomNavigationVisibility during
    // composition, so the bar is hidden again on each recomposition, not only on entry. State and
    // the event callback come from the caller, and no view model is resolved here.
    composable(NavRoute.ProficiencySelectionScreen.route){ entry ->

        setBottomNavigationVisibility(
            View.GONE
        )
        ProficiencyScreen(
            state = state,
            onMyAccountAndSettingsEvent = myAccountAndSettingsEvent,
            navController = navController
        )
    }
}

/**
 * Adds the onboarding tour screen composable to the receiving NavGraphBuilder.
 *
 * @param onBoardingEvent Function to handle on-boarding events.
 * @param setBottomNavigationVisibility Function to set the visibility of the bottom navigation bar.
 */
fun NavGraphBuilder.addOnBoardingFlowDestination(
    onBoardingEvent: (NavEvent) -> Unit,
    setBottomNavigationVisibility: (Int) -> Unit
){
    composable(
        NavRoute.OnboardingTourScreen.route
    ){
        setBottomNavigationVisibility(
            View.GONE
        )

      // The onboarding screen receives no NavController, only the NavEvent callback.
      OnboardingTourScreen(onBoardingEvent)

    }
}

/**
 * Adds the question screen composable to the receiving NavGraphBuilder.
 *
 * @param navController The NavHostController used for navigation.
 * @param setBottomNavigationVisibility Function to set the visibility of the bottom navigation bar.
 */
fun NavGraphBuilder.addQuestionDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit,

) {
    // questionType is declared as a non-null string with no default value. The read below still
    // falls back to the empty string.
    composable(
        NavRoute.QuestionScreenWithArgs.route,
        arguments = listOf(
            navArgument("questionType") { setStringArgumentNotNull(this) },
        )
        ) { entry ->
        val questionType = entry.arguments?.getString("questionType") ?: ""

        setBottomNavigationVisibility(
            View.GONE
        )

        // Shares the view model with the parent navigation graph when there is one.
        val parentRoute = entry.destination.parent?.route
        val viewModel: OccurrenceChallengeViewModel = if (parentRoute == null) {
            hiltViewModel()
        } else {
            val parentEntry = remember(entry) { navController.getBackStackEntry(parentRoute) }
            hiltViewModel(parentEntry)
        }

        // The state is read during composition, so each new state value recomposes the question
        // screen with the same questionType.
        OccurrenceQuestionScreen(
            questionType = questionType,
            state = viewModel.state.collectAsStateWithLifecycle().value,
            onEvent = {
                viewModel.onOccurrenceChallengeEvent(it)
            },
            navController = navController,
        )
    }
}

/**
 * Adds the question list screen composable to the receiving NavGraphBuilder.
 *
 * @param navController The NavHostController used for navigation.
 * @param setBottomNavigationVisibility Function to set the visibility of the bottom navigation bar.
 */
fun NavGraphBuilder.addQuestionListDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit,

) {
    // Registers the time and attendance screen against a TimeAndAttendanceViewModel, scoped the
    // same way as the occurrence view models. The time and attendance challenge destination below
    // resolves the same type, so the two share this instance under one parent entry.
    composable(
        NavRoute.TimeAndAttendanceScreen
            .route
    ) { entry ->
        setBottomNavigationVisibility(
            View.GONE
        )

        // Shares the view model with the parent navigation graph when there is one.
        val parentRoute = entry.destination.parent?.route
        val viewModel: TimeAndAttendanceViewModel = if (parentRoute == null) {
            hiltViewModel()
        } else {
            val parentEntry = remember(entry) { navController.getBackStackEntry(parentRoute) }
            hiltViewModel(parentEntry)
        }

        AttendanceScreen(
            state = viewModel.state.collectAsStateWithLifecycle().value,
            onEvent = {
                viewModel.onEvent(it)
            },
            navController = navController,
        )
    }
}

/**
 * Adds the occurrence screen composable to the receiving NavGraphBuilder.
 *
 * @param navController The NavHostController used for navigation.
 * @param setBottomNavigationVisibility Function to set the visibility of the bottom navigation bar.
 */
fun NavGraphBuilder.addOccurrenceDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit,

) {
    // Registers the time and attendance challenge screen. The occurrenceId argument is read from
    // the route as given, and a missing value becomes the empty string.
    composable(
        NavRoute.TimeAndAttendanceChallengeScreen
            .route
    ) { entry ->

        setBottomNavigationVisibility(
            View.GONE
        )

        val occurrenceId = entry.arguments?.getString("occurrenceId") ?: ""

        // Shares the view model with the parent navigation graph when there is one.
        val parentRoute = entry.destination.parent?.route
        val viewModel: TimeAndAttendanceViewModel = if (parentRoute == null) {
            hiltViewModel()
        } else {
            val parentEntry = remember(entry) { navController.getBackStackEntry(parentRoute) }
            hiltViewModel(parentEntry)
        }

        val state = viewModel.state.collectAsStateWithLifecycle()

        // An empty id sends the user back once, and OccurrenceChallengeScreen is not composed.
        if (occurrenceId.isEmpty()) {
            LaunchedEffect(occurrenceId) { navController.navigateUp() }
            return@composable
        }

        // challengeReason and shouldNavigateUp both come from the shared state, so after a submit
        // the screen reacts to the view model rather than to route data.
        OccurrenceChallengeScreen.Content(
            occurrenceId = occurrenceId,
            challengeReason = state.value.occurrenceChallengeReason,
            shouldNavigateUp = state.value.challengeSubmittedSuccessfully,
            onEvent = {
                viewModel.onEvent(it)
            },
            navController = navController,
        )

    }
}

/**
 * Utility function to set an argument to a non-nullable string.
 *
 * @param argument The NavArgumentBuilder to configure.
 * Set the argument type to String and nullable to false.
 */
private fun setStringArgumentNotNull(argument: NavArgumentBuilder) {
    argument.type = NavType.StringType
    argument.nullable = false
}

/**
 * Registers the recommended pick-up details screen. Its three arguments are declared as non-null
 * strings, and both dates must match DateFormatter.routeDateFormat because they are parsed with it
 * below.
 */
fun NavGraphBuilder.addDepartmentDateRoute(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(
        route = NavRoute.RecommendedPickUpDetailsScreen.route,
        arguments = listOf(
            navArgument("weekStartDate") {
                weekStartDateArgument()
            },
            navArgument("date") { dateArgument() },
            navArgument("departmentId") { setStringArgumentNotNull(this) }
        )
    ) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        // Share the view model with the parent graph when it has a route
        val commitmentViewModel: CommitmentViewModel = if (backStackEntry.destination.parent?.route != null) {
            // This uses the same parent scoping as elsewhere. The non-null assertions hold because
            // the condition has just checked that the parent route is not null.
            hiltViewModel(
                remember(backStackEntry) {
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

        // The fetch starts only when all three values are non-empty. Otherwise the screen is still
        // shown, using whatever commitment state the shared view model already holds.
        // LocalDate.parse throws if either date string does not match routeDateFormat.
        if (!weekStartDateStr.isNullOrEmpty() && !dateStr.isNullOrEmpty() && !departmentId.isNullOrEmpty()) {
            val weekStartDate = LocalDate.parse(weekStartDateStr, DateFormatter.routeDateFormat)
            val date = LocalDate.parse(dateStr, DateFormatter.routeDateFormat)
            // Because the key is Unit, the fetch runs once each time this entry enters
            // composition. New argument values during the same stay do not start another fetch.
            LaunchedEffect(Unit) {
                commitmentViewModel.onEvent(CommitmentEvent.OnGetPickUpShiftDetails(weekStartDate, date, departmentId))
            }
        }
        // shouldNavigate follows shiftPickedUpSuccessfully, so the screen acts on a successful
        // pick-up reported by the shared view model.
        RecommendedPickUpDetailsScreen(
            navController = navController,
            shouldNavigate = state.value.shiftPickedUpSuccessfully,
            commitmentState = state.value,
            onCommitmentEvent = commitmentViewModel::onEvent
        )
    }
}

/**
 * Declares a non-null string argument with no default value. It has the same settings as
 * dateArgument, shiftTypeArgument and setStringArgumentNotNull.
 */
private fun NavArgumentBuilder.weekStartDateArgument() {
    type = NavType.StringType
    nullable = false
}

/**
 * Registers the add request screen, which requires a shiftType argument and takes an optional
 * earliest non-productive request date. It resolves the parent-scoped AddRequestViewModel that the
 * PTO balance and type of request screens also use.
 */
fun NavGraphBuilder.addTimpaniRoute(
    onTimpaniEvent: (EventType) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(
        route = NavRoute.AddRequestScreen.route,
        arguments = listOf(
            navArgument("shiftType") { shiftTypeArgument() },
        )
    ) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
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
        // savedStateHandle is checked before the route argument.
        val shiftType =
            backStackEntry.savedStateHandle.get<String>("shiftType")
                ?: backStackEntry.arguments?.getString("shiftType")
        // This argument is not declared in the argument list, so it is null unless the route
        // supplies it; it is parsed with LocalDate's default format.
        val earliestNonProductiveRequestDate = backStackEntry.arguments?.getString("earliestNonProductiveRequestDate")?.let {
            // A string not in that format makes parse throw during composition.
            LocalDate.parse(it)
        }
        if (shiftType == null) {
            // A missing shift type throws during composition, so callers must navigate with it
            // set.
            throw IllegalArgumentException("Shift type argument is required")
        } else {
            // Because both values are keys, ShiftTypeSelected is sent again only when the shift
            // type or the date changes, not on each recomposition.
            LaunchedEffect(shiftType, earliestNonProductiveRequestDate) {
                addRequestViewModel.onEvent(
                    (PtoRequestMessage.ShiftTypeSelected(
                        shiftType,
                        earliestNonProductiveRequestDate
                    ))
                )
            }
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
/**
 * Registers the about me screen. It fires LoadAboutMe through the caller's callback once each time
 * the entry enters composition, then draws MyAccountScreen from the state passed in.
 */
fun NavGraphBuilder.addMyAccountRoute(
    myAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    state: MyAccountAndSettingsState,
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(NavRoute.AboutMeScreen.route) {
        setBottomNavigationVisibility(View.GONE)
        LaunchedEffect(Unit) {
            myAccountAndSettingsEvent(TimpaniEvent.LoadAboutMe)
        }
        MyAccountScreen(
            state = state,
            onMyAccountAndSettingsEvent = myAccountAndSettingsEvent,
            navController = navController
        )
    }
}
/**
 * Registers the PTO balance screen. It reads the parent-scoped AddRequestViewModel state and sends
 * it no events from here, so it shows what the add request flow has loaded into that shared
 * instance.
 */
fun NavGraphBuilder.addShiftTypeRoute(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(NavRoute.PtoBalanceScreen.route) {
        setBottomNavigationVisibility(View.GONE)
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
            addRequestState = state.value,
            navController = navController
        )
    }
}



/**
 * Registers the all open needs route against ScheduleTabScreen, using the schedule tab state and
 * callback passed in.
 */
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
            onScheduleTabEvent = onScheduleTabEvent
        )
    }
}

private fun NavArgumentBuilder.shiftTypeArgument() {
    type = NavType.StringType
    nullable = false
}

private fun NavArgumentBuilder.dateArgument() {
    type = NavType.StringType
    nullable = false
}

/**
 * Registers the shift move details screen with the SwapRequestViewModel that hiltSharedViewModel
 * scopes to the parent entry when there is one.
 */
fun NavGraphBuilder.addTimpaniDestination(
    navController: NavHostController,
    onTimpaniEvent: (EventType) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    scheduleTabState: ScheduleTabState,
    setBottomNavigationVisibility: (Int) -> Unit,
) {
    composable(route = NavRoute.ShiftMoveDetailsScreen.route) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        
        // Get SwapRequestViewModel scoped to Timpani back stack
        val viewModel: SwapRequestViewModel = navController.hiltSharedViewModel(backStackEntry)
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        
        // Extract requestId from arguments
        val requestId = backStackEntry.arguments?.getString("requestId") ?: ""
        
        // Load details when entering the screen
        LaunchedEffect(Unit) {
            // Because the key is Unit, the detail request runs once each time the entry enters
            // composition. A missing requestId is sent as the empty string.
            viewModel.onEvent(SwapRequestEvent.OnGetShiftMoveRequestDetail(requestId))
        }
        
        // A new handler is built from the view model on every recomposition and passed as the
        // screen's onEvent.
        val eventHandler = SwapRequestEventHandler(viewModel)
        
        ShiftMoveDetailsScreen(
            state = uiState,
            onEvent = eventHandler,
            onTimpaniEvent = onTimpaniEvent,
            onScheduleTabEvent = onScheduleTabEvent,
            navController = navController,
            scheduleTabState = scheduleTabState
        )
    }
}

/**
 * Registers the commitment shift decline screen. The decline reason and success flag are read from
 * the same commitment state the screen also receives whole, and DayDetailsCommitmentHandler is
 * rebuilt from the view model on each recomposition.
 */
fun NavGraphBuilder.addBottomNavDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit,
) {
    composable(route = NavRoute.CommitmentShiftDeclineScreen.route) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        
        // Scoped to the parent graph when there is one, else to the current ViewModelStoreOwner
        val model: CommitmentViewModel = navController.hiltSharedViewModel(backStackEntry)
        
        val state by model.commitmentState.collectAsStateWithLifecycle()
        app.ui.help.CommitmentShiftDeclineScreen(
            commitmentState = state,
            declineReason = state.shiftDeclineReason,
            shiftDeclined = state.shiftDeclinedSuccessfully,
            onEvent = DayDetailsCommitmentHandler(model),
            navController = navController,
        )
    }
}

/**
 * Registers the scheduling guide route, which needs only the NavController.
 */
fun NavGraphBuilder.addSecondaryDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit,
) {
    composable(route = NavRoute.SchedulingGuideScreen.route) {
        // Hide the bottom nav
        setBottomNavigationVisibility(View.GONE)
        HelpScaffold(navController)
    }
}

/**
 * Registers the schedule preferences screen for the period starting at startDate. Two effects
 * keyed on the parsed date load calendar data and then the editing data through the callback
 * passed in, and the screen reads the results from the shared schedule tab state.
 */
fun NavGraphBuilder.addSchedulePreferencesDestination(
    navController: NavHostController,
    userState: TimpaniUser,
    scheduleTabState: ScheduleTabState,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    setBottomNavigationVisibility: (Int) -> Unit,
) {
    composable(
        route = NavRoute.SchedulePreferencesScreen.route,
        arguments = listOf(
            navArgument("startDate") {
                type = NavType.StringType
                nullable = false
            }
        )
    ) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        
        // Three checks run in order. A missing argument throws IllegalArgumentException, a blank
        // one fails check with IllegalStateException, and a string that does not match
        // routeDateFormat makes parse throw.
        val startDateArg = backStackEntry.arguments?.getString("startDate")
            ?: throw IllegalArgumentException("startDate argument is required for SchedulePreferencesScreen")
        
        check(startDateArg.isNotBlank()) { "startDate must not be blank" }
        
        val startDate = LocalDate.parse(startDateArg, DateFormatter.routeDateFormat)
        
        // Because the key is the parsed date, the data is requested again only when the entry
        // shows a different start date.
        androidx.compose.runtime.LaunchedEffect(startDate) {
            onScheduleTabEvent(CalendarIntent.GetCalendarData(startDate))
        }
        // The period's days and preference options for editing, unless edits are under way.
        androidx.compose.runtime.LaunchedEffect(startDate, block = SchedulePreferencesLambda(scheduleTabState, onScheduleTabEvent, startDate))
        
        app.ui.help.scheduleTabScreen(
            navController = navController,
            userState = userState,
            scheduleTabState = scheduleTabState,
            onEvent = onScheduleTabEvent
        )
    }
}

/**
 * Registers the day details route. It reads the period start, the day and a refresh flag, makes
 * sure the shared schedule tab state holds calendar data and day details that include that day,
 * and selects the day. ScheduleScreen is always drawn, whether or not the arguments are valid.
 */
fun NavGraphBuilder.addUserScheduleRoute(
    navController: NavHostController,
    userState: TimpaniUser,
    scheduleTabState: ScheduleTabState,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    setBottomNavigationVisibility: (Int) -> Unit,
) {
    composable(
        route = NavRoute.DayDetailsScreen.route,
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
        // With no stored value or argument, the flag falls back to "false". The declared default
        // also supplies "false" when the route omits it.
        val forceCalendarRefresh = backStackEntry.savedStateHandle["forceCalendarRefresh"] 
            ?: backStackEntry.arguments?.getString("forceCalendarRefresh") 
            ?: "false"
        
        // Treat empty values like missing ones
        val validStartDateArg = if (startDateArg.isNullOrEmpty()) null else startDateArg
        val validDateArg = if (dateArg.isNullOrEmpty()) null else dateArg
        
        // The date handling only runs when both arguments are present
        if (validDateArg != null && validStartDateArg != null) {
            // Both strings must match routeDateFormat, or parse throws.
            val startDate = LocalDate.parse(validStartDateArg, DateFormatter.routeDateFormat)
            val date = LocalDate.parse(validDateArg, DateFormatter.routeDateFormat)
            
            // Only force refresh once per navigation, not on every recomposition
            val forceRefreshOnce = remember { mutableStateOf(forceCalendarRefresh.toBoolean()) }
            
            // Only set the date if it differs
            if (scheduleTabState.startDate != startDate) {
                // Example: if the state already starts on the parsed start date, no effect is
                // composed and no request is sent. Any other start date sends GetCalendarData once
                // per distinct date.
                androidx.compose.runtime.LaunchedEffect(startDate) {
                    onScheduleTabEvent(CalendarIntent.GetCalendarData(startDate))
                }
            }

            // The route's day is selected once the period's days are there (opened from a request,
            // not by a tap on the calendar, it is not selected yet).
            LaunchedEffect(date, scheduleTabState.dayDetailsList) {
                // The effect restarts whenever the day list changes, so a list that arrives after
                // the first pass still gets the day selected.
                DayDetailsEffect(scheduleTabState, date, onScheduleTabEvent)()
            }
            
            // Load data if needed
            if (scheduleTabState.dayDetailsList.isEmpty() == true) {
                // Because the key is the list and empty lists compare equal, the refresh is sent
                // once for as long as the list stays empty.
                androidx.compose.runtime.LaunchedEffect(scheduleTabState.dayDetailsList) {
                    onScheduleTabEvent(CalendarIntent.OnFullDayDetailsRefresh)
                }
            }
            
            // Check if the selected date exists in the dayDetailsList, if not reload
            if (!forceRefreshOnce.value) {
                // This effect is composed only after any forced refresh is done, and it restarts
                // whenever the day list changes. Each list that has no entry for the route's date
                // sends another full refresh.
                androidx.compose.runtime.LaunchedEffect(scheduleTabState.dayDetailsList) {
                    if (scheduleTabState.dayDetailsList.none { it.date == date }) {
                        onScheduleTabEvent(CalendarIntent.OnFullDayDetailsRefresh)
                    }
                }
            }
            
            // This runs in composition, not in an effect. The first pass with the flag set sends
            // one full refresh and clears the flag, and the state write recomposes the body, which
            // then composes the missing-day check above instead.
            if (forceRefreshOnce.value) {
                onScheduleTabEvent(CalendarIntent.OnFullDayDetailsRefresh)
                forceRefreshOnce.value = false // Reset after first use
            }
        }
        
        ScheduleScreen(navController, scheduleTabState, userState, onScheduleTabEvent)
    }
}

/**
 * Registers the shift pick-up options screen with the parent-scoped CommitmentViewModel. The
 * pick-up details, decline and work list screens resolve the same type, so all of them share one
 * instance under one parent entry.
 */
fun NavGraphBuilder.addHomeDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
){
    composable(NavRoute.ShiftPickUpOptionsScreen.route) { navBackStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val parentRoute = navBackStackEntry.destination.parent?.route
        val commitmentViewModel: CommitmentViewModel = if (parentRoute == null) {
            hiltViewModel()
        }else{
            val parentEntry = remember(navBackStackEntry) {
                navController.getBackStackEntry(parentRoute)
            }
            hiltViewModel(parentEntry)
        }
        val commitmentState by commitmentViewModel.commitmentState.collectAsStateWithLifecycle()
        CommitmentScreen(
            navController =navController,
            commitmentState=commitmentState,
            onCommitmentEvent=commitmentViewModel::onEvent
        )
    }
}

/**
 * Registers the corrective action details screen. It reads the parent-scoped DcafViewModel state
 * and passes the screen no event handler.
 */
fun NavGraphBuilder.addFormDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
){
    composable(NavRoute.DcafActionDetailsScreen.route) { navBackStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val parentRoute = navBackStackEntry.destination.parent?.route
        val dcafViewModel: DcafViewModel = if (parentRoute == null) {
            hiltViewModel()
        } else {
            val parentEntry = remember(navBackStackEntry) {
                navController.getBackStackEntry(parentRoute)
            }
            hiltViewModel(parentEntry)
        }
        val dcafState by dcafViewModel.dcafState.collectAsStateWithLifecycle()
        CorrectiveActionScreen(
            navController = navController,
            state = dcafState
        )
    }

}

/**
 * Registers the swap shift screen for the shiftId in the route. It keeps the parent-scoped
 * SwapRequestViewModel told which shift is shown, and loads change details only when that shift is
 * not the one already loaded.
 */
fun NavGraphBuilder.addShiftDetailDestination(
    scheduleTabState: ScheduleTabState,
    userState: TimpaniUser,
    onTimpaniEvent: (EventType) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
){
    composable(NavRoute.SwapShiftScreen.route) { navBackStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val parentRoute = navBackStackEntry.destination.parent?.route
        val swapRequestViewModel: SwapRequestViewModel = if (parentRoute == null) {
            hiltViewModel()
        } else {
            val parentEntry = remember(navBackStackEntry) {
                navController.getBackStackEntry(parentRoute)
            }
            hiltViewModel(parentEntry)
        }
        val uiState by swapRequestViewModel.uiState.collectAsStateWithLifecycle()
        // A missing shiftId throws during composition.
        val shiftId = navBackStackEntry.arguments?.getString("shiftId") ?: throw IllegalArgumentException("shiftId argument is required")
        // Because the key is Unit, the check runs once each time the entry enters composition.
        // Example: a currentShiftId of "" loads details; an id equal to the route's skips the
        // load; a different id loads the route's shift.
        LaunchedEffect(Unit) {
            // Only refresh if currently selected shift is different from shift View Model is initialized with or if no shift has been initialized
            if(uiState.swapRequest.currentShiftId.isEmpty() || uiState.swapRequest.currentShiftId != shiftId){
                swapRequestViewModel.onEvent(
                    SwapRequestEvent.GetShiftChangeDetails(shiftId)
                )
            }
        }
        // Sent from composition, so it goes out again on every recomposition of this destination,
        // each time carrying the route's shiftId.
        swapRequestViewModel.onEvent(
            SwapRequestEvent.SetCurrentlySelectedShiftId(shiftId)
        )
        SwapShiftScreen(
            uiState,
            scheduleTabState,
            userState,
            onSwapRequestEvent=swapRequestViewModel::onEvent,
            onTimpaniEvent = onTimpaniEvent,
            onScheduleTabEvent=onScheduleTabEvent,
            navController = navController
        )
    }

}

/**
 * Registers the DCAF review screen, whose DCAF arrives as JSON in the dcafJson argument. The JSON
 * is decoded and handed to the parent-scoped DcafViewModel as the selected DCAF.
 */
fun NavGraphBuilder.addAttendanceDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(NavRoute.DcafReviewScreen.route) { navBackStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val parentRoute = navBackStackEntry.destination.parent?.route
        val dcafViewModel: DcafViewModel = if (parentRoute == null) {
            hiltViewModel()
        } else {
            val parentEntry = remember(navBackStackEntry) {
                navController.getBackStackEntry(parentRoute)
            }
            hiltViewModel(parentEntry)
        }
        val dcafState by dcafViewModel.dcafState.collectAsStateWithLifecycle()
        val dcafJson = navBackStackEntry.arguments?.getString("dcafJson")
        // The decode and the event below run once per argument value; a null result throws through
        // the non-null assertion.
        val dcaf = remember(dcafJson) { MoshiProvider.moshi.fromJson(dcafJson, AttendanceDcaf::class.java)!! }
        LaunchedEffect(dcaf) {
            dcafViewModel.onEvent(
                DcafEvent.SetSelectedDcaf(dcaf)
            )
        }
        DcafReviewScreen(
            navController = navController,
            state = dcafState,
            onEvent=dcafViewModel::onEvent
        )
    }
}

/**
 * Registers the swap request screen without arguments. Whether the screen can act comes from the
 * selviLinEnabled user flag in the schedule tab state.
 */
fun NavGraphBuilder.addSelviLinDestination(
    navController: NavHostController,
    scheduleTabState: ScheduleTabState,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    setBottomNavigationVisibility: (Int) -> Unit
){
    composable(NavRoute.SwapRequestScreen.route) {
        setBottomNavigationVisibility(View.GONE)
        SwapRequestScreen(
            navController,
            scheduleTabState.userFlags.selviLinEnabled,
            scheduleTabState=scheduleTabState,
            onEvent=onScheduleTabEvent
        )
    }
}

/**
 * Registers the swap request screen reached with a start date, a swap date and a swap id. It
 * refreshes the day details once, then finds the swap on its date among the new details and
 * selects it. The screen is drawn either way.
 */
@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
internal fun NavGraphBuilder.addSelviLinReviewDestination(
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
            navArgument("swapId") {
                type = NavType.StringType
                nullable = true
            },
            navArgument("fromWorkList") {
                type = NavType.StringType
                nullable = false
                defaultValue = "false"
            }
        )
    ) { navBackStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        // Each value is read from the savedStateHandle first, then from the route arguments. Any
        // of the three nullable arguments may be absent.
        val startDateString = (navBackStackEntry.savedStateHandle.get<String>("startDate")
            ?: navBackStackEntry.arguments?.getString("startDate"))
        val swapToDateString = (navBackStackEntry.savedStateHandle.get<String>("swapToDate")
            ?: navBackStackEntry.arguments?.getString("swapToDate"))
        val swapId = (navBackStackEntry.savedStateHandle.get<String>("swapId")
            ?: navBackStackEntry.arguments?.getString("swapId"))
        // An absent value falls back to "false".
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

        if (hasValidData) {
            // Both date strings must match DateFormatter.routeDateFormat.
            val parsedTimpaniDate = kotlinx.datetime.LocalDate.parse(startDateString!!, DateFormatter.routeDateFormat)
            val swapTimpaniDate = kotlinx.datetime.LocalDate.parse(swapToDateString!!, DateFormatter.routeDateFormat)
            // While the day list is empty, calendar data for the start date is requested. Because
            // empty lists compare equal, this runs once for as long as the list stays empty.
            if (scheduleTabState.dayDetailsList.isEmpty()) {
                LaunchedEffect(key1 = scheduleTabState.dayDetailsList) {
                    onScheduleTabEvent(CalendarIntent.GetCalendarData(parsedTimpaniDate))
                }
            }
            // This effect is composed only from the second pass on, after the forced refresh has
            // cleared the flag. It restarts each time the day list changes, so it sees the
            // refreshed details.
            if (!hasTriggeredRefresh.value) {
                LaunchedEffect(key1 = scheduleTabState.dayDetailsList) {
                    // The swap is looked up among the swaps of its day; when it is there, it becomes
                    // the request the screen shows and the calendar around the swap date is
                    // reloaded, bypassing the cache.
                    val swapDetails = scheduleTabState.dayDetailsList
                        .filter { it.date == swapTimpaniDate }
                        .flatMap { it.swaps }
                    // findLast picks the last matching swap when several on that date share the
                    // id. When none matches, nothing is sent and the effect waits for the next
                    // list change.
                    val commitmentOccurrence = swapDetails.findLast { it.id == swapId }

                    commitmentOccurrence?.let {
                        onScheduleTabEvent(CalendarIntent.OnSelviLinRequestClicked(it))
                        onScheduleTabEvent(CalendarIntent.GetCalendarData(swapTimpaniDate, ignoreCache = true))
                    }
                }
            }

            // This runs in composition. The first pass sends one full refresh and clears the flag,
            // and that write recomposes the body into the lookup branch.
            if (hasTriggeredRefresh.value) {
                onScheduleTabEvent(CalendarIntent.OnFullDayDetailsRefresh)
                hasTriggeredRefresh.value = false
            }
        }

        // Always show SwapRequestScreen
        SwapRequestScreen(
            navController = navController,
            canAct = scheduleTabState.userFlags.selviLinEnabled,
            scheduleTabState = scheduleTabState,
            onEvent = onScheduleTabEvent,
        )
    }
}

/**
 * Registers the DCAF sign screen. The let and elvis chain resolves the DcafViewModel from the
 * parent entry when the destination has a parent route and from this entry otherwise, the same
 * rule hiltSharedViewModel applies.
 */
internal fun NavGraphBuilder.addDetailDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(NavRoute.DcafSignScreen.route) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val dcafViewModel = backStackEntry.destination.parent?.route?.let { parentRoute ->
            val parentNavBackStackEntry =
                remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
            hiltViewModel<DcafViewModel>(parentNavBackStackEntry)
        } ?: hiltViewModel<DcafViewModel>()
        val dcafState by dcafViewModel.dcafState.collectAsStateWithLifecycle()
        // exitRequested follows the submit result held in the shared DCAF state.
        val dcafSubmittedSuccessfully = dcafState.dcafSubmittedSuccessfully
        DcafSignScreen(
            navController = navController,
            exitRequested = dcafSubmittedSuccessfully,
            state = dcafState,
            onEvent = dcafViewModel::onEvent,
        )
    }
}

@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
internal fun NavGraphBuilder.addDcafDetailDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    // Registers the DCAF review route that carries a DCAF id. It fetches that DCAF into the
    // parent-scoped DcafViewModel unless it is already loaded.
    composable(NavRoute.DcafReviewScreenWithArgs.route) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val dcafViewModel = backStackEntry.destination.parent?.route?.let { parentRoute ->
            val parentNavBackStackEntry =
                remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
            hiltViewModel<DcafViewModel>(parentNavBackStackEntry)
        } ?: hiltViewModel<DcafViewModel>()
        val dcafState by dcafViewModel.dcafState.collectAsStateWithLifecycle()
        val args = backStackEntry.arguments
        // A missing argument bundle or a missing id gives the empty string.
        val dcafIdArg = args?.getString("dcafId") ?: ""
        // This runs once each time the entry enters composition and uses the state as it is at
        // that moment. A fetch is sent only when the loaded DCAF's id differs. A missing dcafId becomes "", and that is requested as well.
        LaunchedEffect(Unit) {
            if (dcafState.attendanceDcaf.id != dcafIdArg) {
                dcafViewModel.onEvent(
                    DcafEvent.OnGetDcafById(
                        dcafIdArg
                    )
                )
            }
        }

        DcafReviewScreen(
            navController = navController,
            state = dcafState,
            onEvent = dcafViewModel::onEvent,
        )
    }
}

/**
 * Registers the default preferences screen, which loads its data through the caller's callback and
 * draws from the state passed in.
 */
@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
internal fun NavGraphBuilder.addMyAccountAndSettingsDestination(
    myAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    state: MyAccountAndSettingsState,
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
            state = state,
            onMyAccountAndSettingsEvent = myAccountAndSettingsEvent,
            onScheduleTabEvent = onScheduleTabEvent,
            navController = navController,
        )
    }
}

/**
 * Registers the open needs screen with the schedule tab state and callback passed in.
 */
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
            scheduleTabState = scheduleTabState,
            onScheduleTabEvent = onScheduleTabEvent,
        )
    }
}

/**
 * Add the TimpaniAccessErrorScreen destination to the NavGraphBuilder.
 */
fun NavGraphBuilder.addRouteNDestination() {
    // This destination takes no arguments and leaves the bottom navigation visibility unchanged.
    composable(route = NavRoute.TimpaniAccessErrorScreen.route) {
        app.ui.help.TimpaniAccessErrorScreen.Content()
    }
}

/**
 * Registers the total time input screen, which needs header, description and totalTimeIn. Only
 * header is declared, as a non-null string; the other two are read as the route supplied them.
 */
fun NavGraphBuilder.addTotalTimeInDestination(
    myAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    state: MyAccountAndSettingsState,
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
        val header = navBackStack.arguments?.getString("header")
        val description = navBackStack.arguments?.getString("description")
        val totalTimeIn = navBackStack.arguments?.getString("totalTimeIn") ?: ""
        var listSelectionScreen: TotalTimeIn? = null
        try {
            // valueOf throws IllegalArgumentException for any name that is not a TotalTimeIn
            // constant, including the empty string from a missing argument. The catch leaves the
            // value null.
            listSelectionScreen = TotalTimeIn.valueOf(totalTimeIn)
        } catch (_: IllegalArgumentException) {
        }
        // AboutMeScreen is shown only when header, a valid TotalTimeIn and description are all
        // present. If any of them is missing, the destination shows nothing.
        header?.let { headerText ->
            if (listSelectionScreen != null) description?.let { descriptionText ->
                AboutMeScreen(
                    headerText,
                    descriptionText,
                    listSelectionScreen, Modifier, state, myAccountAndSettingsEvent, navController)
                }
        }
    }
}

/**
 * Registers the filtered multi-selection list screen. It handles arguments the same way as the
 * total time input screen, but with a ListSelectionScreen type.
 */
fun NavGraphBuilder.addListSelectionDestination(
    myAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    state: MyAccountAndSettingsState,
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
        try {
            listSelectionScreenType = ListSelectionScreen.valueOf(listSelectionScreen)
        } catch (_: IllegalArgumentException) {
        }
        // Nothing is shown unless header, description and a valid list type are all present.
        // Example: a missing listSelectionScreen gives "", valueOf throws, the type stays null and
        // no content is drawn.
        header?.let { headerText ->
            if (listSelectionScreenType != null && description!=null) {
                AboutMeListSelectionContent(
                    header = headerText,
                    description=description,
                    listSelectionScreen = listSelectionScreenType,
                    state = state,
                    onMyAccountAndSettingsEvent = myAccountAndSettingsEvent,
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
    // Registers the splash screen, which gets the NavController and the onboarding callback.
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
    onTimpaniEvent: (EventType) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
   setBottomNavigationVisibility:(visibility:Int)-> Unit,
) {
    // Registers the main Timpani screen with an optional date argument. With a date, that day is
    // clicked and its period requested. Without one, the period starting at the schedule state's
    // start date is requested once per entry.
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
        // savedStateHandle is read first, so a date written there by code holding this entry
        // replaces the route's date.
        val day = navBackStack.savedStateHandle.get<String>("date") ?: navBackStack.arguments?.getString("date")
        if (!day.isNullOrEmpty()) {
            // Date argument is written as month/day/year
            val date = LocalDate.parse(day, LocalDate.Format {
                // monthNumber and dayOfMonth use their default zero padding. A string in any other
                // shape makes parse throw during composition.
                monthNumber()
                char('/')
                dayOfMonth()
                char('/')
                year()
            })
            // Because the key is the date, OnDateClicked is sent once per distinct date.
            LaunchedEffect(date) {
                onScheduleTabEvent(CalendarIntent.OnDateClicked(date))
            }
            // The period holding the date is asked of the server.
            LaunchedEffect(date, block = TimpaniScreenEventLogger(date, onScheduleTabEvent))
        } else {
            // Without a date, the period the schedule state starts on (today's at first).
            LaunchedEffect(Unit, block = TimpaniScreenEventLogger(scheduleTabState.startDate, onScheduleTabEvent))
        }
        TimpaniScreen(
            navController = navController,
            timpaniState = timpaniState,
            scheduleTabState = scheduleTabState,
            timpaniUser = userState,
            onTimpaniEvent = onTimpaniEvent,
            onScheduleTabEvent = onScheduleTabEvent
        )

    }
}

/**
 * Add Destination to NavGraph.
 * @receiver NavGraphBuilder
 */
fun NavGraphBuilder.addAccountSettingsDestination(
    myAccountAndSettingsState: MyAccountAndSettingsState,
    myAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavHostController,
    setBottomNavigationVisibility:(Int)->Unit,
) {
    // Registers the float skill screen. The success flag passed separately is read from the same
    // state object.
    composable(
        route= NavRoute.FloatSkillScreen.route
    ) {
        setBottomNavigationVisibility(View.GONE)
        FloatSkillScreen(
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
    // Registers the multiple swap requests screen. isLongNoticeEnabled is fed from the
    // selviLinEnabled user flag.
    composable(
        NavRoute.MultipleSwapRequestsScreen.route,) {
        setBottomNavigationVisibility(View.GONE)
        SwapScreen(
            scheduleTabState=scheduleTabState,
            isLongNoticeEnabled = scheduleTabState.userFlags.selviLinEnabled,
            onEvent = onScheduleTabEvent,
            navController = navController
        )
        }
}

// Registers the timpani destinations and runs the navigation actions
// that go with them, with small helpers for their navigation options.
fun NavGraphBuilder.addWorkListDestination(
    navController: NavHostController,
    timpaniState: TimpaniState,
    onTimpaniEvent: (EventType) -> Unit,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    // Registers the work list screen, combining the Timpani state passed in with the commitment
    // state from a parent-scoped CommitmentViewModel.
    composable(NavRoute.WorkListScreen.route) {
        setBottomNavigationVisibility(View.GONE)
        // The let block only names the entry. The view model is resolved with the same
        // parent-or-self rule as hiltSharedViewModel.
        val vm = it.let { entry ->
            val parentRoute = entry.destination.parent?.route

            if (parentRoute == null) {
                hiltViewModel<CommitmentViewModel>()
            } else {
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
            state = timpaniState,
            commitmentState = commitmentState,
            onCommitmentEvent = vm::onEvent
        )
    }
}

fun NavGraphBuilder.addUserScheduleDestination(
    userState: TimpaniUser,
    scheduleTabState: ScheduleTabState,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    // Registers the weekly productive hours override screen with the user and schedule state
    // passed in.
    composable(NavRoute.WeeklyProductiveHoursOverrideScreen.route) {
        setBottomNavigationVisibility(View.GONE)
        WeeklyProductiveHoursOverrideScreen(userState, scheduleTabState, onScheduleTabEvent, navController)
    }
}

/**
 * Registers the work list guide document screen. The fromWorkList flag picks which guide is shown
 * and is also passed on as the screen's flag.
 */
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

        val shouldHideBookmark: String = it.savedStateHandle.get<String>("fromWorkList")
            ?: it.arguments?.getString("fromWorkList")
            ?: "false"

        // Remembered once per entry, so later changes to the stored value do not switch the guide.
        // "true" in any letter case gives true, and anything else gives false.
        val isHideIndicator = remember { mutableStateOf(shouldHideBookmark.toBoolean()) }

        // true shows the work list guide and false the staffing guide. A null userWorkList gives a
        // null url, which documentScreen receives as is.
        val url = if ((isHideIndicator.value)) timpaniState.userWorkList?.workListGuide else timpaniState.userWorkList?.staffingGuide
        documentScreen(url, navController, isHideIndicator.value)
    }
}

/**
 * Registers the type of request screen with the parent-scoped AddRequestViewModel state and the
 * non-productive shift types from the schedule tab state.
 */
fun NavGraphBuilder.addScheduleTabDetailRoute(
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

/**
 * Registers the occurrence screen. The selected occurrence is decoded from JSON and stored in the
 * shared OccurrenceChallengeViewModel, and attendance options are fetched for the route's
 * facility, so the later challenge screens read both from the shared state.
 */
fun NavGraphBuilder.addOccurrenceChallengeDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(route = NavRoute.OccurrenceChallengeScreen.route) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val sharedViewModel: OccurrenceChallengeViewModel = navController.hiltSharedViewModel(backStackEntry)
        val challengeViewModel = sharedViewModel
        val uiState = challengeViewModel.state.collectAsStateWithLifecycle().value

        // A missing facilityId becomes the empty string and is still sent in the options request.
        val facilityId = backStackEntry.arguments?.getString("facilityId").orEmpty()
        // The selected occurrence arrives as JSON in the route arguments
        val occurrenceJson = backStackEntry.arguments?.getString("occurrenceJson")
        // Decoded once per JSON string. A null result throws through the non-null assertion during
        // composition.
        val occurrence = remember(occurrenceJson) { MoshiProvider.moshi.fromJson(occurrenceJson, Occurrence::class.java)!! }
        // Because the key is the decoded occurrence, it is stored again only when the JSON gives a
        // different value.
        LaunchedEffect(occurrence) {
            challengeViewModel.onOccurrenceChallengeEvent(AttendanceEvent.SetSelectedOccurrence(occurrence))
        }

        // Because the key is Unit, the options are fetched once each time the entry enters
        // composition.
        LaunchedEffect(Unit) {
            challengeViewModel.onOccurrenceChallengeEvent(
                AttendanceEvent.OnGetAttendanceOptions(
                    facilityId = facilityId
                )
            )
        }

        OccurrenceScreen(
            state = uiState,
            onEvent = challengeViewModel::onOccurrenceChallengeEvent,
            navController = navController
        )
    }
}

/**
 * Registers the notifications screen. Its view model is scoped by hiltSharedViewModel and given
 * the caller's image loader.
 */
fun NavGraphBuilder.addNotificationsDestination(
    onBoardingEvent: (NavEvent) -> Unit,
    onTimpaniEvent: (EventType) -> Unit,
    navController: NavHostController,
    imageLoader: coil.ImageLoader,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(route = NavRoute.NotificationScreen.route) { backStackEntry ->
        val viewModel: NotificationsViewModel = navController.hiltSharedViewModel(backStackEntry)
        val uiState = viewModel.state.collectAsStateWithLifecycle()
        setBottomNavigationVisibility(View.VISIBLE)
        val currentContext = LocalContext.current
        // Called on every recomposition of this destination, each time with the same loader.
        viewModel.setImageLoader(imageLoader)
        NotificationsScreen(
            navController = navController,
            onBoardingEvent = onBoardingEvent,
            uiState = uiState.value,
            onEvent = {
                if (it == NotificationsEvent.BackToHome) {
                    // BackToHome goes to the hosting activity instead of the view model.
                    // handleResult is called only when the activity is a HomeActivity that is not
                    // finishing. If the activity is not a HomeActivity, the cast gives null, null
                    // == false is false, and nothing happens.
                    currentContext.findActivity()?.let { activity ->
                        val homeActivity = activity as? HomeActivity
                        if (homeActivity?.isFinishing == false) {
                            activity.handleResult(1924, null)
                        }
                    }
                } else {
                    // All other events go to the view model.
                    viewModel.onEvent(it)
                }
            },
            onTimpaniEvent = onTimpaniEvent
        )
    }
}

/**
 * Registers the additional comments screen, which takes an optional fromChallengeScreen flag and
 * the shared OccurrenceChallengeViewModel state.
 */
fun NavGraphBuilder.addChallengeDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(
        route = NavRoute.AdditionalCommentsScreenWithArgs.route,
        arguments = listOf(
            navArgument("fromChallengeScreen") {
                configureFlagArgument(this)
            }
        )
    ) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val fromChallengeScreen =
            backStackEntry.savedStateHandle.get<String>("fromChallengeScreen")
                ?: backStackEntry.arguments?.getString("fromChallengeScreen") ?: "false"
        // Remembered once per entry. parseBoolean ignores case: "True" gives true, and a missing
        // value becomes "false" and gives false.
        val fromChallenge = remember {
            mutableStateOf(java.lang.Boolean.parseBoolean(fromChallengeScreen))
        }
        val challengeViewModel: OccurrenceChallengeViewModel = navController.hiltSharedViewModel(backStackEntry)
        val uiState = challengeViewModel.state.collectAsStateWithLifecycle().value
        AdditionalCommentsScreen(
            state = uiState,
            isOccurrence = fromChallenge.value,
            onEvent = challengeViewModel::onOccurrenceChallengeEvent,
            navController = navController
        )
    }
}

/**
 * The view model scoped to the parent graph's entry when [entry] sits in a nested graph (so the
 * graph's screens share one instance), else to [entry] itself.
 */
@Composable
inline fun <reified VM : ViewModel> NavController.hiltSharedViewModel(entry: NavBackStackEntry): VM {
    // The elvis return makes an entry with no parent route scope the view model to itself.
    val parentRoute = entry.destination.parent?.route ?: return hiltViewModel(entry)
    // Keying remember on the entry means the parent entry is looked up once, and getBackStackEntry
    // throws IllegalArgumentException if no entry with that route is on the back stack. Every
    // destination that resolves the same type through the same parent entry gets the same
    // instance, kept while that entry stays on the back stack.
    val parentEntry = remember(entry) { getBackStackEntry(parentRoute) }
    return hiltViewModel(parentEntry)
}
