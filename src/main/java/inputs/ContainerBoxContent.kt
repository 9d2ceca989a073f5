/*
 * Draws the container behind the text field for the DecorationBox in HcaTextField, picking
 * outlined or solid colors from the variant string and a border width from the variant and the
 * error state.
 */
package inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
internal fun ContainerBoxContent(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: MutableInteractionSource,
    variant: String
)
= OutlinedTextFieldDefaults.ContainerBox(
    enabled,
    isError,
    interactionSource,
    colors = when (variant) {
        "outlined" -> TextFieldVariantColors.outlinedColors()
        else -> TextFieldVariantColors.solidColors()
    },
    AppTheme.shapes.cornerShape,
    focusedBorderThickness = 2.dp,
    unfocusedBorderThickness = when {
        // Any variant other than "outlined" shows no border until it is focused, unless it is in
        // error.
        variant == "outlined" || isError -> 2.dp
        else -> 0.dp
    }
)
