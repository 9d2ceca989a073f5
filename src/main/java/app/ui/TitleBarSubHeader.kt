/*
 * Shows the title bar sub-header as plural-aware text for count, with a fixed test tag for UI
 * tests.
 */
package app.ui

import com.pritazo.inspire.R

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import app.theme.AppTheme
import app.util.toCount

@Composable
fun showSubHeader(modifier: Modifier = Modifier, count: Double) {
    // count.toCount() selects the plural form, while count itself is the format argument printed
    // in the string.
    val text =
        pluralStringResource(
            R.plurals.feature_result_title_sub_header,
            count.toCount(),
            count
        )

    Text(
        text = text,
        modifier = modifier
            .semantics {
                testTag = "TITLE_BAR_SUB_HEADER"
            },
        color = AppTheme.colors.subHeader,
        style = AppTheme.typography.body
    )
}
