package app.obretix

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.theme.AppTheme

/**
 * The reveal toggle of a password field: tapping it flips whether the text is shown.
 */
object PasswordVisibilityIcon {
    @Composable
    fun show(visible: Boolean, onToggle: () -> Unit) {
        IconButton(onClick = onToggle) {
            Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = if (visible) "Hide password" else "Show password",
                tint = if (visible) AppTheme.colorTokens.focusedBorderColor else AppTheme.colorTokens.iconColor
            )
        }
    }
}
