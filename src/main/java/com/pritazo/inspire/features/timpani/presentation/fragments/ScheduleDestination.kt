/*
 * Shows the account settings screen with two event channels. Account events go to the fragment's
 * account view model, and schedule-tab events go to its settings view model.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import state.MyAccountAndSettingsState
import app.ui.help.AccountSettingsScreen

internal class ScheduleDestination(
    val fragment: MyAccountAndSettingsFragment,
    val state: MyAccountAndSettingsState,
    val navController: NavHostController,
) {
    @Composable
    fun Content(transition: AnimatedContentScope, navEntry: NavBackStackEntry) {
        // Home tab 8 is selected on each composition, before the screen is drawn.
        fragment.selectHomeTab(8)
        AccountSettingsScreen(
            state = state,
            onMyAccountAndSettingsEvent = fragment.accountViewModel::onEvent,
            onScheduleTabEvent = fragment.settingsViewModel::onScheduleTabEvent,
            navController = navController
        )
    }
}
