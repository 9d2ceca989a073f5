/*
 * Draws the header for one schedule period: previous and next arrows around the period title and
 * its status or dates, a tap target for the scheduling guide, and sometimes a preferences button
 * underneath. Everything is read from ScheduleTabState on each recomposition, and the only thing
 * it remembers is one interaction source. Arrow and guide taps go out as CalendarIntent values
 * through onEvent, and the guide and preference actions also navigate through the NavController. A
 * single test, status "Upcoming" with both dates present, decides the title column's width,
 * whether date lines or the status show, and whether the bottom button can appear.
 */
package app.ui

import app.navigation.navigateToSchedulingGuide
import app.navigation.navigateToStartDate

import com.pritazo.inspire.R

import app.dateutil.formatNumericDateLabel
import app.theme.AppTheme
import app.timpani.state.ScheduleTabState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import timpani.events.CalendarIntent

/**
 * Stateless composable. The caller owns the ScheduleTabState and must apply the intents sent
 * through onEvent, or the arrows will change nothing on screen.
 */
@Composable
fun SchedulePeriodContent(
    modifier: Modifier = Modifier,
    state: ScheduleTabState,
    navController: NavController,
    onEvent: (CalendarIntent) -> Unit
) {
    // Copying into local vals lets the null checks below smart-cast the two dates to non-null
    // inside their branches.
    val period: String = state.period
    val status: String = state.status
    val preferenceEntryDueDate = state.preferenceEntryDueDate
    val expectedPostDate = state.expectedPostDate

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 7.dp, top = 14.dp, end = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Enabled while the offset is -1 or higher. At -2 or below, the back arrow is disabled
            // and greyed out, so that is where backward paging stops.
            val previousEnabled = state.periodOffset > -2

            // The weight lets this arrow-and-title group take whatever width the guide Surface
            // leaves, and SpaceBetween pushes the Surface to the far end.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp, Alignment.Start),
                verticalAlignment = Alignment.Top
            ) {
                IconButton(
                    onClick = { onEvent(CalendarIntent.PreviousPeriod) },
                    enabled = previousEnabled,
                    modifier = Modifier
                        .width(32.dp)
                        .height(32.dp)
                        .semantics { testTag = "PREVIOUS_SCHEDULE_PERIOD_BUTTON" }
                ) {
                    Icon(
                        painter = painterResource(R.drawable.arrow_back_circle),
                        contentDescription = stringResource(R.string.previous_period_content_desc),
                        modifier = Modifier.width(32.dp).height(32.dp),
                        tint = if (previousEnabled) {
                            AppTheme.colors.primary
                        } else {
                            AppTheme.colors.onSurfaceVariant
                        }
                    )
                }

                // For an upcoming period with both dates, the column fills the space left between
                // the arrows. Otherwise it is at least 190dp wide and only grows with its content.
                Column(
                    modifier = Modifier.then(
                        if (
                            expectedPostDate != null &&
                            preferenceEntryDueDate != null &&
                            status.equals("Upcoming", ignoreCase = true)
                        ) {
                            Modifier.weight(1f)
                        } else {
                            Modifier.widthIn(min = 190.dp)
                        }
                    ).wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = period,
                        modifier = Modifier.semantics { testTag = "SCHEDULE_PERIOD" },
                        color = AppTheme.colors.onSurface,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        style = AppTheme.typography.titleMedium
                    )
                    // This is the same three-part test as the width choice above. If one copy
                    // changes and the other does not, the layout and the content will disagree.
                    if (
                        expectedPostDate != null &&
                        preferenceEntryDueDate != null &&
                        status.equals("Upcoming", ignoreCase = true)
                    ) {
                        // The preference-close line also needs the user's preferences flag. The
                        // post-date line below does not, so it shows for any upcoming period that
                        // has both dates.
                        if (state.userFlags.preferencesEnabled) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                Text(
                                    text = stringResource(R.string.preference_close_label),
                                    modifier = Modifier.semantics {
                                        testTag = "PREFERENCE_CLOSE_LABEL"
                                    },
                                    color = AppTheme.colors.onSurfaceVariant,
                                    style = AppTheme.typography.bodyMedium
                                )

                                // The 4dp start padding keeps the date clear of its label on the
                                // same row.
                                Text(
                                    text = formatNumericDateLabel(preferenceEntryDueDate),
                                    modifier = Modifier
                                        .padding(start = 4.dp)
                                        .semantics { testTag = "PREFERENCE_CLOSE_TEXT" },
                                    color = AppTheme.colors.onSurfaceVariant,
                                    style = AppTheme.typography.bodyMedium
                                )
                            }
                        }

                        // The post row is not wrapped in the preferences check, so with
                        // preferences off the column shows the title and this one line.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = stringResource(R.string.post_label),
                                modifier = Modifier.semantics {
                                    testTag = "SCHEDULE_POST_LABEL"
                                },
                                color = AppTheme.colors.onSurfaceVariant,
                                style = AppTheme.typography.bodyMedium
                            )

                            Text(
                                text = formatNumericDateLabel(expectedPostDate),
                                modifier = Modifier
                                    .padding(start = 4.dp)
                                    .semantics { testTag = "SCHEDULE_POST_TEXT" },
                                color = AppTheme.colors.onSurfaceVariant,
                                style = AppTheme.typography.bodyMedium
                            )
                        }
                    } else {
                        // In every other case the raw status text is shown, for example when the
                        // status is "Upcoming" but a date is missing.
                        Text(
                            text = status,
                            modifier = Modifier.semantics { testTag = "SCHEDULE_STATUS" },
                            color = AppTheme.colors.onSurfaceVariant,
                            style = AppTheme.typography.bodyMedium
                        )
                    }
                }

                // Enabled while the offset is 23 or lower. At 24 or above, the next arrow is
                // disabled. The two bounds are not symmetric: forward paging has a much wider
                // range than backward.
                val nextEnabled = state.periodOffset < 24
                IconButton(
                    onClick = { onEvent(CalendarIntent.NextPeriod) },
                    enabled = nextEnabled,
                    modifier = Modifier
                        .width(32.dp)
                        .height(32.dp)
                        .semantics { testTag = "NEXT_SCHEDULE_PERIOD_BUTTON" }
                ) {
                    Icon(
                        painter = painterResource(R.drawable.arrow_next_circle),
                        contentDescription = stringResource(R.string.next_period_content_desc),
                        modifier = Modifier.width(32.dp).height(32.dp),
                        tint = if (nextEnabled) {
                            AppTheme.colors.primary
                        } else {
                            AppTheme.colors.onSurfaceVariant
                        }
                    )
                }
            }

            // The intent goes out before navigation starts, so whoever handles
            // OnSchedulingGuideClicked sees it while this screen is still current.
            val onScheduleClick: () -> Unit = {
                onEvent(CalendarIntent.OnSchedulingGuideClicked)
                navController.navigateToSchedulingGuide()
            }
            // clip comes before clickable so the ripple is limited to the 5dp rounded corners. The
            // remembered interaction source lasts across recompositions, so ripple state is not
            // lost when the header redraws.
            Surface(
                modifier = Modifier
                    .clip(RoundedCornerShape(5.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = onScheduleClick
                    )
                    .semantics {
                        testTag = "SCHEDULE_GUIDE_BUTTON"
                    }
            ) {
            }
        }

        // This repeats the upcoming-with-dates test and adds the preferences flag, the same gate
        // as the preference-close line, so the button and that line show or hide together.
        if (
            state.userFlags.preferencesEnabled &&
            expectedPostDate != null &&
            preferenceEntryDueDate != null &&
            status.equals("Upcoming", ignoreCase = true)
        ) {
            // A single flag drives enabled, border colour, label and text colour, so all four
            // always change together.
            val isPastDue = state.isPastPreferenceEntryDueDate
            // Unlike the guide tap, this action sends no intent through onEvent. It only
            // navigates, passing the state's start date.
            OutlinedButton(
                onClick = { navController.navigateToStartDate(state.startDate) },
                modifier =
                    Modifier.semantics {
                        // The test tag is applied before the padding, so the tagged node's bounds
                        // include the 14dp side margins and the 12dp top gap.
                        testTag = "EDIT_SCHEDULE_PREFERENCES_BUTTON"
                    }.padding(start = 14.dp, top = 12.dp, end = 14.dp)
                        .fillMaxWidth(),
                enabled = isPastDue,
                colors =
                    ButtonDefaults.outlinedButtonColors(
                        contentColor = AppTheme.colors.onSurfaceVariant
                    ),
                border = BorderStroke(
                    width = 2.dp,
                    color = if (isPastDue) {
                        AppTheme.colors.secondary
                    } else {
                        AppTheme.colors.onSurfaceVariant
                    }
                )
            ) {
                // True gives the submit label in the secondary colour; false gives the edit label
                // in onSurfaceVariant, which matches the grey border.
                Text(
                    text =
                        if (isPastDue) {
                            stringResource(R.string.submit_preferences_label)
                        } else {
                            stringResource(R.string.edit_preferences_label)
                        },
                    style = AppTheme.typography.labelLarge,
                    fontSize = 19.sp,
                    color =
                        if (isPastDue) {
                            AppTheme.colors.secondary
                        } else {
                            AppTheme.colors.onSurfaceVariant
                        }
                )
            }
        }
    }
}
