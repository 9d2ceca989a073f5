/*
 * Launches a given authentication Intent for a result and then calls onAuthenticationCompleted
 * with the returned data on RESULT_OK, or onFailedNavigation on RESULT_CANCELED.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import logging.Logger

@Composable
fun ReAuthenticationHandler(
	onFailedNavigation: () -> Unit,
	intent: Intent?,
	onAuthenticationCompleted: (Intent?) -> Unit
) {
	val launcher = rememberLauncherForActivityResult(
		contract = ActivityResultContracts.StartActivityForResult()
	) { result ->
		handleAuthResult(
			result = result,
			onAuthenticationCompleted = onAuthenticationCompleted,
			onFailedNavigation = onFailedNavigation
		)
	}
	
	// Because the effect is keyed on intent, it launches again only when intent changes. A null
	// intent launches nothing.
	LaunchedEffect(intent) {
		if (intent != null) {
			Logger.tag("ReAuthenticationHandler")
				.log("Launching authentication intent: $intent")
			launcher.launch(intent)
		}
	}
}

private fun handleAuthResult(
	result: ActivityResult,
	onAuthenticationCompleted: (Intent?) -> Unit,
	onFailedNavigation: () -> Unit
) {
	// Any other result code calls neither callback.
	when (result.resultCode) {
		Activity.RESULT_OK -> onAuthenticationCompleted(result.data)
		Activity.RESULT_CANCELED -> onFailedNavigation()
	}
}
