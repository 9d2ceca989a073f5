/*
 * Draws one full-width list row as a start slot, a weighted middle area and an end slot, with an
 * optional divider emitted after the row. ListItem builds the row frame and the click handling,
 * then passes header, sub-header and middle content to MiddleContent. MiddleContent picks a
 * horizontal or a stacked layout from the variant string. The variant "list-w-chip" also changes
 * how the middle box aligns, so both functions must agree on that string.
 */
package ui.listitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
fun ListItem(
    header: String,
    modifier: Modifier = Modifier,
    variant: String = "standard",
    subHeader: String? = null,
    middleContent: @Composable (() -> Unit)? = {},
    startContent: @Composable (() -> Unit)? = null,
    endContent: @Composable (() -> Unit)? = null,
    alignTop: Boolean = false,
    showDivider: Boolean = false,
    enabled: Boolean = false,
    onClick: (() -> Unit)? = {},
) {
    val interactionSource = androidx.compose.runtime.remember { MutableInteractionSource() }
    // Wraps the nullable onClick in a lambda that is never null, which clickable requires. A null
    // onClick becomes a no-op. The lambda is rebuilt only when the onClick reference changes.
    val clickAction: () -> Unit = remember(onClick) { { onClick?.invoke() } }
    // Modifier order matters here: clickable comes before the fixed padding, so the padded area
    // also takes taps. The caller's modifier is chained after that padding. With enabled left at
    // its default of false, taps are ignored, and indication = null means no ripple is shown
    // either way.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = clickAction,
            )
            .padding(start = 16.dp, top = 12.dp, end = 24.dp, bottom = 16.dp)
            .then(modifier),
        verticalAlignment = if (alignTop) Alignment.Top else Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        if (startContent != null) {
            // The start slot ignores alignTop and stays pinned to the top. Its 4dp top inset lines
            // it up with the first text line. It is at least 20dp wide, plus 16dp of gap before
            // the middle area.
            Box(
                modifier = Modifier
                    .widthIn(min = 20.dp)
                    .padding(start = 0.dp, top = 4.dp, end = 16.dp, bottom = 0.dp)
                    .align(Alignment.Top),
                contentAlignment = Alignment.TopStart,
            ) {
                startContent()
            }
        }
        // weight(1f) gives the middle area all the width left after the start and end slots take
        // their own size.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment =
                if (variant == "list-w-chip") Alignment.CenterStart else Alignment.TopStart,
        ) {
            MiddleContent(
                header = header,
                variant = variant,
                subHeader = subHeader,
                content = middleContent,
            )
        }
        if (endContent != null) {
            // Unlike the start slot, the end slot follows alignTop, so it is centred vertically by
            // default.
            Box(
                modifier =
                    Modifier
                        .widthIn(min = 25.dp)
                        .align(
                            if (alignTop) {
                                Alignment.Top
                            } else {
                                Alignment.CenterVertically
                            },
                        ),
                contentAlignment = Alignment.TopStart,
            ) {
                endContent()
            }
        }
    }
    // The divider is a sibling of the Row, not a child, so where it lands depends on the caller's
    // parent layout; a Column stacks it below the row.
    if (showDivider) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colorTokens.dividerColor(),
        )
    }
}

@Composable
private fun MiddleContent(
    header: String,
    variant: String,
    subHeader: String? = null,
    content: (@Composable () -> Unit)? = {},
) {
    // The chip variant lays the header and content out side by side; the sub-header is not shown.
    if (variant == "list-w-chip") {
        Row(
            horizontalArrangement =
                Arrangement.spacedBy(
                    space = 8.dp,
                    alignment = Alignment.Start,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = header,
                color = AppTheme.colorTokens.headerTextColor(),
                style = AppTheme.typography.headerStyle,
            )
            // A null content is skipped. The default empty lambda emits nothing, so neither case
            // adds anything beside the header.
            if (content != null) {
                content()
            }
        }
    } else {
        // The 4dp spacing applies only between the header block and content. A content that emits
        // nothing adds no child, so it adds no gap.
        Column(
            verticalArrangement =
                Arrangement.spacedBy(
                    space = 4.dp,
                    alignment = Alignment.CenterVertically,
                ),
            horizontalAlignment = Alignment.Start,
        ) {
            // The header and sub-header share this inner column so they stay flush, with no 4dp
            // gap between them.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = header,
                    color = AppTheme.colorTokens.headerTextColor(),
                    style = AppTheme.typography.headerStyle,
                )
                if (subHeader != null) {
                    Text(
                        text = subHeader,
                        color = AppTheme.colorTokens.subHeaderTextColor(),
                        style = AppTheme.typography.subHeaderStyle,
                    )
                }
            }
            if (content != null) {
                content()
            }
        }
    }
}
