/*
 * Shows themed splash content and, after two seconds, sends a completion event that carries the
 * NavController for navigation.
 */
package app.ui.help

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import app.theme.ProvideTheme
import kotlinx.coroutines.delay
import timpani.events.NavEvent

@Composable
fun TimpaniSplashScreen(
    navController: NavController,
    onBoardingEvent: (NavEvent) -> Unit,
) {
    // Back presses are ignored while the splash is shown
    BackHandler(true) {}
    // Keyed on Unit, so it starts once on entering composition; leaving earlier cancels the delay,
    // so no event fires.
    LaunchedEffect(Unit) {
        delay(2000)
        onBoardingEvent(NavEvent.SplashScreenCompleted(navController))
    }

    ProvideTheme(
        content = SplashScreenContents.surfaceLambda
    )
}
