/*
 * Holds two row-scoped content lambdas that each render one string resource as 16sp text with the
 * same theme typography, differing only in string and color source.
 */
package app.ui.help

import com.pritazo.inspire.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

object ButtonLabels {
    /**
     * Call-to-action title, colored from AppTheme.colors.
     */
    val firstLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.access_key_cta_button_title),
            color = AppTheme.colors.f0(),
            fontSize = 16.sp,
            style = AppTheme.typography.d()
        )
    }
    /**
     * Consume-now label, colored from AppTheme.colorTokens instead.
     */
    val secondLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.access_key_cta_button_consume_now),
            color = AppTheme.colorTokens.u0(),
            fontSize = 16.sp,
            style = AppTheme.typography.d()
        )
    }
}
