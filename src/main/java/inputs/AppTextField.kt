/*
 * Renders one Material 3 text field from plain string switches: fieldType picks OutlinedTextField
 * or the filled TextField, and the other arguments become the visual transformation and the
 * optional label and supporting-text slots that both branches receive. The two calls pass the same
 * arguments, so only the container style differs. The caller keeps the text state and gets each
 * edit back through onValueChange.
 */
package inputs

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A single text field as PopupInputDialog calls it: fieldType "outlined" draws an outline,
 * contentType "password" masks the input, errorText shows under the field while isError is set.
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    hint: String = "",
    value: String,
    contentType: String = "text",
    label: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit,
    fieldType: String = "solid",
    isError: Boolean = false,
    errorText: String = "",
    singleLine: Boolean = true,
    readOnly: Boolean = false,
) {
    // The comparison is exact and case-sensitive, so only "password" masks input; "text",
    // "Password" or any other value shows characters as typed.
    val transformation =
        if (contentType == "password") PasswordVisualTransformation() else VisualTransformation.None
    // An empty label becomes a null slot rather than an empty Text, so no label is drawn at all.
    val labelContent: (@Composable () -> Unit)? = if (label.isNotEmpty()) { { Text(label) } } else null
    val placeholder: @Composable () -> Unit = { Text(hint) }
    // Both conditions are needed here. If isError is set and errorText is empty, the field is
    // still styled as an error but shows no message, and errorText alone shows nothing.
    val supporting: (@Composable () -> Unit)? = if (isError && errorText.isNotEmpty()) { { Text(errorText) } } else null
    // Any other fieldType, including the default "solid" or a misspelling, falls through to the
    // filled TextField below.
    if (fieldType == "outlined") {
        OutlinedTextField(
            value = value, onValueChange = onValueChange, modifier = modifier, readOnly = readOnly,
            label = labelContent, placeholder = placeholder, supportingText = supporting, isError = isError,
            visualTransformation = transformation, keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions, singleLine = singleLine,
        )
    } else {
        TextField(
            value = value, onValueChange = onValueChange, modifier = modifier, readOnly = readOnly,
            label = labelContent, placeholder = placeholder, supportingText = supporting, isError = isError,
            visualTransformation = transformation, keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions, singleLine = singleLine,
        )
    }
}
