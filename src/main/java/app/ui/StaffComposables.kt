/*
 * Draws a vertical list of scheduled staff entries in Compose, each one animated in or out by its
 * own visible flag rather than being dropped from the list. Each entry is a row: on the left, the
 * name, a role line from the private helper and optional shift hours; on the right, a shift label
 * chosen from the shift type. Dividers between entries are decided by list index alone, so they
 * follow list position and not which entries are currently visible.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.ScheduledStaffDetails
import com.pritazo.inspire.features.timpani.domain.enums.ShiftType

@Composable
fun renderStaffList(
    modifier: Modifier = Modifier,
    scheduledStaffList: List<ScheduledStaffDetails>
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The index is used only for the divider check below; entries carry no keys, so Compose
        // matches them by position.
        scheduledStaffList.forEachIndexed { index, scheduledStaffDetails ->
            AnimatedVisibility(visible = scheduledStaffDetails.visible) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives this column all the width left after the label column
                        // is measured, which pushes the shift label to the row's end edge.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                modifier = Modifier.padding(
                                    top = 9.dp
                                ),
                                text = scheduledStaffDetails.name,
                                color = AppTheme.colors.textPrimary(),
                                style = AppTheme.typography.title(),
                            )
                            displayStaffDetails(scheduledStaffState = scheduledStaffDetails)
                            // The hours line is drawn only when shiftHours is non-null, and it
                            // carries the 9dp bottom padding; without it, the entry ends directly
                            // under the role line.
                            scheduledStaffDetails.shiftHours?.let { shiftHrs ->
                                Text(
                                    modifier = Modifier.padding(
                                        top = 2.dp,
                                        bottom = 9.dp
                                    ),
                                    text = shiftHrs,
                                    color = AppTheme.colors.textPrimary(),
                                    style = AppTheme.typography.body(),
                                )
                            }
                        }
                        // The preceptor test compares display text against the localized preceptor
                        // string, so a badge for a non-orientation shift depends on
                        // shiftDisplayType matching that string in the current locale, whatever
                        // the shift type is.
                        Column {
                            // Orientation and preceptor shifts are shown as a highlighted badge
                            val isFloatingStatus =
                                (scheduledStaffDetails.shiftType == ShiftType.Orientation) || (scheduledStaffDetails.shiftDisplayType == stringResource(
                                    R.string.preceptor
                                ))
                            // Background is applied before padding so the badge colour and rounded
                            // shape extend under the 8dp by 2dp inset around the text.
                            val backgroundModifier =
                                if (isFloatingStatus) Modifier
                                    .background(
                                        AppTheme.colors.badgeBackground(),
                                        shape = RoundedCornerShape(10.dp),
                                    )
                                    .padding(
                                        horizontal = 8.dp,
                                        vertical = 2.dp
                                    )
                                else
                                    Modifier
                            Text(
                                modifier = backgroundModifier,
                                text = when (scheduledStaffDetails.shiftType) {
                                    // A productive shift shows its own display type, falling back
                                    // to empty text when that is null.
                                    ShiftType.ProductiveShift -> scheduledStaffDetails.shiftDisplayType
                                        ?: ""

                                    // Non-productive shifts and any shift type not listed here
                                    // both show the generic shift string.
                                    ShiftType.NonProductiveShift -> stringResource(R.string.shift)
                                    ShiftType.Orientation -> stringResource(R.string.orientation_rotation)
                                    ShiftType.OnCall -> stringResource(R.string.on_call_shift)
                                    ShiftType.Preceptor -> stringResource(R.string.preceptor)
                                    else -> stringResource(R.string.shift)
                                },
                                color = AppTheme.colors.textPrimary(),
                                style = AppTheme.typography.body(),
                            )
                        }
                    }
                    // Example: with three entries, indices 0 and 1 get a divider and index 2 does
                    // not. A hidden last entry still leaves the divider under the one before it.
                    if (index < scheduledStaffList.size - 1) {
                        HorizontalDivider(
                            modifier = Modifier.padding(
                                start = 16.dp,
                            ),
                            thickness = 1.dp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the roles label and the staff member's role side by side, separated by 6dp and centred
 * vertically.
 */
@Composable
private fun displayStaffDetails(scheduledStaffState: ScheduledStaffDetails) {
    Row(
        modifier = Modifier.padding(top = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.roles),
            color = AppTheme.colors.textPrimary(),
            style = AppTheme.typography.body(),
        )
        Text(
            modifier = Modifier.padding(
                start = 6.dp
            ),
            text = scheduledStaffState.role,
            color = AppTheme.colors.textPrimary(),
            style = AppTheme.typography.body(),
        )
    }
}
