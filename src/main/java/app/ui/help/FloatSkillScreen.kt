/*
 * Shows the user's float skill grouped by service line, with one proficiency picker for each
 * department. The state supplies floatSkill, userOptions and editFloatSkill. Each pick goes out as
 * an update event for that department, and Save sends editFloatSkill as a whole. Back, the toolbar
 * and a successful save all use the same exit, which clears the loaded data before the screen is
 * popped.
 */
package app.ui.help

import account.aboutMeSectionHeader
import account.singleSelectRows
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppTheme
import app.ui.ContentScaffold
import com.pritazo.inspire.R
import state.MyAccountAndSettingsState
import timpani.events.TimpaniEvent

/**
 * Float skill (route float-skill): the user's float departments by service line, each with a
 * proficiency to pick; Save sends the picked ones. The screen closes once the save went through
 * (or the float skill could not be loaded), dropping the loaded data.
 */
@Composable
fun FloatSkillScreen(
    modifier: Modifier = Modifier,
    floatSkillUpdatedSuccessfully: Boolean,
    state: MyAccountAndSettingsState,
    onEvent: (TimpaniEvent) -> Unit,
    navController: NavController,
) {
    // Every exit runs this lambda, so the clear event is sent before navigating up.
    val leave = {
        onEvent(TimpaniEvent.OnClearFloatSkillData)
        navController.navigateUp()
    }
    // Keyed on the flag, so the effect runs again only when the flag changes. If the flag is
    // already true on first composition, the screen leaves at once.
    LaunchedEffect(floatSkillUpdatedSuccessfully) {
        if (floatSkillUpdatedSuccessfully) leave()
    }
    // Always enabled, so system back cannot skip the clear event.
    BackHandler(true) { leave() }
    val floatSkill = state.floatSkill
    // Flattens all service lines into one department list. With no floatSkill or null serviceLines
    // the list is empty, which matters only for the fallback options below.
    val departments = floatSkill?.serviceLines.orEmpty().flatMap { it.departments }
    // Uses userOptions.proficiencies when that list is non-empty. Otherwise it uses the
    // departments' own non-empty proficiencies without duplicates, e.g. "High", "", "High", "Low"
    // give ["High", "Low"].
    val options = state.userOptions?.proficiencies?.takeIf { it.isNotEmpty() } ?: departments.map { it.proficiency }.filter { it.isNotEmpty() }.distinct()
    // Save shows only while editFloatSkill has entries. It sends an empty value if editFloatSkill
    // is null at click time.
    ContentScaffold(
        modifier = modifier,
        titleText = stringResource(R.string.float_label),
        containerColor = AppTheme.colorTokens.background,
        navController = navController,
        onBackClick = { leave() },
        profileLabel = stringResource(R.string.save),
        onProfileClick = { onEvent(TimpaniEvent.OnSaveFloatProficiency(state.editFloatSkill.orEmpty())) },
        showProfile = !state.editFloatSkill.isNullOrEmpty(),
        scrollable = true,
    ) {
        // Without a loaded float skill the toolbar still renders, but the body stays blank.
        if (floatSkill == null) return@ContentScaffold
        aboutMeSectionHeader(
            modifier = Modifier.padding(16.dp),
            heading = floatSkill.facility,
            department = floatSkill.homeDepartment,
        )
        floatSkill.serviceLines.orEmpty().forEach { serviceLine ->
            aboutMeSectionHeader(modifier = Modifier.padding(start = 16.dp, top = 12.dp), heading = serviceLine.name)
            serviceLine.departments.forEach { department ->
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                    text = department.name,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.bodyLarge,
                )
                // All departments share one option list. A pick sends the department's id with the
                // choice and does not save.
                singleSelectRows(
                    modifier = Modifier.padding(start = 16.dp),
                    rowList = options,
                    selectedRow = department.proficiency,
                    onRowSelected = { onEvent(TimpaniEvent.OnUpdateFloatDepartmentProficiency(department.id, it)) },
                )
            }
        }
    }
}
