/*
 * Holds a navigation destination content lambda that ignores its back-stack entry and always shows
 * the access error screen.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.help.TimpaniAccessErrorScreen

/**
 * Composable lambdas for navigation destinations.
 */
object TimpaniComposables {
    val contentLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        TimpaniAccessErrorScreen.Content()
    }
}
