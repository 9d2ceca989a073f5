package timpani.events

import androidx.navigation.NavController
import androidx.navigation.NavOptions

sealed interface NavEvent {
    data class OnSplashScreenCompleted(
        val navController: NavController,
    ) : NavEvent

    /**
     * The receiver builds the NavOptions and passes them in; the caller's lambda performs the
     * actual navigation.
     */
    data class OnNavigateWithSplashAndOnboarding(
        val navController: NavController,
        val navigateToDestination: (
            navOptions: NavOptions,
        ) -> Unit,
    ) : NavEvent

    data class OnOnBoardingTourCompleted(
        val isCompleted: Boolean,
    ) : NavEvent

    data object OnOnBoardingTourFinished : NavEvent
    data object OnOnBoardingTourSkipped : NavEvent

}
