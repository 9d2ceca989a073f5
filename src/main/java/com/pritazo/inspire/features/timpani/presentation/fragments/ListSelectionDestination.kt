/*
 * Builds a list-selection screen from three string arguments on the back-stack entry: header,
 * description and the name of a ListSelectionScreen constant. The screen appears only when all
 * three resolve; otherwise Content draws nothing beyond selecting the home tab.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import state.MyAccountAndSettingsState
import app.ui.help.AboutMeListSelectionContent
import com.pritazo.inspire.features.timpani.domain.enums.ListSelectionScreen

internal class ListSelectionDestination(
    val fragment: MyAccountAndSettingsFragment,
    val state: MyAccountAndSettingsState,
    val navController: NavHostController,
) {
    @Composable
    fun Content(transition: AnimatedContentScope, navEntry: NavBackStackEntry) {
        fragment.selectHomeTab(BOTTOM_NAV_STATE_MY_ACCOUNT_AND_SETTINGS)
        val header = navEntry.arguments?.getString("header")
        val description = navEntry.arguments?.getString("description")
        // A missing argument falls back to an empty name, which matches no constant, so it ends in
        // the catch below.
        val listSelectionEnumText = navEntry.arguments?.getString("listSelectionScreen") ?: ""
        // valueOf needs the exact, case-sensitive constant name; a name with no matching constant
        // throws IllegalArgumentException, and that becomes null here.
        val listSelectionScreen = try {
            ListSelectionScreen.valueOf(listSelectionEnumText)
        } catch (e: IllegalArgumentException) {
            null
        }

        if (header != null &&
            listSelectionScreen != null &&
            description != null
        ) {
            AboutMeListSelectionContent(
                header = header,
                description = description,
                listSelectionScreen = listSelectionScreen,
                state = state,
                onMyAccountAndSettingsEvent = fragment.accountViewModel::onEvent,
                navController = navController
            )
        }
    }

}
