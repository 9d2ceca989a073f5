/*
 * Draws repeating vertical colour stripes behind a composable's content. The two composable
 * helpers pair theme colours with widths and pass them to stripes, which attaches a DrawModifier.
 * Its draw step clips to the bounds, paints the stripes, optionally rotated and stretched, and
 * then draws the content on top.
 */
package app.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * Thick and thin primary stripes alternate, and only this variant draws them rotated.
 */
@Composable
fun Modifier.primaryStripes(): Modifier {
    val stripes = listOf(
        AppTheme.colors.stripePrimary to 6.dp,
        AppTheme.colors.stripePrimaryThin to 2.dp
    )

    return stripes(stripes, true)
}

@Composable
fun Modifier.secondaryStripes(): Modifier {
    val stripes = listOf(
        AppTheme.colors.stripeSecondary to 6.dp,
        AppTheme.colors.stripeSecondaryThin to 2.dp
    )

    return stripes(stripes)
}

fun Modifier.stripes(
    stripes: List<Pair<Color, Dp>>,
    rotated: Boolean = false
): Modifier {
    return then(object : DrawModifier {
        private fun DrawScope.drawStripes(stripes: List<Pair<Color, Dp>>) {
            val h = size.height
            val w = size.width.toDouble()
            val stripeWidths = stripes.map { (_, width) -> width.toPx() }
            // This is the width in pixels of one full cycle through the list.
            val stripeWidth = stripeWidths.sum()

            // Enough stripes to cover the whole width
            val coverageWidth = ((w / stripeWidth).toInt() + 1) * stripes.size
            var x = -4f
            // Draws one stripe per iteration, cycling through the list; with 16px cycles and a
            // 100px width, that is (100 / 16 + 1) * 2 = 14 stripes.
            repeat(coverageWidth) {
                // The index wraps with the list size, so stripes repeat in order and each one
                // starts where the previous one ended.
                val stripe = stripes[it % stripes.size]
                val stripeSize = stripe.second.toPx()
                drawRect(stripe.first, Offset(x, 0f), Size(stripeSize, h))
                x += stripeSize
            }
        }

        override fun ContentDrawScope.draw() {
            // Clipping keeps the rotated, stretched stripes inside the element's bounds.
            clipRect {
                if (rotated) {
                    // Rotation and scaling pivot on the centre of the draw area by default.
                    rotate(30f) {
                        scale(1f, 2.375f) {
                            drawStripes(stripes)
                        }
                    }
                } else {
                    drawStripes(stripes)
                }
            }

            // Content is drawn after the stripes so it sits on top of them.
            drawContent()

        }
    })
}
