package components

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Starts the sign-in intent when one is set and hands its result data back. getActivity is told
 * first, so the host can prepare for the authorization round trip.
 */
@Composable
fun AuthenticationLauncher(
    getActivity: () -> Unit,
    authentication: Intent?,
    onAuthenticated: (Intent?) -> Unit,
) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onAuthenticated(it.data)
    }
    LaunchedEffect(authentication) {
        if (authentication != null) {
            getActivity()
            launcher.launch(authentication)
        }
    }
}
