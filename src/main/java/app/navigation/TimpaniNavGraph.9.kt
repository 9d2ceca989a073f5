package app.navigation

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import app.dateutil.DateFormatter
import app.dateutil.findActivity
import app.json.MoshiProvider
import app.media.upload.AdditionalCommentsScreen
import app.media.upload.OccurrenceScreen
import app.ui.help.NotificationsScreen

import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence
import com.pritazo.inspire.features.timpani.domain.enums.TotalTimeIn
import com.pritazo.inspire.support.RouteStack

import timpani.events.NavAction
import timpani.events.NavEvent
import timpani.events.NotificationEvent
import timpani.events.OccurrenceChallengeEvent

import timpani.viewmodel.NotificationsViewModel
import timpani.viewmodel.OccurrenceChallengeViewModel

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
            header = header,
            subHeader = description,
            defaultTotalTimeIn = totalTimeIn.toString()
        )
    )
}

fun NavController.navigateToTimeEntry() {
    navigate(NavRoute.TypeOfRequestScreen.route)
}

fun NavController.navigateToDashboard() {
    navigate(NavRoute.AllOpenNeedsScreen.route)
}

fun NavController.navigateToSummary() {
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

fun NavController.navigateToSchedule3() {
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
            U9.l_2.a(weekStartDate, DateFormatter.routeDateFormat()),
            U9.l_2.a(shiftDate, DateFormatter.routeDateFormat()),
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
            U9.l_2.a(startDate, DateFormatter.routeDateFormat()),
            U9.l_2.a(date, DateFormatter.routeDateFormat()),
            fromAttendance.toString()
        ),
        navOptions
    )
}

fun NavGraphBuilder.addOccurrenceDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(route = NavRoute.OccurrenceChallengeScreen.route) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val sharedViewModel = navController.hiltSharedViewModel<OccurrenceChallengeViewModel>(backStackEntry)
        val challengeViewModel = sharedViewModel
        val uiState = challengeViewModel.state.collectAsStateWithLifecycle().value

        // A missing facilityId becomes an empty string.
        val facilityId = backStackEntry.arguments?.getString("facilityId").orEmpty()
        // The selected occurrence arrives as JSON in the route arguments
        val occurrenceJson = backStackEntry.arguments?.getString("occurrenceJson")
        val occurrence = MoshiProvider.moshi.i(occurrenceJson, Occurrence::class.java)!!
        challengeViewModel.onEvent(OccurrenceChallengeEvent.SetSelectedOccurrence(occurrence))

        // Keyed on Unit, so initialisation runs once when the destination enters composition, not
        // on each recomposition.
        LaunchedEffect(Unit) {
            challengeViewModel.onEvent(
                OccurrenceChallengeEvent.InitialiseValues(
                    facilityId = facilityId
                )
            )
        }

        OccurrenceScreen(
            uiState = uiState,
            onEvent = challengeViewModel::onEvent,
            navController = navController
        )
    }
}

fun NavGraphBuilder.addNotificationsDestination(
    onBoardingEvent: (NavAction) -> Unit,
    onTimpaniEvent: (NavEvent) -> Unit,
    navController: NavHostController,
    imageLoader: coil.ImageLoader,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(route = NavRoute.NotificationScreen.route) { backStackEntry ->
        val viewModel = navController.hiltSharedViewModel<NotificationsViewModel>(backStackEntry)
        val uiState = viewModel.state.collectAsStateWithLifecycle()
        // Shown here because the occurrence and comments screens hide it.
        setBottomNavigationVisibility(View.VISIBLE)
        val currentContext = LocalContext.current
        viewModel.setImageLoader(imageLoader)
        NotificationsScreen(
            navController = navController,
            onBoardingEvent = onBoardingEvent,
            uiState = uiState.value,
            onEvent = {
                if (it == NotificationEvent.BackToHome) {
                    // With no activity found, BackToHome does nothing.
                    currentContext.findActivity()?.let { activity ->
                        val homeActivity = activity as? HomeActivity
                        // The safe cast gives null for a non-HomeActivity, and null is not false,
                        // so the result is forwarded only to a HomeActivity that is not finishing.
                        if (homeActivity?.isFinishing == false) {
                            (activity as HomeActivity).handleResult(1924, null)
                        }
                    }
                } else {
                    // Every event other than BackToHome goes to the view model.
                    viewModel.onEvent(it)
                }
            },
            onTimpaniEvent = onTimpaniEvent
        )
    }
}

fun NavController.navigateToChallenge() {
    navigate(NavRoute.DcafActionDetailsScreen.route) {
        applyClearStackOptions(this)
    }
}

fun NavGraphBuilder.addChallengeDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(
        route = NavRoute.AdditionalCommentsScreenWithArgs.route,
        arguments = listOf(
            navArgument("fromChallengeScreen") {
                stringFlagArgument()
            }
        )
    ) { backStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        // The saved state handle is checked before the route arguments, so a value set there takes
        // precedence; with neither present the flag defaults to "false".
        val fromChallengeScreen =
            backStackEntry.savedStateHandle.get<String>("fromChallengeScreen")
                ?: backStackEntry.arguments?.getString("fromChallengeScreen") ?: "false"
        // Remembered so the flag is parsed once per composition entry. parseBoolean yields true
        // only for "true" in any letter case, so any other text counts as false.
        val fromChallenge = remember {
            mutableStateOf(java.lang.Boolean.parseBoolean(fromChallengeScreen))
        }
        val challengeViewModel = navController.hiltSharedViewModel<OccurrenceChallengeViewModel>(backStackEntry)
        val uiState = challengeViewModel.state.collectAsStateWithLifecycle().value
        AdditionalCommentsScreen(
            uiState = uiState,
            fromChallengeScreen = fromChallenge.value,
            onEvent = challengeViewModel::onEvent,
            navController = navController
        )
    }
}
