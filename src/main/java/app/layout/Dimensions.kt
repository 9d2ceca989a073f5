package app.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** Sizes of the login and intro pages, worked out for the height they are given. */
data class Dimensions(
    val logoTopPadding: Dp,
    val logoHeight: Dp,
    val iconSize: Dp,
    val dotSize: Dp,
    val spacerWidth: Dp,
    val spacerHeight: Dp,
    val buttonHeight: Dp,
    val imageTopPadding: Dp,
    val imageHeight: Dp,
    val headerTopPadding: Dp,
    val navigationFontSize: TextUnit,
    val loginFontSize: TextUnit,
    val headerFontSize: TextUnit,
    val headerLineHeight: TextUnit,
    val linkFontSize: TextUnit,
    val linkLineHeight: TextUnit,
)
