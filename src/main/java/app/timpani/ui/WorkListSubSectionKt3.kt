package app.timpani.ui

import app.navigation.navigateToCompletedList
import app.navigation.navigateToSchedule2

import com.pritazo.inspire.R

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
import app.theme.AppTheme as HcaTheme
import com.pritazo.inspire.features.timpani.domain.enums.WorkListType
import timpani.events.EventType

@Composable
fun WorkListSubSection(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
    navController: NavController,
    workListType: WorkListType,
    onTimpaniEvent: (EventType) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both are remembered so the same source and indication are kept across recompositions. A
        // new source on each pass would lose the press state the ripple is drawing.
        val interactionSource = remember { MutableInteractionSource() }
        val ripple = remember { ripple() }

        // clickable sits before padding, so the touch area and ripple cover the whole row width,
        // including the 16dp and 6dp insets.
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // mergeDescendants = false keeps title, subtitle and icon as separate
                    // semantics nodes under this tag.
                    testTag =
                        "WORK_LIST_SUB_SECTION"
                }
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple
                ) {
                    navigateForWorkListType(navController, workListType)
                }
                .padding(start = 16.dp, end = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left after the 8dp spacer and the
            // 28dp chevron, so long text wraps rather than pushing the icon off the row.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 13.dp)
            ) {

                // A null title or subtitle emits no Text at all.
                title?.let { txt ->
                    val subSectionTitleColor = when (workListType) {
                        // AboutMe titles use the accent color. Every other type uses the primary
                        // text color.
                        WorkListType.AboutMe -> HcaTheme.colors.accentTextColor()
                        else -> HcaTheme.colors.primaryTextColor()
                    }

                    Text(
                        text = txt,
                        fontSize = 17.sp,
                        color = subSectionTitleColor,
                        style = HcaTheme.typography.titleTextStyle()
                    )
                }

                subtitle?.let { txt ->
                    Text(
                        text = txt,
                        fontSize = 14.sp,
                        color = HcaTheme.colors.primaryTextColor(),
                        style = HcaTheme.typography.subtitleTextStyle(),
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = stringResource(id = R.string.acs_chevron_right),
                modifier = Modifier
                    .width(28.dp)
                    .height(28.dp),
                tint = HcaTheme.colors.iconTintColor()
            )

        }
    }
}

/**
 * Only these three WorkListType values navigate. Any other value makes the tap a no-op, though the
 * row still ripples and shows its chevron.
 */
fun navigateForWorkListType(navController: NavController, workListType: WorkListType) {
    when (workListType) {
        WorkListType.SchedulePreferences -> {
            navController.navigateToCompletedList()
        }

        WorkListType.ShiftTypePreferences -> {
            navController.navigateToCompletedList()
        }

        WorkListType.AboutMe -> {
            navController.navigateToSchedule2()
        }

        else -> {}
    }
}
