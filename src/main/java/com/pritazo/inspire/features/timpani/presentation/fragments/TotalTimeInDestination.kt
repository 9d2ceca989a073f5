/*
 * Builds AboutMeScreen from three string arguments on the back-stack entry: header, description
 * and the name of a TotalTimeIn constant. If any argument is missing, or the name matches no
 * constant, nothing is drawn beyond selecting home tab 8.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import state.MyAccountAndSettingsState
import app.ui.help.AboutMeScreen
import com.pritazo.inspire.features.timpani.domain.enums.TotalTimeIn

internal class TotalTimeInDestination(
    val fragment: MyAccountAndSettingsFragment,
    val state: MyAccountAndSettingsState,
    val navController: NavHostController,
) {
    @Composable
    fun Content(transition: AnimatedContentScope, navEntry: NavBackStackEntry) {
        fragment.selectHomeTab(8)
        val header = navEntry.arguments?.getString("header")
        val description = navEntry.arguments?.getString("description")
        // When the argument is absent this falls back to an empty name, which no constant matches,
        // so it lands in the catch below.
        val totalTimeInEnumText = navEntry.arguments?.getString("totalTimeIn") ?: ""
        val totalTimeInScreen = try {
            TotalTimeIn.valueOf(totalTimeInEnumText)
        } catch (e: IllegalArgumentException) {
            null
        }

        // All three values must be present; for example, a valid TotalTimeIn with a missing
        // description still shows nothing.
        if (header != null &&
            totalTimeInScreen != null &&
            description != null
        ) {
            AboutMeScreen(
                header = header,
                description = description,
                totalTimeIn = totalTimeInScreen,
                state = state,
                onMyAccountAndSettingsEvent = fragment.accountViewModel::onEvent,
                navController = navController
            )
        }
    }

}
