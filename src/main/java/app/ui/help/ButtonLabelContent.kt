/*
 * Renders the start-impersonation button's label text inside a row, with its color following
 * whether anything has been typed.
 */
package app.ui.help

import com.pritazo.inspire.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme

@Composable
internal fun RowScope.ButtonLabelContent(
    inputEmptyColor: Color,
    inputFilledColor: Color,
    userInput: String
) {
    Text(
        text = stringResource(R.string.start_impersonation),
        color = if (userInput.isEmpty()) inputEmptyColor else inputFilledColor,
        style = AppTheme.typography.bodyLarge
    )
}
