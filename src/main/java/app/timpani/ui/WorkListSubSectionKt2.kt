package app.timpani.ui

import com.pritazo.inspire.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.theme.AppTheme
import app.navigation.navigateToStartDate
import timpani.events.EventType
import kotlinx.datetime.LocalDate

@Composable
fun WorkListSubSection(
    modifier: Modifier,
    title: String?,
    subtitle: AnnotatedString?,
    navController: NavController,
    onTimpaniEvent: (EventType) -> Unit,
    schedulePreferencesStartDate: LocalDate,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // mergeDescendants is false, so the title, subtitle and icon keep separate
                    // semantics under this tag.
                    testTag = "WORK_LIST_SUB_SECTION"
                }
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = remember { ripple() },
                    onClick = {
                        openSchedulePreferences(
                            navController,
                            schedulePreferencesStartDate,
                            onTimpaniEvent)
                    }
                )
                .padding(start = 16.dp, end = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the text column all width left after the spacer and icon, so long
            // text wraps instead of pushing the arrow off the row.
            Column(
                modifier = Modifier.weight(1f).padding(vertical = 13.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null title or subtitle renders nothing; if both are null the column keeps only
                // its 26dp of vertical padding.
                title?.let {
                    Text(
                        text = title,
                        color = AppTheme.colors.onSurface,
                        fontSize = 17.sp,
                        style = AppTheme.typography.titleMedium,
                    )
                }
                subtitle?.let {
                    Text(
                        text = subtitle,
                        modifier = Modifier.padding(top = 4.dp),
                        fontSize = 14.sp,
                        style = AppTheme.typography.bodyMedium,
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painterResource(R.drawable.ic_go_arrow_right_24dp),
                contentDescription = stringResource(R.string.tos_details),
                modifier = Modifier.width(28.dp).height(28.dp),
                tint = AppTheme.colors.primary
            )
        }
    }
}

fun openSchedulePreferences(
    navController: NavController,
    startDate: LocalDate,
    onTimpaniEvent: (EventType) -> Unit,
) {
    onTimpaniEvent(
        EventType.GetSchedulePreferencesFromWorkList(startDate)
    )

    // Navigation runs only after the event has been handed the same start date, so the event is
    // always sent before the destination opens.
    navController.navigateToStartDate(startDate)
}
