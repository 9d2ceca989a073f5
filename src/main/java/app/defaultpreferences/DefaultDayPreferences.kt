/*
 * Renders an editor for per-day default preferences: a heading, a last-updated row, one dropdown
 * per weekday starting on Sunday, and a warning badge. Rows read a local copy of the day
 * preference list. That copy is re-seeded when the caller passes a new list, and replaced on each
 * selection before the updated DefaultPreferences goes to onValueChange. On each composition, the
 * count of "not to work" choices decides the options every dropdown offers. The count of weekend
 * days set to "first" decides the weekend icons, the badge and onMinWeekendChange.
 */
package app.defaultpreferences

import com.pritazo.inspire.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.dateutil.DocumentUtils
import app.theme.AppTheme as HcaTheme
import app.ui.Badge
import com.pritazo.inspire.features.timpani.domain.DefaultPreferences
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import java.time.DayOfWeek
import java.util.Locale

/**
 * Preferences are matched by position against the Sunday-first day order, so index 0 is Sunday and
 * index 6 is Saturday; zip drops entries past the shorter list.
 */
@Composable
fun DefaultDayPreferences(
    modifier: Modifier = Modifier,
    defaultPreferences: DefaultPreferences,
    options: List<String> = listOf(),
    userResource: TimpaniUser,
    onValueChange: (DefaultPreferences) -> Unit,
    onMinWeekendChange: (Boolean) -> Unit = {},
) {
    // A null limit becomes 0, and since a count of 0 already meets 0, "not to work" is then never
    // offered.
    val maxRequestNotToWorkDays = userResource.maxRequestNotToWorkDays ?: 0
    val countOfPreferenceOffs = remember { mutableIntStateOf(0) }

    // Seeded from options only once; the limit check below then overwrites it, so later changes to
    // the options argument are not picked up.
    var availablePrefOptions by remember { mutableStateOf(options) }
    // Keyed on the incoming list, so a new list from the caller discards local edits.
    var preferences by remember(defaultPreferences.dayPreferences) { mutableStateOf(defaultPreferences.dayPreferences) }
    // Recomputed on every composition from the local list, so the count follows each selection.
    countOfPreferenceOffs.intValue = countMatchingPreferences(preferences)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        sectionHeading(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    testTag = "DEFAULT_PREFERENCES_DAY_DETAIL_SECTION"
                }
                .padding(horizontal = 16.dp),
            heading = stringResource(id = R.string.day_detail_heading),
            subHeading = stringResource(id = R.string.default_day_detail_description)
        )

        // Last updated
        defaultPreferences.dayPreferenceLastUpdated?.also { lastUpdated ->
            infoTable(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        testTag = "DEFAULT_PREFERENCES_LAST_UPDATED_SECTION"
                    }
                    .padding(start = 16.dp, top = 6.dp, end = 8.dp, bottom = 9.dp),
                tags = mapOf(
                    stringResource(id = R.string.last_updated_label) to
                            DocumentUtils.formatDateTimeStamp(lastUpdated),
                )
            )
        } ?: run {
            // Keeps the row and its test tag present when no last-updated time exists.
            infoTable(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        testTag = "DEFAULT_PREFERENCES_LAST_UPDATED_SECTION"
                    }
                    .padding(start = 16.dp, top = 6.dp, end = 8.dp, bottom = 9.dp),
                tags = mapOf(
                    stringResource(id = R.string.last_updated_label) to stringResource(
                        id = R.string.last_updated_not_available
                    )
                )
            )

        }

        // Day of the week dropdowns
        val daysOfWeek =
            DayOfWeek.entries
                .sortedWith(compareBy { if (it == DayOfWeek.SUNDAY) 0 else it.value })
                .map { day ->
                    day.name.lowercase(Locale.getDefault()).replaceFirstChar {
                        // Sunday sorts as 0 and the rest keep DayOfWeek values 1 to 6; SUNDAY
                        // becomes "Sunday". A weekendDaysOfWeek entry only matches when it equals
                        // this exact form.
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                }
        // Preferences are compared with localized resource text, so stored values must equal the
        // current string resources.
        val first = stringResource(R.string.first)
        val defaultWeekendDaysOfWeek = defaultPreferences.weekendDaysOfWeek

        // Number of weekend days set to the first preference
        val weekendFirstSelected = daysOfWeek
            .zip(preferences)
            .count { (day, value) -> defaultWeekendDaysOfWeek.contains(day) && value == first }

        // Add range check so we only surface when we have < min
        val minWeekendRequestDays =
            if (defaultPreferences.defaultMinWeekendRequestToWorkDays > 0 && weekendFirstSelected < defaultPreferences.defaultMinWeekendRequestToWorkDays) {
                // For example, with a minimum of 1 and Saturday and Sunday both "any", 0 < 1 gives
                // true; setting Saturday to "first" gives 1 and false.
                true
            } else {
                false
            }
        // Keyed on the flag, so the callback runs on first composition and then only when the flag
        // flips.
        LaunchedEffect(minWeekendRequestDays) {
            onMinWeekendChange.invoke(minWeekendRequestDays)
        }

        val daysOfWeekWithPrefs = daysOfWeek.zip(preferences)
        // Only weekend rows not set to "first" get the icon, and only while the minimum is unmet.
        daysOfWeekWithPrefs.forEachIndexed { index, (day, pref) ->
            val labelWithError =
                defaultWeekendDaysOfWeek.contains(day) && pref != first
                        && minWeekendRequestDays
            preferenceDropdown(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        testTag = "DEFAULT_PREFERENCES_DAY_OF_WEEK_ROW"
                    },
                label = day,
                value = pref,
                options = availablePrefOptions,
                showIcon = labelWithError
            ) { preference ->
                val updatedPreferences = preferences.toMutableList()
                // A fresh list instance makes the state change visible to Compose, so
                // recomposition recounts both limits.
                updatedPreferences[index] = preference
                preferences = updatedPreferences
                val copy = defaultPreferences.copy(dayPreferences = updatedPreferences)
                onValueChange.invoke(copy)
            }
            // The divider count follows the caller's list size, not the local copy.
            if (index < defaultPreferences.dayPreferences.size - 1) {
                HorizontalDivider(
                    modifier = Modifier
                        .padding(start = 16.dp),
                    thickness = 1.dp
                )
            }
            // Clear options once max has been reached
            // Only include not to work if max has not been reached
            if (countOfPreferenceOffs.intValue >= maxRequestNotToWorkDays) {
                // For example, with a limit of 2 and two rows already "not to work", options
                // shrink to "any" and "first", while those two rows keep their value.
                availablePrefOptions = listOf(stringResource(R.string.any), stringResource(R.string.first))
            } else if (countOfPreferenceOffs.intValue < maxRequestNotToWorkDays) {
                availablePrefOptions =
                    listOf(
                        stringResource(R.string.any),
                        stringResource(R.string.first),
                        stringResource(R.string.not_to_work)
                    )
            }
        }

        // Show info message
        if (minWeekendRequestDays) {
            // Uses the same condition that drives the weekend icons and the callback.
            Badge(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                text = stringResource(R.string.default_weekend_warning),
                backgroundColor = HcaTheme.colors.badgeContainer,
                iconTint = HcaTheme.colors.badgeIcon,
                textColor = HcaTheme.colors.badgeContent,
                iconRes = R.drawable.ic_circle_info,
                minHeight = 60.dp,
                iconSpacing = 12.dp
            )
        }

    }

}

/**
 * Composable only because stringResource needs composition; an empty list gives 0.
 */
@Composable
fun countMatchingPreferences(preferences: List<String>): Int {
    return preferences.count { it == stringResource(id = R.string.not_to_work) }
}
