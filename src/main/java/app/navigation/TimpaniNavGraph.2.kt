package app.navigation

import android.view.View
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.pritazo.inspire.features.timpani.domain.enums.ListSelectionScreen
import com.pritazo.inspire.support.RouteStack
import app.media.upload.OccurrenceQuestionScreen
import state.MyAccountAndSettingsState as AccountSettingsState
import app.ui.help.AttendanceScreen
import app.ui.help.OccurrenceChallengeScreen
import app.ui.help.OnboardingTourScreen
import app.ui.help.ProficiencyScreen
import timpani.events.NavEvent
import timpani.events.TimpaniEvent
import timpani.viewmodel.OccurrenceChallengeViewModel
import timpani.viewmodel.TimeAndAttendanceViewModel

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
    state: AccountSettingsState,
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit,
) {
    // This is called in the composable body, so it runs on every recomposition and keeps the bar
    // hidden while the screen is shown. Nothing here restores it when the user leaves.
    composable(NavRoute.ProficiencySelectionScreen.route){ entry ->

        setBottomNavigationVisibility(
            View.GONE
        )
        ProficiencyScreen(
            state = state,
            onEvent = myAccountAndSettingsEvent,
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
fun NavGraphBuilder.addOnBoardingDestination(
    onBoardingEvent: (NavEvent) -> Unit,
    setBottomNavigationVisibility: (Int) -> Unit
){
    composable(
        NavRoute.OnboardingTourScreen.route
    ){
        setBottomNavigationVisibility(
            View.GONE
        )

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
        // If there is no parent route, the view model is scoped to this entry alone. If there is
        // one, every destination under that parent gets the same OccurrenceChallengeViewModel
        // instance.
        val viewModel: OccurrenceChallengeViewModel = if (parentRoute == null) {
            hiltViewModel()
        } else {
            // remember(entry) keeps the parent entry lookup from rerunning on every recomposition.
            // getBackStackEntry throws if parentRoute is not on the back stack, so the parent
            // graph has to still be there when this screen is composed.
            val parentEntry = remember(entry) { navController.getBackStackEntry(parentRoute) }
            hiltViewModel(parentEntry)
        }

        OccurrenceQuestionScreen(
            questionType = questionType,
            state = viewModel.state.collectAsStateWithLifecycle().value,
            onEvent = {
                viewModel.processViewEvent(it)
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
                viewModel.processViewEvent(it)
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
    composable(
        NavRoute.TimeAndAttendanceChallengeScreen
            .route
    ) { entry ->

        setBottomNavigationVisibility(
            View.GONE
        )

        // The route declares no arguments list here, so a missing bundle or a missing key both end
        // up as "", and that triggers the navigate-up below.
        val occurrenceId = entry.arguments?.getString("occurrenceId") ?: ""

        // Shares the view model with the parent navigation graph when there is one.
        val parentRoute = entry.destination.parent?.route
        // This uses the same view model class and scoping as the attendance destination. Under a
        // shared parent graph, both screens read and update a single state, including the
        // challenge reason and submission flag.
        val viewModel: TimeAndAttendanceViewModel = if (parentRoute == null) {
            hiltViewModel()
        } else {
            val parentEntry = remember(entry) { navController.getBackStackEntry(parentRoute) }
            hiltViewModel(parentEntry)
        }

        // The state is collected once and read twice below. Collection pauses while the lifecycle
        // is below STARTED.
        val state = viewModel.state.collectAsStateWithLifecycle()

        // This check runs during composition. An empty id sends the user back, but
        // OccurrenceChallengeScreen is still composed once with "" below.
        if (occurrenceId.isEmpty()) {
            navController.navigateUp()
        }

        OccurrenceChallengeScreen(
            occurrenceId = occurrenceId,
            reason = state.value.occurrenceChallengeReason,
            isChallengeSubmitted = state.value.isChallengeSubmittedSuccessfully,
            onEvent = {
                viewModel.processViewEvent(it)
            },
            navController = navController,
        )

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

/**
 * Utility function to set an argument to a non-nullable string.
 *
 * @param argument The NavArgumentBuilder to configure.
 * Set the argument type to String and nullable to false.
 */
private fun setStringArgumentNotNull(argument: NavArgumentBuilder) {
    argument.type = NavType.StringType
    // Together with StringType, this makes the graph reject a null value for this argument.
    argument.nullable = false
}
