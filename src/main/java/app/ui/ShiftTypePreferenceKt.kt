/*
 * Draws a toggle-style outlined button for one shift type, centered in a column, with colors and a
 * checkmark driven by the caller's checked and enabled flags. The button keeps no state of its
 * own: a click only reports the opposite of checked through onSelectedChange, and the look changes
 * once the caller passes the new value back in.
 */
package app.ui

import com.pritazo.inspire.R

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

@Composable
fun ShiftTypePreference(
    modifier: Modifier = Modifier,
    title: String,
    checked: Boolean,
    enabled: Boolean = true,
    onSelectedChange: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The selected fill needs both flags, so a checked but disabled button falls back to the
        // unselected fill.
        val containerColor =
            if (checked && enabled) AppTheme.colors.selectedContainer()
            else AppTheme.colors.unselectedContainer()
        // Disabled wins over checked: with checked true and enabled false the content color is the
        // disabled one. This color also draws the border, so the outline follows the same three
        // states.
        val contentColor =
            if (checked && enabled) AppTheme.colors.selectedContent()
            else if (!enabled) AppTheme.colors.disabledContent()
            else AppTheme.colors.unselectedContent()
        // The caller's modifier is applied to the Column only. widthIn keeps short titles at
        // least 70dp wide.
        OutlinedButton(
            onClick = { onSelectedChange(!checked) },
            modifier = Modifier.widthIn(min = 70.dp),
            enabled = enabled,
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = containerColor,
                contentColor = contentColor,
            ),
            border = BorderStroke(width = 1.dp, color = contentColor),
        ) {
            // The checkmark depends only on checked, so a disabled button that is checked still
            // shows it, tinted with the disabled color.
            if (checked) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.done_32px_rounded),
                    contentDescription = "Selected",
                    modifier = Modifier
                        .size(16.dp)
                        .padding(end = 4.dp)
                        .semantics(mergeDescendants = false) {
                            // A fixed tag string lets UI tests locate the checkmark; the node does
                            // not merge its children's semantics into itself.
                            testTag =
                                "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_CHECKMARK_BUTTON_ICON"
                        },
                    tint = if (enabled) AppTheme.colors.selectedContent()
                    else AppTheme.colors.disabledContent(),
                )
            }
            // The label background uses the same containerColor handed to the button, and its
            // color and weight 500 are set directly on top of the theme's chip style.
            Text(
                text = title,
                modifier = Modifier
                    .background(containerColor)
                    .semantics(mergeDescendants = false) {
                        testTag = "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_CHECKMARK_BUTTON_LABEL"
                    },
                color = contentColor,
                fontSize = 12.sp,
                style = AppTheme.typography.chipLabel(),
                fontWeight = FontWeight(500),
            )
        }
    }
}
