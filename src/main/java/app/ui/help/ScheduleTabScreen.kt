/*
 * Renders the schedule tab: a header showing the selected date, a shift-of-day selector, and a
 * scrollable list of open needs. The screen keeps no state of its own. It reads everything from
 * ScheduleTabState and reports choices only as CalendarIntent values through the callback, so the
 * selector and list change only when the caller passes in an updated state.
 */
package app.ui.help

import app.dateutil.formatDateLabel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.obretix.ButtonSize
import app.obretix.ButtonStyle
import app.obretix.ObreTix
import app.theme.AppTheme as HcaTheme
import app.timpani.state.ScheduleTabState
import app.ui.OpenNeedsView
import app.ui.TimpaniScreenWithContent
import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay
import timpani.events.CalendarIntent

/**
 * navController is used for back navigation and is also handed to the list.
 */
@Composable
fun ScheduleTabScreen(
    navController: NavController,
    scheduleTabState: ScheduleTabState,
    onScheduleTabEvent: (CalendarIntent) -> Unit
) {
    // Loading and the header action are fixed off here, so this screen never shows a spinner or a
    // header button, whatever the state holds.
    TimpaniScreenWithContent(
        modifier = Modifier.background(HcaTheme.colorTokens.headerBackground),
        headerTitle = stringResource(R.string.screen_title_schedule),
        headerSubTitle = {
            Text(
                text = scheduleTabState.selectedDate.formatDateLabel(),
                modifier = Modifier.semantics { testTag = "TITLE_BAR_SUB_HEADER" },
                color = HcaTheme.colors.headerText,
                style = HcaTheme.typography.subHeader
            )
        },
        contentBgColor = HcaTheme.colors.screenBackground,
        navController = navController,
        onBackPress = { navController.navigateUp() },
        headerAction = {},
        showHeaderAction = false,
        isLoading = false,
        mainContent = {
            // Shift-of-day selector shown above the scrollable list
            Column(
                modifier = Modifier
                    .background(HcaTheme.colorTokens.headerBackground)
                    .padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 9.dp)
                    .height(32.dp)
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // These array items must be in the same order as the ShiftTimeOfDay entries. The
                // tapped index becomes an enum by position, and the enum's ordinal becomes the
                // highlighted index. For example, tapping the second item sends entries[1], and
                // the second item is highlighted once the state's ordinal is 1. An array longer
                // than the enum throws when an extra item is tapped.
                val items = stringArrayResource(id = R.array.shift_time_day_items)
                // The enclosing modifiers stack so that the header-coloured band is 6 + 32 + 9 =
                // 47dp tall, and this selector sits inside it with 16dp side insets.
                ObreTix(
                    controls = items,
                    onControlChanged = { selectedItemIndex ->
                        onScheduleTabEvent.invoke(
                            CalendarIntent.OnOpenNeedsShiftSelectionChange(
                                ShiftTimeOfDay.entries[selectedItemIndex],
                            ),
                        )
                    },
                    modifier =
                        Modifier
                            .height(32.dp),
                    selectedIndex = scheduleTabState.openNeedsShiftSelectionIndex.ordinal,
                    size = ButtonSize.Small,
                    style = ButtonStyle.TertiaryWhite,
                    styleInactive = ButtonStyle.TertiaryWhiteInactive,
                    background = HcaTheme.colors.iconColor,
                    shadow = false,
                )
            }
            Column(
                modifier =
                    Modifier
                        .background(HcaTheme.colors.screenBackground)
                        .verticalScroll(rememberScrollState())
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The list appears only when it has items and a date is selected. Otherwise the
                // scroll area stays blank, with no empty-state message.
                if (scheduleTabState.openNeedsDetailsList.isNotEmpty() && scheduleTabState.selectedDate != null) {
                    // This view receives the same intent callback, so events from list items reach
                    // the same handler as the selector's events.
                    OpenNeedsView(
                        scheduleTabState.openNeedsDetailsList,
                        scheduleTabState.userFlags,
                        navController,
                        onScheduleTabEvent,
                        true
                    )
                    // The column has no bottom padding, so this spacer leaves 20dp below the last
                    // item at the end of the scroll.
                    Spacer(Modifier.height(20.dp))
                }
            }
        }
    )
}
