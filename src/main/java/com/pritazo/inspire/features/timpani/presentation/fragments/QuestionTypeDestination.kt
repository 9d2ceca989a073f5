/*
 * Shows the occurrence question screen for the question type named in the route arguments, on the
 * view model shared with sibling destinations under the same parent graph.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.media.upload.OccurrenceQuestionScreen

class QuestionTypeDestination(
    private val fragment: MyAccountAndSettingsFragment,
    private val controller: NavHostController
) {
    @Composable
    fun RenderContent(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // A missing argument, or missing arguments, becomes an empty string rather than null.
        val type = entry.arguments?.getString("questionType").orEmpty()
        fragment.selectHomeTab(8)
        val sharedViewModel = rememberOccurrenceChallengeSharedViewModel(
            parentRouteRenderer = controller,
            sharedRouteEntry = entry,
            sharedRoute = entry.destination.parent?.route
        )
        val state by sharedViewModel.state.collectAsStateWithLifecycle()
        OccurrenceQuestionScreen(
            questionType = type,
            state = state,
            onEvent = sharedViewModel::onOccurrenceChallengeEvent,
            navController = controller
        )
    }
}
