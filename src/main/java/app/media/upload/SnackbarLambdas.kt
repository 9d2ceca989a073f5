/*
 * Holds one shared composable that draws a snackbar with 16 dp padding for whatever SnackbarData
 * it receives.
 */
package app.media.upload

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The lambda is created once in this object and reused by every caller.
 */
object SnackbarLambdas {
    // Lambda for rendering a Snackbar
    val snackbarLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
        Snackbar(
            snackbarData = snackbarData,
            modifier = Modifier.padding(16.dp)
        )
    }
}
