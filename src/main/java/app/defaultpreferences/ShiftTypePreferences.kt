/*
 * Renders the shift-type preference section: a role selector, two info rows (default department
 * and last update), then one ranked dropdown per saved preference of the selected role and an add
 * button. The section keeps no copy of the preferences. Each edit, addition or confirmed removal
 * builds a new DefaultPreferences with copy() and hands it to onValueChange, so the caller must
 * pass the updated value back in for the rows to change. Remembered state holds the selected role
 * and the pending removal. The row callbacks fill in that pending removal, and the confirmation
 * dialog, composed after the Column, reads it.
 */
package app.defaultpreferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

import app.dateutil.normalizeDashes
import app.dateutil.DocumentUtils
import app.theme.AppTheme
import app.ui.showDialog

import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.DefaultPreferences
import com.pritazo.inspire.features.timpani.domain.ShiftTypePreference
import com.pritazo.inspire.features.timpani.domain.ShiftTypePreferenceOption
import com.pritazo.inspire.features.timpani.domain.ShiftTypeRole
import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay

@Composable
fun ShiftTypePreferenceSection(
    modifier: Modifier = Modifier,
    defaultPreferences: DefaultPreferences,
    availableShifts: List<ShiftTypePreferenceOption> = emptyList(),
    recompositionKey: ShiftTimeOfDay = ShiftTimeOfDay.NotSet,
    onValueChange: (DefaultPreferences) -> Unit
) {
    // remember has no keys, so the role object chosen at first composition is kept across
    // recompositions until the selector replaces it. first() throws NoSuchElementException if
    // shiftTypeRoles is empty, so at least one role is required.
    var currentlySelectedRole = remember {
        mutableStateOf(defaultPreferences.shiftTypeRoles.first())
    }
    // These three values form the pending removal. A row's remove choice sets them together, and
    // the dialog's confirm and dismiss handlers read or reset them.
    var showRemoveConfirmationDialog = remember { mutableStateOf(false) }
    var removeIndex = remember { mutableIntStateOf(-1) }
    // Placeholder role held until a row asks for removal; its fields are never read before that
    // happens.
    var removeShiftTypeRole = remember { mutableStateOf<ShiftTypeRole>(ShiftTypeRole("","", emptyList(), null, )) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        sectionHeading(
            modifier = Modifier
                .semantics(
                    mergeDescendants = false
                ) { testTag = "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_SECTION" }
                .padding(horizontal = 16.dp),
            heading = stringResource(R.string.default_preference_shift_type_heading),
            subHeading = stringResource(R.string.default_preference_shift_type_heading_info)

        )

        Text(
            text = stringResource(R.string.default_preference_shift_type_role),
            modifier = Modifier
                .semantics(
                    mergeDescendants = false,
                ) { testTag = "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_ROLE_LABEL" }
                .padding(
                    start = 16.dp,
                    top = 10.dp,
                    bottom = 8.dp
                ),
            color = AppTheme.colors.labelText,
            style = AppTheme.typography.label
        )

        shiftTypeRoleSelector(
            modifier = Modifier.semantics(
                mergeDescendants = false,
            ) { testTag = "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_ROLE_SELECTION_SECTION" }
                .padding(horizontal = 16.dp),
            defaultPreferences = defaultPreferences,
            selectedRole = currentlySelectedRole.value.role,
            onRoleSelected = { role -> currentlySelectedRole.value = role })

        // Shows normalizeDashes of the default department when it is set, otherwise the shared
        // "none" string.
        val key = defaultPreferences.defaultDepartmentShift
        infoTable(
            modifier = Modifier
                .semantics(
                    mergeDescendants = false,
                ) { testTag = "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_DEFAULT_DEPARTMENT_SECTION" }
                .padding(
                    start = 16.dp,
                    top = 10.dp,
                    end = 8.dp
                ),                tags = key?.let {
                mapOf(
                    stringResource(R.string.default_preference_shift_type_default_department) to
                            normalizeDashes(key)
                )
            } ?: mapOf(
                stringResource(R.string.default_preference_shift_type_default_department) to stringResource(
                    R.string.shift_type_values_none
                )
            )
        )

        // Reads the last-update time from the remembered role object rather than from
        // defaultPreferences, formatting it with DocumentUtils when present.
        infoTable(
            modifier = Modifier
                .semantics(
                    mergeDescendants = false,
                ) { testTag = "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_LAST_UPDATED_SECTION" }
                .padding(
                    start = 16.dp,
                    top = 4.dp,
                    end = 8.dp,
                    bottom = 9.dp
                ),
            tags = currentlySelectedRole.value.shiftTypePreferenceLastUpdate?.let {
                mapOf(
                    stringResource(R.string.default_preference_shift_type_last_update) to
                            DocumentUtils.formatDateTimeStamp(it)
                )
            } ?: mapOf(
                stringResource(R.string.default_preference_shift_type_last_update) to stringResource(
                    R.string.shift_type_values_none
                )
            )
        )

        // Copies availableShifts into a new ArrayList so removeAll does not change the caller's
        // list. It then drops every option whose shiftTypeId is already used by the selected role.
        // For example, if the role holds ids A and C, options A, B and C shrink to B.
        val shifts = ArrayList(availableShifts)
        shifts.removeAll {
            // Recomputed for each candidate; it collects every shiftTypeId across roles sharing
            // the selected roleId.
            val selectedRoleRanks = defaultPreferences.shiftTypeRoles.filter { role ->
                role.roleId == currentlySelectedRole.value.roleId
            }.flatMap { it.shiftTypePreferences.map { it.shiftTypeId } }
            selectedRoleRanks.contains(it.shiftTypeId)
        }

        // Titles of the remaining options that belong to the selected role's role value.
        val availableShiftsData =
            shifts.filter { it.role == currentlySelectedRole.value.role }.map { it.title }
        // The same titles, further limited to options whose shiftTimeOfDay string equals
        // recompositionKey.toString(), unless the key is NotSet. This narrower list feeds the
        // rank-1 row and the first added preference.
        val morningShifts =
            shifts.filter {
                it.role == currentlySelectedRole.value.role &&
                        (recompositionKey == ShiftTimeOfDay.NotSet || it.shiftTimeOfDay == recompositionKey.toString())
            }.map {
                it.title
            }

        for (shiftTypeRole in defaultPreferences.shiftTypeRoles.filter {
            it.roleId == currentlySelectedRole.value.roleId
        }) {
            for ((index, pref) in shiftTypeRole.shiftTypePreferences.withIndex()) {
                // stringResource is composable, so the label is read here and captured by the
                // non-composable callback, which compares against it.
                val removeLabel = stringResource(R.string.shift_type_remove_shift_type_preference_btn)

                // Ranks 1 to 5 map to ordinal labels; any other rank also gets the first-shift
                // label.
                val rankId = when (pref.rank) {
                    1 -> R.string.first_shift
                    2 -> R.string.second_shift
                    3 -> R.string.third_shift
                    4 -> R.string.fourth_shift
                    5 -> R.string.fifth_shift
                    else -> R.string.first_shift
                }
                preferenceDropdown(
                    modifier = Modifier.semantics(
                        mergeDescendants = false
                    ) { testTag = "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_ROW" },
                    label = stringResource(rankId),
                    value = normalizeDashes(pref.shift),
                    options = if (pref.rank == 1) morningShifts else availableShiftsData + stringResource(
                        R.string.shift_type_remove_shift_type_preference_btn
                    ),
                    onValueChange = { latestValueSelected ->
                        if (latestValueSelected != removeLabel) {
                            // Matches the chosen title to an option by role and normalized title.
                            // If nothing matches, the row keeps its previous shiftTypeId.
                            val shiftId =
                                shifts.find { it.role == currentlySelectedRole.value.role && normalizeDashes(it.title) == normalizeDashes(
                                    latestValueSelected
                                ) }?.shiftTypeId
                            onValueChange(
                                defaultPreferences.copy(
                                    shiftTypeRoles = defaultPreferences.shiftTypeRoles.map { role ->
                                        if (role.roleId == shiftTypeRole.roleId) {
                                            role.copy(
                                                shiftTypePreferences = role.shiftTypePreferences.toMutableList()
                                                    .apply {
                                                        // Replaces only the entry at this index; its rank is
                                                        // left unchanged.
                                                        this[index] = pref.copy(
                                                            shift = latestValueSelected,
                                                            shiftTypeId = shiftId ?: pref.shiftTypeId
                                                        )
                                                    })
                                        } else {
                                            role
                                        }
                                    })
                            )
                        } else {
                            // Removal is not applied here. It only records which role and index
                            // the dialog should act on.
                            showRemoveConfirmationDialog.value = true
                            removeIndex.intValue = index
                            removeShiftTypeRole.value = shiftTypeRole
                        }
                    }
                )

                // Draws dividers only between rows, so none follows the last preference.
                if (index < shiftTypeRole.shiftTypePreferences.size - 1) {
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 16.dp),
                        thickness = 1.dp
                    )
                }
            }

            // The add row appears only while the role has fewer than five preferences and at least
            // one unused title exists.
            if (shiftTypeRole.shiftTypePreferences.size < 5 && availableShiftsData.isNotEmpty()) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp),
                    thickness = 1.dp
                )
                // With no preferences yet, the new entry will be rank 1, so it is offered the same
                // filtered list as the rank-1 row.
                addShiftTimeButton(
                    modifier = Modifier.semantics(
                        mergeDescendants = false
                    ) { testTag = "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_ADD_SHIFT_TIME_ROW" },
                    options = if (shiftTypeRole.shiftTypePreferences.isEmpty()) morningShifts else availableShiftsData,
                    onValueChange = { newShiftValue ->
                        val shiftId =
                            shifts.find { it.role == currentlySelectedRole.value.role && normalizeDashes(it.title) == normalizeDashes(
                                newShiftValue
                            ) }?.shiftTypeId
                        onValueChange(
                            defaultPreferences.copy(
                                shiftTypeRoles = defaultPreferences.shiftTypeRoles.map { role ->
                                    if (role.roleId == shiftTypeRole.roleId) {
                                        role.copy(
                                            shiftTypePreferences = role.shiftTypePreferences.toMutableList()
                                                .apply {
                                                    // The new rank is the current count plus one; with
                                                    // two preferences the added one gets rank 3.
                                                    add(
                                                        ShiftTypePreference(
                                                            shiftTypeId = shiftId ?: "",
                                                            rank = shiftTypeRole.shiftTypePreferences.size + 1,
                                                            shift = newShiftValue
                                                        )
                                                    )
                                                })
                                    } else {
                                        role
                                    }
                                })
                        )
                    },
                )
            }
        }
    }

    // Composed outside the Column, it shows once a row's remove choice has set the flag during a
    // previous recomposition.
    if (showRemoveConfirmationDialog.value) {
        showDialog(
            title = stringResource(R.string.shift_type_remove_shift_type_preference_dialog_title),
            text = stringResource(R.string.shift_type_remove_shift_type_preference_dialog_body),
            dismissButtonText = stringResource(R.string.dialog_cancel),
            confirmButtonText = stringResource(R.string.shift_type_remove_shift_type_preference_dialog_remove_button),
            onConfirm = {
                showRemoveConfirmationDialog.value = false
                onValueChange(
                    defaultPreferences.copy(
                        shiftTypeRoles = defaultPreferences.shiftTypeRoles.map { role ->
                            if (role.roleId == removeShiftTypeRole.value.roleId) {
                                // Removes the recorded index, then decrements the rank of every
                                // later entry so ranks stay consecutive. For example, with ranks
                                // 1,2,3,4 and index 1 removed, the remaining 1,3,4 become 1,2,3.
                                role.copy(shiftTypePreferences = role.shiftTypePreferences.toMutableList()
                                    .also { preferences ->
                                        preferences.removeAt(removeIndex.intValue)
                                        for (i in removeIndex.intValue until preferences.size) {
                                            preferences[i] =
                                                preferences[i].copy(rank = preferences[i].rank - 1)
                                        }
                                    })
                            } else {
                                role
                            }
                        })
                )
            },
            onDismiss = {
                removeIndex.intValue = -1
                removeShiftTypeRole.value = ShiftTypeRole("","", emptyList(), null)
                showRemoveConfirmationDialog.value = false
            }
        )
    }
}
