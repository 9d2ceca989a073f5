/*
 * Renders a screen for editing the account's phone number and stops the user from leaving by
 * accident while an edit is pending. The composable remembers two values, the edited number and
 * whether the discard dialog is visible. It hands them as MutableState holders to small private
 * helpers that read and write them. System back and the toolbar back both run the same comparison
 * against the normalized stored number: if they are equal the screen leaves, otherwise the dialog
 * opens. The toolbar's save action sends an update event through the caller's callback and is
 * offered only for a changed, ten-character number.
 */
package app.ui.help

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.pritazo.inspire.R
import app.ui.showDialog as ConfirmDialog
import app.ui.PhoneNumberField
import app.ui.ContentScaffold
import app.theme.AppTheme
import state.MyAccountAndSettingsState
import util.normalizePhoneNumber
import timpani.events.TimpaniEvent

@Composable
fun AccountSettingsScreen(
    modifier: Modifier = Modifier,
    state: MyAccountAndSettingsState,
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController
) {
    // Seeded once with the normalized stored number; remember has no key, so a later change to
    // state.phoneNumber does not overwrite what the user has typed.
    val phoneNumber = remember { mutableStateOf(normalizePhoneNumber(state.phoneNumber)) }
    val discardDialogShown = remember { mutableStateOf(false) }

    // Enabled unconditionally, so every system back press goes through the unsaved-change check
    // instead of popping the back stack directly.
    BackHandler(true) {
        handleBack(state, navController, phoneNumber, discardDialogShown)
    }

    // The save action appears only when the edited text differs from the normalized userResource
    // number and is exactly 10 characters long. With a stored 10-digit number, typing an eleventh
    // digit hides it. When userResource is null, the right side is null, so any 10-character entry
    // shows it.
    ContentScaffold(
        modifier = modifier.background(AppTheme.colorTokens.background),
        titleText = "",
        containerColor = AppTheme.colorTokens.background,
        navController = navController,
        onBackClick = { handleSave(state, navController, phoneNumber, discardDialogShown) },
        profileLabel = stringResource(R.string.save_action_text),
        onProfileClick = { submitPhoneNumber(onMyAccountAndSettingsEvent, phoneNumber) },
        showProfile = getPhoneNumber(phoneNumber) != state.userResource?.phoneNumber?.let { normalizePhoneNumber(it) } && getPhoneNumber(phoneNumber).length == 10,
        scrollable = true
    ) {
        PhoneNumberColumn(phoneNumber)
    }

    // The dialog stays composed while the flag is true; both of its buttons clear the flag, and
    // only confirm also leaves the screen.
    if (isDiscardDialogShown(discardDialogShown)) {
        ConfirmDialog(
            title = stringResource(R.string.discard_token),
            text = stringResource(R.string.discard_my_phone_number_message),
            confirmButtonText = stringResource(R.string.discard_button),
            dismissButtonText = stringResource(R.string.keep_button),
            onConfirm = { discardAndNavigateUp(navController, discardDialogShown) },
            onDismiss = { dismissDiscardDialog(discardDialogShown) }
        )
    }
}

private fun getPhoneNumber(state: MutableState<String>) = state.value

private fun setPhoneNumber(
    state: MutableState<String>,
    value: String
) {
    state.value = value
}

private fun isDiscardDialogShown(state: MutableState<Boolean>) = state.value

private fun setDiscardDialogShown(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

private fun handleBack(
    state: MyAccountAndSettingsState,
    navController: NavController,
    phoneNumber: MutableState<String>,
    discardDialogShown: MutableState<Boolean>
) = handleUnsavedChanges(
    getPhoneNumber(phoneNumber),
    normalizePhoneNumber(state.phoneNumber),
    navController
) { setDiscardDialogShown(discardDialogShown, it) }

/**
 * Same check as handleBack, wired to the toolbar back button, so pressing it never sends an
 * update; it either leaves or prompts.
 */
private fun handleSave(
    state: MyAccountAndSettingsState,
    navController: NavController,
    phoneNumber: MutableState<String>,
    discardDialogShown: MutableState<Boolean>
) = handleUnsavedChanges(
    getPhoneNumber(phoneNumber),
    normalizePhoneNumber(state.phoneNumber),
    navController
) { setDiscardDialogShown(discardDialogShown, it) }

// Leaves the screen when nothing was edited, otherwise asks to confirm discarding the edit.
private fun handleUnsavedChanges(
    phoneNumber: String,
    originalPhoneNumber: String,
    navController: NavController,
    onShowDialog: (Boolean) -> Unit
) {
    // The raw edited text is compared with the normalized original, so retyping the original
    // exactly counts as no change and leaves without a prompt.
    if (originalPhoneNumber == phoneNumber) {
        navController.navigateUp()
    } else {
        onShowDialog(true)
    }
}

@Composable
private fun ColumnScope.PhoneNumberColumn(phoneNumber: MutableState<String>) {
    Column(
        modifier = Modifier
            .background(AppTheme.colorTokens.background)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.my_phone_number),
            color = AppTheme.colorTokens.textPrimary,
            style = AppTheme.typography.heading
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.the_phone_number_we_can_reach_you_at),
            color = AppTheme.colorTokens.textPrimary,
            style = AppTheme.typography.body
        )
        Spacer(modifier = Modifier.height(28.dp))
        PhoneNumberField(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.phone_number),
            phoneNumber = getPhoneNumber(phoneNumber),
            errorMessage = stringResource(R.string.your_phone_number),
            onPhoneNumberChange = { onPhoneNumberChanged(phoneNumber, it) }
        )
    }
}

/**
 * Stores the field's text as given, without normalizing it, so the save visibility and the back
 * check both see exactly what was typed.
 */
private fun onPhoneNumberChanged(
    phoneNumber: MutableState<String>,
    value: String
) {
    setPhoneNumber(phoneNumber, value)
}

private fun dismissDiscardDialog(discardDialogShown: MutableState<Boolean>) =
    setDiscardDialogShown(discardDialogShown, false)

private fun discardAndNavigateUp(
    navController: NavController,
    discardDialogShown: MutableState<Boolean>
) {
    // Clears the flag first so the dialog closes together with the navigation.
    setDiscardDialogShown(discardDialogShown, false)
    navController.navigateUp()
}

/**
 * Sends the current text as it is. Nothing here navigates or resets state, so the back check keeps
 * comparing against state.phoneNumber as the caller supplies it.
 */
private fun submitPhoneNumber(
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    phoneNumber: MutableState<String>
) {
    onMyAccountAndSettingsEvent(
        TimpaniEvent.OnUpdatePhoneNumber(getPhoneNumber(phoneNumber))
    )
}
