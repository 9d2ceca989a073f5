package app.ui.help

import com.pritazo.inspire.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/**
 * A container object for nested objects that contain code to be used as the content of buttons.
 */
object ButtonContents {

    /**
     * Composable lambda for the contents of a row button which includes both a
     * button-content-colored button label and icon.
     */
    val iconButtonLambda: @Composable RowScope.() -> Unit =
        { with(IconButtonContent) { Content() } }

    /**
     * Composable lambda for the contents of a row button that includes both an icon
     * and a button label in the secondary button content color.
     */
    val smallIconButtonLambda: @Composable RowScope.() -> Unit =
        { with(SmallIconButtonContent) { Content() } }

    /**
     * Contains code that produces the contents of a row button that contain both an icon
     * and a button-content-colored button label.
     */
    private object IconButtonContent {

        /**
         * Declared as a RowScope extension, so it can only be composed inside a Row-based button
         * slot; the lambdas above bring it into scope with with().
         */
        @Composable
        fun RowScope.Content() {
            // The modifier fixes the icon at 24dp whatever the drawable's own size. It shares the
            // label's color so both read as one unit.
            Icon(
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp),
                painter = painterResource(id = R.drawable.emailicon),
                contentDescription = stringResource(id = R.string.icon),
                tint = AppTheme.colors.buttonContent()
            )
            // The explicit 19sp fontSize overrides the size in the buttonLabel style. The 8dp
            // start padding is the only gap between icon and label.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = stringResource(id = R.string.sendEmailButtonLabel),
                fontSize = 19.sp,
                style = AppTheme.typography.buttonLabel(),
                color = AppTheme.colors.buttonContent()
            )
        }

    }

    /**
     * Contains code that produces the contents of a small row button that contain both an icon
     * and a button label in the secondary button content color.
     */
    private object SmallIconButtonContent {

        @Composable
        fun RowScope.Content() {
            // At 20dp this icon stays smaller than the 24dp one in the regular icon button.
            Icon(
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp),
                painter = painterResource(id = R.drawable.linkicon),
                contentDescription = stringResource(id = R.string.icon),
                tint = AppTheme.colorTokens.secondaryButtonContent()
            )
            // The 19sp size matches the larger button, so only icon size and color set the two
            // apart.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = stringResource(id = R.string.visitWebsiteButtonLabelText),
                fontSize = 19.sp,
                style = AppTheme.typography.buttonLabel(),
                color = AppTheme.colorTokens.secondaryButtonContent()
            )
        }

    }

}
