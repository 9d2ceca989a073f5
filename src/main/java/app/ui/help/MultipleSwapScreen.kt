/*
 * Renders a screen that lists the swap or pick-up requests held in a ScheduleTabState: a title and
 * description that depend on the mode, followed by an accordion list. SwapScreen chooses the mode
 * and texts, then hands the request list to SwapList. SwapList keeps a single expanded index, so
 * at most one row shows its SwapStatusCard at a time. Row taps go back to the caller through
 * onEvent as CalendarIntent values. Both ways of leaving, system back and the header back button,
 * send OnClearSwapRequest and then navigate up.
 */
package app.ui.help

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.AppTheme
import app.timpani.state.ScheduleTabState
import app.ui.TimpaniScreenWithContent
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.SwapDetails
import com.pritazo.inspire.features.timpani.domain.enums.ShiftType
import timpani.events.CalendarIntent

@Composable
fun SwapScreen(
    scheduleTabState: ScheduleTabState,
    isLongNoticeEnabled: Boolean = false,
    onEvent: (CalendarIntent) -> Unit,
    navController: NavController
) {
    // Shared by the system back handler and the header back press so both exits behave the same;
    // the clear intent is always sent before navigateUp is called.
    val navigateUpAndSendEvent = {
        onEvent(CalendarIntent.OnClearSwapRequest)
        navController.navigateUp()
    }
    // Without this, a system back gesture would leave without sending OnClearSwapRequest.
    BackHandler { navigateUpAndSendEvent() }

    TimpaniScreenWithContent(
        modifier = Modifier.background(AppTheme.colorTokens.surface),
        headerTitle = stringResource(R.string.screen_title_shift_swap),
        navController = navController,
        onBackPress = { navigateUpAndSendEvent() },
        showHeaderAction = false
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // Pick-up mode holds when no request is incoming, which includes an empty list, since
            // none returns true on empty. For example, two outgoing requests give the pick-up
            // texts, while adding one incoming request switches both texts to the swap versions.
            val isShiftPickUpMode = scheduleTabState.swapRequestList.none { it.isIncoming }
            Text(
                text = if (!isShiftPickUpMode)
                    stringResource(R.string.multiple_swap_title)
                else
                    stringResource(R.string.multiple_pick_up_text),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.titleMedium,
                modifier = Modifier
                    .semantics { testTag = "MULTIPLE_SWAP_SCREEN_HEADER" }
                    .padding(bottom = 8.dp)
            )
            Text(
                text = if (!isShiftPickUpMode)
                    stringResource(R.string.multiple_swap_description)
                else
                    stringResource(R.string.multiple_pick_up_description),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.bodyMedium,
                modifier = Modifier
                    .semantics { testTag = "MULTIPLE_SWAP_SCREEN_DESCRIPTION" }
                    .padding(bottom = 8.dp)
            )
        }
        // Placed after the padded Column rather than inside it, so that Column's 16 dp and 12 dp
        // padding does not apply to the rows.
        SwapList(
            items = scheduleTabState.swapRequestList,
            scheduleTabState = scheduleTabState,
            isLongNoticeEnabled = isLongNoticeEnabled,
            onEvent = onEvent,
            navController = navController
        )
    }
}

/**
 * Holds no state of its own; the caller decides the expanded flag and what a tap does.
 */
@Composable
fun SwapRowHeader(
    header: String,
    subtext: String? = null,
    expanded: Boolean = false,
    onClick: () -> Unit
) {
    // The background comes before the padding, so it fills the whole row, and clickable comes
    // after it. This means the 14 dp end strip is painted but does not take taps.
    Row(
        Modifier
            .fillMaxWidth()
            .background(AppTheme.colorTokens.surface)
            .padding(end = 14.dp)
            .clickable { onClick.invoke() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            Modifier
                .heightIn(min = 64.dp)
                .padding(16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = header,
                color = AppTheme.colors.textPrimary,
                modifier = Modifier
                    .semantics { testTag = "MULTIPLE_SWAP_SCREEN_ROW_HEADER_NAME" },
                style = AppTheme.typography.labelLarge
            )
            // The secondary line appears only for non-null subtext; an empty string would still
            // add an empty Text.
            subtext?.let {
                Text(
                    text = it,
                    color = AppTheme.colors.textSecondary,
                    modifier = Modifier
                        .semantics {
                            testTag = "MULTIPLE_SWAP_SCREEN_ROW_HEADER_DESCRIPTION"
                        },
                    style = AppTheme.typography.bodySmall
                )
            }
        }
        Row {
            Text(
                text = stringResource(R.string.common_view),
                color = AppTheme.colors.accent,
                modifier = Modifier.semantics { testTag = "MULTIPLE_SWAP_SCREEN_ROW_VIEW_LABEL" },
                style = AppTheme.typography.labelLarge,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The icon only mirrors the expanded flag, and a tap anywhere on the row handles the
            // toggle.
            if (expanded) {
                ExpandedChevron()
            } else {
                CollapsedChevron()
            }
        }
    }
}

/**
 * contentDescription is null, so screen readers get the row's texts but no expanded or collapsed
 * state from this icon.
 */
@Composable
fun CollapsedChevron() {
    Icon(
        painter = painterResource(id = R.drawable.baseline_expand_more_24),
        contentDescription = null,
        modifier = Modifier
            .width(24.dp)
            .height(24.dp)
            .semantics { testTag = "MULTIPLE_SWAP_SCREEN_ROW_COLLAPSED_CHEVRON_ICON" },
        tint = AppTheme.colors.accent
    )
}

/**
 * Same size, tint and null description as CollapsedChevron; only the drawable and test tag differ.
 */
@Composable
fun ExpandedChevron() {
    Icon(
        painter = painterResource(id = R.drawable.baseline_expand_more_24_up),
        contentDescription = null,
        modifier = Modifier
            .width(24.dp)
            .height(24.dp)
            .semantics { testTag = "MULTIPLE_SWAP_SCREEN_ROW_EXPANDED_CHEVRON_ICON" },
        tint = AppTheme.colors.accent
    )
}

/**
 * Accordion list where expandedIndex is -1 when no row is open. The value is remembered by list
 * position, not by request, so if items change order or length, the open index can land on a
 * different row or on none.
 */
@Composable
fun SwapList(
    items: List<SwapDetails>,
    scheduleTabState: ScheduleTabState,
    isLongNoticeEnabled: Boolean,
    onEvent: (CalendarIntent) -> Unit,
    navController: NavController
) {
    var expandedIndex by remember { mutableIntStateOf(-1) }

    Column {
        // A row whose to or to.name is null is skipped but still uses up its index, so
        // expandedIndex always matches positions in items.
        items.forEachIndexed { index, swapDetails ->
            swapDetails.to?.name?.let {
                val isExpanded = index == expandedIndex
                // Animates the height change when the status card and its divider appear or
                // disappear.
                Column(modifier = Modifier.animateContentSize()) {
                    // Only ShiftType.SwapRequestPendingManager gets the manager-approval subtext;
                    // every other type shows the name alone.
                    val pendingApproval = swapDetails.shiftType == ShiftType.SwapRequestPendingManager
                    // A tap toggles the row: tapping the open row sets expandedIndex back to -1,
                    // and tapping another row opens it and closes the previous one. For example,
                    // with row 2 open, tapping row 0 sets expandedIndex to 0.
                    // OnSelviLinRequestClicked is sent on every tap, whether it opens or closes
                    // the row.
                    SwapRowHeader(
                        header = it,
                        subtext = if (pendingApproval) "Requires manager approval" else null,
                        expanded = isExpanded,
                        onClick = {
                            expandedIndex = if (isExpanded) -1 else index
                            onEvent.invoke(
                                CalendarIntent.OnSelviLinRequestClicked(swapRequest = swapDetails)
                            )
                        })

                    // This divider is drawn under every visible header, whether the row is open or
                    // not.
                    HorizontalDivider(
                        modifier = Modifier
                            .background(AppTheme.colorTokens.surface)
                            .padding(start = 16.dp),
                        thickness = 1.dp,
                    )
                    // Only the row at expandedIndex composes a card, and every card gets canAct =
                    // false along with the shift type of its own request.
                    if (isExpanded) {
                        SwapStatusCard(
                            modifier = Modifier.background(AppTheme.colorTokens.surface),
                            scheduleTabState = scheduleTabState,
                            shiftType = swapDetails.shiftType,
                            canAct = false,
                            navController = navController,
                            onEvent = onEvent,
                        )
                        // Closes off the expanded card so the next header starts below a divider,
                        // the same as it does under a collapsed row.
                        HorizontalDivider(
                            modifier = Modifier
                                .background(AppTheme.colorTokens.surface)
                                .padding(start = 16.dp),
                            thickness = 1.dp,
                        )
                    }
                }
            }
        }
    }
}
