/*
 * Builds a Compose screen where the user edits hours per week on a list of weekly productive-hour
 * overrides held in ScheduleTabState. Each keystroke copies the whole list with one item replaced
 * and sends it back as OnWeeklyProductiveHoursOverrideListUpdated, so the state object stays the
 * source of the values. Save sends OnWeeklyProductiveHoursOverrideSubmitted with
 * weeklyHourOverrides, and is enabled only while hasEditableHoursChange() is true and no editable
 * item falls outside the range from the user's default to the user's maximum. Leaving with unsaved
 * edits opens DiscardDialog, which sends the discard intent before navigating up.
 */
package app.ui.help

import app.ui.FullTitleBar

import com.pritazo.inspire.R

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Error
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppTheme
import app.timpani.state.ScheduleTabState
import app.ui.showDialog
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.WeeklyProductiveHoursOverride
import inputs.HcaTextField
import timpani.events.CalendarIntent

@Composable
fun WeeklyProductiveHoursOverrideScreen(
    userState: TimpaniUser,
    scheduleTabState: ScheduleTabState,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    navController: NavController,
) {
    // The user's weekly default is the lowest allowed value and falls back to 0 when unset; with a
    // default of 40, an editable week set to 35 is out of range.
    val minHoursOverride = userState.weeklyProductiveHoursDefault ?: 0
    // Upper bound for every editable week, 60 when the user has no maximum set; it also feeds the
    // field label through the string resource.
    val maxHoursOverride = userState.maxWeeklyProductiveHoursOverride ?: 60

    // Mirror of hasEditableHoursChange() kept as a MutableState, because FullTitleBar takes the
    // flag as state rather than as a plain Boolean.
    val hasEditableChange = remember {
        mutableStateOf(false)
    }

    // Shared with FullTitleBar and DiscardDialog: setting it true shows the discard dialog, and
    // either dialog button sets it back to false.
    val showCancelDialog = remember {
        mutableStateOf(false)
    }

    // Read during composition so that LaunchedEffect restarts whenever the answer flips, copying
    // the new value into hasEditableChange.
    val hasEditableHoursChange = scheduleTabState.hasEditableHoursChange()
    LaunchedEffect(hasEditableHoursChange) {
        hasEditableChange.value = scheduleTabState.hasEditableHoursChange()
    }

    // Handles system back: with pending edits it only raises the dialog and stays put, otherwise
    // it pops this screen at once.
    fun onBackPressed() {
        if (scheduleTabState.hasEditableHoursChange()) {
            showCancelDialog.value = true
        } else {
            navController.navigateUp()
        }
    }

    // Enabled unconditionally, so every system back press goes through onBackPressed instead of
    // the default pop.
    BackHandler(true) {
        onBackPressed()
    }

    Scaffold(
        modifier = Modifier.semantics { this.testTagsAsResourceId = true },
        topBar = {
            val screenTitle = stringResource(R.string.uia_my_weekly_productive_hours_overrides)
            val hasInvalidInput = hasInvalidHours(
                scheduleTabState = scheduleTabState,
                minHoursDefaultOverride = minHoursOverride,
                maxHoursDefaultOverride = maxHoursOverride
            )
            val enableSaveButton = scheduleTabState.hasEditableHoursChange() && !hasInvalidInput
            FullTitleBar(
                modifier = Modifier.background(AppTheme.colorTokens.background),
                titleText = screenTitle,
                profileAction = {},
                // the title bar shows its button only with a text: the screen's Save
                buttonText = stringResource(R.string.save),
                buttonAction = {
                    onScheduleTabEvent(
                        CalendarIntent.OnWeeklyProductiveHoursOverrideSubmitted(
                            scheduleTabState.weeklyHourOverrides
                        )
                    )
                },
                buttonEnabled = enableSaveButton,
                showBackButtonPopupDialog = hasEditableChange,
                isPopupDialogShowing = showCancelDialog,
                backButtonDialog = {
                    DiscardDialog(
                        showCancelDialog = showCancelDialog,
                        onScheduleTabEvent = onScheduleTabEvent,
                        onBack = { navController.navigateUp() }
                    )
                },
                backAction = { navController.navigateUp() },
            )
        },
        content = { paddingValues ->
            Column(
                modifier =
                    Modifier
                        .background(AppTheme.colorTokens.background)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(paddingValues)
                        // Ensure entire content is drawn above keyboard
                        .imePadding()
                        .padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier =
                        Modifier.semantics {
                            testTag =
                                "WEEKLY_PRODUCTIVE_HOURS_OVERRIDE_SCREEN_HEADER"
                        },
                    style = AppTheme.typography.headlineSmall,
                    color = AppTheme.colors.onSurface,
                    text = stringResource(R.string.uia_commitment_adjustments_title),
                )

                Row(
                    modifier =
                        Modifier
                            .semantics {
                                testTag =
                                    "WEEKLY_PRODUCTIVE_HOURS_OVERRIDE_SCREEN_WEEKLY_COMMITMENT"
                            },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        style = AppTheme.typography.bodyLarge,
                        color = AppTheme.colors.onSurfaceVariant,
                        text =
                            stringResource(
                                id = R.string.uia_my_weekly_productive_hours_overrides_helptext
                            ),
                    )

                    Text(
                        modifier =
                            Modifier
                                .padding(start = 4.dp)
                                .semantics {
                                    testTag = "WEEKLY_PRODUCTIVE_HOURS_DEFAULT"
                                },
                        style = AppTheme.typography.bodyLarge,
                        color = AppTheme.colors.onSurfaceVariant,
                        text =
                            stringResource(R.string.uia_hours_value, minHoursOverride.toString()),
                    )
                }

                // The list reads its values from scheduleTabState and writes edits back only
                // through onScheduleTabEvent, using the same bounds as the Save check above.
                WeeklyProductiveHoursOverrideList(
                    scheduleTabState = scheduleTabState,
                    minHoursDefaultOverride = minHoursOverride,
                    maxHoursDefaultOverride = maxHoursOverride,
                    onScheduleTabEvent = onScheduleTabEvent
                )
            }
        }
    )
}

/**
 * Gives true when any editable item is unusable; the list check behind the Save button's enabled
 * state.
 */
private fun hasInvalidHours(
    scheduleTabState: ScheduleTabState,
    minHoursDefaultOverride: Int,
    maxHoursDefaultOverride: Int
): Boolean {
    // Non-editable weeks never count, and an empty list gives false. NaN marks text that could not
    // be parsed, since onValueChange stores Float.NaN for it; an empty field therefore disables
    // Save. Fractions are compared as floats, so 37.5 lies within 0 to 60.
    return scheduleTabState.editWeeklyProductiveHoursOverrideList.any { item ->
        item.editable &&
            (
                item.requestedHours.isNaN() ||
                    item.requestedHours < minHoursDefaultOverride ||
                    item.requestedHours > maxHoursDefaultOverride
            )
    }
}

/**
 * Per-field error check used for both isError and the trailing icon of one text field.
 */
private fun isHoursInvalid(
    hours: Int?,
    min: Int,
    max: Int,
    item: WeeklyProductiveHoursOverride
): Boolean {
    // The caller parses the text with toIntOrNull, so text such as "37.5" arrives here as null and
    // marks the field as in error, unlike the float comparison in hasInvalidHours.
    return (item.editable && (hours == null || hours < min || hours > max))
}

/**
 * Draws one block per override: an hours field, then its approved and pending non-productive
 * hours.
 */
@Composable
fun WeeklyProductiveHoursOverrideList(
    scheduleTabState: ScheduleTabState,
    minHoursDefaultOverride: Int,
    maxHoursDefaultOverride: Int,
    onScheduleTabEvent: (CalendarIntent) -> Unit
) {
    Column(
        modifier = Modifier.padding(top = 30.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Items are addressed by position: index locates the item to replace on edit and is shown
        // 1-based as the week number.
        scheduleTabState.editWeeklyProductiveHoursOverrideList.forEachIndexed { index, item ->
            val requestedHours = rememberSaveable {
                // Starting text drops a whole number's decimal part: 40.0f becomes "40", while
                // 37.5f stays "37.5". Being saveable, the typed text survives configuration
                // changes.
                mutableStateOf(
                    item.requestedHours.let { hour ->
                        if (hour % 1f == 0f) hour.toInt().toString() else hour.toString()
                    }
                )
            }
            // Lets the keyboard's Next action move focus down to the following week's field.
            val focusManager = LocalFocusManager.current
            HcaTextField(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .fillMaxWidth()
                    .semantics {
                        testTag =
                            "WEEKLY_PRODUCTIVE_HOURS_OVERRIDE_SCREEN_INPUT_HOURS"
                    },
                value = if (item.editable) {
                    // Editable rows show the typed text; non-editable rows show a single space and
                    // are also disabled below.
                    requestedHours.value
                } else {
                    " "
                },
                isError = isHoursInvalid(
                    hours = requestedHours.value.toIntOrNull(),
                    min = minHoursDefaultOverride,
                    max = maxHoursDefaultOverride,
                    item = item
                ),
                trailingIcon = if (isHoursInvalid(
                        hours = requestedHours.value.toIntOrNull(),
                        min = minHoursDefaultOverride,
                        max = maxHoursDefaultOverride,
                        item = item
                    )
                ) {
                    // Error icon appears under exactly the same condition as isError.
                    Icons.Outlined.Error
                } else {
                    null
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                ),
                enabled = item.editable,
                type = "numeric",
                singleLine = true,
                readOnly = false,
                variant = "outlined",
                label = stringResource(
                    R.string.uia_weekly_productive_hours_overrides_max_default,
                    maxHoursDefaultOverride
                ),
                supportingText = if (item.editable) {
                    // Week number is index + 1, so the first item reads as week 1, followed by its
                    // date range.
                    stringResource(
                        id = R.string.uia_weekly_productive_hours_overrides_adjust_week_num,
                        index + 1,
                        item.weekDateRange
                    )
                } else {
                    // Same week number and date range, with wording for a week that cannot be
                    // adjusted.
                    stringResource(
                        id = R.string.uia_weekly_productive_hours_overrides_not_adjustable_week_num,
                        index + 1,
                        item.weekDateRange
                    )
                },
                onValueChange = { newValue: String ->
                    requestedHours.value = newValue
                    run {
                        // Copies the current list so the state's list is not changed in place; the
                        // new list is sent as a whole.
                        val updatedList = scheduleTabState.editWeeklyProductiveHoursOverrideList.toMutableList()
                        // Text that is not a float, including an empty string, becomes Float.NaN,
                        // which hasInvalidHours treats as invalid.
                        updatedList[index] = item.copy(
                            requestedHours = requestedHours.value.toFloatOrNull() ?: Float.NaN
                        )
                        // After this intent is handled, hasEditableHoursChange() and the list
                        // decide the Save button and discard prompt on the next recomposition.
                        onScheduleTabEvent(
                            CalendarIntent.OnWeeklyProductiveHoursOverrideListUpdated(
                                updatedList
                            )
                        )
                    }
                }
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp)
                    .semantics { testTag = "WEEKLY_PRODUCTIVE_HOURS_OVERRIDE_SCREEN_APPROVED_HOURS" },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    style = AppTheme.typography.labelLarge,
                    text = stringResource(R.string.uia_approved)
                )
                // Uses the same whole-number trimming as the field: 8.0f shows "8", 2.5f shows
                // "2.5".
                Text(
                    modifier = Modifier
                        .padding(start = 4.dp),
                    style = AppTheme.typography.bodyMedium,
                    text = stringResource(
                        R.string.uia_hours_value,
                        if (item.approvedNonProductiveHours % 1f == 0f) "${item.approvedNonProductiveHours.toInt()}" else "${item.approvedNonProductiveHours}"
                    )
                )
            }

            Row(
                modifier = Modifier
                    .padding(bottom = 26.dp)
                    .fillMaxWidth()
                    .semantics {
                        testTag = "WEEKLY_PRODUCTIVE_HOURS_OVERRIDE_SCREEN_PENDING_HOURS"
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    style = AppTheme.typography.labelLarge,
                    text = stringResource(R.string.uia_pending)
                )
                // Pending hours are formatted the same way as approved hours.
                Text(
                    modifier = Modifier
                        .padding(start = 4.dp),
                    style = AppTheme.typography.bodyMedium,
                    text = stringResource(
                        R.string.uia_hours_value,
                        if (item.pendingNonProductiveHours % 1f == 0f) "${item.pendingNonProductiveHours.toInt()}" else "${item.pendingNonProductiveHours}"
                    )
                )
            }
        }
    }
}

/**
 * Asks whether to drop unsaved override edits; the caller passes the same showCancelDialog state
 * that FullTitleBar watches.
 */
@Composable
private fun DiscardDialog(
    showCancelDialog: MutableState<Boolean>,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    onBack: () -> Unit,
) {
    val discardTitle = stringResource(id = R.string.uia_defaults_refresh_discard_changes_title)
    val discardMessage = stringResource(id = R.string.uia_discard_commitment_adjustments_message)
    val discardBtn = stringResource(id = R.string.uia_discard_member_changes)
    val goBackBtn = stringResource(id = R.string.uia_go_back_button_text)

    // On confirm, the discard intent goes out before navigating up, and the flag is cleared last
    // so the dialog closes too. On dismiss, only the flag is cleared, keeping the edits and the
    // screen.
    showDialog(
        title = discardTitle,
        text = discardMessage,
        confirmButtonText = discardBtn,
        dismissButtonText = goBackBtn,
        onConfirm = {
            onScheduleTabEvent.invoke(CalendarIntent.OnDiscardWeeklyProductiveHoursOverridesChanges)
            onBack.invoke()
            showCancelDialog.value = false
        },
        onDismiss = {
            showCancelDialog.value = false
        }
    )
}
