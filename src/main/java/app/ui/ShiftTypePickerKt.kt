/*
 * Renders a tappable list of non-productive shift types under a fixed "reason" header, and marks
 * any entry equal to the selected value with a check icon. The composable keeps no selection state
 * of its own. A tap only reports that row's string through the callback, so the caller must pass
 * the new value back as selectedShiftType for the check mark to move. Each row remembers its own
 * interaction source and ripple for click feedback.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.AppTheme

/**
 * Duplicate strings in the list render as separate rows, and all of them show the check when they
 * equal the selection, since matching is plain string equality.
 */
@Composable
fun nonProductiveShiftPicker(
    modifier: Modifier = Modifier,
    nonProductiveShiftTypes: List<String>,
    selectedShiftType: String = "",
    onShiftSelected: (shiftType: String) -> Unit = {},
) {
    Column(modifier = modifier.background(AppTheme.colors.background)) {
        // The header bar has a fixed 44dp height and a half-dp border, and it is not clickable.
        Row(
            modifier = Modifier
                .border(0.5.dp, AppTheme.colors.border)
                .fillMaxWidth()
                .height(44.dp)
                .background(AppTheme.colors.surface),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.reason),
                style = AppTheme.typography.titleMedium,
            )
        }
        nonProductiveShiftTypes.forEach { shiftType ->
            val interactionSource = remember { MutableInteractionSource() }
            // Remembered alongside the interaction source so the same ripple indication is reused
            // across recompositions of this row.
            val indication = remember { ripple() }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = indication
                    ) { onShiftSelected.invoke(shiftType) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the label all leftover width, which pushes the check icon to
                // the row's end.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(18.dp),
                    text = shiftType,
                    style = AppTheme.typography.bodyLarge,
                )
                // Exact, case-sensitive comparison, so when no entry matches, no row shows the
                // icon.
                if (selectedShiftType == shiftType) {
                    Icon(
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        imageVector = Icons.Filled.Check,
                        contentDescription = "Selected",
                        tint = AppTheme.colors.primary
                    )
                }
            }
            // A divider follows every row, including the last one.
            HorizontalDivider()
        }
    }
}
