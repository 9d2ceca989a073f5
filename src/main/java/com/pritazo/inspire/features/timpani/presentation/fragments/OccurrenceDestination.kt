/*
 * Shows one occurrence, decoded from JSON in the route arguments, in OccurrenceScreen. The screen
 * state comes from an OccurrenceChallengeViewModel scoped to the parent graph's entry when one
 * exists, so it is shared with sibling destinations. Two effects feed this view model: one sets
 * the selected occurrence and the other asks for attendance options for the facility.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.json.MoshiProvider
import app.media.upload.OccurrenceScreen
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence
import timpani.events.AttendanceEvent
import timpani.viewmodel.OccurrenceChallengeViewModel

internal class OccurrenceDestination(
    private val fragment: MyAccountAndSettingsFragment,
    private val controller: NavHostController,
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
                        // This is remembered per entry, so the parent lookup happens once rather
                        // than on each recomposition.
                        controller.getBackStackEntry(parentRoute)
                    }
                hiltViewModel<OccurrenceChallengeViewModel>(parentEntry)
            }

        val state by viewModel.state.collectAsStateWithLifecycle()

        // A missing facilityId argument becomes an empty string instead of null.
        val facilityId = entry.arguments?.getString("facilityId").orEmpty()

        val occurrenceJson = entry.arguments?.getString("occurrenceJson")
        // The JSON is parsed once for each distinct argument string; the !! throws
        // NullPointerException if parsing yields null, which aborts composition.
        val occurrence = remember(occurrenceJson) {
            MoshiProvider.moshi.fromJson(occurrenceJson, Occurrence::class.java)!!
        }
        // This is re-sent whenever the parsed occurrence changes, so the shared view model's
        // selection follows this entry's argument.
        LaunchedEffect(occurrence) {
            viewModel.onOccurrenceChallengeEvent(AttendanceEvent.SetSelectedOccurrence(occurrence))
        }

        // Keyed on Unit, so options are requested once when this content enters composition, not
        // on each recomposition.
        LaunchedEffect(Unit) {
            viewModel.onOccurrenceChallengeEvent(AttendanceEvent.OnGetAttendanceOptions(facilityId = facilityId))
        }

        OccurrenceScreen(
            state = state,
            onEvent = viewModel::onOccurrenceChallengeEvent,
            navController = controller,
        )
    }
}
