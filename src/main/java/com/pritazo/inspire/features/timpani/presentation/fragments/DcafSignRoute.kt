/*
 * Renders the corrective action sign destination: resolves DcafViewModel, scoped to the parent
 * graph's back stack entry when there is one, collects dcafState, and drives DcafSignScreen with
 * state, the event handler and the controller. The exit request is derived from the view model's
 * submission result, so exitRequested follows dcafSubmittedSuccessfully in each emitted state.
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
import app.correctiveaction.DcafSignScreen
import timpani.viewmodel.DcafViewModel

internal class DcafSignRoute(
    private val self: MyAccountAndSettingsFragment,
    private val nav: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {

        // Executed on every recomposition because it sits outside any effect.
        with(self) { selectHomeTab(8) }

        // Share the view model with the parent navigation graph when there is one
        val graphId =
            entry.destination.parent?.route
        val parentVm = if (graphId == null) {
            hiltViewModel<DcafViewModel>(
                checkNotNull(
                    LocalViewModelStoreOwner.current
                ) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
            )
        } else {
            val parentEntry: NavBackStackEntry = remember(entry) {
                nav.getBackStackEntry(graphId)
            }
            hiltViewModel<DcafViewModel>(parentEntry)
        }

        // Collection runs only while the lifecycle is at least STARTED.
        val state by parentVm.dcafState.collectAsStateWithLifecycle()

        DcafSignScreen(
            navController = nav,
            exitRequested = state.dcafSubmittedSuccessfully,
            state = state,
            onEvent = parentVm::onEvent
        )
    }
}
