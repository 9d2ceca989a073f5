/*
 * Renders the account screen for a navigation destination and routes its events: a back-press
 * event goes to the host activity's back dispatcher, and every other event goes to the fragment's
 * account view model. The home tab is selected each time Content composes.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import state.MyAccountAndSettingsState
import app.ui.help.showMyAccountScreen
import timpani.events.TimpaniEvent

internal class BackNavigationDestination(
    val fragment: MyAccountAndSettingsFragment,
    val state: MyAccountAndSettingsState,
    val navController: NavHostController,
) {
    @Composable
    fun Content(transition: AnimatedContentScope, navEntry: NavBackStackEntry) {
        fragment.selectHomeTab(BOTTOM_NAV_STATE_MY_ACCOUNT_AND_SETTINGS)
        showMyAccountScreen(
            state = state,
            onMyAccountAndSettingsEvent = { timpaniEvent -> handleEvent(timpaniEvent) },
            navController = navController
        )
    }

    private fun handleEvent(timpaniEvent: TimpaniEvent) {
        when (timpaniEvent) {
            TimpaniEvent.OnBackPressed -> {
                // Only OnBackPressed is intercepted here; if the fragment has no activity, the
                // safe calls make the back press a silent no-op.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }

            else -> {
                fragment.accountViewModel.onEvent(timpaniEvent)
            }
        }
    }
}
