package ui.button

import androidx.compose.ui.graphics.Color

/** The colours of one button style, as buttonColors(type) resolves them and baseButton reads them. */
data class ButtonColorSet(
    val bgColor: Color,
    val bgColorPressed: Color,
    val bgColorDisabled: Color,
    val textColor: Color,
    val textColorPressed: Color,
    val textColorDisabled: Color,
)
