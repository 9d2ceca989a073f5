/*
 * Draws HcaTextField's placeholder hint, and hides it whenever the shared focus state reports
 * focus.
 */
package inputs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppTheme

@Composable
internal fun HintTextContent(
    singleLine: Boolean,
    hint: String,
    isFocusedState: State<Boolean>
) {
    if (!isFocusedState.value) {
        // A single-line field clips the hint to one line with an ellipsis; a multi-line field lets
        // it wrap with no line limit.
        Text(
            text = hint,
            color = AppTheme.colors.outlinedTextColor,
            style = AppTheme.typography.inputStyle,
            overflow = if (singleLine) TextOverflow.Ellipsis else TextOverflow.Visible,
            maxLines = when (singleLine) {
                true -> 1
                false -> Integer.MAX_VALUE
            }
        )
    }
}
