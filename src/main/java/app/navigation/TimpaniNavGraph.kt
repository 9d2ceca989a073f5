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
import app.json.MoshiProvider
import app.media.upload.FlexDownContent
import app.media.upload.OccurrenceListScreen
import app.navigation.OccurrenceMediaUploadScreen
import app.media.upload.challengeSummaryScreen
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceDcaf
import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceListType
import com.pritazo.inspire.support.RouteStack
import timpani.viewmodel.OccurrenceChallengeViewModel

// navigation
private fun pushReturnRoute(navOptionsBuilder: NavOptionsBuilder) {
    RouteStack.push(NavRoute.ReturnScreen.route)
}

/**
 * The flag is a non-null string argument that reads "false" when the route omits it.
 */
private fun configureFlagArgument(navArgumentBuilder: NavArgumentBuilder) {
    navArgumentBuilder.type = NavType.StringType
    navArgumentBuilder.nullable = false
    navArgumentBuilder.defaultValue = "false"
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
        RouteStack.push(NavRoute.DetailParentScreen.route)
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
            MoshiProvider.instance.toJson(attendanceDcaf)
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
        // When this destination sits in a nested graph, the view model is scoped to the parent
        // graph's entry. The upload, start/end time, summary and list screens then share one
        // OccurrenceChallengeViewModel and its state. With no parent, it is scoped to this entry
        // alone.
        val sharedViewModel: OccurrenceChallengeViewModel =
            if (parentRoute == null) {
                hiltViewModel()
            } else {
                // Keyed on backStackEntry so the lookup runs once per entry rather than on every
                // recomposition. getBackStackEntry throws if the parent route is not on the back
                // stack.
                val parentEntry = remember(backStackEntry) {
                    navController.getBackStackEntry(parentRoute)
                }
                hiltViewModel(parentEntry)
            }
        // Collection pauses while the lifecycle is below STARTED, so the screen reads the last
        // value until it resumes.
        val state = sharedViewModel.state.collectAsStateWithLifecycle()
        OccurrenceMediaUploadScreen(
            state = state.value,
            relay = sharedViewModel::relay,
            navController = navController
        )
    }
}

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
            relay = sharedViewModel::relay,
            navController = navController
        )
    }
}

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
        // Recomputed from the current state on each recomposition.
        challengeSummaryScreen(
            fromDcafReviewSuccessfulSubmit = state.value.isChallengeSubmittedSuccessfully(),
            state = state.value,
            relay = sharedViewModel::relay,
            navController = navController
        )
    }
}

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
        val occurrenceListType =
            backStackEntry.arguments?.getString("occurrenceListType").orEmpty()
        // A missing argument becomes an empty string, and valueOf throws IllegalArgumentException
        // for any name that is not a constant of OccurrenceListType. Either case yields null, and
        // this destination then draws nothing.
        val type = try {
            OccurrenceListType.valueOf(occurrenceListType)
        } catch (e: IllegalArgumentException) {
            null
        }
        if (type != null) {
            OccurrenceListScreen(
                state = state.value,
                relay = sharedViewModel::relay,
                navController = navController,
                occurrenceListType = type
            )
        }
    }
}
