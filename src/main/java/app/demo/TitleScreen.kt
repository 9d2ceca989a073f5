/*
 * Draws an optional title centred in the available space, rotated 45 degrees counterclockwise and
 * semi-transparent. Its font size is fitted first: it starts at a quarter of the smaller side, is
 * measured with a text measurer, and shrinks by ten percent until the unrotated text fits both
 * bounds. A null title leaves the box empty.
 */
package app.demo

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import app.theme.AppTheme

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun showTitle(title: String?) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // A null title returns from the box content early, so the box still fills the space but
        // draws nothing.
        title ?: return@BoxWithConstraints

        // Text measurer — measures text without rendering it
        val textMeasurer = rememberTextMeasurer()
        val density = LocalDensity.current
        // The bounds are converted to pixels because the measured text size is reported in pixels.
        val maxWidthPx = with(density) { maxWidth.toPx() }
        val maxHeightPx = with(density) { maxHeight.toPx() }

        // Start with a size based on the available space, then shrink in a loop
        // until the text fits within the bounds.
        var fontSize = (minOf(maxWidth, maxHeight) / 4).value.sp
        var measured = textMeasurer.measure(
            text = title,
            style = TextStyle(
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.typography.defaultStyle.fontFamily
            )
        )

        while (measured.size.width > maxWidthPx || measured.size.height > maxHeightPx) {
            // Each pass keeps ninety percent of the size, so for example 100 sp becomes 90, then
            // 81, until both measured dimensions fit.
            fontSize = fontSize * 0.9
            measured = textMeasurer.measure(
                text = title,
                style = TextStyle(
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTheme.typography.defaultStyle.fontFamily
                )
            )
        }

        // The same weight and family are used as in measurement, so the drawn text has the fitted
        // size, which was checked before rotation.
        Text(
            modifier = Modifier.rotate(-45f),
            text = title,
            color = Color(0x66DFDFDF),
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.typography.defaultStyle.fontFamily,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
