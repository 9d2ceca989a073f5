/*
 * Shows a full-width button in the primary color that opens a confirmation dialog instead of
 * acting at once, so onConfirm runs only after the user accepts. A remembered local flag decides
 * whether the dialog is composed, and both dialog buttons clear it. The caller supplies the button
 * text and dialog message as string resources, while the dialog title and button labels are fixed.
 */
package app.ui

import com.pritazo.inspire.R

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

@Composable
fun withdrawRequestButton(
    modifier: Modifier = Modifier,
    @StringRes buttonTextRes: Int,
    @StringRes dialogMessageRes: Int,
    onConfirm: () -> Unit = { },
) {
    // Kept across recompositions by remember, but reset when this composable leaves composition.
    var isDialogShown by remember {
        mutableStateOf(false)
    }

    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = AppTheme.colors.primary,
    )

    // Remembered with no keys because it only sets the local flag.
    Button(
        onClick = remember {
            { isDialogShown = true }
        },
        modifier
            .padding(top = 20.dp)
            .fillMaxWidth()
            .semantics { testTag = "WITHDRAW_REQUEST_BUTTON" },
        colors = buttonColors,
    ) {
        Text(
            text = stringResource(buttonTextRes),
            color = AppTheme.colorTokens.onPrimary,
            fontSize = 19.sp,
            style = AppTheme.typography.labelStyle,
        )
    }

    if (isDialogShown) {
        showDialog(
            title = stringResource(R.string.DIALOG_TITLE_WITHDRAW_REQUEST),
            text = stringResource(dialogMessageRes),
            confirmButtonText = stringResource(R.string.ACTION_WITHDRAW_REQUEST_ACCEPT),
            dismissButtonText = stringResource(R.string.ACTION_WITHDRAW_REQUEST_CANCEL),
            onConfirm = remember(onConfirm) {
                {
                    // The flag is cleared before onConfirm runs, so confirming also closes the
                    // dialog.
                    isDialogShown = false
                    onConfirm()
                }
            },
            onDismiss = remember {
                { isDialogShown = false }
            }
        )
    }
}
