/*
 * Draws the cluster setting as a column with a heading and description, then a dropdown labelled
 * with the clustering mode. The caller holds the chosen value and gets picks only through
 * onValueChange, so it must pass the new value back for the dropdown to show it.
 */
package app.defaultpreferences

import com.pritazo.inspire.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

/** Cluster preference section: a heading followed by a dropdown for choosing the value. */
@Composable
fun ClusterPreference(
    modifier: Modifier = Modifier,
    value: String,
    options: List<String> = emptyList(),
    onValueChange: (String) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 16 dp horizontal padding applies to the heading alone, not to the dropdown.
        sectionHeading(
            modifier =
                Modifier.semantics { testTag = Tags.SECTION }.padding(horizontal = 16.dp),
            heading = stringResource(R.string.map_settings_group_by_location),
            subHeading = stringResource(R.string.map_settings_group_by_location_description),
        )

        // Options pass through unchanged, so the caller's default gives an empty list.
        preferenceDropdown(
            modifier = Modifier.semantics { testTag = Tags.ROW },
            label = stringResource(R.string.map_settings_clustering_mode),
            value = value,
            options = options,
            onValueChange = onValueChange,
        )
    }
}

/**
 * These tags are private, so UI tests must repeat the same literal strings.
 */
private object Tags {
    const val SECTION = "DEFAULT_PREFERENCES_CLUSTER_PREFERENCE_SECTION"
    const val ROW = "DEFAULT_PREFERENCES_CLUSTER_PREFERENCE_ROW"
}
