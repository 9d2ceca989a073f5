/*
 * Composable destination that shows the attendance screen from TimeAndAttendanceViewModel state
 * and sends the screen's events back to that view model. When the destination has a parent route,
 * the view model is scoped to the parent graph's back stack entry. Other destinations in that
 * graph that use the same lookup then share one instance.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.timpani.state.TimeAndAttendanceState
import app.ui.help.AttendanceScreen
import timpani.viewmodel.TimeAndAttendanceViewModel

internal class TimeAndAttendanceDestination(
    private val fragment: MyAccountAndSettingsFragment,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        fragment.selectHomeTab(BOTTOM_NAV_STATE_MY_ACCOUNT_AND_SETTINGS)
        val parentNavRoute = entry.destination.parent?.route
        // Share the view model with the parent graph's back stack entry when there is one
        val viewModel = if (parentNavRoute == null) {
            hiltViewModel<TimeAndAttendanceViewModel>()
        } else {
            val parentEntry = remember(entry) { navController.getBackStackEntry(parentNavRoute) }
            hiltViewModel<TimeAndAttendanceViewModel>(parentEntry)
        }
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // reading its value here recomposes this destination on each new state.
        val state = currentState(viewModel.state.collectAsStateWithLifecycle())
        AttendanceScreen(
            state = state,
            onEvent = { viewModel.onEvent(it) },
            navController = navController
        )
    }

    private fun currentState(state: State<TimeAndAttendanceState>) = state.value
}
