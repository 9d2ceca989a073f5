/*
 * Renders one menu label as a Text with the theme's menu-item colour and body style, tagged with a
 * fixed test tag that every item shares.
 */
package app.review

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import app.theme.AppTheme

internal class DropdownItemText(private val text: String) {
    @Composable
    fun Content() {
        Text(
            text = text,
            color = AppTheme.colors.menuItemText(),
            style = AppTheme.typography.body(),
            modifier = Modifier.semantics { testTag = "DEFAULT_PREFERENCES_DROPDOWN_MENU_ITEM" }
        )
    }
}
