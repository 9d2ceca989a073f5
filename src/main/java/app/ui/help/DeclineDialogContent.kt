/*
 * Groups two composable lambdas for a decline dialog: the placeholder text for the reason field
 * and the label for the decline button.
 */
package app.ui.help

import com.pritazo.inspire.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme

object DeclineDialogContent {
    val declineReasonContent: (@Composable () -> Unit) = {
        Text(
            text = "Enter reason for declining",
            style = AppTheme.typography.placeholderStyle()
        )
    }

    /**
     * The RowScope receiver fits a button's content slot; unlike the placeholder, this label comes
     * from a localized string resource.
     */
    val declineButtonContent: (@Composable RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.decline),
            color = AppTheme.colorTokens.buttonLabelColor(),
            style = AppTheme.typography.buttonLabelStyle()
        )
    }
}
