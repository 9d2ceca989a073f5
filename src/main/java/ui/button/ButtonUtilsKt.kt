/*
 * Builds themed Compose buttons from three parts. baseButton wraps a Material3 Button and places
 * the caller's content in a centered Row. buttonColors maps a style label to a ButtonColorSet of
 * theme colors. standardButtonContent emits an optional leading icon, a one-line label and an
 * optional trailing icon through buttonIcon. A remembered interaction source in baseButton reports
 * the pressed state, and on each recomposition that state chooses between the normal and pressed
 * colors; disabled colors go to Material's disabled slots.
 */
package ui.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import app.theme.AppTheme

/**
 * Draws a drawable resource sized to the available height, or emits nothing when icon is null, so
 * callers can pass optional icon ids straight through. With a null contentDescription the icon is
 * treated as decorative, so only the label speaks for the button to accessibility services.
 */
@Composable
fun buttonIcon(@DrawableRes icon: Int?) {
    if (icon != null) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.fillMaxHeight()
        )
    }
}

/**
 * Composable for common button setup. With an optional [leadingIcon] and [trailingIcon]
 * @param text Text label to appear, will truncate if doesn't fit.
 * @param leadingIcon Optional icon to be placed before the text label.
 * @param trailingIcon Optional icon to appear after the text label.
 *
 * Note: This should be used as the content of [baseButton]s.
 */
@Composable
fun standardButtonContent(
    text: String,
    @DrawableRes
    leadingIcon: Int? = null,
    @DrawableRes
    trailingIcon: Int? = null,
    style: TextStyle = AppTheme.typography.button
) {
    // Emission order is layout order: the leading icon, then the label, then the trailing icon sit
    // in that order inside baseButton's Row. This function has no layout of its own and relies on
    // that Row to place its children side by side.
    buttonIcon(icon = leadingIcon)
    // A blank or empty label emits no Text at all. An empty Text would still be a Row child and
    // would add an extra spacedBy gap to an icon-only button.
    if (text.isNotBlank())
        // The merge keeps the caller's style but overrides line height and trimming. For example,
        // a 16sp style gets a 40sp line height. maxLines = 1 with Ellipsis cuts a long label to
        // one line ending in an ellipsis.
        Text(
            text = text,
            style = style.merge(
                TextStyle(
                    lineHeight = 2.5.em,
                    // Trims both ends symmetrically so the text stays vertically centered.
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.Both,
                    )
                )
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    // Trailing icon is emitted last, so it ends up at the far end of the Row.
    buttonIcon(icon = trailingIcon)
}

/**
 * Composable base button to create all button permutations.
 * @param type Button style label
 */
@Composable
fun baseButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    type: String = "primary",
    contentPadding: PaddingValues = PaddingValues(
        start = AppTheme.shapes.buttonHorizontalPadding(),
        end = AppTheme.shapes.buttonHorizontalPadding(),
        top = 0.dp,
        bottom = 0.dp
    ),
    shape: CornerBasedShape = AppTheme.shapes.buttonShape,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // remember keeps one source across recompositions. Because the same source is handed to Button
    // below, Button's press events reach the state read on the next line. A fresh source each time
    // would lose the pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    // Reading this State makes baseButton recompose on each press and release, which is what swaps
    // the pressed and normal colors below.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Resolved on every composition from the label; any unrecognised label falls back to the
    // primary colors.
    val colors = buttonColors(type)

    // The container and content colors here apply only while enabled. When enabled is false,
    // Material uses the disabled slots, so the pressed check has no visible effect on a disabled
    // button.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor =
            if (isPressed) {
                colors.bgColorPressed
            } else {
                colors.bgColor
            },
        contentColor =
            if (isPressed) {
                // Several styles pass Color.Unspecified for both text colors. The text color shown
                // then comes from how ButtonDefaults.buttonColors handles an unspecified value,
                // not from the theme tokens.
                colors.textColorPressed
            } else {
                colors.textColor
            },

        disabledContainerColor = colors.bgColorDisabled,
        disabledContentColor = colors.textColorDisabled,
    )

    // Button handles clicks, the enabled state and clipping to the shape. Sharing the interaction
    // source ties its ripple to the same press events that drive the color swap.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = buttonColors,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
    ) {
        // spacedBy puts the theme spacing between each pair of children, so three children get two
        // gaps. It also centers the whole group when the button is wider than its content.
        // Vertical centering lines icons up with the label.
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                AppTheme.shapes.buttonContentSpacing(),
                Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // content is a plain composable lambda, not a RowScope receiver, so children are laid
            // out by the Row but cannot use Row-only modifiers such as weight.
            content()
        }
    }
}

/**
 * Resolves the colors for a button style label; unknown labels fall back to the primary colors.
 */
@Composable
fun buttonColors(type: String): ButtonColorSet = when(type) {
    "destructive" -> ButtonColorSet(
        bgColor = AppTheme.colorTokens.buttonDestructiveBackground(),
        bgColorPressed = AppTheme.colorTokens.buttonDestructiveBackgroundPressed(),
        bgColorDisabled = AppTheme.colorTokens.buttonDisabled(),
        textColorDisabled = AppTheme.colorTokens.buttonDisabled(),
        textColor = Color.Unspecified, // default to content color
        textColorPressed = Color.Unspecified, // default to content color
    )
    "action" -> ButtonColorSet(
        bgColor = AppTheme.colorTokens.buttonActionBackground(),
        bgColorPressed = AppTheme.colorTokens.buttonActionBackgroundPressed(),
        bgColorDisabled = AppTheme.colorTokens.buttonDisabled(),
        textColorDisabled = AppTheme.colorTokens.buttonDisabled(),
        textColor = Color.Unspecified, // default to content color
        textColorPressed = Color.Unspecified, // default to content color
    )
    "secondary" -> ButtonColorSet(
        bgColor = AppTheme.colorTokens.buttonSecondaryBackground(),
        bgColorPressed = AppTheme.colorTokens.buttonSecondaryBackgroundPressed(),
        bgColorDisabled = AppTheme.colorTokens.buttonSecondaryBackgroundDisabled(),
        textColorDisabled = AppTheme.colorTokens.buttonSecondaryTextDisabled(),
        textColor = AppTheme.colorTokens.buttonSecondaryText(),
        textColorPressed = AppTheme.colorTokens.buttonSecondaryTextPressed(),
    )
    "tertiary" -> ButtonColorSet(
        bgColor = AppTheme.colorTokens.buttonTertiaryBackground(),
        bgColorPressed = AppTheme.colorTokens.buttonTertiaryBackgroundPressed(),
        bgColorDisabled = AppTheme.colorTokens.buttonTertiaryDisabled(),
        textColorDisabled = AppTheme.colorTokens.buttonTertiaryDisabled(),
        textColor = AppTheme.colorTokens.buttonTertiaryText(),
        textColorPressed = AppTheme.colorTokens.buttonTertiaryTextPressed(),
    )
    "tertiary-white" -> ButtonColorSet(
        bgColor = AppTheme.colorTokens.buttonTertiaryWhiteBackground(),
        bgColorPressed = AppTheme.colorTokens.buttonTertiaryWhiteBackgroundPressed(),
        bgColorDisabled = AppTheme.colorTokens.buttonTertiaryWhiteBackgroundDisabled(),
        textColorDisabled = AppTheme.colorTokens.buttonTertiaryWhiteTextDisabled(),
        textColor = Color.Unspecified, // default to content color
        textColorPressed = Color.Unspecified, // default to content color
    )
    "tertiary-gray" -> ButtonColorSet(
        bgColor = AppTheme.colorTokens.buttonTertiaryGrayBackground(),
        bgColorPressed = Color.Transparent,
        bgColorDisabled = AppTheme.colorTokens.buttonTertiaryGrayBackgroundDisabled(),
        textColorDisabled = AppTheme.colorTokens.buttonTertiaryGrayTextDisabled(),
        textColor = Color.Unspecified, // default to content color
        textColorPressed = Color.Unspecified, // default to content color
    )
    "controls-inactive" ->  ButtonColorSet(
        bgColor = Color.Transparent,
        bgColorPressed = Color.Transparent,
        bgColorDisabled = AppTheme.colorTokens.controlsInactive(),
        textColorDisabled = AppTheme.colorTokens.controlsInactive(),
        textColor = Color.Unspecified, // default to content color
        textColorPressed = Color.Unspecified, // default to content color
    )
    "tertiary-white-inactive" ->  ButtonColorSet(
        bgColor = Color.Transparent,
        bgColorPressed = Color.Transparent,
        bgColorDisabled = AppTheme.colors.inactiveWhite(),
        textColorDisabled = AppTheme.colors.inactiveWhite(),
        textColor = Color.Unspecified, // default to content color
        textColorPressed = Color.Unspecified, // default to content color
    )
    "navigation" ->  ButtonColorSet(
        bgColor = Color.Transparent,
        bgColorPressed = Color.Transparent,
        bgColorDisabled = AppTheme.colorTokens.navigation(),
        textColorDisabled = AppTheme.colorTokens.navigation(),
        textColor = Color.Unspecified, // default to content color
        textColorPressed = Color.Unspecified, // default to content color
    )
    else -> ButtonColorSet(
        bgColor = AppTheme.colorTokens.buttonPrimaryBackground(),
        bgColorPressed = AppTheme.colorTokens.buttonPrimaryBackgroundPressed(),
        bgColorDisabled = AppTheme.colorTokens.buttonPrimaryDisabled(),
        textColorDisabled = AppTheme.colorTokens.buttonPrimaryDisabled(),
        textColor = AppTheme.colorTokens.buttonPrimaryText(),
        textColorPressed = AppTheme.colorTokens.buttonPrimaryTextPressed(),
    )
}
