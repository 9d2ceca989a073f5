package inputs

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

/**
 * Container and border colours of the two HcaTextField variants: "outlined" draws a border on a
 * clear container, "solid" fills the container and shows no border until focused or in error.
 */
object TextFieldVariantColors {
    @Composable
    fun outlinedColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = AppTheme.colorTokens.focusedBorderColor,
        unfocusedBorderColor = AppTheme.colors.outline,
        errorBorderColor = AppTheme.colorTokens.errorColor,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
    )

    @Composable
    fun solidColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = AppTheme.colorTokens.focusedBorderColor,
        unfocusedBorderColor = Color.Transparent,
        errorBorderColor = AppTheme.colorTokens.errorColor,
        focusedContainerColor = AppTheme.colorTokens.surface,
        unfocusedContainerColor = AppTheme.colorTokens.surface,
        disabledContainerColor = AppTheme.colorTokens.surface,
    )
}
