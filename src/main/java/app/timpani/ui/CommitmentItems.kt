/*
 * Renders one commitment as a tappable row with its start date, scheduled hours and an hours-under
 * badge, followed by a forward arrow icon. The caller supplies the commitment, the event handler
 * and the NavController. A tap goes through handleCommitmentClick, which first passes the click to
 * the handler and then opens the shift pick-up options destination. Beyond the remembered
 * interaction objects, the composable keeps no state of its own.
 */
package app.timpani.ui

import app.dateutil.formatShortDate
import app.navigation.navigateToShiftPickUpOptions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppTheme
import app.timpani.state.CommitmentState
import app.ui.titleValueRow
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.Commitment
import com.pritazo.inspire.features.timpani.presentation.compose.events.CommitmentEvent

/**
 * The caller's modifier goes only on the outer Column. The inner row builds its own Modifier
 * chain, so the caller cannot change its click area or padding.
 */
@Composable
fun CommitmentItem(
    modifier: Modifier,
    navController: NavController,
    commitment: Commitment,
    onCommitmentEvent: (CommitmentEvent) -> Unit,
    commitmentState: CommitmentState
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each remember keeps the same interaction source and ripple across recompositions, so a
        // press in progress is not lost when the row redraws. Because clickable comes before
        // padding in the chain, the tappable and rippled area includes the 16dp and 6dp insets.
        // The test tag lets UI tests find the row.
        Row(
            modifier = Modifier
                .semantics { testTag = "WORK_LIST_SUB_SECTION" }
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = remember { ripple() },
                    onClick = {
                        handleCommitmentClick(onCommitmentEvent, commitment, navController)
                    },
                )
                .padding(start = 16.dp, end = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight of 1f gives this column all the width that is left after the 8dp spacer
            // and the 28dp icon. Long values therefore wrap inside the column and do not push the
            // arrow off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 13.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                titleValueRow(
                    title = stringResource(R.string.label_employment_start_date),
                    value = formatShortDate(commitment.startDate)
                )
                Spacer(modifier = Modifier.height(4.dp))
                titleValueRow(
                    title = stringResource(R.string.label_contracted_hours),
                    value = commitment.scheduledHours.toString()
                )
                Spacer(modifier = Modifier.height(4.dp))
                // hoursUnder is turned into a string and passed as the format argument of
                // label_hours_under. Because background is applied before padding, the rounded
                // badge shape covers the 8dp by 2dp padding around the text.
                Text(
                    text = stringResource(
                        R.string.label_hours_under,
                        commitment.hoursUnder.toString()
                    ),
                    modifier = Modifier
                        .background(
                            color = AppTheme.colors.badgeBackground,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    color = AppTheme.colors.badgeContent,
                    style = AppTheme.typography.badge,
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(R.drawable.ic_arrow_forward),
                contentDescription = stringResource(R.string.content_desc_arrow_forward),
                modifier = Modifier
                    .width(28.dp)
                    .height(28.dp),
                tint = AppTheme.colors.icon
            )
        }
    }
}

/**
 * Kept outside the composable so the click lambda only forwards its three captured values.
 */
private fun handleCommitmentClick(
    onCommitmentEvent: (CommitmentEvent) -> Unit,
    commitment: Commitment,
    navController: NavController
) {
    // The handler is called directly, so its body runs to completion before navigation starts. Any
    // work it only launches may still be pending at that point.
    onCommitmentEvent(
        CommitmentEvent.OnCommitmentClicked(
            commitment = commitment
        )
    )
    // Navigation happens on every click, whatever the handler did with the event.
    navController.navigateToShiftPickUpOptions()
}
