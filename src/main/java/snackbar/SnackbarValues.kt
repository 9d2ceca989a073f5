/*
 * Maps a snackbar type label to the icon and colour set that AppSnackbar draws with. Matching is
 * exact and case-sensitive, so labels such as "Error" or "warning" get the info styling.
 */
package snackbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.Color
import app.theme.amber100
import app.theme.amber600
import app.theme.blue100
import app.theme.blue600
import app.theme.gray800
import app.theme.gray900
import app.theme.green100
import app.theme.green600
import app.theme.red100
import app.theme.red600
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The types differ only in icon, icon colour and background; each one uses gray900 for title text
 * and gray800 for description text.
 */
data class SnackbarValues(
    val icon: ImageVector,
    val iconColor: Color,
    val bgColor: Color,
    val titleTextColor: Color,
    val descriptionTextColor: Color
)

/** Icon and colours for a snackbar type label ("error", "warn", "success"; anything else is info). */
fun snackbarValues(type: String): SnackbarValues = when (type) {
    "error" -> SnackbarValues(Icons.Filled.Error, red600, red100, gray900, gray800)
    "warn" -> SnackbarValues(Icons.Filled.Warning, amber600, amber100, gray900, gray800)
    "success" -> SnackbarValues(Icons.Filled.CheckCircle, green600, green100, gray900, gray800)
    else -> SnackbarValues(Icons.Filled.Info, blue600, blue100, gray900, gray800)
}
