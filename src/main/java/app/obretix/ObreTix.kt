/*
 * Draws a segmented control: one equally weighted button per string in `controls`, with the
 * selected index supplied by the caller. Clicking an unselected button hides the selected-button
 * highlight and reports the new index through `onControlChanged`. When `selectedIndex` then
 * changes, a background box slides from the old segment to the new one, and the highlight returns
 * when that slide finishes. Label text styles depend on `size` and on whether the segment is
 * selected.
 */
package app.obretix

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import app.fonts.AppFonts
import app.theme.AppTheme
import ui.button.buttonColors
import ui.button.baseButton
import ui.button.standardButtonContent

/**
 * Used for unselected labels when `size` is `ButtonSize.Small`.
 */
private val boldStyle = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight(700),
    fontFamily = FontFamily(Font(AppFonts.helvetica)),
)
private val mediumStyle = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight(500),
    fontFamily = FontFamily(Font(AppFonts.helvetica)),
)
private val largeStyle = TextStyle(
    fontSize = 19.sp,
    fontWeight = FontWeight(450),
    fontFamily = FontFamily(Font(AppFonts.caslon)),
)

/**
 * Exposes `largeStyle`, the style for unselected labels at sizes other than `Small`.
 */
val SegmentedLayoutLongStyle: TextStyle
    get() = largeStyle

val SegmentedLayoutBoldStyle: TextStyle
    get() = boldStyle

val SegmentedLayoutMediumStyle: TextStyle
    get() = mediumStyle

@Composable
fun ObreTix(
    controls: Array<String>,
    onControlChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    size: ButtonSize = ButtonSize.Regular,
    style: ButtonStyle? = ButtonStyle.Primary,
    styleInactive: ButtonStyle? = ButtonStyle.ControlsInactive,
    background: Color? = AppTheme.colorTokens.controlBackground(),
    shadow: Boolean? = true,
) {
    // Only an explicit `true` adds the shadow, so `null` behaves like `false`.
    val shadowModifier = if (shadow == true) Modifier.shadow(
        elevation = AppTheme.shapes.shadowElevation(),
        shape = AppTheme.shapes.controlShape()
    ) else Modifier

    // Order matters: the outer padding, shadow and background wrap the control, and the inner
    // padding insets it. The caller's `modifier` comes last, so it applies inside that frame.
    val layoutModifier = Modifier
        .padding(2.dp)
        .then(shadowModifier)
        .fillMaxWidth()
        .heightIn(min = 40.dp)
        .background(
            color = background ?: AppTheme.colorTokens.controlBackground(),
            shape = AppTheme.shapes.controlShape()
        )
        .padding(2.dp)
        .then(modifier)

    BoxWithConstraints(modifier = layoutModifier) {
        // Calculate the width for each segment
        val segmentWidth = maxWidth / controls.size
        val baseStyle = style?.value ?: ""
        val colors = buttonColors(baseStyle)
        // Stays false while the indicator slides to the newly selected segment
        var isVisible by remember { mutableStateOf(true) }

        // `finishedListener` runs only when a slide completes, and it restores the highlight on
        // the selected button.
        val offsetX by animateDpAsState(
            targetValue = selectedIndex * segmentWidth,
            animationSpec = tween(durationMillis = 300, delayMillis = 0),
            label = "indicatorOffset",
            finishedListener = { isVisible = true },
        )
        if (!isVisible) {
            Box(
                modifier = Modifier
                    .offset {
                        // Regular-size controls lower the indicator by 4dp, and other sizes keep
                        // it at the top.
                        IntOffset(
                            x = offsetX.roundToPx(),
                            y = if (size == ButtonSize.Regular) 4.dp.roundToPx() else 0
                        )
                    }
                    .width(segmentWidth)
                    .height(40.dp)
                    .background(
                        color = colors.bgColor,
                        shape = AppTheme.shapes.controlShape(),
                    )
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            controls.forEachIndexed { index, value ->
                val itemModifier = Modifier
                    .weight(1f)
                    .zIndex(
                        if (selectedIndex == index) 1f else 0f
                    )
                // If either style is `null`, every button uses the inactive style. Otherwise the
                // selected button gets `style` only while `isVisible` is `true`, so during a slide
                // every button looks inactive and only the moving box marks the selection.
                val itemStyle =
                    if (style != null && styleInactive != null)
                        if (isVisible && selectedIndex == index) style.value else styleInactive.value
                    else
                        ButtonStyle.ControlsInactive.value
                baseButton(
                    modifier = itemModifier,
                    type = itemStyle,
                    contentPadding = PaddingValues(horizontal = 5.dp, vertical = 0.dp),
                    onClick = {
                        if (selectedIndex != index) {
                            // The indicator is hidden before the caller is notified, so the
                            // recomposition caused by the new `selectedIndex` already draws the
                            // sliding box. Clicking the segment that is already selected does
                            // nothing.
                            isVisible = false
                            onControlChanged(index)
                        }

                    },
                ) {
                    // Small controls switch between medium and bold Helvetica, while other sizes
                    // use Caslon for unselected labels and the theme's selected-label style for
                    // the selected one.
                    val txStyle =
                        if (size == ButtonSize.Small)
                            if (selectedIndex != index) mediumStyle else boldStyle
                        else
                            if (selectedIndex != index) largeStyle else AppTheme.typography.selectedLabel()
                    standardButtonContent(
                        text = value,
                        style = txStyle,
                    )
                }
            }
        }
    }
}
