/*
 * Shows a non-scrolling screen of four paid time off balance rows, with the balance taken from one
 * of two optional states. PtoBalanceScreen picks the balance, then hands four BalanceRow calls to
 * ContentScaffold. A dash stands in for any value that resolves to null. Each BalanceRow shows a
 * title and an optional subtitle on the left, the value on the right, and a divider after it.
 */
package app.ui.help

import com.pritazo.inspire.R

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppTheme
import state.MyAccountAndSettingsState
import app.timpani.state.AddRequestState
import app.ui.ContentScaffold
import com.pritazo.inspire.features.timpani.domain.PtoBalance

@Composable
fun PtoBalanceScreen(
    modifier: Modifier = Modifier,
    accountSettingsState: MyAccountAndSettingsState? = null,
    addRequestState: AddRequestState? = null,
    navController: NavController
) {
    // Handles the system back gesture the same way as the toolbar's onBackClick, so both paths go
    // up one level in the navigation stack.
    BackHandler {
        navController.navigateUp()
    }

    // The account settings state takes precedence whenever it is present, even without a balance
    val balance: PtoBalance? = if (accountSettingsState != null) {
        accountSettingsState.ptoBalance
    } else {
        // When neither state is supplied, balance is null and all four rows show "-".
        addRequestState?.ptoBalance
    }

    // Only a start padding is set for the content, so the right-hand spacing comes from the value
    // text's end padding.
    ContentScaffold(
        modifier = modifier.background(AppTheme.colorTokens.surface()),
        contentModifier = Modifier
            .background(AppTheme.colorTokens.surface())
            .padding(start = 16.dp),
        titleText = stringResource(R.string.pto_balance),
        containerColor = AppTheme.colorTokens.surface(),
        navController = navController,
        onBackClick = {
            navController.navigateUp()
        },
        scrollable = false,
        content = {
            BalanceRow(
                title = stringResource(R.string.pto_available_bank_title),
                subtitle = stringResource(R.string.pto_available_bank_subtitle),
                value = balance?.bankHours ?: "-"
            )

            BalanceRow(
                title = stringResource(R.string.pto_immediately_available_title),
                subtitle = stringResource(R.string.pto_immediately_available_subtitle),
                value = balance?.availableHours ?: "-"
            )

            BalanceRow(
                title = stringResource(R.string.pto_upcoming_time_off_title),
                value = balance?.upcomingApprovedHours ?: "-"
            )

            BalanceRow(
                title = stringResource(R.string.pto_upcoming_request_title),
                value = balance?.upcomingRequestedHours ?: "-"
            )
        }
    )
}

/**
 * Takes the value as already formatted text and does no conversion of its own.
 */
@Composable
private fun BalanceRow(
    title: String,
    subtitle: String? = null,
    value: String
) {
    // heightIn is applied before padding, so the 60dp minimum includes the 8dp top and bottom
    // padding and leaves at least 44dp for the content. This keeps rows with and without a
    // subtitle at a similar height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .padding(
                vertical = 8.dp,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this column the width left over after the value text. A long title
        // therefore wraps instead of pushing the value off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.semantics {
                    // This tag is the same on every row, so it matches several nodes when the
                    // screen is searched by tag.
                    this.testTag = "PTO_BALANCE_ROW_TITLE"
                },
                text = title,
                color = AppTheme.colorTokens.onSurface(),
                style = AppTheme.typography.bodyLarge,
            )

            // The two upcoming rows pass no subtitle, so they show only the title.
            if (subtitle != null) {
                Text(
                    modifier = Modifier.semantics {
                        this.testTag = "PTO_BALANCE_ROW_SUBTITLE"
                    },
                    text = subtitle,
                    color = AppTheme.colorTokens.onSurface(),
                    style = AppTheme.typography.bodySmall,
                )
            }
        }

        // widthIn comes before padding, so the 80dp minimum includes the 16dp padding on each
        // side. That leaves at least 48dp for the text, and the text is end-aligned within it.
        Text(
            modifier = Modifier
                .semantics {
                    this.testTag = "PTO_BALANCE_ROW_VALUE"
                }
                .widthIn(min = 80.dp)
                .padding(start = 16.dp, end = 16.dp),
            text = value,
            color = AppTheme.colorTokens.onSurface(),
            style = AppTheme.typography.bodyLarge,
            textAlign = TextAlign.End,
        )
    }

    // The divider is emitted after the Row rather than inside it, so every row, including the
    // last, is followed by one.
    HorizontalDivider()
}
