/*
 * Shows a worklist button with an icon and a label, and overlays a red circular count badge when
 * the count is positive. The button sits at the top-left of a fixed 142 by 50 dp box with 4 dp
 * padding. The 24 dp badge is pinned to the box's top-right corner, so it can overlap the button's
 * edge.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.AppTheme

@Composable
fun WorklistButton(
    iconRes: Int,
    badgeCount: Int?,
    onClick: (() -> Unit)? = null
) {
    Box(modifier = Modifier.width(142.dp).height(50.dp), contentAlignment = Alignment.TopStart) {
        val painter = painterResource(iconRes)
        val colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.paletteLowerQ,
        )
        // With a null onClick the button stays enabled and clickable, but a press does nothing.
        Button(
            onClick = {
                onClick?.invoke()
            },
            Modifier
                .padding(4.dp)
                .semantics { testTag = "WORKLIST_BUTTON" }
                .wrapContentWidth(),
            colors = colors,
        ) {
            // The same string resource serves as the icon's content description and as the visible
            // label.
            Icon(
                painter,
                contentDescription = stringResource(id = R.string.worklist_button_text),
                modifier = Modifier.width(20.dp).height(20.dp),
                tint = AppTheme.colorTokens.paletteC0
            )
            // This is the Material Text, not the Material 3 one; its explicit 14 sp fontSize takes
            // precedence over the size in buttonLabel.
            Text(
                text = stringResource(id = R.string.worklist_button_text),
                modifier = Modifier.padding(start = 8.dp),
                color = AppTheme.colorTokens.paletteC0,
                fontSize = 14.sp,
                style = AppTheme.typography.buttonLabel,
            )
        }
        // Null, zero and negative counts hide the badge; a count of 5 shows a red circle reading
        // 5.
        if (badgeCount != null && badgeCount > 0) {
            Box(
                modifier = Modifier.size(24.dp).align(Alignment.TopEnd).background(Color.Red, CircleShape),
                contentAlignment = Alignment.TopStart
            ) {
                // Modifier.align centers the number, overriding the enclosing box's TopStart
                // content alignment.
                Text(
                    badgeCount.toString(),
                    color = Color.White,
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 12.sp,
                )
            }
        }
    }
}
