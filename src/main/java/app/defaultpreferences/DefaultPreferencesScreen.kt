/*
 * Renders a screen of default shift-type preferences for one role at a time. A remembered state
 * holds the selected role, seeded with the first role. The role selector writes a new role through
 * onRoleSelected, and the change recomposes the screen. On recomposition, the preference rows and
 * the last-updated value are recomputed from the role that now has the selected roleId. The
 * default department comes from the whole preferences object, so it does not change with the role.
 * Small private helpers attach fixed test tags to each section so UI tests can find them.
 */
package app.defaultpreferences

import com.pritazo.inspire.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dateutil.DocumentUtils
import app.dateutil.normalizeDashes
import app.theme.AppTheme
import com.pritazo.inspire.features.timpani.domain.DefaultPreferences
import com.pritazo.inspire.features.timpani.domain.ShiftTypePreference
import com.pritazo.inspire.features.timpani.domain.ShiftTypePreferenceOption
import com.pritazo.inspire.features.timpani.domain.ShiftTypeRole

/** The default preferences screen */
@Composable
fun showDefaultPreferences(
    modifier: Modifier = Modifier,
    defaultPreferences: DefaultPreferences,
    shiftTypePreferenceOptions: List<ShiftTypePreferenceOption> = emptyList())
{
    // remember keeps the chosen role across recompositions. It has no keys, so a new
    // defaultPreferences argument does not reset it. first() throws NoSuchElementException when
    // shiftTypeRoles is empty, so callers must pass at least one role.
    val selectedRole = remember { mutableStateOf(defaultPreferences.shiftTypeRoles.first()) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // section heading
        sectionHeading(
            modifier =
                Modifier
                    .semantics { applyPreferenceSectionSemantics(this) }
                    .padding(horizontal = 16.dp),
            heading = stringResource(R.string.defaultPreferences_page_title),
            subHeading = stringResource(R.string.defaultPreferences_page_instructions)
        )
        // role label text
        Text(
            modifier =
                Modifier
                    .semantics { applyRoleLabelSemantics(this) }
                    .padding(start = 16.dp, top = 10.dp, bottom = 8.dp),
            text = stringResource(R.string.defaultPreferences_label_selectRole),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.sectionLabel)

        // role selector
        shiftTypeRoleSelector(
            modifier =
                Modifier
                    .semantics { applyRoleSelectionSemantics(this) }
                    .padding(horizontal = 16.dp),
            defaultPreferences = defaultPreferences,
            selectedRole = selectedRole.value.role,
            onRoleSelected = { role -> onRoleSelected(selectedRole, role) },
        )

        // default department text section
        infoTable(
            modifier =
                Modifier
                    .semantics { applyDefaultDepartmentSemantics(this) }
                    .padding(start = 16.dp, top = 10.dp, end = 8.dp),
            tags =
                defaultPreferences.defaultDepartmentShift?.let {
                    // The department is read from defaultPreferences itself, not from the selected
                    // role, so every role shows the same value. When it is null, the general_none
                    // string is shown under the same title.
                    mapOf(stringResource(R.string.defaultPreferences_defaultDepartment_title) to normalizeDashes(it))
                } ?: mapOf(stringResource(R.string.defaultPreferences_defaultDepartment_title) to stringResource(R.string.general_none))
        )

        // last updated text section
        infoTable(
            modifier =
                Modifier
                    .semantics {
                        applyLastUpdatedSemantics(this)
                    }
                    .padding(start = 16.dp, top = 4.dp, end = 8.dp, bottom = 9.dp),
            tags =
                selectedRole.value.shiftTypePreferenceLastUpdate?.let {
                    // The timestamp is read from the role object held in state, so it follows the
                    // selector. A null timestamp falls back to the general_none string, the same
                    // way the department row does.
                    mapOf(
                        stringResource(R.string.defaultPreferences_lastUpdated_title) to DocumentUtils.formatDateTimeStamp(it)
                    )
                } ?: mapOf(
                    stringResource(R.string.defaultPreferences_lastUpdated_title) to stringResource(R.string.general_none)
                    )
        )

        // default preferences section
        val mutableShiftTypePreferenceOptions = ArrayList(shiftTypePreferenceOptions)

        // remove ones we already have so only see what we don't
        val shiftTypeIdsToRemove =
            defaultPreferences.shiftTypeRoles
                .filter { it.roleId == selectedRole.value.roleId }
                .flatMap { it.shiftTypePreferences }
                .map { it.shiftTypeId }
        // The predicate drops every option whose shiftTypeId already appears among the selected
        // role's preferences. For example, ids ["a", "b"] and options a and c leave only option c
        // in the copy. The original shiftTypePreferenceOptions list is untouched because ArrayList
        // copied it first.
        mutableShiftTypePreferenceOptions.removeAll { isShiftTypeToRemove(shiftTypeIdsToRemove, it) }

        // show selected preferences (start at 1 and go down to whatever)
        defaultPreferences.shiftTypeRoles
            .filter { it.roleId == selectedRole.value.roleId }
            .forEach { role ->
                role.shiftTypePreferences.forEachIndexed { index, shiftTypePreference ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // ranks without their own label fall back to the first one
                        val preferenceLabel =
                            when (shiftTypePreference.rank)
                            {
                                // Only ranks 1 to 5 have their own labels. Rank 3 shows the third
                                // label, while rank 0 or rank 6 falls to the else branch and shows
                                // the first label.
                                1 -> R.string.defaultPreferences_showAll_radioButton_first
                                2 -> R.string.defaultPreferences_showAll_radioButton_second
                                3 -> R.string.defaultPreferences_showAll_radioButton_third
                                4 -> R.string.defaultPreferences_showAll_radioButton_fourth
                                5 -> R.string.defaultPreferences_showAll_radioButton_fifth
                                else -> R.string.defaultPreferences_showAll_radioButton_first
                            }

                        // weight(1f) gives the label all width left in the row, which pushes the
                        // value text against the end edge.
                        Text(
                            modifier =
                                Modifier
                                    .semantics { applyRowLabelSemantics(this) }
                                    .weight(1f),
                            text = stringResource(preferenceLabel),
                            color = AppTheme.colors.primaryText,
                            style = AppTheme.typography.body)

                        // The shift text goes through normalizeDashes, the same cleanup the
                        // default department value gets, so both display dashes alike.
                        Text(
                            modifier =
                                Modifier
                                    .semantics { applyRowValueSemantics(this) },
                            text = normalizeDashes(shiftTypePreference.shift),
                            color = AppTheme.colors.primaryText,
                            fontSize = 16.sp,
                            textAlign = TextAlign.End,
                            style = AppTheme.typography.body)
                    }
                    // A divider is drawn only between rows. With three preferences, indices 0 and
                    // 1 get one and index 2 does not. If several roles share the roleId, each
                    // role's group gets its own dividers, with none between groups.
                    if (index < role.shiftTypePreferences.size - 1) {
                        HorizontalDivider(
                            modifier = Modifier
                                .padding(start = 16.dp),
                            thickness = 1.dp,
                        )
                    }
                }
            }
    }
}

/** Handles when a role is selected */
private fun onRoleSelected(selectedRole: MutableState<ShiftTypeRole>, selectedShiftTypeRole: ShiftTypeRole)
{
    // Assigning value marks the state as changed. Compose then recomposes showDefaultPreferences,
    // which reads selectedRole.value for the selector, the timestamp and the rows.
    selectedRole.value = selectedShiftTypeRole
}

/**
 * Each of the helpers below sets one testTag on the semantics receiver. UI tests look nodes up by
 * these exact strings, so renaming a tag breaks those lookups.
 */
private fun applyPreferenceSectionSemantics(semantics: SemanticsPropertyReceiver)
{
    semantics.testTag = "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_SECTION"
}

private fun applyRoleLabelSemantics(semantics: SemanticsPropertyReceiver)
{
    // Tags the "select role" label above the selector.
    semantics.testTag = "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_ROLE_LABEL"
}

private fun applyRoleSelectionSemantics(semantics: SemanticsPropertyReceiver)
{
    // Tags the role selector component as a whole.
    semantics.testTag = "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_ROLE_SELECTION_SECTION"
}

private fun applyDefaultDepartmentSemantics(semantics: SemanticsPropertyReceiver)
{
    // Tags the default department info table.
    semantics.testTag = "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_DEFAULT_DEPARTMENT_SECTION"
}

private fun applyLastUpdatedSemantics(semantics: SemanticsPropertyReceiver)
{
    // Tags the last-updated info table, whose content changes with the selected role.
    semantics.testTag = "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_LAST_UPDATED_SECTION"
}

private fun isShiftTypeToRemove(shiftTypeIdsToRemove: List<String>, option: ShiftTypePreferenceOption): Boolean {
    // contains scans the list linearly, so filtering costs options times ids. That is fine for the
    // short lists a role holds.
    return shiftTypeIdsToRemove.contains(option.shiftTypeId)
}

private fun applyRowLabelSemantics(semantics: SemanticsPropertyReceiver)
{
    // This tag is applied to the label of every preference row, so tests will find several nodes
    // sharing it and must pick one by index or content.
    semantics.testTag = "DEFAULT_PREFERENCES_SELECTABLE_ROW_LABEL"
}

private fun applyRowValueSemantics(semantics: SemanticsPropertyReceiver)
{
    // Like the row label tag, this one repeats on each row's value text, one node per preference.
    semantics.testTag = "DEFAULT_PREFERENCES_SELECTABLE_ROW_VALUE"
}
