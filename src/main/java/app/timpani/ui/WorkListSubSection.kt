/*
 * Provides three WorkListSubSection overloads. Each draws a full-width row tagged
 * "WORK_LIST_SUB_SECTION" for tests, with ripple feedback, padded text on the left and a trailing
 * control on the right. The visit overload puts navigation on an outlined button and shows
 * optional facility and due date rows. The schedule overload sends an event and then navigates
 * through openSchedulePreferences. The work-list-type overload picks its destination through
 * navigateForWorkListType and colours its title by that type.
 */
package app.timpani.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dateutil.formatNumericDateLabel
import app.navigation.navigateToAttendance
import app.theme.AppTheme as HcaTheme
import app.ui.titleValueRow
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceDcaf
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.navigation.navigateToStartDate
import timpani.events.EventType
import kotlinx.datetime.LocalDate
import app.navigation.navigateToCompletedList
import app.navigation.navigateToAboutMe
import com.pritazo.inspire.features.timpani.domain.enums.WorkListType

/**
 * Visit variant: the text comes from string resources and from the AttendanceDcaf record, and only
 * the outlined button reacts to a tap.
 */
@Composable
fun WorkListSubSection(
    modifier: Modifier = Modifier,
    dcaf: AttendanceDcaf,
    navController: NavController
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The start padding is 16 dp and the end padding is 6 dp, so the trailing button sits
        // closer to the screen edge than the text does to the start.
        Row(
            modifier = Modifier
                .semantics { this.testTag = "WORK_LIST_SUB_SECTION" }
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = remember { ripple() },
                    // the row only shows click feedback; navigation is on the button
                    onClick = { }
                )
                .padding(start = 16.dp, top = 0.dp, end = 6.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 13.dp, bottom = 13.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The inner row is fixed at 35 dp. The weighted title leaves the button its
                // natural width, and fillMaxHeight stretches the button to the full 35 dp.
                Row(
                    modifier = Modifier.height(35.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(id = R.string.visit_section_title),
                        color = HcaTheme.colors.textPrimary,
                        style = HcaTheme.typography.bodyLarge,
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The colour is read in composable scope and then captured by the remembered
                    // BorderStroke. Because remember has no keys, the stroke is built once and
                    // keeps that first colour.
                    val outlineColor = HcaTheme.colors.outline
                    OutlinedButton(
                        modifier = Modifier.fillMaxHeight(),
                        border = remember { BorderStroke(width = 1.dp, color = outlineColor) },
                        contentPadding = PaddingValues(horizontal = 12.dp),
                        onClick = {
                            navController.navigateToAttendance(dcaf, true)
                        },
                        content = ButtonLabelHolder.label,
                    )
                }
                // The facility row appears only when the record has a facility, and it adds 4 dp
                // above itself.
                dcaf.facility?.let {
                    titleValueRow(
                        modifier = Modifier.padding(top = 4.dp),
                        title = stringResource(id = R.string.visit_facility),
                        value = it
                    )
                }

                // The due date row appears only if dueDate is non-null and formatNumericDateLabel
                // also returns non-null, because the second let is null-safe as well.
                dcaf.dueDate?.let { formatNumericDateLabel(it) }?.let {
                    titleValueRow(
                        title = stringResource(id = R.string.visit_due),
                        value = it
                    )
                }
            }
        }
    }
}

/**
 * Schedule variant: a tap anywhere on the row opens schedule preferences for
 * schedulePreferencesStartDate, and a tinted arrow icon marks the row as navigable.
 */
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
            Column(
                modifier = Modifier.weight(1f).padding(vertical = 13.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title and subtitle are emitted independently. If both are null, the column
                // keeps only its 13 dp vertical padding and the row shrinks to it.
                title?.let {
                    Text(
                        text = title,
                        color = AppTheme.colors.onSurface,
                        fontSize = 17.sp,
                        style = AppTheme.typography.titleMedium,
                    )
                }
                subtitle?.let {
                    // No colour is passed here, so the text colour comes from the style or the
                    // surrounding content colour, while any span styles in the AnnotatedString
                    // still apply.
                    Text(
                        text = subtitle,
                        modifier = Modifier.padding(top = 4.dp),
                        fontSize = 14.sp,
                        style = AppTheme.typography.bodyMedium,
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            // The 28 dp arrow is tinted with the theme primary colour.
            Icon(
                painterResource(R.drawable.ic_go_arrow_right_24dp),
                contentDescription = stringResource(R.string.tos_details),
                modifier = Modifier.width(28.dp).height(28.dp),
                tint = AppTheme.colors.primary
            )
        }
    }
}

/**
 * Sends the schedule preference request first and only then navigates. Both steps receive the same
 * startDate, so the event and the destination refer to one date.
 */
fun openSchedulePreferences(
    navController: NavController,
    startDate: LocalDate,
    onTimpaniEvent: (EventType) -> Unit,
) {
    onTimpaniEvent(
        EventType.GetSchedulePreferencesFromWorkList(startDate)
    )

    navController.navigateToStartDate(startDate)
}

/**
 * Work-list-type variant: the type sets both the tap destination and the title colour. The
 * subtitle is plain text in the primary text colour.
 */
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
        // The interaction source and ripple are remembered once and passed into clickable, so both
        // keep the same instances across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        val ripple = remember { ripple() }

        Row(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    testTag =
                        "WORK_LIST_SUB_SECTION"
                }
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple
                ) {
                    // A type with no mapped destination leaves the tap as ripple feedback only.
                    navigateForWorkListType(navController, workListType)
                }
                .padding(start = 16.dp, end = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 13.dp)
            ) {

                // AboutMe rows get the accent title colour, and every other type uses the primary
                // text colour.
                title?.let { txt ->
                    val subSectionTitleColor = when (workListType) {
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
            // The chevron is 28 by 28 dp, tinted with the icon tint colour.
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
 * Maps a work list type to a destination. SchedulePreferences and ShiftTypePreferences both open
 * the completed list, and AboutMe opens the about-me screen. Any other value does nothing, so a
 * tap on such a row does not navigate.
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
            navController.navigateToAboutMe()
        }

        else -> {}
    }
}
