package button

import androidx.compose.ui.graphics.Color

/** Background and text colors of a button in its normal, pressed and disabled states. */
data class ButtonColorsByType(
    val bgColor: Color,
    val bgColorPressed: Color,
    val textColor: Color,
    val textColorPressed: Color,
    val bgColorDisabled: Color,
    val textColorDisabled: Color
)
