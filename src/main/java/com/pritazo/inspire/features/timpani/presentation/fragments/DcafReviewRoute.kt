/*
 * Renders the corrective action review destination: it resolves the graph-scoped DcafViewModel,
 * decodes an AttendanceDcaf from the dcafJson navigation argument, posts it to the view model as
 * the selected item, then shows DcafReviewScreen with the collected state and the view model's
 * event handler. The selection reaches the screen only through SetSelectedDcaf and the resulting
 * state, because the screen receives state and callbacks, not the decoded object.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceDcaf
import timpani.events.DcafEvent
import app.correctiveaction.DcafReviewScreen
import app.json.MoshiProvider
import timpani.viewmodel.DcafViewModel

internal class DcafReviewRoute(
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
            hiltViewModel<DcafViewModel>(
                checkNotNull(
                    LocalViewModelStoreOwner.current
                ) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
            )
        } else {
            // Looked up once per entry and throws if the graph route is absent from the back
            // stack.
            val parentEntry: NavBackStackEntry = remember(entry) {
                nav.getBackStackEntry(graphId)
            }
            hiltViewModel<DcafViewModel>(parentEntry)
        }

        val state by parentVm.dcafState.collectAsStateWithLifecycle()

        // Null when the entry carries no arguments or no dcafJson key.
        val json = entry.arguments?.getString("dcafJson")
        // Keyed on the raw string so decoding runs only when the argument changes; the !! throws
        // NullPointerException if decoding yields null.
        val dcaf = remember(json) {
            MoshiProvider.moshi.fromJson(
                json,
                AttendanceDcaf::class.java)!!
        }

        // Sent once per argument value, not on every composition, so later state changes are kept.
        LaunchedEffect(dcaf) {
            parentVm.onEvent(DcafEvent.SetSelectedDcaf(dcaf))
        }

        DcafReviewScreen(
            navController = nav,
            state = state,
            onEvent = parentVm::onEvent
        )
    }
}
