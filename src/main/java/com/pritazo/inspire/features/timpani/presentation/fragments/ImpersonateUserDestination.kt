/*
 * Composable navigation destination that marks the home tab through the fragment, then shows the
 * impersonation screen and sends its events to the fragment's account view model.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.help.ImpersonateAUserScreen

internal class ImpersonateUserDestination(
    private val fragment: MyAccountAndSettingsFragment,
    private val navController: NavHostController

) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // This runs each time the destination recomposes, before the screen is emitted.
        fragment.selectHomeTab(8)

        val accountSettingsViewModel = fragment.accountViewModel
        ImpersonateAUserScreen(
            onEvent = accountSettingsViewModel::onEvent,
            navController = navController
        )
    }
}
