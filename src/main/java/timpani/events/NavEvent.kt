/*
 * Closed set of splash and onboarding navigation events, some carrying a NavController or callback
 * so whoever handles them performs the navigation.
 */
package timpani.events

import androidx.navigation.NavController
import androidx.navigation.NavOptions

sealed interface NavEvent {
    data class SplashScreenCompleted(
        val navController: NavController,
    ) : NavEvent

    /**
     * The event's handler decides the NavOptions passed to navigate.
     */
    data class NavigateWithSplashAndOnboarding(
        val navController: NavController,
        val navigate: (
            navOptions: NavOptions,
        ) -> Unit,
    ) : NavEvent

    data class OnBoardingTourCompleted(
        val isCompleted: Boolean,
    ) : NavEvent

    /**
     * These carry no data, so each is one shared instance.
     */
    data object OnBoardingTourFinished : NavEvent
    data object OnBoardingTourSkipped : NavEvent

}
