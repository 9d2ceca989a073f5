/*
 * Draws the calendar header for swap requests: the current month and year on the left and
 * previous/next month arrow buttons on the right. All values come from a SwapRequestState, and
 * taps go back out as SwapRequestEvent values through the callback. Each arrow is enabled and
 * tinted as enabled only when at least one swap-to date lies on that side of the current date. The
 * three private semantics lambdas at the end give the title and both buttons fixed test tags.
 */
package app.schedule.swap

import com.pritazo.inspire.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppTheme

import timpani.events.SwapRequestEvent

import app.timpani.state.SwapRequestState

@Suppress("CyclomaticComplexMethod")
@Composable
internal fun MonthHeader(
    swapRequestState: SwapRequestState,
    onSwapRequestEvent: (SwapRequestEvent) -> Unit
) {
    val currentDate = swapRequestState.currentDate
    // Both checks use strict comparison, so a swap-to date equal to currentDate counts for neither
    // side. With an empty swapToDates list, both flags are false and both arrows are disabled. If
    // every swap-to date is later than currentDate, only the next arrow is enabled.
    val hasEarlierDate = swapRequestState.swapToDates.any { it < currentDate }
    val hasLaterDate = swapRequestState.swapToDates.any { it > currentDate }
    // SpaceBetween pushes the title to the start edge and the arrow pair to the end edge. The zero
    // bottom padding leaves spacing below the header to whatever follows it.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)
    ) {
        Column(
            modifier = Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(
                space = 0.dp,
                alignment = Alignment.CenterVertically,
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Month and year are joined with two spaces, each rendered through string
            // interpolation. The semantics block only adds a test tag and does not merge child
            // semantics.
            Text(
                text = "${swapRequestState.currentMonth}  ${swapRequestState.currentYear}",
                modifier = Modifier.semantics(mergeDescendants = false) { calendarMonthAndYearTestTag() },
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = AppTheme.colors.headerText,
                style = AppTheme.typography.headerStyle,
            )
        }
        // Absolute spacing keeps the 28dp gap and the previous-then-next order the same in
        // right-to-left layouts.
        Row(
            horizontalArrangement = Arrangement.Absolute.spacedBy(28.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Remembering the click lambda keyed on the callback reuses one lambda across
            // recompositions until a different callback instance is passed in.
            IconButton(
                onClick = remember(onSwapRequestEvent) {
                    {
                        onSwapRequestEvent(SwapRequestEvent.OnPreviousCalendarMonthTapped)
                    }
                },
                modifier = Modifier
                    .width(32.dp)
                    .height(32.dp)
                    .semantics(mergeDescendants = false) { previousMonthButtonTestTag() },
                enabled = hasEarlierDate,
            ) {
                // The tint follows the same hasEarlierDate flag as the button's enabled state, so
                // the arrow's colour always matches whether it can be tapped.
                Icon(
                    painterResource(id = R.drawable.drop_right_triangle),
                    stringResource(id = R.string.prev_month_content_descr),
                    modifier = Modifier
                        .width(32.dp)
                        .height(32.dp),
                    tint = when (hasEarlierDate) {
                        true -> AppTheme.colors.iconEnabled
                        false -> AppTheme.colors.iconDisabled
                    },
                )
            }
            // Mirrors the previous-month button, but is driven by hasLaterDate and sends
            // OnNextCalendarMonthTapped.
            IconButton(
                onClick = remember(onSwapRequestEvent) {
                    {
                        onSwapRequestEvent(SwapRequestEvent.OnNextCalendarMonthTapped)
                    }
                },
                modifier = Modifier
                    .width(32.dp)
                    .height(32.dp)
                    .semantics(mergeDescendants = false) { nextMonthButtonTestTag() },
                enabled = hasLaterDate,
            ) {
                Icon(
                    painterResource(id = R.drawable.drop_right_triangle_right),
                    stringResource(id = R.string.next_month_content_descr),
                    modifier = Modifier
                        .width(32.dp)
                        .height(32.dp),
                    tint = when (hasLaterDate) {
                        true -> AppTheme.colors.iconEnabled
                        false -> AppTheme.colors.iconDisabled
                    },
                )
            }
        }
    }
}

/**
 * The getter builds a new semantics lambda on each access, which sets a fixed test tag. Any test
 * that finds a node by this tag must use the same string.
 */
private val nextMonthButtonTestTag: SemanticsPropertyReceiver.() -> Unit
    get() = {
        testTag = "NEXT_MONTH_BUTTON"
    }

private val previousMonthButtonTestTag: SemanticsPropertyReceiver.() -> Unit
    get() = {
        testTag = "PREVIOUS_MONTH_BUTTON"
    }

private val calendarMonthAndYearTestTag: SemanticsPropertyReceiver.() -> Unit
    get() = {
        testTag = "CALENDAR_MONTH_AND_YEAR"
    }
