/*
 * Lays out a title and its value side by side in one row, both in the theme's onSurface color but
 * with separate title and value text styles.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorScheme
import app.theme.AppTheme
import app.theme.AppTypography

@Composable
fun titleValueRow(
    modifier: Modifier = Modifier, title: String, value: String
) {
    val colors: ColorScheme = AppTheme.colors

    val typography: AppTypography = AppTheme.typography

    // Top alignment keeps the shorter text at the top of the row when the other wraps onto more
    // lines.
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        Text(
            text = title,
            color = colors.onSurface,
            style = typography.titleStyle
        )

        // This spacer is the only gap between the two texts.
        Spacer(Modifier.width(4.dp))

        Text(
            text = value,
            color = colors.onSurface,
            style = typography.valueStyle
        )
    }
}
