/*
 * Shows the additional comments screen on the shared occurrence challenge view model, passing a
 * flag that says whether the user came from the challenge screen.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.media.upload.AdditionalCommentsScreen

class ChallengeFlagDestination(
    private val fragment: MyAccountAndSettingsFragment,
    private val controller: NavHostController
) {
    @Composable
    fun RenderContent(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        fragment.selectHomeTab(8)
        // The saved state handle wins over navigation arguments; with neither set, the flag
        // defaults to "false".
        val fromChallengeScreen = entry.savedStateHandle.get<String>("fromChallengeScreen")
            ?: entry.arguments?.getString("fromChallengeScreen")
            ?: "false"
        // Unkeyed remember keeps the first value, so later changes to the saved state are not
        // picked up; toBoolean gives true only for "true" in any case, so "yes" gives false.
        var fromChallengeScreenState = remember {
            mutableStateOf(fromChallengeScreen.toBoolean())
        }
        val sharedViewModel = rememberOccurrenceChallengeSharedViewModel(
            parentRouteRenderer = controller,
            sharedRouteEntry = entry,
            sharedRoute = entry.destination.parent?.route
        )
        val state by sharedViewModel.state.collectAsStateWithLifecycle()
        AdditionalCommentsScreen(
            state = state,
            isOccurrence = fromChallengeScreenState.value,
            onEvent = sharedViewModel::onOccurrenceChallengeEvent,
            navController = controller
        )
    }
}
