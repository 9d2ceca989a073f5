/*
 * Renders a themed text input: an optional label, a BasicTextField inside the Material3 outlined
 * decoration, then an error message and a suffix below it. The caller owns the text through value
 * and onValueChange. The field keeps its own TextFieldValue only to remember the cursor and
 * selection, and each recomposition replaces that state's text with value. The type string selects
 * masking, keyboard and digit filtering, and variant picks the color set. Focus, interactions and
 * password visibility are remembered here and shared with HintTextContent, TrailingIconContent and
 * ContainerBoxContent.
 */
package inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * General purpose text field composable.
 *
 * Supports optional label, trailing icon, suffix, and several visual variants.
 */
@Composable
fun HcaTextField(
    onValueChange: (String) -> Unit,
    value: String,
    modifier: Modifier = Modifier,
    type: String = "standard", // "standard", "numeric", "password"
    label: String? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    hint: String = "Field Text",
    trailingIcon: ImageVector? = null,
    suffix: String? = null,
    isError: Boolean = false,
    supportingText: String? = null,
    singleLine: Boolean = true,
    hasTopPadding: Boolean = true,
    variant: String = "solid", // "solid" or "outlined"
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // One interaction source feeds the inner field, the decoration box and the container, so all
    // three see the same focus state; the focus state derived from it hides the hint while the
    // field is focused.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocusedState = interactionSource.collectIsFocusedAsState()

    // --- Password reveal state ---
    val passwordVisible = remember { mutableStateOf<Boolean>(false) }

    // Any type other than "standard" or "numeric" is masked until revealed
    val effectiveVisualTransformation = if (!passwordVisible.value && type != "standard" && type != "numeric") {
        PasswordVisualTransformation()
    } else {
        // When the text is revealed, or for "standard" and "numeric", the caller's transformation
        // applies; while a masked type is hidden, the caller's transformation is not used.
        visualTransformation
    }

    // --- Internal cursor management ---
    val textFieldValueState = remember { mutableStateOf(TextFieldValue(value)) }

    // For "password" and "numeric", the caller's keyboard options are replaced and only imeAction
    // is kept, so settings such as capitalization are dropped; any other type passes them through
    // unchanged.
    val effectiveKeyboardOptions = when (type) {
        "password" -> KeyboardOptions(
            keyboardType = KeyboardType.Password,
            autoCorrectEnabled = false,
            capitalization = KeyboardCapitalization.None,
            imeAction = keyboardOptions.imeAction
        )
        "numeric" -> KeyboardOptions(
            keyboardType = KeyboardType.Number,
            autoCorrectEnabled = false,
            capitalization = KeyboardCapitalization.None,
            imeAction = keyboardOptions.imeAction
        )
        else -> keyboardOptions
    }

    // The caller's modifier goes to the inner BasicTextField, not to the outer Column, with this
    // focus hook appended.
    val effectiveModifier = modifier.onFocusChanged { focusState ->
        if (focusState.isFocused) {
            // On gaining focus the cursor jumps to the end of the text, e.g. text "1234" gets
            // selection TextRange(4); losing focus leaves the selection as it is.
            textFieldValueState.value =
                textFieldValueState.value.copy(selection = TextRange(textFieldValueState.value.text.length))
        }
    }

    // The text always comes from the caller's value, while selection and composition come from
    // internal state, so an outside change to value shows up without resetting the cursor.
    val textValue = textFieldValueState.value.copy(text = value)

    // Enabled text uses outlinedTextColor and disabled text uses solidTextColor for both variants,
    // unlike the label and suffix, which keep outlinedTextColor when a disabled field is outlined.
    val textStyle = if (enabled) AppTheme.typography.inputStyle.merge(TextStyle(color = AppTheme.colors.outlinedTextColor)) else AppTheme.typography.inputStyle.merge(TextStyle(color = AppTheme.colorTokens.solidTextColor))

    // The cursor takes the error color whenever isError is set, whether or not the field is
    // focused.
    val cursorBrush = SolidColor(if (isError) AppTheme.colorTokens.errorColor else AppTheme.colorTokens.focusedBorderColor)

    val textColorState = when (enabled) {
        true -> AppTheme.colors.outlinedTextColor
        false -> when (variant) {
            "outlined" -> AppTheme.colors.outlinedTextColor
            else -> AppTheme.colorTokens.solidTextColor
        }
    }

    val colors = when (variant) {
        "outlined" -> TextFieldVariantColors.outlinedColors()
        else -> TextFieldVariantColors.solidColors()
    }

    // Edits are all-or-nothing: for "numeric", an edit that contains any non-digit, e.g. typing
    // "a" into "12", is dropped and neither the internal state nor the caller changes. Empty text
    // passes because all() is true on empty input, and Kotlin's isDigit also accepts non-ASCII
    // digits.
    val onTextValueChange: (TextFieldValue) -> Unit = { newValue ->
        if (type != "numeric" || newValue.text.all { it.isDigit() }) {
            // Internal state is stored before the callback, so the new cursor position is kept
            // even if the caller does not store the text.
            textFieldValueState.value = newValue
            onValueChange(newValue.text)
        }
    }

    // hasTopPadding sets the start indent of the label and of the column below the field:
    // smallSpacing when true, 0.dp when false.
    val paddingStart = when (hasTopPadding) {
        true -> AppTheme.shapes.smallSpacing
        false -> 0.dp
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label is emitted only when one is given, and it sits mediumSpacing above the field.
        if (label != null) {
            Text(
                text = label,
                color = textColorState,
                style = AppTheme.typography.labelStyle,
                modifier = Modifier.padding(
                    start = paddingStart,
                    bottom = AppTheme.shapes.mediumSpacing
                )
            )
        }
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.heightIn(min = 48.dp)
        ) {
            // singleLine reaches the inner field as well as the decoration box and the
            // hint. The decoration always gets isError = false, so the error look comes from the
            // container, cursor and trailing icon.
            BasicTextField(
                value = textValue,
                onValueChange = onTextValueChange,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = effectiveVisualTransformation,
                textStyle = textStyle,
                keyboardOptions = effectiveKeyboardOptions,
                keyboardActions = keyboardActions,
                interactionSource = interactionSource,
                cursorBrush = cursorBrush,
                modifier = effectiveModifier,
                readOnly = readOnly,
                decorationBox = @Composable { innerTextField ->
                    OutlinedTextFieldDefaults.DecorationBox(
                        value = value,
                        innerTextField = innerTextField,
                        enabled = enabled,
                        singleLine = singleLine,
                        visualTransformation = effectiveVisualTransformation,
                        interactionSource = interactionSource,
                        isError = false,
                        placeholder = @Composable { HintTextContent(singleLine, hint, isFocusedState) },
                        trailingIcon = @Composable { TrailingIconContent(type, trailingIcon, isError, enabled, passwordVisible) },
                        colors = colors,
                        contentPadding = PaddingValues(16.dp),
                        container = @Composable { ContainerBoxContent(enabled, isError, interactionSource, variant) }
                    )
                }
            )
        }
        // The supporting text and the suffix stack below the field, mediumSpacing apart; this
        // column is emitted even when both are absent.
        Column(
            modifier = Modifier.padding(
                start = paddingStart,
                top = AppTheme.shapes.mediumSpacing
            ),
            verticalArrangement = Arrangement.spacedBy(AppTheme.shapes.mediumSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Supporting text appears only in the error state, so without isError a non-null
            // supportingText is not shown.
            if (isError && supportingText != null) {
                Text(
                    text = supportingText,
                    style = AppTheme.typography.supportingStyle,
                    color = AppTheme.colorTokens.supportingTextColor
                )
            }
            // The suffix is drawn as its own line below the field rather than inside it, in the
            // same color as the label.
            if (suffix != null) {
                Text(
                    text = suffix,
                    color = textColorState,
                    fontWeight = FontWeight(400),
                    style = AppTheme.typography.affixStyle
                )
            }
        }
    }
}
