package snackbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Icon and colours for one snackbar type, chosen by snackbarValues(type).
 */
data class SnackbarValues(
    val icon: ImageVector,
    val iconColor: Color,
    val bgColor: Color,
    val titleTextColor: Color,
    val descriptionTextColor: Color
)

/** Icon and colours for the snackbar type labels of app.ui.SnackbarType; unknown labels read as info. */
@Composable
fun snackbarValues(type: String): SnackbarValues {
    val c = AppTheme.colorTokens
    val icons = Icons.Filled
    return when (type) {
        "success" -> SnackbarValues(icons.CheckCircle, c.successIcon(), c.successBackground(), c.snackbarText(), c.snackbarText())
        "warn" -> SnackbarValues(icons.Warning, c.warningIcon(), c.warningBackground(), c.snackbarText(), c.snackbarText())
        "error" -> SnackbarValues(icons.Warning, c.errorIcon(), c.errorBackground(), c.snackbarText(), c.snackbarText())
        else -> SnackbarValues(icons.Info, c.infoIcon(), c.infoBackground(), c.snackbarText(), c.snackbarText())
    }
}
