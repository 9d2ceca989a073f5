/*
 * Shows a themed Material 3 alert dialog with a required confirm button and an optional title,
 * body text and cancel button. Each optional part is drawn only when its string is non-null, so
 * passing null leaves that slot empty. onDismiss serves both the cancel button and dismissal from
 * outside the dialog, such as a back press or a tap outside. It defaults to doing nothing. Every
 * text carries a fixed semantics test tag so UI tests can find it.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
fun showDialog(
    title: String? = null,
    text: String? = null,
    dismissButtonText: String? = null,
    confirmButtonText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = {}
) {
    val containerColor = AppTheme.colorTokens.dialogContainer
    // A 28 dp corner radius, passed as shape together with the theme container colour.
    val shape = RoundedCornerShape(28.dp)

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(
                    text = confirmButtonText,
                    modifier = Modifier
                        .semantics {
                            testTag = "POPUP_DIALOG_CONFIRM_BUTTON"
                        },
                    color = AppTheme.colors.buttonText,
                    style = AppTheme.typography.button
                )
            }
        },
        dismissButton = {
            dismissButtonText?.let {
                // The cancel button calls the same onDismiss as outside dismissal, so callers
                // cannot tell the two apart.
                TextButton(onClick = onDismiss) {
                    Text(
                        text = it,
                        modifier = Modifier
                            .semantics {
                                testTag = "POPUP_DIALOG_CANCEL_BUTTON"
                            },
                        color = AppTheme.colors.buttonText,
                        style = AppTheme.typography.button
                    )
                }
            }
        },
        title = {
            title?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .semantics {
                            testTag = "POPUP_DIALOG_TITLE"
                        }
                        .padding(bottom = 8.dp),
                    color = AppTheme.colorTokens.dialogText,
                    style = AppTheme.typography.title
                )
            }
        },
        text = {
            text?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .semantics {
                            testTag = "POPUP_DIALOG_QUESTION"
                        },
                    color = AppTheme.colorTokens.dialogText,
                    style = AppTheme.typography.body
                )
            }
        },
        shape = shape,
        containerColor = containerColor
    )
}
