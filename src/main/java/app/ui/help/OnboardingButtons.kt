/*
 * Provides composable content slots for the onboarding navigation buttons, each a RowScope lambda
 * that a button lays out in its row. The back, next and skip slots share the theme's text-button
 * colour and style. The learn-more slot uses the outlined-button colour and style instead. Test
 * tags on the back, next and skip labels let UI tests find those buttons through semantics.
 */
package app.ui.help

import com.pritazo.inspire.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

object OnboardingButtons {
    /**
     * The icon comes before the label, so the left chevron sits on the leading side; its content
     * description repeats the label text.
     */
    val backButtonContent: (@Composable RowScope.() -> Unit) =  {
        Icon(
            painterResource(R.drawable.chevron_left_48),
            contentDescription = stringResource(R.string.action_back),
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            tint = AppTheme.colors.textButtonColor()
        )
        Text(
            text = stringResource(R.string.action_back),
            modifier = Modifier
                .semantics { testTag = "ON_BOARDING_BACK_BUTTON" },
            color = AppTheme.colors.textButtonColor(),
            style = AppTheme.typography.textButtonStyle()
        )
    }

    /**
     * This reverses the back layout: the label comes first and the right chevron follows, so the
     * arrow points the way the user moves.
     */
    val nextButtonContent: (@Composable RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.action_next),
            modifier = Modifier
                .semantics { testTag = "ON_BOARDING_NEXT_BUTTON" },
            color = AppTheme.colors.textButtonColor(),
            style = AppTheme.typography.textButtonStyle()
        )
        Icon(
            painterResource(R.drawable.chevron_right_48),
            contentDescription = stringResource(R.string.action_next),
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            tint = AppTheme.colors.textButtonColor()
        )
    }

    val skipButtonContent: (@Composable RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.action_skip),
            modifier = Modifier
                .semantics { testTag = "ON_BOARDING_SKIP_BUTTON"},
            color = AppTheme.colors.textButtonColor(),
            style = AppTheme.typography.textButtonStyle()
        )
    }
    /**
     * The explicit 19 sp font size is passed alongside the style, and an explicit fontSize on Text
     * overrides the style's size. No test tag is set on this label.
     */
    val outlinedButtonContent: (@Composable RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.action_learnMore),
            modifier = Modifier,
            color = AppTheme.colors.outlinedButtonColor(),
            fontSize = 19.sp,
            style = AppTheme.typography.outlinedButtonStyle()
        )
    }
}
