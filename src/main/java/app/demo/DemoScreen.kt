/*
 * Draws a large, faint, bold label centred in the full available space and rotated 45 degrees
 * counterclockwise, using the theme's default font family and a size scaled to the space.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import app.theme.AppTheme

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun show() {
    // For a 360 by 640 dp box, the smaller side is 360, so the text size is 120 sp, since the dp
    // number is reused directly as sp.
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Text size follows the smaller side of the available space
        val textSize = (minOf(maxWidth, maxHeight) / 3).value.sp
        val fontFamily = AppTheme.typography.defaultStyle.fontFamily

        // The rotation is applied at draw time, and the colour's 0x66 alpha byte makes the label
        // semi-transparent.
        Text(
            modifier = Modifier.rotate(-45f),
            text = "Demo",
            color = Color(0x66DFDFDF),
            fontSize = textSize,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        )
    }
}
