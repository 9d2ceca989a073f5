/*
 * Builds the Compose pieces of an open-needs screen: a tappable title and value row with an icon
 * slot, a 24-hour time picker framed by a date-picker dialog, a label row that opens a dropdown of
 * string options, and a sideways-scrolling strip of hour cells marked needed or not. Chosen values
 * leave through onValueChange or onClick, and the caller passes the current value back in. The
 * state kept here is local UI state: the dropdown's expanded flag, the picker state and the
 * strip's scroll position. The time dialog only asks to close through closeDialog, so the caller
 * must stop showing it when that fires.
 */
package app.emergency.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.AppTheme
import app.util.toDisplayText
import kotlinx.coroutines.delay
import kotlinx.datetime.LocalTime
import java.util.Locale

/**
 * The whole row is one click target. The title fills the free width, the value sits right-aligned
 * in the given color, and the caller's icon comes last. What a tap does is left entirely to
 * onClick.
 */
@Composable
fun AddRequestsRow(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    color: Color = AppTheme.colors.primary,
    onClick: () -> Unit,
    icon: @Composable () -> Unit
) {

    // Padding is applied after clickable, so the touch area and ripple also cover the padded
    // margin around the texts.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = remember { ripple() },
                onClick = { onClick() }
            )
            .padding(horizontal = 16.dp, vertical = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) makes the title take whatever width the value and icon leave, so a long title
        // wraps instead of pushing the value off the row.
        Text(
            text = title,
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.bodyLarge,
            modifier = Modifier
                .semantics { testTag = "ADD_REQUESTS_TITLE" }
                .weight(1f)

        )
        Text(
            text = value,
            textAlign = TextAlign.End,
            color = color,
            style = AppTheme.typography.bodyLarge,
            modifier = Modifier
                .semantics { testTag = "ADD_REQUESTS_VALUE" }
        )
        icon()
    }
}

/**
 * Uses DatePickerDialog only as the frame, supplying its confirm and dismiss buttons and surface
 * color, and shows a TimePicker inside it. Confirm reports the picked time and then closes. Cancel
 * and outside dismiss only close, so the caller's value stays unchanged.
 */
@Composable
fun TimeSelectionDialog(
    modifier: Modifier = Modifier,
    title: String,
    value: LocalTime?,
    onValueChange: (LocalTime) -> Unit,
    closeDialog: () -> Unit
) {
    // A null value starts the picker at 00:00. is24Hour keeps hour in 0..23, which LocalTime
    // accepts directly. The state is created on first composition, so changing value while the
    // dialog stays open does not move the picker.
    val state = rememberTimePickerState(
        initialHour = value?.hour ?: 0,
        initialMinute = value?.minute ?: 0,
        is24Hour = true
    )


    val datePickerColors = DatePickerDefaults.colors(
        containerColor = AppTheme.colorTokens.surface
    )

    // Every path out of the dialog ends in closeDialog. The caller owns whether it is shown.
    DatePickerDialog(
        onDismissRequest = {
            closeDialog()
        },
        confirmButton = {
            Button(
                onClick = {
                    onValueChange(
                        LocalTime(
                            state.hour,
                            state.minute,
                        )
                    )
                    closeDialog()
                },
                colors = ButtonColors(
                    containerColor = AppTheme.colorTokens.surface,
                    contentColor = AppTheme.colors.primary,
                    disabledContainerColor = AppTheme.colorTokens.surface,
                    disabledContentColor = AppTheme.colors.disabledText
                ),
            ) {
                Text(text = "OK")
            }

        },
        modifier = modifier,
        dismissButton = {
            Button(
                onClick = {
                    closeDialog()
                },
                colors = ButtonColors(
                    containerColor = AppTheme.colorTokens.surface,
                    contentColor = AppTheme.colors.primary,
                    disabledContainerColor = Color.Unspecified,
                    disabledContentColor = Color.Unspecified
                ),
            ) {
                Text(text = "Cancel")
            }

        },
        colors = datePickerColors,
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The column centers its children, so the title needs fillMaxWidth plus left
                // alignment to sit at the dialog's start edge.
                Text(
                    text = title, modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 24.dp),
                    textAlign = TextAlign.Left
                )

                TimePicker(
                    state = state,
                    modifier = Modifier
                        .padding(top = 20.dp),
                    colors = TimePickerColors(
                        clockDialColor = AppTheme.colors.secondaryBackground,
                        clockDialSelectedContentColor = AppTheme.colors.primary,
                        clockDialUnselectedContentColor = AppTheme.colorTokens.surface,
                        selectorColor = Color.Unspecified,
                        containerColor = AppTheme.colorTokens.surface,
                        periodSelectorBorderColor = Color.Unspecified,
                        periodSelectorSelectedContainerColor = AppTheme.colors.secondaryBackground,
                        periodSelectorUnselectedContainerColor = Color.Unspecified,
                        periodSelectorSelectedContentColor = Color.Unspecified,
                        periodSelectorUnselectedContentColor = Color.Unspecified,
                        timeSelectorSelectedContainerColor = AppTheme.colors.secondaryBackground,
                        timeSelectorUnselectedContainerColor = Color.Unspecified,
                        timeSelectorSelectedContentColor = Color.Unspecified,
                        timeSelectorUnselectedContentColor = Color.Unspecified
                    )
                )

            }
        },
    )


}

/**
 * Shows a label on the left and the current value on the right. Tapping the row toggles a menu of
 * options. Picking one sends the raw option string to onValueChange and closes the menu. Menu
 * entries are shown through toDisplayText, but the value text and the check-mark comparison use
 * the raw strings.
 */
@Composable
fun SelectableDropdownRow(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    options: List<String>,
    onValueChange: (String) -> Unit
) {
    // The expanded flag lives only in this composable. The caller never sees whether the menu is
    // open.
    var isExpanded by remember { mutableStateOf(false) }

    // The caller's modifier is appended after the padding, so it applies inside the clickable,
    // padded area rather than around it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (options.isNotEmpty())
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = remember { ripple() }
                    ) {
                        isExpanded = !isExpanded
                    }
                else Modifier
            )
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label and value weights of 0.5 and 0.8 split the width 5:8. For example, a 390dp row
        // minus 32dp padding leaves 358dp, giving about 138dp for the label and 220dp for the
        // value.
        Text(
            text = label, color = AppTheme.colors.onSurface,
            style = AppTheme.typography.bodyLarge,
            modifier = Modifier
                .weight(0.5f)
                .semantics { testTag = "ED_OPEN_NEEDS_SELECTABLE_ROW_LABEL" }
        )
        Column(
            modifier = Modifier.weight(0.8f),
            Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = value,
                fontSize = 16.sp,
                color = AppTheme.colors.primary,
                style = AppTheme.typography.bodyLarge,
                textAlign = TextAlign.End,
                modifier = Modifier
                    .semantics { testTag = "ED_OPEN_NEEDS_SELECTABLE_ROW_VALUE" })
            // Placing the menu inside the value column anchors it there. widthIn keeps it at least
            // 300dp wide even when the column is narrower.
            DropdownMenu(
                expanded = isExpanded,
                onDismissRequest = { isExpanded = false },
                modifier = Modifier
                    .background(AppTheme.colorTokens.surface)
                    .widthIn(min = 300.dp),
            ) {
                // Options are listed in the given order. A duplicated string appears twice, and
                // both copies get the check mark when they equal value.
                options.forEach { selectionOption ->

                    DropdownMenuItem(
                        text = {
                            Text(
                                selectionOption.toDisplayText(),
                                modifier = Modifier
                                    .padding(vertical = 6.dp)
                                    .semantics { testTag = "ED_OPEN_NEEDS_DROPDOWN_MENU_ITEM" },
                                color = AppTheme.colors.onSurface,
                                style = AppTheme.typography.bodyLarge,
                                textAlign = TextAlign.Start
                            )
                        },
                        onClick = {
                            onValueChange(selectionOption)
                            isExpanded = false
                        },
                        trailingIcon = {
                            if (selectionOption == value) {
                                Icon(
                                    painter = painterResource(id = R.drawable.check),
                                    contentDescription = stringResource(id = R.string.app_menu_item_check_icon),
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
 * Read-only guide. It shows a header and then one column per entry of hourlyNeedsList, each with
 * an hour label on top and a cell below. The cell is tinted and shows a checked box when the entry
 * is true, or an unchecked box when it is false.
 */
@Composable
fun EdOpenNeedsRoleGuideView(
    modifier: Modifier = Modifier,
    roleHeader: String,
    hourlyNeedsList: List<Boolean>,
    selectedDepartment: String,
    isFirstTimeUserLogin: Boolean = false
) {
    // The scroll state is held with plain remember. It lasts as long as this composable stays in
    // composition and is shared by both scroll effects below.
    val state: LazyListState = remember { LazyListState() }

    // Scroll back to the start whenever the selected department changes
    LaunchedEffect(selectedDepartment) {
        // Keyed on selectedDepartment, this also runs on first composition. It jumps without
        // animation, unlike the first-login hint.
        state.scrollToItem(index = 0, scrollOffset = 0)
    }

    // The hint effect sits inside this branch. If the flag turns false while it runs, the effect
    // leaves composition and its animation is cancelled.
    if (isFirstTimeUserLogin) {
        // Once, after a short delay, scroll forward one item and then back to the start
        LaunchedEffect(Unit) {
            delay(500)
            // animateScrollToItem suspends until the animation ends, so the scroll back to 0
            // starts only after the forward scroll finishes.
            state.animateScrollToItem(
                index = 1,
                scrollOffset = 0
            )
            state.animateScrollToItem(index = 0, scrollOffset = 0)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = roleHeader,
                color = AppTheme.colors.onSurface,
                style = AppTheme.typography.bodyMedium,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .semantics { testTag = "ED_OPEN_NEEDS_GUIDE_ROW_HEADER" }
            )
        }

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = state
        ) {
            // The item count comes from the list size, so the index `it` is always a valid list
            // index here.
            items(count = hourlyNeedsList.size) {
                Column(modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .width(60.dp)
                            .height(32.dp)
                            .background(AppTheme.colors.background),
                        contentAlignment = Alignment.Center
                    ) {
                        // Hour columns start at 07:00 and wrap around midnight
                        val hour = String.format(
                            Locale.getDefault(),
                            "%02d:00",
                            (it + 7) % 24
                        )

                        Text(
                            text = hour,
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.bodyMedium
                        )
                    }
                    Spacer(modifier = Modifier.height(1.dp))
                    // getOrElse falls back to false for an index outside the list. The same check
                    // drives both the cell color and the icon choice below.
                    Box(
                        modifier = Modifier
                            .width(60.dp)
                            .height(42.dp)
                            .background(
                                if (hourlyNeedsList.getOrElse(it) { false }) {
                                    AppTheme.colors.selected
                                } else {
                                    AppTheme.colors.unselected
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Each state gets its own content description, so screen readers announce
                        // whether the hour is needed.
                        if (hourlyNeedsList.getOrElse(it) { false }) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_selected_box),
                                contentDescription = stringResource(id = R.string.app_hourly_needs_checked),
                                modifier = Modifier
                                    .width(16.dp)
                                    .height(16.dp)
                            )
                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.ic_unselected_box),
                                contentDescription = stringResource(id = R.string.app_hourly_needs_unchecked),
                                modifier = Modifier
                                    .width(16.dp)
                                    .height(16.dp)
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(1.dp))
            }
        }
    }
}
