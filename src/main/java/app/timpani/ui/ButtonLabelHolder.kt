/*
 * Holds one reusable composable lambda that draws the load-more button's label as themed 12sp
 * text. It has a RowScope receiver, so it can be passed directly as a button's content slot.
 */
package app.timpani.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import com.pritazo.inspire.R

internal object ButtonLabelHolder {
    val label: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.home_screen_load_more_button),
            color = AppTheme.colors.buttonText,
            fontSize = 12.sp,
            style = AppTheme.typography.buttonLabel
        )
    }
}
