/*
 * Draws a full-size, topmost overlay holding an AppSnackbar with no set timeout. Dismissing it
 * first hides it through remembered local state, then calls the caller's callback. Once hidden, it
 * stays hidden for as long as this composition lives.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import snackbar.AppSnackbar

@Composable
fun StatusSnackbar(
    title: String,
    message: String,
    type: SnackbarType,
    withTopPadding: Boolean = false,
    dismissAction: () -> Unit,
) {
    // Visibility lives only in this composition, so after dismissal each recomposition returns
    // early and draws nothing, even if the caller still includes it.
    var visible by remember { mutableStateOf(true) }
    if (!visible) return

    val baseModifier = Modifier
        .fillMaxSize()
        .then(if (withTopPadding) Modifier.padding(top = 16.dp) else Modifier)
        .zIndex(Float.MAX_VALUE)

    Box(
        modifier = baseModifier.padding(horizontal = 10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Hides the snackbar locally before notifying the caller
        val dismiss = remember(dismissAction) {
            {
                visible = false
                dismissAction()
            }
        }

        AppSnackbar(
            title = title,
            modifier = Modifier.semantics { testTag = "SNACKBAR_SUCCESS_MESSAGE" },
            type = type.label,
            description = message,
            actionLabel = "",
            onDismiss = dismiss,
            duration = SnackbarDuration.Indefinite,
        )
    }
}
