/*
 * Builds the schedule preferences screen: a title bar with a submit or update button, the period
 * and submission status, optional info boxes on request limits, the schedule tab, and a weekly
 * productive hours section listing overrides. Every user action becomes a CalendarIntent passed to
 * onEvent, and screen changes go through the NavController. Leaving the screen by system back goes
 * through onScheduleBackPressed, which checks scheduleTabState.hasPendingChanges. If there are
 * pending changes it sets the shared isPopupDialogShowing flag to show popupDialog. Otherwise it
 * sends OnDiscardEditPreferenceChanges and navigates up. The dialog's confirm button sends the
 * same discard intent, navigates up and clears the flag.
 */
package app.ui.help

import app.navigation.navigateToWeeklyProductiveHoursOverride
import app.ui.FullTitleBar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppTheme as HcaTheme
import app.dateutil.DocumentUtils
import app.ui.showDialog
import app.ui.InfoBoxData
import app.ui.ItemRow
import app.ui.ScheduleTab
import app.timpani.state.ScheduleTabState
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import com.pritazo.inspire.features.timpani.domain.WeeklyProductiveHoursOverride
import kotlin.math.max
import timpani.events.CalendarIntent

/**
 * Draws one row per override, with its 1-based position and week range on the left and the
 * requested hours on the right, followed by a divider; an empty list yields an empty column.
 */
@Composable
fun weeklyOverrideList(
    weeklyProductiveHoursOverrideList: List<WeeklyProductiveHoursOverride>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The index is zero-based, so index + 1 gives the number shown: the third override in the
        // list is labelled 3.
        weeklyProductiveHoursOverrideList.forEachIndexed { index, weeklyProductiveHoursOverride ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.weekly_productive_hours_list_description, index+1, weeklyProductiveHoursOverride.weekDateRange),
                    modifier = Modifier.semantics {
                        testTag = "WEEKLY_PRODUCTIVE_HOURS_LIST_DESCRIPTION"
                    },
                    style = HcaTheme.typography.bodyMedium
                )
                // Whole hour values drop the trailing ".0" by going through toInt: 40f gives "40",
                // while 37.5f leaves a nonzero remainder and prints "37.5".
                Text(
                    text = if (weeklyProductiveHoursOverride.requestedHours % 1f == 0f) weeklyProductiveHoursOverride.requestedHours.toInt().toString() else weeklyProductiveHoursOverride.requestedHours.toString(),
                    modifier = Modifier.semantics {
                        testTag = "WEEKLY_PRODUCTIVE_HOURS_LIST_HOURS"
                    },
                    style = HcaTheme.typography.bodyLarge
                )
            }
            // The divider is drawn after every row, including the last one, and is inset 16 dp
            // from the start.
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp),
                thickness = 1.dp,
            )
        }
    }
}


/**
 * Takes all its data from userState and scheduleTabState and reports every action through onEvent;
 * it holds only two pieces of local state, both used for the back-navigation dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun scheduleTabScreen(
    navController: NavController,
    userState: TimpaniUser,
    scheduleTabState: ScheduleTabState,
    onEvent: (CalendarIntent) -> Unit
) {
    // remember keeps one MutableState object across recompositions, so TitleBar holds a stable
    // reference. Its value is overwritten from scheduleTabState.hasPendingChanges on every
    // recomposition, so a write made elsewhere lasts only until the next one.
    val hasPendingChangesState = remember { mutableStateOf(false) }
    // True while the unsaved-changes dialog is on screen. It is shared by the back handler, the
    // title bar and popupDialog, and each of them sets or clears it.
    val isPopupDialogShowing = remember { mutableStateOf(false) }

    // Track changes as they happen
    hasPendingChangesState.value = scheduleTabState.hasPendingChanges


    // Enabled unconditionally, so system back never pops the screen directly and always goes
    // through the pending-changes check.
    BackHandler(enabled = true) {
       onScheduleBackPressed(scheduleTabState, isPopupDialogShowing, onEvent, navController)
    }

    // In the top bar, the button label switches from submit to update once preferences have been
    // submitted. The button stays disabled until meetsMinWeekendRequestToWorkDays is true. The
    // title bar's backAction discards and navigates up unconditionally, and its dialog slot
    // composes popupDialog with an onBack that only navigates up.
    Scaffold(
        modifier = Modifier.semantics {
            // Exposes the testTag values below as resource ids, so UI Automator style tests can
            // find these nodes by id.
            testTagsAsResourceId = true
        },
        topBar = {
            val title = stringResource(id = R.string.schedule_preferences_title)
            val saveChanges =
                if (scheduleTabState.preferencesSubmitted) stringResource(id = R.string.update_preferences) else stringResource(
                    id = R.string.submit_preferences
                )
            val isMinWeekendRequestToWorkDays = scheduleTabState.meetsMinWeekendRequestToWorkDays

            FullTitleBar(
                modifier = Modifier.background(HcaTheme.colorTokens.surface),
                titleText = title,
                profileAction = {},
                buttonAction = {
                    onEvent(CalendarIntent.OnSubmitPreferencesClicked)
                },
                buttonText = saveChanges,
                buttonEnabled = isMinWeekendRequestToWorkDays,
                showBackButtonPopupDialog = hasPendingChangesState,
                isPopupDialogShowing = isPopupDialogShowing,
                backButtonDialog = {
                    popupDialog(
                        isPopupDialogShowing,
                        onEvent,
                        onBack = {
                            navController.navigateUp()
                        }
                    )
                },
                backAction = {
                    onEvent(CalendarIntent.OnDiscardEditPreferenceChanges)
                    navController.navigateUp()
                }
            )
        }

    ) { innerPadding ->
        Column(
            modifier = Modifier
                .background(HcaTheme.colors.background)
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Surface-coloured block holding the period header, the status line, the info boxes
            // and the schedule tab itself.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(HcaTheme.colorTokens.surface)
                    .padding(top = 11.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 17.dp, end = 9.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier.semantics {
                            testTag = "SCHEDULE_PREFERENCES_SCHEDULE_PERIOD"
                        },
                        text = scheduleTabState.period,
                        color = HcaTheme.colors.primary,
                        style = HcaTheme.typography.titleLarge
                    )
                    Text(
                        modifier = Modifier
                            .padding(top = 2.dp, bottom = 12.dp)
                            .semantics {
                                testTag = "SCHEDULE_PREFERENCES_INSTRUCTIONS"
                            },
                        text = stringResource(R.string.schedule_preferences_instructions),
                        color = HcaTheme.colors.secondary,
                        style = HcaTheme.typography.bodyLarge
                    )

                    val preferencesSubmittedDate = scheduleTabState.preferencesSubmittedDate

                    // Three outcomes. When submitted with a date, the text is the submitted label
                    // plus the formatted timestamp. When submitted with a null date, it is the
                    // label alone. When not submitted, it is the not-submitted text.
                    val preferencesSubmitted =
                        if (scheduleTabState.preferencesSubmitted) preferencesSubmittedDate?.let {
                            stringResource(R.string.status_submitted) + " " + DocumentUtils.formatTimeStamp(
                                it
                            )

                        } ?: stringResource(R.string.status_submitted) else stringResource(R.string.status_not_submitted)

                    Row(
                        modifier = Modifier.wrapContentSize(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            modifier = Modifier.semantics {
                                testTag = "SCHEDULE_PREFERENCES_STATUS_LABEL"
                            },
                            text = stringResource(R.string.preferences_status_label),
                            color = HcaTheme.colors.onSurface,
                            style = HcaTheme.typography.bodyMedium
                        )
                        // The status colour follows the same flag as the text: the warning colour
                        // once submitted, the error colour while not submitted.
                        Text(
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .semantics {
                                    testTag = "SCHEDULE_PREFERENCES_STATUS"
                                },
                            text = preferencesSubmitted,
                            color = if (scheduleTabState.preferencesSubmitted) HcaTheme.colors.warning else HcaTheme.colors.error,
                            style = HcaTheme.typography.bodyMedium
                        )
                    }

                }

                // Declared without initialisers and assigned exactly once inside the if below;
                // they are only read in that branch.
                val notWorkDaysInfoBox: InfoBoxData?
                val weekendInfoBox: InfoBoxData?

                val preferenceOptions = scheduleTabState.preferenceOptions
                // The info-box row appears only if at least one limit is nonzero, and each limit
                // of zero hides its own box. For example, maxRequestNotToWorkDays 0 with
                // minWeekendRequestToWorkDays 2 shows only the weekend box.
                if (preferenceOptions.maxRequestNotToWorkDays != 0 || preferenceOptions.minWeekendRequestToWorkDays != 0) {
                    notWorkDaysInfoBox =
                        if (preferenceOptions.maxRequestNotToWorkDays == 0) {
                            null
                        } else {
                            // The remaining count is clamped at zero. A limit of 5 with 2 requests
                            // used shows 3, while 7 requests used gives max(0, -2) and shows 0
                            // rather than a negative number.
                            InfoBoxData(
                                topText = stringResource(R.string.request_no_work_remaining, max(0, preferenceOptions.maxRequestNotToWorkDays - scheduleTabState.countRequestNotToWork)),
                                bottomText = stringResource(R.string.preferences_entered_text)
                            )
                        }
                    weekendInfoBox =
                        if (preferenceOptions.minWeekendRequestToWorkDays == 0) {
                            null
                        } else {
                            // The weekend box shows the current count against the minimum. While
                            // the count is below the minimum the top text uses the error colour
                            // and has no icon; once it is reached the text turns primary and gains
                            // the checkmark. For example, 1 of 2 shows the error colour and 2 of 2
                            // shows the checkmark.
                            InfoBoxData(
                                topText = stringResource(
                                    R.string.min_weekend_request_to_work_remaining,
                                    scheduleTabState.requestToWorkWeekendPreferencesCount,
                                    preferenceOptions.minWeekendRequestToWorkDays
                                ),
                                bottomText = stringResource(R.string.update_your_schedule_to_meet_this_weekend_request),
                                topTextColor = if (scheduleTabState.requestToWorkWeekendPreferencesCount < preferenceOptions.minWeekendRequestToWorkDays) HcaTheme.colors.error else HcaTheme.colors.primary,
                                iconRes = if (scheduleTabState.requestToWorkWeekendPreferencesCount < preferenceOptions.minWeekendRequestToWorkDays) null else R.drawable.ic_checkmark,
                            )
                        }

                    // Either argument may be null here, but not both, because the enclosing
                    // condition requires at least one nonzero limit.
                    ItemRow(
                        modifier = Modifier.padding(top = 4.dp),
                        notWorkDaysInfoBox,
                        weekendInfoBox
                    )
                }

                // The calendar grid receives the same state and event sink as this screen and is
                // always enabled, so edits made there feed hasPendingChanges and the counts used
                // above.
                ScheduleTab(
                    navController = navController,
                    scheduleTabState = scheduleTabState,
                    onEvent = onEvent,
                    enabled = true
                )
            }


            // Weekly productive hours section
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(HcaTheme.colorTokens.surface)
                    .padding(top = 16.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Remembered so the same interaction source and ripple instances survive
                // recomposition instead of being recreated on each pass.
                val interactionSource = remember { MutableInteractionSource() }
                val indication = remember { ripple() }

                // The whole row is the click target, so tapping the text or the arrow icon does
                // the same thing; the horizontal padding comes after clickable and so lies inside
                // the touch area.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = indication
                        ) {
                            // The intent is sent first, then the override screen is opened.
                            onEvent(CalendarIntent.OnUpdateOverridesButtonClicked)
                            navController.navigateToWeeklyProductiveHoursOverride()
                        }
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.modify_productive_hours),
                        modifier = Modifier
                            .weight(1f)
                            .semantics {
                                testTag = "WEEKLY_PRODUCTIVE_HOURS_OVERRIDE_HEADER"
                            },
                        color = HcaTheme.colors.tertiary,
                        style = HcaTheme.typography.bodyMedium
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_right_arrow),
                        contentDescription = stringResource(R.string.open_work_payback),
                        modifier = Modifier.width(28.dp).height(28.dp),
                        tint = HcaTheme.colors.tertiary
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 16.dp
                    ),
                    thickness = 1.dp,
                )

                // Shows nothing between the header divider and the required-hours row when the
                // state holds no overrides.
                weeklyOverrideList(weeklyProductiveHoursOverrideList = scheduleTabState.weeklyProductiveHoursOverrideList)

                Row(
                    modifier = Modifier
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        modifier = Modifier.semantics {
                            testTag = "WEEKLY_REQUIRED_HOURS_LABEL"
                        },
                        text = stringResource(R.string.weekly_required_hours_label),
                        color = HcaTheme.colors.onSurface,
                        style = HcaTheme.typography.bodyMedium
                    )
                    // A null default is shown as 0, and the value is turned into a string before
                    // it is placed into the formatted resource.
                    Text(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .semantics {
                                testTag = "WEEKLY_PRODUCTIVE_HOURS_DEFAULT"
                            },
                        text = stringResource(R.string.weekly_required_hours, (userState.weeklyProductiveHoursDefault?: 0).toString()),
                        color = HcaTheme.colors.onSurface,
                        style = HcaTheme.typography.bodyMedium
                    )
                }
                Text(
                    text = stringResource(R.string.weekly_productive_hours_override_disclaimer),
                    modifier =
                        Modifier
                            .padding(
                                start = 16.dp,
                                top = 6.dp,
                                end = 16.dp
                            )
                            .semantics {
                                testTag = "WEEKLY_PRODUCTIVE_HOURS_OVERRIDE_DISCLAIMER"
                            },
                    color = HcaTheme.colors.onSurfaceVariant,
                    style = HcaTheme.typography.labelSmall
                )
            }
        }
    }
}

// Asks for confirmation when there are unsaved changes, otherwise leaves the screen
private fun onScheduleBackPressed(
    scheduleTabState: ScheduleTabState,
    isPopupDialogShowing: MutableState<Boolean>,
    onEvent: (CalendarIntent) -> Unit,
    navController: NavController
) {
    // Check if there are any pending changes
    val hasPendingChanges = scheduleTabState.hasPendingChanges

    // Reads hasPendingChanges from the state at the moment of the press, not the remembered copy
    // held by the screen.
    if (hasPendingChanges) {
        // Show confirmation dialog if there are unsaved changes
        isPopupDialogShowing.value = true
    } else {
        // No changes, safe to go back immediately
        onEvent(CalendarIntent.OnDiscardEditPreferenceChanges)
        // Discard followed by navigateUp is the same pair the title bar's backAction and the
        // dialog's confirm button use, so every way of leaving drops the edits.
        navController.navigateUp()
    }
}

// Dialog shown when leaving the screen with unsaved changes
@Composable
private fun popupDialog(
    isPopupDialogShowing: MutableState<Boolean>,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    onBack: () -> Unit
) {
    // The strings are resolved here in composable scope because stringResource is a composable
    // function and cannot be called inside the onConfirm or onDismiss lambdas.
    val dialogTitle = stringResource(id = R.string.pop_up_dialog_title)
    val dialogMessage = stringResource(id = R.string.pop_up_dialog_body)
    val confirmText  = stringResource(id = R.string.update_schedule)
    val dismissText = stringResource(id = R.string.pop_up_dialog_cancel)
    // Confirm discards the edits, leaves through onBack and then clears the flag. Dismiss only
    // clears the flag, so the user stays on the screen with their edits kept and hasPendingChanges
    // still set.
    showDialog(
        title = dialogTitle,
        text = dialogMessage,
        confirmButtonText = confirmText,
        dismissButtonText = dismissText,
        onConfirm = {
            onScheduleTabEvent(CalendarIntent.OnDiscardEditPreferenceChanges)
            onBack()
            isPopupDialogShowing.value = false
        },
        onDismiss = {
            isPopupDialogShowing.value = false
        }
    )
}
