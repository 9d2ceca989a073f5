/*
 * Holds one composable lambda that shows the challenge-reason placeholder text in the theme's
 * placeholder style.
 */
package app.ui.help

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppTheme

object ChallengeReasonContent {
    val challengeReasonContent: (@Composable () -> Unit) = {
        Text(
            text = "Enter reason for challenge",
            style = AppTheme.typography.placeholderStyle()
        )
    }
}
