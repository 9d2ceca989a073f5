/*
 * Shows MyAccountScreen for a navigation destination and wires its events directly to the
 * fragment's account view model.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import state.MyAccountAndSettingsState
import app.ui.help.MyAccountScreen

internal class EventDestinationTwo(
    val fragment: MyAccountAndSettingsFragment,
    val state: MyAccountAndSettingsState,
    val navController: NavHostController,
) {
    @Composable
    fun Content(transition: AnimatedContentScope, navEntry: NavBackStackEntry) {
        // Because this runs inside composition, home tab 8 is selected again on each recomposition
        // before the screen is drawn.
        fragment.selectHomeTab(8)
        MyAccountScreen(
            state = state,
            onMyAccountAndSettingsEvent = fragment.accountViewModel::onEvent,
            navController = navController
        )
    }

}
