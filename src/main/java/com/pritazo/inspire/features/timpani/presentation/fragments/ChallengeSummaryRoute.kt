/*
 * Renders the challenge summary destination: each composition selects a home tab on the fragment,
 * resolves an OccurrenceChallengeViewModel, collects its state and passes state, event callback
 * and controller to ChallengeSummaryScreen. Inside a nested graph the view model belongs to the
 * graph's back stack entry, so sibling destinations that resolve it the same way share one
 * instance and its state.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.media.upload.ChallengeSummaryScreen
import timpani.viewmodel.OccurrenceChallengeViewModel

internal class ChallengeSummaryRoute(
    private val self: MyAccountAndSettingsFragment,
    private val nav: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {

        // Runs in composition itself, so it repeats on every recomposition rather than once per
        // visit.
        with(self) { selectHomeTab(8) }

        // Share the view model with the parent navigation graph when there is one
        val graphId =
            entry.destination.parent?.route
        val parentVm = if (graphId == null) {
            hiltViewModel<OccurrenceChallengeViewModel>(
                checkNotNull(
                    LocalViewModelStoreOwner.current
                ) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
            )
        } else {
            val parentEntry: NavBackStackEntry = remember(entry) {
                // Cached per entry; getBackStackEntry throws if the graph route is not on the back
                // stack.
                nav.getBackStackEntry(graphId)
            }
            hiltViewModel<OccurrenceChallengeViewModel>(parentEntry)
        }

        val state by parentVm.state.collectAsStateWithLifecycle()

        ChallengeSummaryScreen(
            fromWorkList = state.challengeSubmittedSuccessfully,
            state = state,
            onEvent = parentVm::onOccurrenceChallengeEvent,
            navController = nav
        )
    }
}
