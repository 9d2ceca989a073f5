/*
 * Composable destination that marks the home tab through the fragment and shows PtoBalanceScreen
 * for the state it was built with.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import state.MyAccountAndSettingsState
import app.ui.help.PtoBalanceScreen

internal class PtoBalanceDestination(
    private val fragment: MyAccountAndSettingsFragment,
    private val state: MyAccountAndSettingsState,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        fragment.selectHomeTab(8)

        // The state given at construction is passed through unchanged; unlike the attendance
        // destinations, no view model is looked up here.
        PtoBalanceScreen(
            accountSettingsState = state,
            navController = navController
        )
    }
}
