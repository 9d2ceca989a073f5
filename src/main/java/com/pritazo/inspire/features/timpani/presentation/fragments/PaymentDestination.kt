/*
 * Shows ProficiencyScreen for a navigation destination and sends its events to the fragment's
 * account view model. The account-and-settings home tab is selected whenever Content composes.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import state.MyAccountAndSettingsState
import app.ui.help.ProficiencyScreen

internal class PaymentDestination(
    val fragment: MyAccountAndSettingsFragment,
    val state: MyAccountAndSettingsState,
    val navController: NavHostController,
) {
    @Composable
    fun Content(transition: AnimatedContentScope, navEntry: NavBackStackEntry) {
        // This is called during composition, so the tab selection repeats on each recomposition.
        fragment.selectHomeTab(BOTTOM_NAV_STATE_MY_ACCOUNT_AND_SETTINGS)
        ProficiencyScreen(
            state = state,
            onMyAccountAndSettingsEvent = fragment.accountViewModel::onEvent,
            navController = navController
        )
    }
}
