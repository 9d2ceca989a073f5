/*
 * Renders an editing screen for one list field of an about-me profile, with the
 * ListSelectionScreen value choosing which field. Every edit goes out as a TimpaniEvent, and the
 * screen keeps no draft of its own: it reads state.editAboutMe back on each recomposition. A local
 * boolean drives an unsaved-changes dialog. Both the system back gesture and the toolbar back
 * button reach that dialog through handleBackNavigation. Save is offered only while state reports
 * changes, and leaving, whether direct or confirmed, navigates up before sending
 * DiscardAboutMeChanges.
 */
package app.ui.help

import com.pritazo.inspire.R

import account.SelectionListContent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppTheme as HcaTheme
import state.MyAccountAndSettingsState
import app.ui.showDialog
import app.ui.ContentScaffold
import com.pritazo.inspire.features.timpani.domain.enums.ListSelectionScreen
import timpani.events.TimpaniEvent

@Composable
fun AboutMeListSelectionContent(
    header: String,
    description: String,
    listSelectionScreen: ListSelectionScreen,
    modifier: Modifier = Modifier,
    state: MyAccountAndSettingsState,
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController
) {
    // remember keeps the dialog flag across recompositions. It starts hidden and changes only
    // through setDialogVisible.
    val showConfirmationDialog = remember { mutableStateOf(false) }
    // With enabled set to true, this intercepts every system back press while the composable is in
    // composition. It routes the press through the same check as the toolbar button, so neither
    // path can leave without the unsaved-changes prompt.
    BackHandler(true, onBack = {
        handleBackNavigation(
            state = state,
            onMyAccountAndSettingsEvent = onMyAccountAndSettingsEvent,
            navController = navController
        ) { visible -> setDialogVisible(showConfirmationDialog, visible) }
    })

    // The toolbar's profile slot serves as the Save action. It is shown only while
    // hasAboutMeChanges is true, and a click does nothing if editAboutMe is null.
    ContentScaffold(
        modifier = modifier.background(color = HcaTheme.colorTokens.surface),
        containerColor = HcaTheme.colorTokens.surface,
        navController = navController,
        onBackClick = {
            handleBackNavigation(
                state = state,
                onMyAccountAndSettingsEvent = onMyAccountAndSettingsEvent,
                navController = navController
            ) { visible -> setDialogVisible(showConfirmationDialog, visible) }
        },
        titleText = "",
        profileLabel = stringResource(R.string.common_save),
        onProfileClick = {
            state.editAboutMe?.let { aboutMe ->
                onMyAccountAndSettingsEvent(
                    TimpaniEvent.OnSaveAboutMe(
                        aboutMe = aboutMe,
                        listSelectionScreen = listSelectionScreen
                    )
                )
            }
        },
        showProfile = state.hasAboutMeChanges(),
        // The selection list scrolls by itself.
        scrollable = false
    ) {
        // The body stays empty until both the draft and the option lists are non-null.
        state.editAboutMe?.let { aboutMe ->
            state.userOptions?.let { options ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = HcaTheme.colorTokens.surface)
                        .padding(top = 12.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // A description equal to the literal "No Description" is passed on as null, so
                    // that text itself is never displayed.
                    SelectionListContent(
                        listSelectionScreen = listSelectionScreen,
                        userOptions = options,
                        aboutMe = aboutMe,
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            testTag = "ABOUT_ME_SEARCHABLE_MULTI_SELECTABLE_ROWS_COMPONENT"
                        },
                        header = header,
                        description = if (description == "No Description") null else description,
                        onSelectionChanged = { newSelection ->
                            val updatedAboutMe = when (listSelectionScreen) {
                                // The when is used as a value with no else branch, so every
                                // ListSelectionScreen case must map to one field here or the code
                                // will not compile. For example, on the Languages screen a new
                                // selection replaces only languages, and the other four lists keep
                                // their draft values.
                                ListSelectionScreen.SecondarySpecialtyAreas -> {
                                    aboutMe.copy(secondarySpecialtyAreas = newSelection)
                                }

                                ListSelectionScreen.SpecialtyCompetencies -> {
                                    aboutMe.copy(specialtyCompetencies = newSelection)
                                }

                                ListSelectionScreen.TeamCompetencies -> {
                                    aboutMe.copy(teamCompetencies = newSelection)
                                }

                                ListSelectionScreen.Languages -> {
                                    aboutMe.copy(languages = newSelection)
                                }

                                ListSelectionScreen.CompetencyDevelopmentTargeted -> {
                                    aboutMe.copy(targetedCompetencies = newSelection)
                                }
                            }
                            onMyAccountAndSettingsEvent(TimpaniEvent.UpdateEditAboutMe(updatedAboutMe))
                        }
                    )
                    Spacer(Modifier.height(20.dp))
                }
            }
        }
    }

    // The dialog is composed only while the flag is true. Confirm hides it, navigates up and then
    // discards the draft. Dismiss only hides it and stays on the screen.
    if (isDialogShowing(showConfirmationDialog)) {
        showDialog(
            title = stringResource(R.string.gb_unsaved_changes_title),
            text = stringResource(R.string.gb_unsaved_changes_subtitle),
            confirmButtonText = stringResource(R.string.gb_unsaved_changes_continue),
            dismissButtonText = stringResource(R.string.common_cancel),
            onConfirm = {
                setDialogVisible(showConfirmationDialog, false)
                navController.navigateUp()
                onMyAccountAndSettingsEvent(TimpaniEvent.DiscardAboutMeChanges)
            },
            onDismiss = { setDialogVisible(showConfirmationDialog, false) }
        )
    }
}

private fun isDialogShowing(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writing value recomposes whatever read it, so the dialog check after the scaffold shows or
 * removes the dialog on the next recomposition.
 */
private fun setDialogVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

// Leaves directly when nothing was edited, otherwise asks to confirm discarding the changes.
private fun handleBackNavigation(
    state: MyAccountAndSettingsState,
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController,
    showDialog: (Boolean) -> Unit
) {
    if (!state.hasAboutMeChanges()) {
        // This uses the same order as the dialog's confirm path: leave first, then drop the draft.
        // The return stops the dialog from being requested after navigating away.
        navController.navigateUp()
        onMyAccountAndSettingsEvent(TimpaniEvent.DiscardAboutMeChanges)
        return
    }
    // showDialog here is the callback parameter, which shadows the imported composable of the same
    // name. It only sets the local flag that the screen observes.
    showDialog(true)
}
