/*
 * Renders a header, a description, a two-row single-select group for years or months and, once a
 * row is chosen, a number field whose label and error text follow that choice. The selection and
 * the typed number are kept as local state seeded from the parameters. Each change is reported
 * upward through onRowChanged and onValueChanged.
 */
package account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.pritazo.inspire.R

@Composable
fun TotalTimeInput(
    modifier: Modifier = Modifier,
    header: String,
    description: String,
    value: String,
    selectedRow: String?,
    onRowChanged: (String) -> Unit,
    onValueChanged: (String) -> Unit,
) {
    // Both states are remembered without keys, so they read the parameters only on first
    // composition, and later changes to selectedRow or value from the caller do not reset them.
    var currentlySelectedRow by remember { mutableStateOf(selectedRow) }
    var currentValue by remember { mutableStateOf(value) }

    // The caller's modifier is chained after the full-width background, so any padding it adds
    // falls inside the background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colorTokens.background)
            .then(modifier)
    ) {
        Text(
            text = header,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.titleMedium,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .semantics { testTag = "ABOUT_ME_TOTAL_TIME_INPUT_HEADER" }
        )

        Text(
            text = description,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyLarge,
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                .semantics { testTag = "ABOUT_ME_TOTAL_TIME_INPUT_DESCRIPTION" }
        )

        // The row group shows the selection passed in by the caller
        singleSelectRows(
            modifier = Modifier
                .padding(top = 12.dp)
                .semantics { testTag = "ABOUT_ME_TOTAL_TIME_SELECTABLE_ROW_GROUP" },
            rowList = listOf(stringResource(R.string.account_years), stringResource(R.string.account_months)),
            selectedRow = selectedRow,
            onRowSelected = {
                currentlySelectedRow = it
                onRowChanged(it)
                onValueChanged(currentValue)
            }
        )

        // Choosing a row also re-sends the current number, so with "3" typed, switching to months
        // reports the new row and then "3" again. Until a row is chosen (for example when
        // selectedRow starts null), only the header, description and rows are shown.
        if (!currentlySelectedRow.isNullOrEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 28.dp)
                    .semantics { testTag = "ABOUT_ME_TOTAL_TIME_MONTHS_YEARS_INPUT_SECTION" }
            ) {
                // The years label is used only when the selection equals the years string, and any
                // other non-empty selection gets the months label. Each edit updates the local
                // number before reporting it.
                numberInputField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp, end = 16.dp),
                    label = if (currentlySelectedRow == stringResource(R.string.account_years))
                        stringResource(R.string.account_years_label)
                    else stringResource(R.string.account_months_label),
                    number = currentValue,
                    onNumberChange = {
                        currentValue = it
                        onValueChanged(it)
                    },
                    errorMessage = if (currentlySelectedRow == stringResource(R.string.account_years))
                        stringResource(R.string.account_years_placeholder)
                    else stringResource(R.string.account_months_placeholder)
                )
            }
        }

    }
}
