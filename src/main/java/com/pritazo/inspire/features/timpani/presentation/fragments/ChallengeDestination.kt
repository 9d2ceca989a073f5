/*
 * Shows the challenge screen for a navigation destination in the host fragment, with
 * FlexDownContent driven by an OccurrenceChallengeViewModel. When the destination sits in a nested
 * graph, the view model is scoped to the parent graph's back stack entry, so destinations under
 * that parent share one instance and its state.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.media.upload.FlexDownContent
import timpani.viewmodel.OccurrenceChallengeViewModel

internal class ChallengeDestination(
    private val fragment: MyAccountAndSettingsFragment,
    private val controller: NavHostController
) {
    @Composable
    fun renderContent(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // This runs in the composable body, so it repeats on every recomposition rather than once
        // per entry.
        fragment.selectHomeTab(8)
        val parentRoute =
            entry.destination.parent
                ?.route

        // Share the view model with the parent graph's entry when there is one
        val viewModel =
            if (parentRoute == null) {
                hiltViewModel<OccurrenceChallengeViewModel>()
            } else {
                val parentEntry =
                    remember(entry) {
                        // Remembered per entry so the back stack lookup is not redone on
                        // recomposition; getBackStackEntry throws if the parent route is not on
                        // the back stack.
                        controller.getBackStackEntry(parentRoute)
                    }
                hiltViewModel<OccurrenceChallengeViewModel>(parentEntry)
            }
        val state by viewModel.state.collectAsStateWithLifecycle()
        FlexDownContent(
            state = state,
            onEvent = viewModel::onOccurrenceChallengeEvent,
            navController = controller,
        )
    }
}
