/*
 * Lays out the trailing end of HcaTextField: an optional password visibility toggle, then an
 * optional caller icon, pushed to the end with 16.dp horizontal padding. The toggle writes the
 * MutableState that HcaTextField owns. That change recomposes the field with masking switched on
 * or off.
 */
package inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.obretix.PasswordVisibilityIcon
import app.theme.AppTheme

@Composable
internal fun TrailingIconContent(
    type: String,
    trailingIcon: ImageVector?,
    isError: Boolean,
    enabled: Boolean,
    passwordVisible: MutableState<Boolean>
) {

    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The toggle appears only for type "password", and it flips the shared visibility state
        // each time onToggle fires.
        if (type == "password") {
            PasswordVisibilityIcon.show(
                visible = passwordVisible.value,
                onToggle = { passwordVisible.value = passwordVisible.value.not() }
            )
        }

        if (trailingIcon != null) {
            Icon(
                imageVector = trailingIcon,
                contentDescription = "",
                tint = when {
                    // Tint precedence: the error state wins over the disabled state, so a disabled
                    // field in error still gets the error color.
                    isError -> AppTheme.colorTokens.errorColor
                    enabled.not() -> AppTheme.colorTokens.disabledIconColor

                    else -> AppTheme.colorTokens.iconColor
                }
            )
        }
    }
}
