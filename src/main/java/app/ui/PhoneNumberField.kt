/*
 * Phone number input that keeps only digits, allows at most ten, and shows them through a
 * space-and-dash mask with a phone keyboard. The caller owns the value: each edit is stripped and
 * passed to onPhoneNumberChange, and the field shows what comes back.
 */
package app.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Error
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.KeyboardType
import inputs.HcaTextField

@Composable
fun PhoneNumberField(
    phoneNumber: String,
    onPhoneNumberChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String,
    trailingIcon: ImageVector? = null,
    errorIcon: ImageVector = Icons.Outlined.Error,
    errorMessage: String
) {
    // Error is judged on the raw value's length, so empty or "12345" shows the error icon and
    // message.
    val isError: Boolean = phoneNumber.length < 10
    val strippedPhoneNumber = phoneNumber.replace(Regex("[^0-9]"), "")
    HcaTextField(
        onValueChange = {
            val strippedPhoneNumber: String = it.replace(Regex("[^0-9]"), "")
            if (strippedPhoneNumber.length <= 10) {
                // An edit leaving eleven or more digits is dropped, so the field keeps its prior
                // value.
                onPhoneNumberChange(strippedPhoneNumber)
            }
        },
        value = strippedPhoneNumber,
        modifier = modifier,
        label = label,
        hint = "555-555-5555",
        trailingIcon = if (isError) errorIcon else trailingIcon,
        supportingText = if (isError) errorMessage else "",
        isError = isError,
        singleLine = true,
        variant = "outlined",
        visualTransformation = MaskedVisualTransformation(
            "   -   -    ",
            maskChar = ' '
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone
        )
    )
}
