/*
 * Draws the main schedule screen and turns each user action into an event for the caller.
 * TimpaniScreen reads TimpaniState and ScheduleTabState and builds a title bar, an optional
 * add-request button and up to three tabs. It reports actions through onTimpaniEvent or
 * onScheduleTabEvent instead of changing state itself. Schedule-tab events pass through
 * handleScheduleTabEvent, which turns previous-period and next-period requests into a clear-data
 * event followed by a 28-day navigation step. After the Scaffold it shows the add-request sheet
 * and at most one reminder sheet, picked by priority.
 */
package timpani.ui

import app.dateutil.dueDatePattern
import app.navigation.navigateToHistory
import app.navigation.navigateToStartDate
import app.navigation.navigateToAboutMe
import app.navigation.navigateToShiftDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.TimpaniUser
import schedule.tab.ScheduleTab
import app.ui.ExtendedFab
import app.ui.FullTitleBar
import app.ui.InfoBottomSheet
import app.ui.ProfileLinkRow
import app.ui.RequestsTab
import app.ui.ShiftChangesList
import app.ui.ShiftSheet
import app.ui.TabRow
import app.ui.showSubHeader
import app.theme.AppTheme as HcaTheme
import app.json.AppUtils
import app.navigation.NavRoute
import app.timpani.state.ScheduleTabState
import app.timpani.state.TimpaniState
import timpani.events.CalendarIntent
import timpani.events.EventType
import timpani.viewmodel.HistoryViewModel
import kotlinx.datetime.LocalDate
import app.dateutil.DateFormatter
import kotlinx.datetime.plus
import kotlinx.datetime.DatePeriod

/**
 * Holds no screen data of its own. Apart from two remembered dialog flags handed to the title bar,
 * everything shown comes from the passed state objects, and every action is reported through the
 * two callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimpaniScreen(
    navController: NavHostController,
    timpaniState: TimpaniState,
    scheduleTabState: ScheduleTabState,
    timpaniUser: TimpaniUser,
    onTimpaniEvent: (EventType) -> Unit,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
) {
    // Read here in composable scope because the expired-credentials button handler is a plain
    // lambda, and LocalContext.current cannot be read inside it.
    val context = LocalContext.current

    // The content insets leave out the bottom side, so the column is padded only at the top, start
    // and end. The floating button appears only when the schedule has non-productive shift types
    // and the user flag allows such requests.
    Scaffold(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            Surface(shadowElevation = if (timpaniState.userFlags.historyTabsEnabled) 0.dp else 4.dp) {
                // A worklist tap sends UpdateWorkList first and then navigates to history, in that
                // order. remember(onTimpaniEvent) keeps the profile lambda the same object across
                // recompositions until the callback itself changes.
                FullTitleBar(
                    leadingContent = {
                        if (timpaniState.userFlags.timeAndAttendanceEnabled) {
                            // The occurrence count sub header appears only for users with time and
                            // attendance enabled.
                            showSubHeader(
                                count = timpaniState.totalOccurrences,
                            )
                        }
                    },
                    modifier = Modifier.background(HcaTheme.colorTokens.headerBackground),
                    titleText = stringResource(R.string.timpani_title),
                    subtitle = timpaniState.user?.imageUrl,
                    avatarText = timpaniState.user?.getInitials(),
                    avatarImage = timpaniState.imageLoader,
                    profileAction = remember(onTimpaniEvent) { { onTimpaniEvent(EventType.OpenMyAccountAndSettings) } },
                    showBackButtonPopupDialog = remember { mutableStateOf(false) },
                    isPopupDialogShowing = remember { mutableStateOf(false) },
                    showWorklistIcon = timpaniState.userFlags.isWorkListEnabled,
                    workListIconAction = {
                        onTimpaniEvent(EventType.UpdateWorkList)
                        navController.navigateToHistory()
                    },
                    worklistCount = timpaniState.userWorkList?.totalWorkListItemsIncomplete,
                )
            }
        },
        floatingActionButton = {
            if (scheduleTabState.hasNonProductiveShiftTypes && scheduleTabState.userFlags.nonProductiveRequestsEnabled) {
                // onAction only asks for the sheet. Whether the sheet shows is decided by
                // showAddRequestBottomSheet in the state that comes back.
                ExtendedFab(
                    textRes = R.string.add_time_off_label,
                    icon = Icons.Default.Add,
                    iconDescriptionRes = R.string.add_time_off_content_description,
                    onAction = remember(onScheduleTabEvent) { { onScheduleTabEvent(CalendarIntent.OnAddRequestClicked) } },
                )
            }
        },
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.only(
            WindowInsetsSides.Top + WindowInsetsSides.Start + WindowInsetsSides.End,
        ),
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(HcaTheme.colors.screenBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (timpaniState.userFlags.historyTabsEnabled) {
                // The order of the titles fixes the indices: 0 is schedule, 1 is requests and 2 is
                // history, matching the when branches below.
                val tabTitles = listOf(
                    stringResource(R.string.schedule_nav_title),
                    stringResource(R.string.requests_nav_title),
                    stringResource(R.string.history_nav_title),
                )
                // The selection is not kept here. A tap sends OnSelectedTabChange, and the row
                // follows timpaniState.tabIndex once the caller updates it.
                TabRow(
                    tabs = tabTitles,
                    selectedTabIndex = timpaniState.tabIndex,
                    onSelectedIndexChange = remember(onTimpaniEvent) { { index -> onTimpaniEvent(EventType.OnSelectedTabChange(index)) } },
                )
            } else {
                // Without the tab row only the schedule tab can be reached, so the selection is
                // reset to index 0 whenever it changes.
                LaunchedEffect(timpaniState.tabIndex) {
                    onTimpaniEvent(EventType.OnSelectedTabChange(0))
                }
            }
            // Shown above whichever tab is selected.
            ProfileLinkRow(timpaniUser.hasExpiredCredentials)

            // Any index other than 0, 1 or 2 leaves the area below the profile row empty.
            when (timpaniState.tabIndex) {
                0 -> {
                    // Schedule events are routed through handleScheduleTabEvent, so period changes
                    // become navigation. Every other event reaches onScheduleTabEvent unchanged.
                    ScheduleTab(
                        navController = navController,
                        scheduleTabState = scheduleTabState,
                        onEvent = { event: CalendarIntent ->
                            handleScheduleTabEvent(onScheduleTabEvent, navController, scheduleTabState, event)
                        },
                    )
                }
                1 -> {
                    // With no current back stack entry, the requests tab shows nothing.
                    navController.currentBackStackEntry?.let { currentBackStackEntry ->
                        // Scope the view model to the parent navigation graph when there is one
                        val timpaniNavGraphEntry = remember(currentBackStackEntry) {
                            // The parent graph entry is looked up by the parent's route. A
                            // destination with no parent, or a parent with no route, falls back to
                            // the default owner below.
                            currentBackStackEntry.destination.parent?.route?.let { parentRoute ->
                                navController.getBackStackEntry(parentRoute)
                            }
                        }
                        // The requests and history tabs both ask for HistoryViewModel from the
                        // same owner. They therefore get one shared instance and keep its state
                        // when the user switches between them.
                        val historyViewModel: HistoryViewModel = if (timpaniNavGraphEntry == null) {
                            hiltViewModel()
                        } else {
                            hiltViewModel(timpaniNavGraphEntry)
                        }

                        // collectAsState makes the tab recompose for each new requests state the
                        // view model emits.
                        RequestsTab(
                            requestState = historyViewModel.requestsState.collectAsState().value,
                            onEvent = historyViewModel::onEvent,
                            navController = navController,
                        )
                    }
                }
                2 -> {
                    val currentBackStackEntry = navController.currentBackStackEntry!!
                    // Remembered per back stack entry, so the parent lookup runs again only when
                    // the entry changes.
                    val timpaniNavGraphEntry = remember(currentBackStackEntry) {
                        currentBackStackEntry.destination.parent?.route?.let { parentRoute ->
                            navController.getBackStackEntry(parentRoute)
                        }
                    }

                    val historyViewModel: HistoryViewModel = if (timpaniNavGraphEntry == null) {
                        hiltViewModel()
                    } else {
                        hiltViewModel(timpaniNavGraphEntry)
                    }
                    // Uses the same view model as the requests tab, but reads its
                    // shiftChangesState flow instead.
                    ShiftChangesList(
                        state = historyViewModel.shiftChangesState.collectAsState().value,
                        onEvent = historyViewModel::onEvent,
                    )
                }
            }
        }
    }
    // Shown whenever the schedule state flag is set, whichever tab is selected.
    if (scheduleTabState.showAddRequestBottomSheet) {
        ShiftSheet(
            // the add-request route's date is the earliest day a request may start
            date = scheduleTabState.earliestNonProductiveRequestDate,
            nonProductiveShiftTypes = scheduleTabState.nonProductiveShiftTypes,
            onEvent = onScheduleTabEvent,
            navController = navController,
        )
    }
    //Info Bottom Sheet
    if (timpaniState.isPreferencesDue && !timpaniState.reminderPopupShown) {
        // Priority runs preferences due, then incomplete talent profile, then expired credentials.
        // At most one sheet shows, and none shows once reminderPopupShown is set. A missing due
        // date gives empty text, so the format arguments are never null.
        val date =
            timpaniState.preferencesDueDate?.let { DateFormatter.format(it, dueDatePattern()) }
                .orEmpty()
        // The button reports false and a dismiss reports true to OnPreferencesDueDismissed, so the
        // handler can tell the two apart. The button navigates to the start date only when one is
        // set, and then reports.
        InfoBottomSheet(
            title = stringResource(R.string.preferences_due_title),
            content = if (timpaniState.preferencesDueDayCount > 0) {
                // The count is passed twice: once to pick the plural form and once as the first
                // format argument. For example, 3 selects the form for 3 and fills in "3" and the
                // date. A zero or negative count uses the due-today text instead.
                pluralStringResource(
                    R.plurals.preferences_due_day_s,
                    timpaniState.preferencesDueDayCount,
                    timpaniState.preferencesDueDayCount,
                    date,
                )
            } else {
                stringResource(R.string.preferences_due_today_description, date)
            },
            buttonText = stringResource(R.string.preferences_due_action),
            onButtonClick = {
                timpaniState.preferencesScheduleStartDate?.let { navController.navigateToStartDate(it) }
                onTimpaniEvent(EventType.OnPreferencesDueDismissed(false))
            },
            onDismissRequest = remember(onTimpaniEvent) { { onTimpaniEvent(EventType.OnPreferencesDueDismissed(true)) } },
        )
    } else if (timpaniState.isTalentProfileComplete == false && !timpaniState.reminderPopupShown) {
        // Shown only when the profile is known to be incomplete, so a null isTalentProfileComplete
        // does not trigger it. The button navigates to About Me before reporting with false.
        InfoBottomSheet(
            title = stringResource(R.string.talent_profile_incomplete_title),
            content = stringResource(R.string.talent_profile_incomplete_description),
            buttonText = stringResource(R.string.talent_profile_incomplete_action),
            onButtonClick = {
                navController.navigateToAboutMe()
                onTimpaniEvent(EventType.OnTalentProfileCompleteDismissed(false))
            },
            onDismissRequest = remember(onTimpaniEvent) { { onTimpaniEvent(EventType.OnTalentProfileCompleteDismissed(true)) } },
        )
    } else if (timpaniState.hasExpiredCredentials && !timpaniState.reminderPopupShown) {
        // The button opens a fixed web page in a custom tab using the context captured above, then
        // reports with false. Dismissing reports true.
        InfoBottomSheet(
            title = stringResource(R.string.profile_link_warning_title),
            content = stringResource(R.string.profile_link_warning_description),
            buttonText = stringResource(R.string.profile_link_warning_action),
            onButtonClick = {
                AppUtils.openCustomTab(
                    context,
                    "https://hcm.example/hcm/EmployeeSelfService/form/Employee%28aa.Employee.HROrganization,aa.Employee.Employee%29.LRCFullEmployeeProfile?menu=LRCEmployeeMenu.MyProfile&selectedPanel=TalentProfile",
                )
                onTimpaniEvent(EventType.OnExpiredCredentialsDismissed(false))
            },
            onDismissRequest = remember(onTimpaniEvent) { { onTimpaniEvent(EventType.OnExpiredCredentialsDismissed(true)) } },
        )
    }
}

/**
 * Intercepts period navigation from the schedule tab. Previous and next each send
 * OnCalendarNavigationClearData before navigating, then move the start date by 28 days, so a
 * period starting on day N goes to day N-28 or day N+28. Any other intent is forwarded as is.
 */
private fun handleScheduleTabEvent(
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    navController: NavHostController,
    scheduleTabState: ScheduleTabState,
    event: CalendarIntent,
) {
    if (event == CalendarIntent.PreviousPeriod) {
        onScheduleTabEvent(CalendarIntent.OnCalendarNavigationClearData)
        // The start date is moved back by a 28-day offset through DateFormatter.subtractOffset.
        // The timpani screen route is the entry popped before the new destination is added.
        navController.navigateToTimpani(
            DateFormatter.subtractOffset(
                startDate = scheduleTabState.startDate,
                dateOffset = DatePeriod(days = 28),
            ),
            NavRoute.TimpaniScreen.route,
        )
    } else if (event == CalendarIntent.NextPeriod) {
        onScheduleTabEvent(CalendarIntent.OnCalendarNavigationClearData)
        // The plain plus on LocalDate gives the date four weeks after the current start.
        navController.navigateToTimpani(
            scheduleTabState.startDate.plus(DatePeriod(days = 28)),
            NavRoute.TimpaniScreen.route,
        )
    } else {
        onScheduleTabEvent(event)
    }
}

/**
 * Pops the back stack up to and including the entry for route, then calls navigateToShiftDetail
 * with the date. Each period step therefore removes that entry before adding the new destination.
 */
private fun NavController.navigateToTimpani(date: LocalDate, route: String) {
    navigateToShiftDetail(date) { popUpTo(route) { inclusive = true } }
}
