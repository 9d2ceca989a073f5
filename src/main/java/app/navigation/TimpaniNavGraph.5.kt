package app.navigation

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import app.correctiveaction.CorrectiveActionScreen
import app.correctiveaction.DcafReviewScreen
import app.json.MoshiProvider
import app.timpani.state.ScheduleTabState
import app.ui.help.CommitmentScreen
import app.ui.help.SwapRequestScreen
import app.ui.help.SwapShiftScreen
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceDcaf
import com.pritazo.inspire.support.RouteStack
import timpani.events.CalendarIntent
import timpani.events.DcafEvent
import timpani.events.ShiftEvent2
import timpani.events.EventType as TimpaniEvent2
import timpani.viewmodel.CommitmentViewModel
import timpani.viewmodel.DcafViewModel
import timpani.viewmodel.SwapRequestViewModel

fun NavGraphBuilder.addHomeDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
){
    composable(NavRoute.ShiftPickUpOptionsScreen.route) { navBackStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val parentRoute = navBackStackEntry.destination.parent?.route
        // Scoping to the parent graph's back stack entry lets every destination in the same nested
        // graph share one CommitmentViewModel; a top-level destination falls back to its own
        // entry.
        val commitmentViewModel: CommitmentViewModel = if (parentRoute == null) {
            hiltViewModel()
        }else{
            // Keyed on the entry so the parent lookup runs once per entry, not on every
            // recomposition; getBackStackEntry throws if the parent route is not on the back
            // stack.
            val parentEntry = remember(navBackStackEntry) {
                navController.getBackStackEntry(parentRoute)
            }
            hiltViewModel(parentEntry)
        }
        val commitmentState by commitmentViewModel.commitmentState.collectAsStateWithLifecycle()
        CommitmentScreen(
            navController =navController,
            commitmentState=commitmentState,
            onEvent=commitmentViewModel::onEvent
        )
    }
}

fun NavGraphBuilder.addFormDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
){
    composable(NavRoute.DcafActionDetailsScreen.route) { navBackStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val parentRoute = navBackStackEntry.destination.parent?.route
        // Same parent-graph scoping as the commitment screen, so screens in one nested graph share
        // this DcafViewModel.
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
            dcafState = dcafState
        )
    }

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

fun NavGraphBuilder.addShiftDetailDestination(
    scheduleTabState: ScheduleTabState,
    userState: TimpaniUser,
    onTimpaniEvent: (TimpaniEvent2) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
){
    composable(NavRoute.SwapShiftScreen.route) { navBackStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val parentRoute = navBackStackEntry.destination.parent?.route
        // Scoped to the parent graph so the shift selection survives moving between sibling
        // destinations.
        val swapRequestViewModel: SwapRequestViewModel = if (parentRoute == null) {
            hiltViewModel()
        } else {
            val parentEntry = remember(navBackStackEntry) {
                navController.getBackStackEntry(parentRoute)
            }
            hiltViewModel(parentEntry)
        }
        val uiState by swapRequestViewModel.uiState.collectAsStateWithLifecycle()
        // A missing shiftId fails here at composition rather than producing a screen with no
        // shift.
        val shiftId = navBackStackEntry.arguments?.getString("shiftId") ?: throw IllegalArgumentException("shiftId argument is required")
        // Runs once when this entry enters composition, so eligibility is not fetched again on
        // recomposition.
        LaunchedEffect(Unit) {
            // Only refresh if currently selected shift is different from shift View Model is initialized with or if no shift has been initialized
            if(uiState.currentlySelectedShiftId.isEmpty() || uiState.currentlySelectedShiftId != shiftId){
                swapRequestViewModel.onEvent(
                    ShiftEvent2.GetShiftEligibility(shiftId)
                )
            }
        }
        // Runs on every recomposition, unlike the eligibility fetch above, so the selected shift
        // always matches this route's argument.
        swapRequestViewModel.onEvent(
            ShiftEvent2.SetCurrentlySelectedShiftId(shiftId)
        )
        SwapShiftScreen(
            uiState,
            scheduleTabState,
            userState,
            onShiftEvent=swapRequestViewModel::onEvent,
            onTimpaniEvent = onTimpaniEvent,
            onScheduleTabEvent=onScheduleTabEvent,
            navController = navController
        )
    }

}

fun NavGraphBuilder.addAttendanceDestination(
    navController: NavHostController,
    setBottomNavigationVisibility: (Int) -> Unit
) {
    composable(NavRoute.DcafReviewScreen.route) { navBackStackEntry ->
        setBottomNavigationVisibility(View.GONE)
        val parentRoute = navBackStackEntry.destination.parent?.route
        // Scoped the same way as the DCAF details screen, so both can share one DcafViewModel
        // under a common parent graph.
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
        // The decode and the event below run on every recomposition; a null result throws through
        // the non-null assertion.
        val dcaf = MoshiProvider.getMoshi().i(dcafJson, AttendanceDcaf::class.java)!!
        dcafViewModel.onEvent(
            DcafEvent.SetSelectedDcaf(dcaf)
        )
        DcafReviewScreen(
            navController = navController,
            dcafState = dcafState,
            onDcafEvent=dcafViewModel::onEvent
        )
    }
}

fun NavController.navigateWithDefaultOptions(){
    navigate(NavRoute.DefaultDestination.route){
        configureNavigateOptions(this)
    }
}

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
            scheduleTabState.swapSettings.selviLinEnabled,
            scheduleTabState=scheduleTabState,
            onScheduleTabEvent=onScheduleTabEvent
        )
    }
}
