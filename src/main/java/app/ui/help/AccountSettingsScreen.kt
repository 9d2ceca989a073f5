/*
 * Shows an editable form for the user's default day, cluster and shift preferences, and sends
 * every exit through one check that can ask before throwing away edits. Edits are not kept in the
 * screen: each change becomes a TimpaniEvent for the caller, and the next state that comes in is
 * what gets drawn. The only local state is a remembered Boolean that controls whether the discard
 * dialog is shown, and the private helpers below just read or write it. System back and the
 * scaffold's back button both reach requestExitConfirmation, which either leaves at once or sets
 * that flag.
 */
package app.ui.help

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.defaultpreferences.ClusterPreference
import app.defaultpreferences.DefaultDayPreferences
import app.defaultpreferences.showDefaultPreferences
import app.defaultpreferences.ShiftTypePreferenceSection
import app.theme.AppTheme
import state.MyAccountAndSettingsState
import app.ui.showDialog as ConfirmDialog
import app.ui.ContentScaffold
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay
import timpani.events.CalendarIntent
import timpani.events.TimpaniEvent

/**
 * Apart from the dialog flag, data only comes in through state and changes only go out through
 * onMyAccountAndSettingsEvent. onScheduleTabEvent is never called here; it is only passed along
 * inside the save event.
 */
@Composable
fun AccountSettingsScreen(
    modifier: Modifier = Modifier,
    state: MyAccountAndSettingsState,
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    navController: NavController,
) {
    // remember keeps the flag across recompositions, so an open dialog stays open while the form
    // redraws. Because this is not rememberSaveable, the flag is lost if the screen is recreated.
    val showConfirmationDialog = remember { mutableStateOf(false) }

    // With enabled set to true, system back is taken here for as long as this composable is in
    // composition. The back stack is therefore popped only through requestExitConfirmation or the
    // dialog's discard path.
    BackHandler (enabled = true){
        onPrimaryActionClicked(state, onMyAccountAndSettingsEvent, navController, showConfirmationDialog)
    }

    // The header's action slot works as the save button. It uses the save string, is shown only
    // while isSaveEnabled() returns true, and sends the save event instead of navigating.
    ContentScaffold(
        modifier = modifier.background(AppTheme.colorTokens.o()),
        titleText = stringResource(R.string.settings),
        containerColor = AppTheme.colorTokens.background,
        navController = navController,
        onBackClick = { onSecondaryActionClicked(state, onMyAccountAndSettingsEvent, navController, showConfirmationDialog) },
        profileLabel = stringResource(R.string.save),
        onProfileClick = { onScheduleTabClicked(onMyAccountAndSettingsEvent, onScheduleTabEvent) },
        showProfile = state.isSaveEnabled(),
        scrollable = true,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Copying into a local lets the null check smart-cast. When there is no edit copy,
                // none of the three cards render and only the bottom spacer is left.
                val editPrefs = state.editDefaultPreferences
                if (editPrefs != null) {
                    // The day-preferences card needs both the feature flag and a loaded
                    // userResource. If either is missing, this card is skipped but the cluster and
                    // shift cards still show.
                    if (state.userFlags.defaultDayPreferencesEnabled) {
                        val user = state.userResource
                        if (user != null) {
                            Card(
                                modifier = Modifier
                                    .padding(top = 12.dp)
                                    .fillMaxWidth(),
                                colors = CardDefaults.cardColors(containerColor = AppTheme.colors.k0()),
                                shape = RoundedCornerShape(12.dp),
                            ) {
                                Column(
                                    modifier = Modifier.padding(top = 17.dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // Day edits send the whole new preferences object. A
                                    // minimum-weekend warning is reported on its own through
                                    // UpdateWeekendWarning, not inside the preferences.
                                    DefaultDayPreferences(
                                        modifier = Modifier,
                                        defaultPreferences = editPrefs,
                                        options = state.userOptions?.defaultDayPreferenceOptions.orEmpty(),
                                        userResource = user,
                                        onValueChange = { newEditPrefs -> onMyAccountAndSettingsEvent(TimpaniEvent.UpdateEditDefaultPreferences(newEditPrefs)) },
                                        onMinWeekendChange = { warning -> onMyAccountAndSettingsEvent(TimpaniEvent.UpdateWeekendWarning(warning)) }
                                    )
                                }
                            }
                        }
                    }
                    Card(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.k0()),
                        shape = RoundedCornerShape(12.dp),
                    ) {
                        Column(
                            modifier = Modifier.padding(top = 17.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The picked cluster is merged with copy into editPrefs as read in
                            // this composition. Every other field keeps the value from the last
                            // state the screen received.
                            ClusterPreference(
                                modifier = Modifier,
                                value = editPrefs.clusterStrategy,
                                options = state.userOptions?.clusterPreferenceOptions.orEmpty(),
                                onValueChange = { cluster ->
                                    onMyAccountAndSettingsEvent(
                                        TimpaniEvent.UpdateEditDefaultPreferences(
                                            editPrefs.copy(clusterStrategy = cluster)
                                        )
                                    )
                                }
                            )
                        }
                    }
                    Card(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.k0()),
                        shape = RoundedCornerShape(12.dp),
                    ) {
                        Column(
                            modifier = Modifier.padding(top = 17.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // When shift times are enabled, showDefaultPreferences gets no change
                            // callback, so that branch sends no edits. The other branch sends full
                            // preference objects back.
                            if (state.userFlags.isShiftTimesEnabled) {
                                showDefaultPreferences(
                                    modifier = Modifier,
                                    defaultPreferences = editPrefs,
                                    shiftTypePreferenceOptions = state.userOptions?.shiftTypePreferenceOptions.orEmpty(),
                                )
                            } else {
                                ShiftTypePreferenceSection(
                                    modifier = Modifier,
                                    defaultPreferences = editPrefs,
                                    availableShifts = state.userOptions?.shiftTypePreferenceOptions.orEmpty(),
                                    recompositionKey = state.userResource?.shiftTimeOfDay ?: ShiftTimeOfDay.NotSet,
                                    onValueChange = { prefs ->
                                        onMyAccountAndSettingsEvent(TimpaniEvent.UpdateEditDefaultPreferences(prefs))
                                    }
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    )

    // The dialog is composed after the scaffold, so it is drawn on top. It goes away on the first
    // recomposition after the flag turns false.
    if(isConfirmationDialogShown(showConfirmationDialog)){
        // The arguments are the title, the body, and then the keep and discard labels. The first
        // lambda closes the dialog, navigates up and sends the discard event; the second only
        // clears the flag, so the edits stay.
        ConfirmDialog(
            stringResource(R.string.discard_changes),
            stringResource(R.string.discard_changes_body),
            stringResource(id = R.string.keep),
            stringResource(id = R.string.discard),
            { onBackNavigated(navController, onMyAccountAndSettingsEvent, showConfirmationDialog) },
            { dismissConfirmationDialog(showConfirmationDialog) }
        )
    }
}

private fun isConfirmationDialogShown(showConfirmationDialog: MutableState<Boolean>): Boolean {
    return showConfirmationDialog.value
}

private fun dismissConfirmationDialog(showConfirmationDialog: MutableState<Boolean>) {
    setConfirmationDialogShown(showConfirmationDialog, shown = false)
}

/**
 * This is the only place that writes the flag. Every other helper goes through it, so a change to
 * how visibility is stored stays in one spot.
 */
private fun setConfirmationDialogShown(showConfirmationDialog: MutableState<Boolean>, shown: Boolean) {
    showConfirmationDialog.value = shown
}

/**
 * This handles system back and has the same effect as onSecondaryActionClicked. The two differ
 * only in which one-line wrapper passes the flag on.
 */
private fun onPrimaryActionClicked(
    state: MyAccountAndSettingsState,
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController,
    showConfirmationDialog: MutableState<Boolean>,
) {
    requestExitConfirmation(
        state = state,
        onMyAccountAndSettingsEvent = onMyAccountAndSettingsEvent,
        navController = navController,
        showConfirmationDialog = { shown -> updateConfirmationDialogState(showConfirmationDialog, shown) }
    )
}

private fun updateConfirmationDialogState(
    showConfirmationDialog: MutableState<Boolean>,
    shown: Boolean,
) {
    setConfirmationDialogShown(showConfirmationDialog, shown)
}

/**
 * This handles the scaffold's back button and runs the same check as system back. Without that,
 * this path could leave with unsaved edits and no prompt.
 */
private fun onSecondaryActionClicked(
    state: MyAccountAndSettingsState,
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController,
    showConfirmationDialog: MutableState<Boolean>,
) {
    requestExitConfirmation(
        state = state,
        onMyAccountAndSettingsEvent = onMyAccountAndSettingsEvent,
        navController = navController,
        showConfirmationDialog = { shown -> applyConfirmationDialogState(showConfirmationDialog, shown) }
    )
}

private fun applyConfirmationDialogState(
    showConfirmationDialog: MutableState<Boolean>,
    shown: Boolean,
) {
    setConfirmationDialogShown(showConfirmationDialog, shown)
}

/**
 * The save event carries onScheduleTabEvent so whoever handles SaveDefaultPreferences can emit a
 * CalendarIntent. This screen does not navigate after saving.
 */
private fun onScheduleTabClicked(
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
) {
    onMyAccountAndSettingsEvent(TimpaniEvent.SaveDefaultPreferences(onScheduleTabEvent))
}

private fun onBackNavigated(
    navController: NavController,
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    showConfirmationDialog: MutableState<Boolean>,
) {
    // The flag is cleared first so the dialog is not drawn again if this composable recomposes
    // before it leaves composition. Navigating up and then sending the discard event matches the
    // order used when nothing was edited.
    setConfirmationDialogShown(showConfirmationDialog, shown = false)
    navController.navigateUp()
    onMyAccountAndSettingsEvent(TimpaniEvent.DiscardEditDefaultPreferences)
}

// Leaves right away when nothing was edited; otherwise asks before discarding the edits.
private fun requestExitConfirmation(
    state: MyAccountAndSettingsState,
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController,
    showConfirmationDialog: (Boolean) -> Unit,
) {
    // Example: open the screen and press back without changing anything. hasChanges() is false, so
    // the screen navigates up and sends DiscardEditDefaultPreferences with no prompt. After
    // picking a new cluster, hasChanges() returns true, only the flag is set, and the dialog
    // appears on the next recomposition while the screen stays.
    if (state.hasChanges().not()) {
        navController.navigateUp()
        onMyAccountAndSettingsEvent(TimpaniEvent.DiscardEditDefaultPreferences)
    } else {
        // Nothing is discarded here. Discarding happens only if the user then chooses the dialog's
        // first action.
        showConfirmationDialog(true)
    }
}
