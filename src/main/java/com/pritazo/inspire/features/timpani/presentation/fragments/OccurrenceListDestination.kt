/*
 * Shows a list of occurrences whose kind comes from the occurrenceListType route argument, using
 * the OccurrenceChallengeViewModel shared through the parent graph's entry when one exists. The
 * argument is turned into an OccurrenceListType constant, and OccurrenceListScreen is drawn only
 * if that succeeds.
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
import app.media.upload.OccurrenceListScreen
import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceListType
import timpani.viewmodel.OccurrenceChallengeViewModel

internal class OccurrenceListDestination(
    private val fragment: MyAccountAndSettingsFragment,
    private val controller: NavHostController
) {
    @Composable
    fun renderContent(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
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
                        // This is remembered per entry; getBackStackEntry throws if the parent
                        // route is not on the back stack.
                        controller.getBackStackEntry(parentRoute)
                    }
                hiltViewModel<OccurrenceChallengeViewModel>(parentEntry)
            }

        val state by viewModel.state.collectAsStateWithLifecycle()

        // The value read here is the list type name, held in a variable named facilityId; an
        // absent argument becomes an empty string.
        val facilityId = entry.arguments?.getString("occurrenceListType").orEmpty()

        val occurrenceListType =
            try {
                // valueOf matches constant names exactly, including case; an unknown name throws
                // and becomes null, so an absent argument ("") also ends as null.
                OccurrenceListType.valueOf(value = facilityId)
            } catch (_: IllegalArgumentException) {
                null
            }

        // If the type is null, nothing is drawn for this destination, but the view model lookup
        // and state collection above have still run.
        occurrenceListType?.let { type ->
            OccurrenceListScreen(
                state = state,
                onEvent = viewModel::onOccurrenceChallengeEvent,
                navController = controller,
                occurrenceListType = type
            )
        }
    }
}
