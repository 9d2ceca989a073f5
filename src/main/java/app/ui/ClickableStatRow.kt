/*
 * Draws a full-width tappable row: a title on the left, then either a small accent spinner or the
 * right-aligned value, then a caller-supplied icon. The title and value carry fixed test tags for
 * UI tests.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.theme.AppTheme as HcaTheme

@Composable
fun ClickableStatRow(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    valueColor: Color = HcaTheme.colors.accent,
    loading: Boolean = false,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // Remembered so the same interaction source is kept across recompositions. It drives the
    // ripple indication of the clickable.
    val interactionSource = remember { MutableInteractionSource() }
    // Clickable comes before padding, so the 16dp and 18dp padding lies inside the tap and ripple
    // area.
    Row(
        modifier =
        modifier.fillMaxWidth().clickable(
            interactionSource = interactionSource,
            indication = remember { ripple() },
            onClick = onClick,
        ).padding(horizontal = 16.dp, vertical = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        // A weight of 1 gives the title all the width left once the value or spinner and the icon
        // are measured. This pushes them to the end of the row.
        Text(
            text = title,
            style = HcaTheme.typography.body,
            color = HcaTheme.colorTokens.textPrimary,
            modifier =
            Modifier.semantics {
                testTag = "ADD_REQUESTS_TITLE"
            }.weight(1F),
        )
        // While loading, a 24dp spinner replaces the value text. The icon below still shows either
        // way.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = HcaTheme.colors.accent,
                strokeWidth = 2.dp,
            )
        } else {
            Text(
                text = value,
                color = valueColor,
                textAlign = TextAlign.End,
                style = HcaTheme.typography.body,
                modifier =
                Modifier.semantics {
                    testTag = "ADD_REQUESTS_VALUE"
                },
            )
        }
        icon()
    }
}
