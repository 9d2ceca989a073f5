/*
 * Renders one occurrence: an optional facility header above a row with the type, optional date and
 * department, points, and a challenge label. The row reacts to taps only when the occurrence can
 * be challenged. The attendance V2 flag then chooses which screen opens. The caller's booleans
 * decide whether the header and the details line are drawn.
 */
package app.ui.help

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dateutil.formatNumericDateLabel
import app.navigation.navigateToOccurrence
import app.navigation.navigateToOccurrenceChallenge
import app.theme.AppTheme
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.attendance.Occurrence

/**
 * One occurrence in the work list: type, date, department and points; a challengeable one opens
 * the challenge (the multi-step one when attendance V2 is on, else the single-reason one).
 */
@Composable
fun OccurrenceCard(
    occurrence: Occurrence,
    showHeader: Boolean,
    showExpandOnly: Boolean,
    navController: NavController,
    isTimpaniAttendanceV2Enabled: Boolean,
    showDetails: Boolean,
) {
    Column(Modifier.fillMaxWidth()) {
        // The facility name is drawn only when showHeader is true.
        if (showHeader) {
            Text(
                text = occurrence.facilityName,
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                color = AppTheme.colorTokens.textSecondary
            )
        }
        // With canChallenge false the row keeps its padding and test tag but ignores taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = occurrence.canChallenge) {
                    if (isTimpaniAttendanceV2Enabled) {
                        // V2 passes the facility id, the whole occurrence and true. The other path
                        // passes only occurrenceId.
                        navController.navigateToOccurrenceChallenge(occurrence.facilityId, occurrence, true)
                    } else {
                        navController.navigateToOccurrence(occurrence.occurrenceId)
                    }
                }
                .padding(horizontal = 16.dp, vertical = 10.dp)
                .testTag("WORK_LIST_OCCURRENCE"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all leftover width, which pushes points and the
            // label to the end.
            Column(Modifier.weight(1f)) {
                Text(occurrence.occurrenceType, color = AppTheme.colorTokens.textPrimary, style = AppTheme.typography.titleStyle)
                if (showDetails) {
                    // Joins date and department with " · " and drops whichever is missing. A date
                    // with department "" shows just the date, and neither gives an empty line.
                    Text(
                        text = listOfNotNull(occurrence.date?.let { formatNumericDateLabel(it) }, occurrence.department.ifEmpty { null })
                            .joinToString(" · "),
                        color = AppTheme.colorTokens.textSecondary
                    )
                }
            }
            Text(occurrence.points.toString(), color = AppTheme.colorTokens.textPrimary)
            // Uses the same condition as the click, so the label appears on exactly the rows that
            // respond to taps.
            if (occurrence.canChallenge) {
                Text(
                    text = stringResource(R.string.attendance_challenge_action),
                    modifier = Modifier.padding(start = 12.dp),
                    color = AppTheme.colors.primary
                )
            }
        }
    }
}
