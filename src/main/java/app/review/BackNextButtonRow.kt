/*
 * Draws a full-width bar with up to two outlined buttons, back on the left and next on the right,
 * each reporting clicks through the caller's lambdas. Each button's visibility comes from its own
 * show flag. The single nextEnabled flag sets the next button's click handling, fill and border
 * together.
 */
package app.review

import com.pritazo.inspire.R

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/**
 * Default labels are read from string resources during composition, so callers pass labels only
 * when a screen needs other wording; onBack and onNext are called on click with nothing added.
 */
@Composable
internal fun ButtonRow(
    modifier: Modifier = Modifier,
    showNext: Boolean = true,
    showBack: Boolean = true,
    nextLabel: String = stringResource(R.string.next),
    backLabel: String = stringResource(R.string.back),
    onBack: () -> Unit,
    onNext: () -> Unit,
    nextEnabled: Boolean
) {
    // The row is built on the caller's modifier.
    Row(
        modifier
            .background(AppTheme.colorTokens.background())
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Both buttons take weight 1f, so with both shown each gets half of the padded width, and
        // a lone button takes the whole row. The bottom padding here is 8dp, against 4dp on the
        // next button.
        if (showBack) OutlinedButton(
            onClick = { onBack() },
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp)
                .fillMaxWidth()
                .then(Modifier.height(IntrinsicSize.Min))
                .padding(top = 10.dp, bottom = 8.dp)
                .imePadding(),
            border = BorderStroke(
                2.dp,
                AppTheme.colors.accent()
            )
        ) {
            // The back label uses the accent colour to match its accent border.
            Text(
                text = backLabel,
                color = AppTheme.colors.accent(),
                fontSize = 16.sp,
                style = AppTheme.typography.buttonLabel()
            )
        }

        // When enabled, the button gets an accent fill and an accent border. When disabled, both
        // the normal and disabled container colours become the disabled-button colour, the border
        // uses the disabled-border colour, and enabled = false stops onNext from firing.
        if (showNext) OutlinedButton(
            onClick = { onNext() },
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp)
                .fillMaxWidth()
                .then(Modifier.height(IntrinsicSize.Min))
                .padding(top = 10.dp, bottom = 4.dp)
                .imePadding(),
            enabled = nextEnabled,
            colors = if (nextEnabled) ButtonDefaults.buttonColors(AppTheme.colors.accent()) else ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.disabledButton(),
                disabledContainerColor = AppTheme.colors.disabledButton()
            ),
            border = if (nextEnabled) BorderStroke(
                2.dp,
                AppTheme.colors.accent()
            ) else BorderStroke(
                2.dp,
                AppTheme.colors.disabledBorder()
            )
        ) {
            // This label colour stays the same whatever nextEnabled is, so only the fill and
            // border show the disabled state.
            Text(
                text = nextLabel,
                color = AppTheme.colorTokens.buttonText(),
                fontSize = 16.sp,
                style = AppTheme.typography.buttonLabel()
            )
        }
    }
}
