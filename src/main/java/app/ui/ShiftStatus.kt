/*
 * Draws the coloured status badges used for shifts and shift requests. Each public composable
 * picks a fixed test tag, theme colours and optional drawables, then hands all layout to
 * ShiftStatusRow. ShiftStatusRow paints a rounded background and optional border, then stacks an
 * icon row or a label above up to two detail lines. Nothing is remembered between calls: every
 * value comes from parameters and AppTheme at composition time.
 */
package app.ui

import com.pritazo.inspire.R

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 **************************************************************
 *Scheduled Shift
 **************************************************************
 */
@Composable
fun ProductiveShift(modifier: Modifier = Modifier, textTop: String? = null, textBottom: String? = null) {
    // This is the only wrapper that sets hasBorder, so its badge gets an accent outline, and its
    // text is also in the accent colour. textTop and textBottom are both optional, so an empty
    // badge is possible.
    ShiftStatusRow(
            modifier = modifier.semantics {
                // The tag depends only on whether textBottom is present, not on textTop. For
                // example, textTop "7a" with textBottom null is tagged NON_PRODUCTIVE_SHIFT.
                if (textBottom != null) {
                    testTag = "PRODUCTIVE_SHIFT"
                } else {
                    testTag = "NON_PRODUCTIVE_SHIFT"
                }
            },
            textColor = AppTheme.colors.accent(),
            backgroundColor = AppTheme.colors.productiveShiftBackground(),
            textTop = textTop,
            textBottom = textBottom,
            hasBorder = true)
}

@Composable
fun IncomingSwapShiftRequest(modifier: Modifier = Modifier, textTop: String, textBottom: String? = null) {
    // No textColor is passed, so the text and the icon tint fall back to ShiftStatusRow's default
    // of Color.White.
    ShiftStatusRow(
            modifier = modifier.semantics { testTag = "INCOMING_SWAP_SHIFT_REQUEST" },
            backgroundColor = AppTheme.colors.incomingSwapBackground(),
            textTop = textTop,
            textBottom = textBottom,
            icon = R.drawable.swapt_arrows)
}

/**
 **************************************************************
 *Shift Request
 **************************************************************
 */
@Composable
fun PendingPickupShiftRequest(
        modifier: Modifier = Modifier,
        textTop: String,
        textBottom: String? = null,
        text: String? = null
) {
    // This is the only wrapper that forwards `text`. Because it passes no icon, a non-null text is
    // drawn as a label in shiftLabel style above textTop.
    ShiftStatusRow(
            modifier = modifier.semantics { testTag = "PENDING_PICKUP_SHIFT_REQUEST" },
            textColor = AppTheme.colorTokens.statusText(),
            backgroundColor = AppTheme.colors.pendingRequestBackground(),
            text = text,
            textTop = textTop,
            textBottom = textBottom)
}

@Composable
fun PendingSwapShiftRequest(modifier: Modifier = Modifier, textTop: String, textBottom: String? = null) {
    // This uses the same colours as PendingPickupShiftRequest. The only differences are the swap
    // icon and the absence of a label.
    ShiftStatusRow(
            modifier = modifier.semantics { testTag = "PENDING_SWAP_SHIFT_REQUEST" },
            textColor = AppTheme.colorTokens.statusText(),
            backgroundColor = AppTheme.colors.pendingRequestBackground(),
            textTop = textTop,
            textBottom = textBottom,
            icon = R.drawable.swapt_arrows)
}

@Composable
fun NonProductiveShiftRequest(modifier: Modifier = Modifier, text: String) {
    // The single string goes to textTop, so it is drawn in shiftDetail style rather than the
    // shiftLabel style used for `text`.
    ShiftStatusRow(
            modifier = modifier.semantics { testTag = "NON_PRODUCTIVE_SHIFT_REQUEST" },
            textColor = AppTheme.colorTokens.statusText(),
            backgroundColor = AppTheme.colors.pendingRequestBackground(),
            textTop = text)
}
@Composable
fun ProductiveShiftRequest(
        modifier: Modifier = Modifier,
        textTop: String? = null,
        textBottom: String? = null,
) {
    // This emits the same two tags as ProductiveShift, with the same rule based on textBottom. The
    // two badges differ only in colours and in having no border.
    ShiftStatusRow(
            modifier = modifier.semantics {
                if (textBottom != null) {
                    testTag = "PRODUCTIVE_SHIFT"
                } else {
                    testTag = "NON_PRODUCTIVE_SHIFT"
                }
            },
            textColor = AppTheme.colorTokens.statusText(),
            backgroundColor = AppTheme.colors.accent(),
            textTop = textTop,
            textBottom = textBottom)
}

@Composable
fun IncentiveShift(modifier: Modifier = Modifier, text: String) {
    // There is one line of text and no icon, so the badge is the background with a single
    // shiftDetail line.
    ShiftStatusRow(
            modifier = modifier.semantics { testTag = "INCENTIVE_SHIFT" },
            textColor = AppTheme.colors.incentiveText(),
            backgroundColor = AppTheme.colors.incentiveBackground(),
            textTop = text)
}

@Composable
fun WorkingSwapShiftRequest(modifier: Modifier = Modifier, textTop: String, textBottom: String? = null) {
    // Both icons are passed, so the row shows the left-arrow drawable, a 4dp gap, then the swap
    // arrows.
    ShiftStatusRow(
            modifier = modifier.semantics { testTag = "WORKING_SWAP_SHIFT_REQUEST" },
            textColor = AppTheme.colorTokens.statusText(),
            backgroundColor = AppTheme.colors.accent(),
            textTop = textTop,
            textBottom = textBottom,
            icon = R.drawable.ic_swap_arrows_left,
            secondIcon = R.drawable.swapt_arrows)
}

@Composable
fun WorkingSwapShiftWithText(modifier: Modifier = Modifier, textTop: String, textBottom: String? = null) {
    // This shares its tag and colours with WorkingSwapShiftRequest and WorkingSwapShiftRequestAlt.
    // Only its icon set tells them apart.
    ShiftStatusRow(
            modifier = modifier.semantics { testTag = "WORKING_SWAP_SHIFT_REQUEST" },
            textColor = AppTheme.colorTokens.statusText(),
            backgroundColor = AppTheme.colors.accent(),
            textTop = textTop,
            textBottom = textBottom,
            icon = R.drawable.ic_swap_arrows_left)
}

@Composable
fun UnderstaffedHomeDept(modifier: Modifier = Modifier) {
    // No text is passed, so textColor is used only to tint the flag icon. The badge height comes
    // from the 16dp icon and the 22dp minimum.
    ShiftStatusRow(
            modifier = modifier.semantics { testTag = "UNDERSTAFFED_HOME_DEPT" },
            textColor = AppTheme.colors.homeDeptFlag(),
            backgroundColor = AppTheme.colors.homeDeptBackground(),
            icon = R.drawable.ic_report_flag)
}

@Composable
fun UnderstaffedServiceLine(modifier: Modifier = Modifier) {
    // This is laid out the same as UnderstaffedHomeDept, with its own colours and the ribbon
    // drawable.
    ShiftStatusRow(
            modifier = modifier.semantics { testTag = "UNDERSTAFFED_SERVICE_LINE" },
            textColor = AppTheme.colors.serviceLineFlag(),
            backgroundColor = AppTheme.colors.serviceLineBackground(),
            icon = R.drawable.ic_report_ribbon)
}
@Composable
fun WorkingSwapShiftRequestAlt(
        modifier: Modifier = Modifier,
        textTop: String,
        textBottom: String? = null,
) {
    // This is the same as WorkingSwapShiftRequest except that it shows only the swap_arrows
    // drawable.
    ShiftStatusRow(
            modifier = modifier.semantics { testTag = "WORKING_SWAP_SHIFT_REQUEST" },
            textColor = AppTheme.colorTokens.statusText(),
            backgroundColor = AppTheme.colors.accent(),
            textTop = textTop,
            textBottom = textBottom,
            icon = R.drawable.swapt_arrows)
}

/**
 * Rounded status badge: optional icons (or a single label), followed by up to two centered text lines.
 */
@Composable
fun ShiftStatusRow(
        modifier: Modifier = Modifier,
        textColor: Color = Color.White,
        backgroundColor: Color,
        text: String? = null,
        textTop: String? = null,
        textBottom: String? = null,
        @DrawableRes icon: Int? = null,
        @DrawableRes secondIcon: Int? = null,
        hasBorder: Boolean? = false,
) {
    // Modifier order sets the geometry. The first padding leaves a transparent 3dp margin at each
    // side and 4dp at the bottom outside the colour. heightIn then makes the coloured box at least
    // 22dp tall. The inner 2dp top and bottom padding comes before border, so the border is drawn
    // inset 2dp vertically: at the minimum height it is 18dp tall, while it sits flush with the
    // colour horizontally. hasBorder is nullable, and `== true` treats null as no border.
    // spacedBy(0.dp, CenterVertically) stacks the children with no gap and centres them when the
    // minimum height adds space.
    Column(
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(start = 3.dp, end = 3.dp, bottom = 4.dp)
                    .background(
                            backgroundColor,
                            shape = RoundedCornerShape(8.dp)
                    )
                    .heightIn(min = 22.dp)
                    .padding(top = 2.dp, bottom = 2.dp)
                    .then(if (hasBorder == true) Modifier.border(
                            1.dp, AppTheme.colors.accent(),
                            shape = RoundedCornerShape(8.dp)
                    ) else Modifier)) {
        // Icons take precedence over the label. If either icon is set, `text` is not drawn at all,
        // even when it is non-null.
        if (icon != null || secondIcon != null) {
            // Each icon is sized by height only and tinted with textColor, so icons and text
            // always share one colour.
            Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                icon?.let {
                    Icon(
                            painter = painterResource(it),
                            contentDescription = "icon",
                            modifier = Modifier
                                    .height(16.dp),
                            tint = textColor
                    )
                }
                // The 4dp spacer belongs to the second icon. It is drawn even when `icon` is null,
                // which leaves a 4dp gap before a lone second icon.
                secondIcon?.let {
                    Spacer(Modifier.width(4.dp))
                    Icon(
                            painter = painterResource(it),
                            contentDescription = "second icon",
                            modifier = Modifier
                                    .height(16.dp),
                            tint = textColor
                    )
                }
            }
        } else if (text != null) {
            Text(
                    text = text,
                    color = textColor,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.shiftLabel()
            )
        }
        // The detail lines do not depend on the icon/label branch above, so a badge can show icons
        // and text together. An empty string still adds a Text of one line's height.
        textTop?.let {
            Text(
                    text = it,
                    color = textColor,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.shiftDetail()
            )
        }
        // The bottom line is drawn independently of textTop, so it can appear with no top line
        // above it.
        textBottom?.let {
            Text(
                    text = it,
                    color = textColor,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.shiftDetail()
            )
        }
    }
}
