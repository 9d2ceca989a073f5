package app.ui.help

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppTheme as ThemeTokens

object ChallengeReasonContent {
    val challengeReasonContent: (@Composable () -> Unit) = {
        Text(
            text = "Enter reason for challenge",
            style = ThemeTokens.typography.placeholderStyle()
        )
    }
}
