/*
 * Shows the occurrence media upload screen after selecting a home tab on the owning fragment. The
 * view model comes from a shared helper, so all destinations under one parent graph share a single
 * instance. Its state is collected with lifecycle awareness, and screen events go back to it.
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
import app.media.upload.OccurrenceMediaUploadScreen
import timpani.viewmodel.OccurrenceChallengeViewModel

class AccountDestination(
    private val fragment: MyAccountAndSettingsFragment,
    private val controller: NavHostController
) {
    @Composable
    fun RenderContent(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Runs on each recomposition, so the tab selection is reapplied whenever this content
        // recomposes.
        fragment.selectHomeTab(BOTTOM_NAV_STATE_MY_ACCOUNT_AND_SETTINGS)
        // Scoping to the parent graph's entry keeps the same view model alive across sibling
        // steps.
        val sharedViewModel = rememberOccurrenceChallengeSharedViewModel(
            parentRouteRenderer = controller,
            sharedRouteEntry = entry,
            sharedRoute = entry.destination.parent?.route
        )
        val state by sharedViewModel.state.collectAsStateWithLifecycle()
        OccurrenceMediaUploadScreen(
            state = state,
            onEvent = sharedViewModel::onOccurrenceChallengeEvent,
            navController = controller
        )
    }
}

// Scopes the view model to the parent navigation graph's entry when there is one.
@Composable
internal fun rememberOccurrenceChallengeSharedViewModel(
    parentRouteRenderer: NavHostController,
    sharedRouteEntry: NavBackStackEntry,
    sharedRoute: String?
): OccurrenceChallengeViewModel {
    // With no parent route, falls back to the current owner; a missing owner makes error throw
    // IllegalStateException.
    if (sharedRoute == null) return hiltViewModel(
        LocalViewModelStoreOwner.current ?: error(OccurrenceChallengeSharedViewModel_String)
    )
    // Keyed on the entry so the lookup repeats only when it changes; getBackStackEntry throws if
    // the route is absent.
    val parentEntry = remember(sharedRouteEntry) { parentRouteRenderer.getBackStackEntry(sharedRoute) }
    return hiltViewModel(parentEntry)
}

private const val OccurrenceChallengeSharedViewModel_String =
    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
