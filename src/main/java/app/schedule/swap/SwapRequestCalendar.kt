/*
 * Draws a month grid for picking a swap date, for the month of swapRequestState.currentDate, where
 * only dates found in swapToDates can be clicked. Calendar builds a flat list of nullable dates,
 * padded so that each row is a full Sunday-first week, and splits it into rows of seven. Each cell
 * is a circle whose fill animates to the primary color when its date equals selectedDate. The
 * caller holds the selection. A click goes through onDayClicked, which toggles the date and
 * reports the result to the caller's callbacks.
 */
package app.schedule.swap

import kotlinx.datetime.LocalDate
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dateutil.DocumentUtils
import app.theme.AppTheme
import app.timpani.state.SwapRequestState
import java.time.DayOfWeek
import timpani.events.CalendarIntent
import timpani.events.SwapRequestEvent

@Composable
fun Calendar(
    swapRequestState: SwapRequestState,
    onScheduleTabEvent: (CalendarIntent) -> Unit,
    onSwapRequestEvent: (SwapRequestEvent) -> Unit,
    selectedDate: LocalDate?,
    onDateSelected: (LocalDate?) -> Unit
) {
    val dateStart = swapRequestState.currentDate

    // Treated as the number of days in the month: the loop below runs 1..max, and last is first
    // plus max - 1 days.
    val max = with(DocumentUtils) { dateStart.lastDayOfMonth() }
    val first = LocalDate(dateStart.year, dateStart.month, 1)
    // For a 30-day month, first is day 1 and last is first plus 29 days, so day 30.
    val last = with(DocumentUtils) { first.plusDays((max - 1).toLong()) }
    // DayOfWeek.entries runs Monday to Sunday, so this yields Sunday, Monday, …, Saturday. Index 0
    // is Sunday and index 6 is Saturday, and these indices place the padding cells.
    val days = listOf(DayOfWeek.SUNDAY) + DayOfWeek.entries.filter { it != DayOfWeek.SUNDAY }
    val firstDow = first.dayOfWeek
    val lastDow = last.dayOfWeek
    val selectableDates = swapRequestState.swapToDates

    // Empty cells pad the first and the last week of the month
    val monthDays = arrayListOf<LocalDate?>().apply {
        // Leading blanks equal the first day's column index. A month starting on a Wednesday
        // (index 3) gets three nulls.
        repeat(days.indexOf(firstDow)) { add(null) }
        for (day in 1..max) {
            add(with(DocumentUtils) { first.plusDays((day - 1).toLong()) })
        }
        // Trailing blanks fill the columns after the last day. A Tuesday end (index 2) adds
        // indices 3..6, which is four nulls. A Saturday end gives the empty range 7..6. The list
        // length is therefore always a multiple of seven.
        for (day in days.indexOf(lastDow) + 1..6) {
            add(null)
        }
    }

    Column(
        Modifier.padding(top = 12.dp, bottom = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 11.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Labels are the first three letters of the enum name, such as "SUN", in the same
            // order as the grid columns.
            for (day in days) {
                Text(
                    day.name.take(3),
                    Modifier.weight(1f),
                    color = AppTheme.colors.onSurfaceVariant,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.labelMedium
                )
            }
        }

        // Each chunk of seven is one week row. The padding above guarantees that no row is short.
        for (dollars in monthDays.chunked(7)) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                for (day in dollars) {
                    // The null check stops padding cells from matching when selectedDate is null,
                    // since null == null would otherwise mark them all selected.
                    val isSelected: Boolean = day != null && day == selectedDate
                    // Padding cells and dates outside swapToDates are never selectable.
                    val isSelectable = day != null && day in selectableDates
                    Column(
                        Modifier
                            .weight(1f)
                            .defaultMinSize(minHeight = 50.dp)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The fill fades between primary and transparent whenever this cell's
                        // selection changes.
                        val containerColor by animateColorAsState(
                            if (isSelected) AppTheme.colors.primary else Color.Transparent,
                            label = ""
                        )
                        // Unselectable cells get a bare Modifier, so they have no click handler
                        // and no ripple. The interaction source and ripple are remembered per
                        // cell.
                        val selectableModifier =
                            if (isSelectable) Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = remember { ripple(bounded = false, radius = 22.dp) },
                                onClick = { onDayClicked(isSelected, day, onDateSelected, onSwapRequestEvent,swapRequestState,onScheduleTabEvent) }
                            ) else Modifier

                        Surface(
                            Modifier
                                .padding(top = 4.dp)
                                .width(44.dp)
                                .height(44.dp)
                                .then(selectableModifier),
                            shape = CircleShape,
                            color = containerColor
                        ) {
                            // Text color: onPrimary on a selected selectable date, onSurface on an
                            // unselected selectable date, and onSurfaceVariant on every other
                            // cell.
                            val color =
                                if (isSelectable) {
                                    if (isSelected) AppTheme.colorTokens.onPrimary else AppTheme.colors.onSurface
                                } else {
                                    AppTheme.colors.onSurfaceVariant
                                }


                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = day?.dayOfMonth?.toString() ?: "",
                                    modifier = Modifier.semantics { if (day != null) day.dayOfMonth.toString() },
                                    color = color,
                                    fontSize = 20.sp,
                                    textAlign = TextAlign.Center,
                                    style = AppTheme.typography.bodyLarge
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Toggles the clicked date. Clicking the already selected date clears it to null, and any other
 * click selects that date. onDateSelected and onSwapRequestEvent both receive the same new value,
 * in that order.
 */
private fun onDayClicked(
    isSelected: Boolean,
    day: LocalDate?,
    onDateSelected: (LocalDate?) -> Unit,
    onSwapRequestEvent: (SwapRequestEvent) -> Unit,
    swapRequestState: SwapRequestState,
    onScheduleTabEvent: (CalendarIntent) -> Unit
) {

    val newValue = if (isSelected) null else day
    onDateSelected(newValue)
    onSwapRequestEvent(SwapRequestEvent.OnSelectedDate(newValue))
    // A CalendarIntent is sent only when a date was selected, not cleared, and the state holds a
    // shiftMove with a non-null shiftId. Otherwise only the two selection callbacks run.
    if (newValue != null) {
        val shiftId = swapRequestState.shiftMove?.shiftId
        if (shiftId != null) {
            onScheduleTabEvent(CalendarIntent.OnSelviLinDateClicked(newValue, shiftId))
        }
    }
}
