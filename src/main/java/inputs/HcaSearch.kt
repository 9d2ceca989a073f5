/*
 * Renders a single-line search input by wrapping BasicTextField in the Material 3 outlined
 * decoration, with a search icon before the text. One MutableInteractionSource is shared by the
 * text field, the decoration box and the container, so a single focus state drives three things:
 * the placeholder shows only while unfocused, the clear icon only while focused, and the border is
 * 2dp when focused and 0dp otherwise. The caller owns the text. Every edit, including clearing,
 * goes out through onValueChange, and the field shows new text only once the caller passes it back
 * as value.
 */
package inputs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * A search field that shows a clear button while it is focused.
 *
 * @param onValueChange The callback that is triggered when the input service updates the current
 * [value].
 * @param modifier Modifier to apply to this layout node.
 * @param placeholder The text to show when the text field is not focused and the [value] is empty.
 * @param transformation Transforms the visual representation of the input [value].
 */
@Composable
public fun SearchField(
    onValueChange: (String) -> Unit,
    value: String,
    modifier: Modifier = Modifier,
    placeholder: String = "Search",
    transformation: VisualTransformation = VisualTransformation.None,
) {
    // Only the keyboard type is set, so the other keyboard options keep their defaults.
    val keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
    // remember keeps the same source across recompositions. A new instance on each pass would drop
    // the recorded focus interaction and reset isFocused to false.
    val interactionSource = remember { MutableInteractionSource() }
    // isFocused is backed by Compose State, so reading it inside the placeholder and trailing-icon
    // lambdas recomposes them whenever focus changes.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // merge lets non-default values in the argument win, so the theme text color overrides
    // whatever color bodyLarge carries while its font settings stay.
    val textStyle: TextStyle =
        AppTheme.typography.bodyLarge.merge(TextStyle(color = AppTheme.colorTokens.textColor))

    // The outer Box uses a fresh Modifier, not the caller's, and enforces a minimum height of
    // 48dp; the caller's modifier is applied to the text field inside it.
    Box(modifier = Modifier.heightIn(min = 48.dp), contentAlignment = Alignment.TopStart) {
        // enabled is fixed to true here, in the decoration box and in the container, so the three
        // always agree on the enabled state.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = true,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(AppTheme.colorTokens.cursorColor),
            decorationBox = { innerTextField ->
                OutlinedTextFieldDefaults.DecorationBox(
                    value = value,
                    innerTextField = {
                        Box(
                            modifier =
                                Modifier.offset(x = (-10).dp),
                            contentAlignment = Alignment.TopStart,
                            content = { innerTextField() }
                        )
                    },
                    enabled = true,
                    singleLine = true,
                    visualTransformation = transformation,
                    interactionSource = interactionSource,
                    placeholder = {
                        if (isFocused == false) {
                            // This uses the same -10dp offset as the inner text box, so the
                            // placeholder and the typed text start at the same horizontal
                            // position.
                            Text(
                                text = placeholder,
                                modifier = Modifier.offset(x = (-10).dp),
                                color = AppTheme.colorTokens.placeholderColor,
                                style = AppTheme.typography.bodyLarge,
                            )
                        }
                    },
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Outlined.Search,
                            contentDescription = null
                        )
                    },
                    trailingIcon = {
                        if (isFocused) {
                            // Tapping this icon calls onValueChange with an empty string, so the
                            // field clears only when the caller stores that empty value and passes
                            // it back.
                            Icon(
                                modifier = Modifier.padding(0.dp).clickable { onValueChange("") },
                                imageVector = Icons.Outlined.Close,
                                contentDescription = "Clear search"
                            )
                        }
                    },
                    colors = TextFieldVariantColors.solidColors(),
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 10.dp),
                    container = {
                        OutlinedTextFieldDefaults.ContainerBox(
                            enabled = true,
                            isError = false,
                            interactionSource = interactionSource,
                            colors = TextFieldVariantColors.solidColors(),
                            shape = AppTheme.shapes.medium,
                            focusedBorderThickness = 2.dp,
                            unfocusedBorderThickness = 0.dp
                        )
                    }
                )
            }
        )
    }
}
