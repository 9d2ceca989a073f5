package snackbar

import androidx.compose.ui.graphics.Color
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
