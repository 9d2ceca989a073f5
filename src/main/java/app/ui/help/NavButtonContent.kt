package app.ui.help

import com.pritazo.inspire.R

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.theme.AppTheme
import app.ui.TitleBarWithBack

/**
 * A composable that represents a title bar with a back action
 *
 * @property modifier The modifier that is to be applied to the title bar
 * @property navController The navigation controller used by the back action
 */
class NavButtonContent(private val modifier: Modifier, private val navController: NavController) {

    /**
     * Navigates up with the given navigation controller
     *
     * @param navController The navigation controller that we want to use to go backwards
     */
    private fun onClick(navController: NavController) {
        navController.navigateUp()
    }

    /**
     * Composes the title bar on a themed background
     */
    @Composable
    fun Content() {
        // The background is appended after the caller's modifiers, so any padding the caller set
        // sits outside the themed background. The back lambda uses the controller given at
        // construction on every click.
        TitleBarWithBack(
            modifier = modifier.background(AppTheme.colorTokens.background()),
            titleText = stringResource(R.string.helpTitle),
            onBack = { onClick(navController) }
        )
    }
}
