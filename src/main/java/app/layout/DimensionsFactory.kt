package app.layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Scales the page sizes with the available height (800dp = scale 1, bounded to 0.6..1.2). */
object DimensionsFactory {

    fun create(maxHeight: Dp, density: Density): Dimensions {
        val height = if (maxHeight == Dp.Infinity) 800.dp else maxHeight
        val scale = (height.value / 800f).coerceIn(0.6f, 1.2f)
        // Text keeps its size when the user enlarges fonts past the scale of the page.
        val text = scale / density.fontScale.coerceAtLeast(1f)
        return Dimensions(
            logoTopPadding = (24 * scale).dp,
            logoHeight = (48 * scale).dp,
            iconSize = (24 * scale).dp,
            dotSize = (8 * scale).dp,
            spacerWidth = (88 * scale).dp,
            spacerHeight = (24 * scale).dp,
            buttonHeight = (48 * scale).dp,
            imageTopPadding = (16 * scale).dp,
            imageHeight = (200 * scale).dp,
            headerTopPadding = (24 * scale).dp,
            navigationFontSize = (16 * text).sp,
            loginFontSize = (18 * text).sp,
            headerFontSize = (24 * text).sp,
            headerLineHeight = (30 * text).sp,
            linkFontSize = (16 * text).sp,
            linkLineHeight = (22 * text).sp,
        )
    }
}
