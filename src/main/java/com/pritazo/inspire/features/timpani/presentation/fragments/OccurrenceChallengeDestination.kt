/*
 * Composable destination that shows the challenge screen for one attendance occurrence, named by
 * the occurrenceId argument. It gets a TimeAndAttendanceViewModel, which is scoped to the parent
 * navigation graph when there is one. It passes the current challenge reason and submit result
 * down to the screen and forwards the screen's events back to that view model.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.timpani.state.TimeAndAttendanceState
import app.ui.help.OccurrenceChallengeScreen
import timpani.viewmodel.TimeAndAttendanceViewModel

internal class OccurrenceChallengeDestination(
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
            // Keyed on entry, so the back stack lookup runs once per entry; getBackStackEntry
            // throws if the parent route is not on the back stack.
            val parentEntry = remember(entry) { navController.getBackStackEntry(parentNavRoute) }
            hiltViewModel<TimeAndAttendanceViewModel>(parentEntry)
        }
        val state = currentState(viewModel.state.collectAsStateWithLifecycle())
        val occurrenceId: String = entry.arguments?.getString("occurrenceId") ?: ""
        // A missing argument or missing bundle becomes the empty string, so the destination
        // navigates up once and renders nothing.
        if (occurrenceId.isEmpty()){
            LaunchedEffect(occurrenceId) { navController.navigateUp() }
            return
        }

        OccurrenceChallengeScreen.Content(
            occurrenceId = occurrenceId,
            challengeReason = state.occurrenceChallengeReason,
            shouldNavigateUp = state.challengeSubmittedSuccessfully,
            onEvent = { viewModel.onEvent(it) },
            navController = navController
        )
    }

    private fun currentState(state: State<TimeAndAttendanceState>) = state.value
}
