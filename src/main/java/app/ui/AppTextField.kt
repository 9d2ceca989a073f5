package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The app's text field: "outlined" or "filled" variant; "password" content hides the text and
 * "numeric" keyboardType asks for the number pad. The supporting text reads errorMessage while
 * isError holds, else supportingText.
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    size: String = "standard",
    variant: String = "outlined",
    value: String,
    onValueChange: (String) -> Unit,
    label: String = "",
    placeholder: String = "",
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    errorMessage: String = "",
    supportingText: String = "",
    singleLine: Boolean = true,
    showClearIcon: Boolean = false,
    trailingIcon: ImageVector? = null,
    contentType: String = "text",
    keyboardType: String = "text",
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    val transformation =
        if (contentType == "password") PasswordVisualTransformation() else visualTransformation
    val options =
        if (keyboardType == "numeric") keyboardOptions.copy(keyboardType = KeyboardType.Number) else keyboardOptions
    val labelSlot: (@Composable () -> Unit)? = if (label.isNotEmpty()) ({ Text(label) }) else null
    val placeholderSlot: (@Composable () -> Unit)? =
        if (placeholder.isNotEmpty()) ({ Text(placeholder) }) else null
    val support = if (isError && errorMessage.isNotEmpty()) errorMessage else supportingText
    val supportSlot: (@Composable () -> Unit)? = if (support.isNotEmpty()) ({ Text(support) }) else null
    val trailing: (@Composable () -> Unit)? = when {
        showClearIcon && value.isNotEmpty() && enabled -> ({
            IconButton(onClick = { onValueChange("") }) { Icon(Icons.Filled.Clear, contentDescription = null) }
        })
        trailingIcon != null -> ({ Icon(trailingIcon, contentDescription = null) })
        else -> null
    }
    Column(modifier = modifier) {
        if (variant == "outlined") {
            OutlinedTextField(
                value = value, onValueChange = onValueChange, enabled = enabled, readOnly = readOnly,
                label = labelSlot, placeholder = placeholderSlot, trailingIcon = trailing,
                supportingText = supportSlot, isError = isError, visualTransformation = transformation,
                keyboardOptions = options, keyboardActions = keyboardActions, singleLine = singleLine
            )
        } else {
            TextField(
                value = value, onValueChange = onValueChange, enabled = enabled, readOnly = readOnly,
                label = labelSlot, placeholder = placeholderSlot, trailingIcon = trailing,
                supportingText = supportSlot, isError = isError, visualTransformation = transformation,
                keyboardOptions = options, keyboardActions = keyboardActions, singleLine = singleLine
            )
        }
    }
}
