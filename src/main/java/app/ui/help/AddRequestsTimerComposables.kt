package app.ui.help

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * Composable slots for the AddRequestsTimer screen.
 * Icons carry testTags so they can be found in UI tests.
 *
 * @property chevronRightIcon Chevron right icon
 * @property chevronRightIconAlt Chevron right icon with a different content description
 * @property calendarIcon Calendar date icon
 * @property okButton 'OK' button content
 * @property cancelButton 'Cancel' button content
 * @property selectDatesTitle 'Select Dates' header
 * @property okButtonAlt Second 'OK' button content
 * @property cancelButtonAlt Second 'Cancel' button content
 */
object AddRequestsTimerComposables {

    /**
     * Chevron right icon tagged for UI tests.
     */
    val chevronRightIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(com.pritazo.inspire.R.drawable.ic_chevron_right),
            contentDescription = stringResource(com.pritazo.inspire.R.string.cd_navigate_forward_chevron_icon),
            modifier = Modifier.semantics {
                // UI tests look this icon up by this exact string, so renaming it breaks them.
                // chevronRightIconAlt uses the same tag.
                testTag = "ADD_REQUESTS_TIMER_CHEVRON_RIGHT"
            },
            tint = AppTheme.colors.chevronIconTint()
        )
    }

    /**
     * Chevron right icon with the "next" content description.
     */
    val chevronRightIconAlt: @Composable () -> Unit = {
        Icon(
            painter = painterResource(com.pritazo.inspire.R.drawable.ic_chevron_right),
            contentDescription = stringResource(com.pritazo.inspire.R.string.next),
            modifier = Modifier.semantics {
                // Same tag as chevronRightIcon, so tests cannot tell the two icons apart by tag.
                // If both are on screen at once, onNodeWithTag for this tag matches two nodes and
                // fails; onAllNodesWithTag is needed there.
                testTag = "ADD_REQUESTS_TIMER_CHEVRON_RIGHT"
            },
            tint = AppTheme.colors.chevronIconTint()
        )
    }

    /**
     * Calendar date range icon tagged for UI tests.
     */
    val calendarIcon: @Composable () -> Unit = {
        Icon(
            painter = rememberVectorPainter(Icons.Outlined.DateRange),
            contentDescription = stringResource(com.pritazo.inspire.R.string.open_calendar),
            modifier = Modifier.semantics {
                // Tests find the calendar icon by this tag rather than by its content description,
                // which is a string resource and changes with locale.
                testTag = "ADD_REQUESTS_TIMER_CALENDAR"
            },
            tint = AppTheme.colors.calendarIconTint()
        )
    }

    /**
     * Slot for an 'OK' button.
     */
    val okButton: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text("OK")
    }

    /**
     * Slot for a 'Cancel' button.
     */
    val cancelButton: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text("Cancel")
    }

    /**
     * Slot for the 'Select Dates' header.
     */
    val selectDatesTitle: @Composable () -> Unit = {
        androidx.compose.foundation.layout.Row(
            modifier = androidx.compose.ui.Modifier.padding(start = 24.dp, top = 12.dp),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
            verticalAlignment = androidx.compose.ui.Alignment.Top
        ) {
            // Hard-coded rather than a string resource, so the header stays "Select Dates" in
            // every locale, and any test matching by text depends on this exact wording.
            androidx.compose.material3.Text("Select Dates")
        }
    }

    /**
     * Second slot for an 'OK' button.
     */
    val okButtonAlt: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text("OK")
    }

    /**
     * Second slot for a 'Cancel' button.
     */
    val cancelButtonAlt: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text("Cancel")
    }
}
