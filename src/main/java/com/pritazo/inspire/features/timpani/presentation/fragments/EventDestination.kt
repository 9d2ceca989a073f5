/*
 * Shows the account settings screen for a navigation destination and passes its events straight to
 * the fragment's account view model by method reference.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import state.MyAccountAndSettingsState
import app.ui.help.AccountSettingsScreen

internal class EventDestination(
    val fragment: MyAccountAndSettingsFragment,
    val state: MyAccountAndSettingsState,
    val navController: NavHostController,
) {
    @Composable
    fun Content(transition: AnimatedContentScope, navEntry: NavBackStackEntry) {
        // This runs during composition, so home tab 8 is selected again on every recomposition,
        // not only on first entry.
        fragment.selectHomeTab(8)
        AccountSettingsScreen(
            state = state,
            onMyAccountAndSettingsEvent = fragment.accountViewModel::onEvent,
            navController = navController
        )
    }
}
