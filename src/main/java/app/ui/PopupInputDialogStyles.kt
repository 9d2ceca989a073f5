package app.ui

import androidx.compose.ui.text.TextStyle
import app.theme.AppTypography

// The style names PopupInputDialog reads, resolved to the app theme's slots.
internal fun AppTypography.titleStyle(): TextStyle = titleStyle
internal fun AppTypography.buttonStyle(): TextStyle = textButton
