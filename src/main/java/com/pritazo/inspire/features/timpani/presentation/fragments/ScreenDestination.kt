/*
 * Shows FloatSkillScreen for a navigation destination, selecting home tab 8 on each composition
 * and routing the screen's events to the fragment's account view model.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import state.MyAccountAndSettingsState
import app.ui.help.FloatSkillScreen

internal class ScreenDestination(
    val fragment: MyAccountAndSettingsFragment,
    val state: MyAccountAndSettingsState,
    val navController: NavHostController,
) {
    @Composable
    fun Content(transition: AnimatedContentScope, navEntry: NavBackStackEntry) {
        fragment.selectHomeTab(8)
        FloatSkillScreen(
            floatSkillUpdatedSuccessfully = state.floatSkillUpdatedSuccessfully,
            state = state,
            onEvent = fragment.accountViewModel::onEvent,
            navController = navController
        )
    }
}
