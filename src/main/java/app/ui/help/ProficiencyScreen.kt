/*
 * Lets the user pick a general proficiency level from state.userOptions.proficiencies, under a
 * fixed header and three level descriptions. The selection is not held locally: each pick sends
 * UpdateEditAboutMe with proficiencyLevel changed, and the row highlight follows editAboutMe from
 * state. Done sends OnSaveAboutMe with the proficiency flag set. Both back paths go through
 * handleBackNavigation, which leaves at once or raises the exit dialog.
 */
package app.ui.help

import com.pritazo.inspire.R

import account.singleSelectRows
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppTheme
import state.MyAccountAndSettingsState
import app.ui.ContentScaffold
import timpani.events.TimpaniEvent

@Suppress("LongMethod")
@Composable
fun ProficiencyScreen(
    modifier: Modifier = Modifier,
    state: MyAccountAndSettingsState,
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController,
) {
    // True while the exit confirmation is shown. Its name matches app.ui.showDialog, which is why
    // the dialog call below is written fully qualified.
    val showDialog = remember { mutableStateOf(false) }
    BackHandler(true) { handleBackNavigation(state, onMyAccountAndSettingsEvent, navController) { showDialog.value = it } }
    // Read once per composition and reused for both the scaffold modifier and its container color.
    val backgroundColor = AppTheme.colorTokens.backgroundPrimary()
    ContentScaffold(modifier = modifier.background(backgroundColor),
        titleText = "",
        containerColor = backgroundColor,
        navController = navController,
        onBackClick = {
            handleBackNavigation(state, onMyAccountAndSettingsEvent, navController) { showDialog.value = it }
        },
        profileLabel = stringResource(id = R.string.timpani_done_button),
        onProfileClick = {
            state.editAboutMe?.let {
                // This screen passes proficiency = true where AboutMeScreen passes a totalTimeIn.
                onMyAccountAndSettingsEvent(
                    TimpaniEvent.OnSaveAboutMe(
                        aboutMe = it,
                        proficiency = true
                    )
                )
            }
        },
        showProfile = state.hasAboutMeChanges(),
        scrollable = true,
        content = {
            val aboutMe = state.editAboutMe
            if (aboutMe == null) return@ContentScaffold
            val userOptions = state.userOptions ?: return@ContentScaffold
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(color = AppTheme.colorTokens.backgroundPrimary())
                    .padding(top = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Reached only when editAboutMe and userOptions are both non-null; otherwise the
                // content lambda returns early and the scaffold body stays empty.
                HeaderAndDescription(
                    header = stringResource(id = R.string.timpani_profile_peficiency_level),
                    description = stringResource(id = R.string.timpani_profile_please_indicate_your_general_proficiency)
                )
                Spacer(Modifier.height(12.dp))
                HeaderAndDescription(
                    header = stringResource(id = R.string.timpani_profile_beginner),
                    description = stringResource(id = R.string.timpani_profile_some_words_description)
                )
                Spacer(Modifier.height(12.dp))
                HeaderAndDescription(
                    header = stringResource(id = R.string.timpani_profile_educated),
                    description = stringResource(id = R.string.timpani_profile_basic_phrases_description)
                )
                Spacer(Modifier.height(12.dp))
                HeaderAndDescription(
                    header = stringResource(id = R.string.timpani_profile_fluent),
                    description = stringResource(id = R.string.timpani_profile_skills_description)
                )
                Spacer(Modifier.height(12.dp))
                // The selected row comes from aboutMe.proficiencyLevel, so the highlight changes
                // only once the update event is reflected back in state. The sent copy changes no
                // other field.
                singleSelectRows(modifier = Modifier.semantics(
                    mergeDescendants = false
                ) {
                    testTag = "ABOUT_ME_PROFICIENCY_SELECTABLE_ROW_GROUP"
                },
                    rowList = userOptions.proficiencies,
                    selectedRow = aboutMe.proficiencyLevel,
                    onRowSelected = { proficiencySelected ->
                        onMyAccountAndSettingsEvent(
                            TimpaniEvent.UpdateEditAboutMe(
                                aboutMe.copy(
                                    proficiencyLevel = proficiencySelected
                                )
                            )
                        )

                    })
                Spacer(Modifier.height(20.dp))
            }

        })
    if (showDialog.value) {
        // Qualified because the local showDialog value above would otherwise be resolved first for
        // this name in this scope.
        app.ui.showDialog(
            title = stringResource(id = R.string.timpani_account_exit_title),
            text = stringResource(id = R.string.timpani_about_me_exit_prompt),
            dismissButtonText = stringResource(id = R.string.timpani_no_text),
            confirmButtonText = stringResource(id = R.string.timpani_yes_text),
            onDismiss = { showDialog.value = false },
            onConfirm = {
                showDialog.value = false
                navController.navigateUp()
                onMyAccountAndSettingsEvent(TimpaniEvent.DiscardAboutMeChanges)
            }
        )
    }
}

/**
 * Draws a header and its description as two Text elements with 16dp side padding and a 4dp gap
 * between them. Every call uses the same two test tags, so tests see all four headers tagged
 * alike.
 */
@Composable
private fun HeaderAndDescription(header: String, description: String) {
    Text(
        text = header, modifier = Modifier
            .padding(horizontal = 16.dp)
            .semantics(mergeDescendants = false) { testTag = "ABOUT_ME_PROFICIENCY_HEADER" },
        color = AppTheme.colors.textPrimary(),
        style = AppTheme.typography.headerStyle(),
    )
    Text(
        text = description, modifier = Modifier
            .padding(start = 16.dp, end = 16.dp,top = 4.dp)
            .semantics(mergeDescendants = false) { testTag = "ABOUT_ME_PROFICIENCY_DESCRIPTION" },
        color = AppTheme.colors.textPrimary(),
        style = AppTheme.typography.bodyStyle(),
    )
}

/**
 * Same decision as handleExitRequest in AboutMeScreen.kt, with the test inverted. Without unsaved
 * changes it leaves and sends DiscardAboutMeChanges; otherwise it only asks the caller to show the
 * dialog.
 */
private fun handleBackNavigation(
    settingAndAccountState: MyAccountAndSettingsState,
    onMyAccountAndSettingsEvent: (TimpaniEvent) -> Unit,
    navController: NavController,
    onShowConfirmationChange: (Boolean) -> Unit,
) {
    if (!settingAndAccountState.hasAboutMeChanges()) {
        navController.navigateUp()
        onMyAccountAndSettingsEvent(TimpaniEvent.DiscardAboutMeChanges)
    } else {
        onShowConfirmationChange(true)
    }
}
