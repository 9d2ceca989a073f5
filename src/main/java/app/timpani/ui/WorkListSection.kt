/*
 * Draws one work list entry as a full-width tappable row, with a text column on the left and a
 * chevron icon on the right. The column stacks an optional title, an optional primary-or-secondary
 * job line and an optional date line. Each line appears only when its value is present, so the
 * row's height varies with the data. Tapping anywhere on the row calls navigateToSelviLin with the
 * item's id and date.
 */
package app.timpani.ui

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
import app.navigation.navigateToSelviLin
import app.theme.AppTheme
import app.ui.titleValueRow
import app.dateutil.formatNumericDateLabel
import com.pritazo.inspire.R
import kotlinx.datetime.LocalDate

@Composable
fun WorkItem(
    modifier: Modifier,
    id: String,
    title: String?,
    value: String?,
    date: LocalDate,
    isPrimary: Boolean?,
    navController: NavController
) {
    Column(modifier = modifier) {
        // The test tag lets UI tests find each row. clickable comes before padding, so the tap
        // target and ripple also cover the 16dp and 6dp side padding.
        Row(
            modifier = Modifier
                .semantics { testTag = "WORK_LIST_SUB_SECTION" }
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = remember { ripple() }
                ) {
                    // The same date is passed as both of the first two arguments, followed by the
                    // item id and true.
                    navController.navigateToSelviLin(date, date, id, true)
                }
                .padding(start = 16.dp, end = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this column all the width left after the 8dp spacer and the 28dp
            // icon, so long text wraps instead of pushing the chevron off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 13.dp)
            ) {
                title?.let {
                    Text(
                        text = title,
                        color = AppTheme.colors.titleText,
                        fontSize = 17.sp,
                        style = AppTheme.typography.title
                    )
                }

                value?.let {
                    titleValueRow(
                        modifier = Modifier.padding(top = 4.dp),
                        title = if (isPrimary == true)
                            stringResource(R.string.home_screen_worklist_primary_job)
                        else
                            stringResource(R.string.home_screen_worklist_secondary_job),
                        value = value
                    )
                }

                val formattedDate = formatNumericDateLabel(date)

                // formatNumericDateLabel returns a nullable label, and when it is null the date
                // line is left out.
                formattedDate?.let {
                    titleValueRow(
                        title = stringResource(R.string.home_screen_worklist_date),
                        value = formattedDate
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            // The fixed 28dp square keeps the chevron the same size in every row, and the content
            // description gives screen readers a label for it.
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = stringResource(
                    id = R.string.home_screen_worklist_accessibility_description
                ),
                modifier = Modifier
                    .width(28.dp)
                    .height(28.dp),
                tint = AppTheme.colors.iconTint
            )
        }
    }
}
