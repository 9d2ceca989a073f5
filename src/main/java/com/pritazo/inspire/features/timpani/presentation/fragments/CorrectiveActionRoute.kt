/*
 * Renders the corrective action destination by resolving a DcafViewModel, collecting its dcafState
 * and handing only that state and the controller to CorrectiveActionScreen. When a parent graph
 * exists the view model is scoped to that graph's entry, so this screen reads whatever other
 * destinations resolving DcafViewModel from the same graph have written.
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
import app.correctiveaction.CorrectiveActionScreen
import timpani.viewmodel.DcafViewModel

internal class CorrectiveActionRoute(
    private val self: MyAccountAndSettingsFragment,
    private val nav: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {

        with(self) { selectHomeTab(8) }

        // Share the view model with the parent navigation graph when there is one
        val graphId =
            entry.destination.parent?.route
        val parentVm = if (graphId == null) {
            // With no parent graph, a missing ViewModelStoreOwner fails with IllegalStateException
            // carrying the message below.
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

        val state by parentVm.dcafState.collectAsStateWithLifecycle()

        // No event callback is passed, so this screen cannot send events to the view model through
        // this route.
        CorrectiveActionScreen(
            navController = nav,
            state = state
        )
    }
}
