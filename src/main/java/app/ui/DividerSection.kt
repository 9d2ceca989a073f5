/*
 * Draws a horizontal divider with the theme's divider color, padded 16 dp on every side unless
 * spaced is false.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
fun SpacedDivider(
    modifier: Modifier = Modifier,
    spaced: Boolean = true
) {
    // Padding comes before background, so the color fills only the area inside the padding.
    HorizontalDivider(
        modifier = modifier
            .padding(all = if (spaced) 16.dp else 0.dp)
            .background(AppTheme.colorTokens.dividerColor())
    )
}
