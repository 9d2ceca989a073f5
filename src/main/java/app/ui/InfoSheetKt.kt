/*
 * Shows a modal bottom sheet with a title and then one of two bodies: a block of text with an
 * optional button and link, or a fixed empty-state layout. InfoBottomSheet owns the sheet state
 * and passes user actions to the two callbacks it receives. EmptyStateContent is a helper with no
 * parameters that is drawn in place of the body when showEmptyState is true. Both the sheet's own
 * dismissal and the text link end up in onDismissRequest, so the caller decides whether the sheet
 * stays in composition.
 */
package app.ui

import com.pritazo.inspire.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * buttonText also switches the action area on and off: when it is null, neither the button nor the
 * not-now link is drawn, so onButtonClick can never fire. showEmptyState takes priority, and while
 * it is true, content and buttonText are ignored.
 */
@Composable
fun InfoBottomSheet(
    modifier: Modifier = Modifier,
    title: String,
    content: String,
    buttonText: String? = null,
    showEmptyState: Boolean = false,
    onButtonClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // skipPartiallyExpanded makes the sheet open straight to its full height instead of stopping
    // at a half-expanded state first.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // navigationBarsPadding on the sheet's modifier keeps its content clear of the system
    // navigation bar.
    ModalBottomSheet(
        sheetState = sheetState,
        onDismissRequest = onDismissRequest,
        containerColor = AppTheme.colorTokens.bottomSheetBackground(),
        modifier = modifier
            .navigationBarsPadding()
    ) {
        // The sides and bottom get 22 dp of padding but the top gets 0, so the title sits directly
        // under whatever the sheet draws above its content.
        Column(
            modifier = Modifier.padding(
                start = 22.dp,
                top = 0.dp,
                end = 22.dp,
                bottom = 22.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = AppTheme.typography.headline(),
                color = AppTheme.colors.textPrimary()
            )
            Spacer(Modifier.height(12.dp))
            // With the empty state on, the body text and the whole action area are skipped, so
            // swiping or tapping outside is the only way out.
            if (showEmptyState) {
                EmptyStateContent()
            } else {
                Text(
                    text = content,
                    style = AppTheme.typography.body(),
                    color = AppTheme.colors.textPrimary()
                )
                if (buttonText != null) {
                    Spacer(Modifier.height(48.dp))
                    // The button only forwards to onButtonClick; closing the sheet afterwards is
                    // left to the caller.
                    Button(
                        onClick = { onButtonClick() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppTheme.colors.buttonPrimary(),
                        )
                    ) {
                        Text(text = buttonText, style = AppTheme.typography.button())
                    }
                    Spacer(Modifier.height(20.dp))
                    // Both objects are remembered so the same instances survive recomposition, and
                    // the link's press ripple is not reset partway through a touch.
                    val interactionSource = remember { MutableInteractionSource() }
                    val indication = remember { ripple() }
                    // The link calls onDismissRequest directly, so it ends the sheet the same way
                    // a swipe or outside tap does, without hiding the sheet state itself.
                    Text(
                        text = stringResource(R.string.btn_txt_not_now),
                        style = AppTheme.typography.label(),
                        fontWeight = FontWeight.Bold,
                        color = AppTheme.colors.textAction(),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = indication,
                                onClick = { onDismissRequest() }
                            ),
                    )
                }
            }
        }
    }
}

/**
 * Draws a warning text, an illustration and a second warning text, all taken from resources, with
 * 12 dp of padding above and below the image; with no parameters, every caller gets identical
 * content.
 */
@Composable
fun EmptyStateContent() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.warning_empty_state_1),
            style = AppTheme.typography.body(),
            color = AppTheme.colors.textPrimary()
        )
        Image(
            painter = painterResource(R.drawable.image_empty_state_1),
            contentDescription = stringResource(R.string.cd_image_empty_state_1),
            modifier = Modifier.padding(vertical = 12.dp)
        )
        Text(
            text = stringResource(R.string.warning_empty_state_2),
            style = AppTheme.typography.body(),
            color = AppTheme.colors.textPrimary()
        )
    }
}
