/*
 * Renders one selectable shift as a card row: an optional home-department badge, a role and time
 * title, a date row and a department row, with a chevron at the trailing edge. Tapping the row
 * first reports the chosen shift through the commitment event callback and then tries to open the
 * week schedule for that shift. The shift's date string is parsed twice, once for navigation and
 * once for display, and both places treat a failed parse the same way by skipping their step. The
 * test tag and click handling sit on the same row modifier chain.
 */
package app.timpani.ui

import app.dateutil.formatNumericDateLabel
import app.dateutil.parseIsoDate
import app.navigation.navigateToWeekSchedule

import com.pritazo.inspire.R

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
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import kotlinx.datetime.LocalDate
import app.theme.AppTheme
import app.timpani.state.CommitmentState
import app.ui.titleValueRow
import com.pritazo.inspire.features.timpani.domain.ShiftOption
import com.pritazo.inspire.features.timpani.presentation.compose.events.CommitmentEvent

/**
 * Stateless composable: the caller supplies the shift, the navigation controller, the event sink
 * and the week start date, and this function only reads them. The commitmentState parameter is
 * accepted but not read in the body.
 */
@Composable
internal fun ShiftCardContent(
    modifier: Modifier,
    navController: NavController,
    commitmentState: CommitmentState,
    shiftOption: ShiftOption,
    onCommitmentEvent: (CommitmentEvent) -> Unit,
    weekStartDate: LocalDate,
) {
    // Both objects are remembered so the same interaction source and ripple survive recomposition;
    // the clickable below uses them to draw press feedback on this row.
    val interactionSource = remember { MutableInteractionSource() }
    val rippleIndication = remember { ripple() }

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The click handler always sends OnShiftPickUpOptionClicked before navigating. Navigation
        // happens only when parseIsoDate returns a date, so a shift with an unparseable date still
        // emits the event but stays on the current screen.
        Row(
            modifier = Modifier
                .workListTagModifier()
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = rippleIndication,
                    onClick = {
                        onCommitmentEvent.invoke(
                            CommitmentEvent.OnShiftPickUpOptionClicked(shiftOption = shiftOption),
                        )
                        parseIsoDate(shiftOption.date)?.let { parsedDate ->
                            navController.navigateToWeekSchedule(weekStartDate = weekStartDate,
                                shiftDate = parsedDate,
                                departmentId = shiftOption.departmentId,)
                        }
                    },
                )
                .padding(start = 16.dp, end = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this text column all width left after the spacer and fixed 28dp
            // chevron, so long role or department text wraps instead of pushing the icon off the
            // row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 0.dp, vertical = 13.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The badge is drawn only for shifts flagged as in the home department; otherwise
                // the column starts directly with the spacer.
                if (shiftOption.inHomeDepartment) {
                    val textAlign = stringResource(id = R.string.in_home_scope_label)
                    Text(
                        text = textAlign,
                        modifier = Modifier
                            .background(color = AppTheme.colors.badgeBackground(), shape = RoundedCornerShape(10.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = AppTheme.colors.accent(),
                        style = AppTheme.typography.badgeLabel(),
                    )
                }

                androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(4.dp))

                val role = shiftOption.role
                val startTime = shiftOption.startTime
                val endTime = shiftOption.endTime
                // Title joins role and times with single spaces around a dash; for role "RN",
                // start "07:00" and end "19:00" the text is "RN 07:00 - 19:00".
                val roleText = "$role $startTime - $endTime"
                Text(
                    text = roleText,
                    modifier = Modifier,
                    color = AppTheme.colors.titleText(),
                    fontSize = 21.sp,
                    style = AppTheme.typography.cardTitle(),
                )

                androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(4.dp))

                // When the date string does not parse, the date row is left out entirely rather
                // than shown with an empty value.
                parseIsoDate(shiftOption.date)?.let { parsedDate ->
                    titleValueRow(
                        title = stringResource(id = R.string.date_parameter),
                        value = formatNumericDateLabel(parsedDate),
                    )
                }

                androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(4.dp))

                // The department row has no condition and is shown for every shift, whatever its
                // value.
                val department = shiftOption.department
                titleValueRow(
                    title = stringResource(id = R.string.dept_parameter),
                    value = department,
                )
            }

            androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(8.dp))

            Icon(
                painter = painterResource(id = R.drawable.ic_btn_chevron_right),
                contentDescription = stringResource(id = R.string.zzz_remove_content_description),
                modifier = Modifier.width(28.dp).height(28.dp),
                tint = AppTheme.colors.accent(),
            )
        }
    }
}

/**
 * Adds the WORK_LIST_SUB_SECTION test tag through semantics. It is applied first in the row's
 * modifier chain, so UI tests can find and click the whole tappable row by this tag.
 */
private fun Modifier.workListTagModifier(): Modifier =
    semantics { this.testTag = "WORK_LIST_SUB_SECTION" }
