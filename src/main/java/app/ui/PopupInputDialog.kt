/*
 * Shows a modal dialog that asks for a PIN in a single-line field and hands the typed text to the
 * caller. The text lives in saveable state inside this composable. The field is focused when the
 * dialog opens. Either the keyboard Done action or the confirm button passes the current text to
 * onConfirm. The back gesture, a tap outside and the cancel button all call onCancel. Nothing here
 * closes the dialog: it stays up for as long as the caller keeps this composable in composition.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.theme.AppTheme
import inputs.HcaTextField

/**
 * The text is never checked here. The caller judges it after onConfirm and reports the result back
 * through isError. With the default empty onCancel, dismiss requests and the cancel button do
 * nothing.
 */
@Composable
fun PopupInputDialog(
	title: String,
	description: String,
	cancelButtonText: String,
	confirmButtonText: String,
	isError: Boolean = false,
	onConfirm: (String) -> Unit,
	onCancel: () -> Unit = {}
) {
	// rememberSaveable keeps the typed text across configuration changes. It is not cleared after
	// onConfirm, so when the caller sets isError the previous entry stays in the field for
	// editing.
	var pinText by rememberSaveable { mutableStateOf("") }

	// remember keeps one FocusRequester across recompositions, so the one attached to the field is
	// the one asked for focus.
	val focusRequester = remember { FocusRequester() }
	// This is read outside the Dialog and used by the Done action to drop focus from the field
	// before the value is handed over.
	val focusManager = LocalFocusManager.current

	Dialog(
		onDismissRequest = onCancel,
	) {
		// Keyed on Unit, so focus is requested only once per entry into composition, not on every
		// recomposition. It runs in the dialog's own composition, once the field below is attached.
		LaunchedEffect(Unit) {
			focusRequester.requestFocus()
		}
		Card(
			shape = RoundedCornerShape(16.dp),
			modifier = Modifier.fillMaxWidth(),
		) {
			Column(
				modifier = Modifier
					.background(AppTheme.colorTokens.backgroundColor())
					.padding(24.dp),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
			) {
				// Each text carries a test tag so UI tests can find the title, question and
				// buttons; mergeDescendants is false, so each node keeps its own semantics.
				Text(
					title,
					modifier =
					Modifier
						.semantics(
							mergeDescendants = false,
						) {
							testTag = "POPUP_DIALOG_TITLE"
						}
						.padding(bottom = 8.dp),
					color = AppTheme.colorTokens.textColor(),
					style = AppTheme.typography.titleStyle,
				)
				Spacer(modifier = Modifier.height(16.dp))

				Text(
					description,
					modifier =
					Modifier
						.semantics(
							mergeDescendants = false,
						) {
							testTag = "POPUP_DIALOG_QUESTION"
						},
					color = AppTheme.colorTokens.textColor(),
					style = AppTheme.typography.bodyStyle,
				)
				Spacer(modifier = Modifier.height(24.dp))

				// The Done action and the confirm button both send the same pinText. Only the Done
				// path clears focus first.
				HcaTextField(
					modifier = Modifier
						.fillMaxWidth()
						.focusRequester(focusRequester),
					hint = "Enter Pin Number",
					value = pinText,
					type = "password",
					label = "",
					keyboardOptions = KeyboardOptions(
						imeAction = ImeAction.Done
					),
					keyboardActions = KeyboardActions(
						onDone = {
							focusManager.clearFocus()
							onConfirm(pinText)
						}
					),
					onValueChange = {
						pinText = it
					},
					variant = "outlined",
					isError = isError,
					supportingText = "Invalid Pin Number",
					singleLine = true,
					readOnly = false
				)

				Spacer(modifier = Modifier.height(16.dp))
				Row(
					modifier = Modifier.fillMaxWidth(),
					horizontalArrangement = Arrangement.End,
					verticalAlignment = Alignment.Top,
				) {
					// This button shares onCancel with onDismissRequest, so cancelling and
					// dismissing the dialog behave the same way.
					TextButton(
						onClick = onCancel,
					) {
						Text(
							cancelButtonText,
							modifier =
							Modifier.semantics(
								mergeDescendants = false,
							) {
								testTag = "POPUP_DIALOG_CANCEL_BUTTON"
							},
							color = AppTheme.colors.actionColor(),
							style = AppTheme.typography.buttonStyle,
						)
					}
					Spacer(modifier = Modifier.width(16.dp))
					// This sends the current pinText unchanged, even when it is empty.
					TextButton(
						onClick = {
							onConfirm(pinText)
						},
					) {
						Text(
							confirmButtonText,
							modifier =
							Modifier.semantics(
								mergeDescendants = false,
							) {
								testTag = "POPUP_DIALOG_CONFIRM_BUTTON"
							},
							color = AppTheme.colors.actionColor(),
							style = AppTheme.typography.buttonStyle,
						)
					}
				}
			}
		}
	}
}
