/*
 * Compose pieces for a default-preferences screen: a heading block, a label/value row that opens a
 * dropdown of string options, a label/value table, a wrapping set of shift-type role toggles, and
 * an add-shift-time row with its own dropdown. Both dropdowns keep their open/closed flag in local
 * remembered state and report a pick only through onValueChange, so the caller owns the chosen
 * value and must pass it back in to see it. Menu entries are displayed through normalizeDashes,
 * but the callback receives the raw option string, and the check mark and error colour compare
 * against that raw string. Every Text carries a semantics test tag for UI tests.
 */
package app.defaultpreferences

import com.pritazo.inspire.R

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.dateutil.normalizeDashes
import app.theme.AppTheme
import app.ui.ShiftTypePreference

import com.pritazo.inspire.features.timpani.domain.DefaultPreferences
import com.pritazo.inspire.features.timpani.domain.ShiftTypeRole

/**
 * Stacks the heading in title style over the subHeading in label style, with a 4dp gap, both in
 * the onSurface colour.
 */
@Composable
fun sectionHeading(modifier: Modifier = Modifier, heading: String, subHeading: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = heading,
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.title,
            modifier = Modifier.semantics { testTag = "DEFAULT_PREFERENCES_HEADER" }
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = subHeading,
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.label,
            modifier = Modifier.semantics { testTag = "DEFAULT_PREFERENCES_DESCRIPTION" }
        )
    }
}

@Composable
fun preferenceDropdown(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    options: List<String>,
    showIcon: Boolean = false,
    onValueChange: (String) -> Unit
) {
    // The open flag belongs to this call site and starts closed; it is cleared on dismiss and
    // after any pick, so the menu never stays open after a selection.
    var expanded by remember { mutableStateOf(false) }
    // The caller's modifier is chained after the fixed full width, click handling and 16dp
    // padding, so it acts inside the padded area and cannot remove the click behaviour.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .then(
                // Only clickable when there is something to choose from
                if (options.isNotEmpty()) {
                    // The interaction source and ripple are remembered so the same instances
                    // survive recomposition; they are created only while options is non-empty.
                    val interaction = remember { MutableInteractionSource() }
                    val ripple = remember { ripple() }
                    Modifier.clickable(
                        interactionSource = interaction,
                        indication = ripple
                    ) { expanded = !expanded }
                } else Modifier
            )
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .then(modifier)
    ) {
        // Weight 1f gives the label all width left over, which pushes the value column to the
        // row's end.
        Text(
            text = label,
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.body,
            modifier = Modifier.semantics { testTag = "DEFAULT_PREFERENCES_SELECTABLE_ROW_LABEL" }
                .weight(1f)
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = value,
                    color = AppTheme.colors.primary,
                    fontSize = 16.sp,
                    textAlign = TextAlign.End,
                    style = AppTheme.typography.body,
                    modifier = Modifier.semantics { testTag = "DEFAULT_PREFERENCES_SELECTABLE_ROW_VALUE" })
                // The icon's 4dp start padding sits inside its 16dp size, so the glyph is drawn in
                // a 12dp by 16dp area.
                if (showIcon) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_teams),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .size(16.dp)
                            .padding(start = 4.dp)
                    )
                }
            }
            // Placed inside the value column, so the menu anchors there; it is at least 200dp wide
            // whatever the option lengths.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .background(AppTheme.colorTokens.background)
                    .widthIn(min = 200.dp)
            ) {
                // With an empty options list no items are emitted, and the row has no click
                // handler, so the menu cannot be opened.
                options.forEach {
                    // The raw option is passed to onValueChange before the menu closes, and an
                    // option equal to the destructive_option string resource is coloured with the
                    // theme's error colour.
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = normalizeDashes(it),
                                color = if (it == stringResource(R.string.destructive_option)) AppTheme.colors.error else AppTheme.colors.onSurface,
                                style = AppTheme.typography.body,
                                modifier = Modifier.semantics { testTag = "DEFAULT_PREFERENCES_DROPDOWN_MENU_ITEM" }
                            )
                        },
                        onClick = {
                            onValueChange(it)
                            expanded = false
                        },
                        trailingIcon = {
                            if (it == value) {
                                // The check mark compares the raw option with value, not the
                                // normalizeDashes text, so the value must be passed unformatted.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_check),
                                    contentDescription = stringResource(R.string.selected),
                                    tint = AppTheme.colors.primary
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Emits one Row per map entry, in the map's iteration order, straight into the caller's layout
 * with no wrapping container. For example, "Team" to "A" renders "Team: " then "A". The same
 * modifier is applied to every row, and an empty map emits nothing.
 */
@Composable
fun infoTable(
    modifier: Modifier = Modifier,
    tags: Map<String, String>
) {
    tags.forEach { (label, value) ->
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = modifier,
        ) {
            Text(
                text = "$label: ",
                style = AppTheme.typography.label,
                color = AppTheme.colors.secondary,
                modifier = Modifier.semantics { testTag = "DEFAULT_PREFERENCES_INFO_LABEL" }
            )
            Text(
                text = value,
                color = AppTheme.colors.onSurface,
                style = AppTheme.typography.label,
                modifier = Modifier.semantics { testTag = "DEFAULT_PREFERENCES_INFO_VALUE" }
            )
        }
    }
}

/**
 * Selection is matched on the role string, so two roles with the same role text would both show as
 * checked.
 */
@Composable
fun shiftTypeRoleSelector(
    modifier: Modifier = Modifier,
    defaultPreferences: DefaultPreferences,
    selectedRole: String,
    onRoleSelected: (ShiftTypeRole) -> Unit
) {
    // The remembered value is seeded from selectedRole only on first composition; later
    // selectedRole arguments do not replace it while this stays composed, and after that only taps
    // change it.
    var currentSelectedRole by remember { mutableStateOf(selectedRole) }
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Absolute.spacedBy(12.dp, Alignment.Start),
        verticalArrangement = Arrangement.Absolute.spacedBy(6.dp, Alignment.Top)
    ) {
        // One toggle per role, in list order, laid out by the FlowRow with 12dp gaps across and
        // 6dp between wrapped lines. A tap updates the local selection first, so the check moves
        // immediately, then forwards the whole role object.
        defaultPreferences.shiftTypeRoles.forEach { role ->
            ShiftTypePreference(
                title = role.role,
                checked = currentSelectedRole == role.role,
                modifier = Modifier.semantics { testTag = "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_CHECKMARK_BUTTON"},
                onSelectedChange = {
                    currentSelectedRole = role.role
                    onRoleSelected(role)
                }
            )
        }
    }
}

/**
 * Unlike preferenceDropdown, this row is clickable even when options is empty, in which case
 * tapping opens an empty menu.
 */
@Composable
fun addShiftTimeButton(
    modifier: Modifier = Modifier,
    options: List<String>,
    onValueChange: (String) -> Unit
) {
    // Local open flag, toggled by each tap on the row and cleared on dismiss or after a pick.
    var expanded by remember { mutableStateOf(false) }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                remember { MutableInteractionSource() },
                remember { ripple() }
            ) { expanded = !expanded }
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .then(modifier)
    ) {
        // Loaded as an ImageVector resource and tinted with the primary colour so it matches the
        // label text.
        val drawable = ImageVector.vectorResource(id = R.drawable.ic_timer)
        Icon(
            imageVector = drawable,
            contentDescription = "Add Shift Time",
            modifier = Modifier
                .semantics { testTag = "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_ADD_SHIFT_TIME_ICON" }
                .size(24.dp),
            tint = AppTheme.colors.primary
        )
        // The 8dp start padding separates the label from the 24dp icon.
        Text(
            text = stringResource(R.string.add_shift_time),
            color = AppTheme.colors.primary,
            style = AppTheme.typography.body,
            modifier = Modifier.semantics { testTag = "DEFAULT_PREFERENCES_SHIFT_TYPE_PREFERENCE_ADD_SHIFT_TIME_LABEL" }
                .padding(start = 8.dp)
        )
        // The menu anchors to the row and is at least 200dp wide; no item gets a check mark, since
        // this composable has no current value to compare.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .background(AppTheme.colorTokens.background)
                .widthIn(min = 200.dp)
        ) {
            // Each item shows the dash-normalised text but passes the raw option to onValueChange,
            // then closes the menu.
            options.forEach {
                DropdownMenuItem(
                    text = {
                        Text(
                            text = normalizeDashes(it),
                            color = if (it == stringResource(R.string.destructive_option)) AppTheme.colors.error else AppTheme.colors.onSurface,
                            style = AppTheme.typography.body,
                            modifier = Modifier.semantics { testTag = "DEFAULT_PREFERENCES_DROPDOWN_MENU_ITEM" }
                        )
                    },
                    onClick = {
                        onValueChange(it)
                        expanded = false
                    },
                )
            }
        }
    }
}
