/*
 * Shows attendance data for state.selectedFacility in one lazy list, or only a spinner while
 * state.isLoading is true. Chip taps send FacilitySelected through onEvent. The DCAF button and
 * occurrence rows navigate directly through navController, so the chip row is the only place this
 * screen sends an event. The list runs top to bottom: optional facility chips, the points summary,
 * an optional DCAF button, then either a no-occurrences message or one row per occurrence. After
 * those come the guide heading, the guide entries and a disclaimer.
 */
package app.ui.help

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dateutil.formatNumericDateLabel
import app.navigation.navigateToAttendance
import app.navigation.navigateToOccurrenceChallenge
import app.theme.AppTheme
import app.timpani.state.TimeAndAttendanceState
import app.ui.TitleBarWithBack
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.attendance.Facility
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence
import timpani.events.TimeAndAttendanceEvent

/**
 * Time and attendance: the selected facility's points, its open corrective action, its occurrences
 * (a challengeable one opens the challenge flow) and the attendance guide. With several facilities a
 * chip row picks one.
 */
@Composable
fun AttendanceScreen(
    state: TimeAndAttendanceState,
    onEvent: (TimeAndAttendanceEvent) -> Unit,
    navController: NavController,
) {
    // facility is read once per composition, so every section below shows the same facility.
    // Choosing a chip changes state, which recomposes the screen with the new selection.
    val facility = state.selectedFacility
    Scaffold(
        topBar = {
            TitleBarWithBack(
                modifier = Modifier.background(AppTheme.colorTokens.titleBarBackground),
                titleText = stringResource(R.string.label_time_and_attendance),
                onBack = { navController.navigateUp() }
            )
        }
    ) { padding ->
        if (state.isLoading) {
            // While loading, only the spinner is drawn. return@Scaffold leaves the content lambda,
            // so no part of the list is built.
            Column(Modifier.fillMaxSize().padding(padding), horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(Modifier.padding(top = 48.dp).testTag("TIME_AND_ATTENDANCE_LOADING"))
            }
            return@Scaffold
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(AppTheme.colorTokens.background)
                .testTag("TIME_AND_ATTENDANCE_LIST")
        ) {
            // The chip row appears only with two or more facilities; with one there is nothing to
            // switch to. Selection compares facilityId, so a chip shows as selected whenever its
            // id matches, even if the facility objects differ.
            if (state.facilities.size > 1) {
                item {
                    Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        state.facilities.forEach { item ->
                            FilterChip(
                                selected = item.facilityId == facility.facilityId,
                                onClick = { onEvent(TimeAndAttendanceEvent.FacilitySelected(item)) },
                                label = { Text(item.facilityName) }
                            )
                        }
                    }
                }
            }
            item { showOccurrenceSummary(Modifier.padding(16.dp), facility) }
            // The DCAF button is added only when hasDcaf is true.
            if (facility.hasDcaf) {
                item { showFacilityItem(Modifier.padding(horizontal = 16.dp), facility, navController) }
            }
            // items over an empty list adds nothing, so the message and the occurrence rows never
            // appear together.
            if (facility.occurrences.isEmpty()) {
                item {
                    Text(
                        text = stringResource(R.string.attendance_no_occurrences),
                        modifier = Modifier.padding(16.dp).testTag("TIME_AND_ATTENDANCE_NO_OCCURRENCES"),
                        color = AppTheme.colorTokens.textPrimary
                    )
                }
            }
            // Every row gets this lambda, but OccurrenceRow makes a row clickable only when
            // canChallenge is true, so taps on other rows do nothing. This screen passes false as
            // the third argument for every row.
            items(facility.occurrences) { occurrence ->
                OccurrenceRow(occurrence) {
                    navController.navigateToOccurrenceChallenge(facility.facilityId, occurrence, false)
                }
            }
            // The heading is added only when guide entries exist, so an empty guide leaves no
            // heading without content.
            if (facility.guideContent.isNotEmpty()) {
                item {
                    Text(
                        text = stringResource(R.string.attendance_guide_title),
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp),
                        color = AppTheme.colorTokens.textPrimary,
                        style = AppTheme.typography.titleStyle
                    )
                }
            }
            items(facility.guideContent) { guide ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).testTag("TIME_AND_ATTENDANCE_GUIDE_ITEM")) {
                    Text(guide.pointValue, Modifier.padding(end = 12.dp), color = AppTheme.colorTokens.textPrimary)
                    Column {
                        Text(guide.title, color = AppTheme.colorTokens.textPrimary, style = AppTheme.typography.titleStyle)
                        Text(guide.description, color = AppTheme.colorTokens.textSecondary)
                    }
                }
            }
            // The facility's own disclaimer is used first. An empty one falls back to
            // state.guideDisclaimer, and if both are empty no item is added.
            val disclaimer = facility.guideDisclaimer.ifEmpty { state.guideDisclaimer }
            if (disclaimer.isNotEmpty()) {
                item { Text(disclaimer, Modifier.padding(16.dp), color = AppTheme.colorTokens.textSecondary) }
            }
        }
    }
}

/** The facility's points out of the maximum, e.g. "3.5 of 8 points". */
@Composable
fun LazyItemScope.showOccurrenceSummary(modifier: Modifier, selectedFacility: Facility) {
    Column(modifier.fillMaxWidth().testTag("TIME_AND_ATTENDANCE_SUMMARY")) {
        Text(selectedFacility.facilityName, color = AppTheme.colorTokens.textPrimary, style = AppTheme.typography.titleStyle)
        // The format arguments go in this order: total first as a string, then the maximum as
        // given.
        Text(
            text = stringResource(
                R.string.attendance_points_summary,
                selectedFacility.totalOccurrences.toString(),
                selectedFacility.maxOccurrencePoints
            ),
            color = AppTheme.colorTokens.textPrimary
        )
    }
}

/** The facility's open corrective action; its button opens the DCAF review. */
@Composable
fun LazyItemScope.showFacilityItem(modifier: Modifier, selectedFacility: Facility, navController: NavController) {
    // This button is reached only under the hasDcaf check in AttendanceScreen. It passes the
    // facility's attendanceDcaf together with false.
    OutlinedButton(
        modifier = modifier.fillMaxWidth().testTag("TIME_AND_ATTENDANCE_DCAF_BUTTON"),
        onClick = { navController.navigateToAttendance(selectedFacility.attendanceDcaf, false) }
    ) {
        Text(stringResource(R.string.attendance_review_dcaf_action))
    }
}

/**
 * Draws one occurrence: the type and a secondary line on the left, then the points and, when
 * challengeable, a challenge label on the right. The same canChallenge flag enables the click and
 * shows the label, so a row invites a tap only when tapping does something.
 */
@Composable
private fun OccurrenceRow(occurrence: Occurrence, onChallenge: () -> Unit) {
    // clickable comes before padding, so the whole padded row receives taps, not just its content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = occurrence.canChallenge, onClick = onChallenge)
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .testTag("TIME_AND_ATTENDANCE_OCCURRENCE"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column the remaining width, which pushes the points and the
        // challenge label to the right edge.
        Column(Modifier.weight(1f)) {
            Text(occurrence.occurrenceType, color = AppTheme.colorTokens.textPrimary, style = AppTheme.typography.titleStyle)
            // Only the parts that exist are joined: a null date and an empty department are both
            // dropped. With both present the line reads date · department, with one it shows that
            // one alone, and with neither it is empty.
            Text(
                text = listOfNotNull(occurrence.date?.let { formatNumericDateLabel(it) }, occurrence.departmentAbbreviation.ifEmpty { null })
                    .joinToString(" · "),
                color = AppTheme.colorTokens.textSecondary
            )
        }
        Text(occurrence.points.toString(), color = AppTheme.colorTokens.textPrimary)
        if (occurrence.canChallenge) {
            Text(
                text = stringResource(R.string.attendance_challenge_action),
                modifier = Modifier.padding(start = 12.dp),
                color = AppTheme.colors.primary
            )
        }
    }
}
