/*
 * Draws one calendar day as a circular cell in a lazy grid, reading the day list, today's index,
 * the selections, the selection limit and sizes from FsUnavailabilityFragment, and reporting taps
 * back through its toggleRowAt.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pritazo.inspire.R
import drametec.mapper.EventType

internal class DayCell(private val fragment: FsUnavailabilityFragment) {
    @Composable
    fun Content(scope: LazyGridItemScope, index: Int) {
        val day = fragment.events[index]
        // Compares grid positions rather than dates: with todayIndex 10, index 10 counts as a
        // future day and index 9 as past.
        val isFutureDate = index >= fragment.todayIndex
        // A day counts as occupied when any of its entries has the assignment, request or
        // unavailability type value; entries of other types leave it free.
        val hasEvent = day.eventsList.any {
            it.type == EventType.ASSIGNMENT.value || it.type == EventType.REQUEST.value || it.type == EventType.UNAVAILABILITY.value
        }
        // Selection decides which enable rule applies: a selected cell ignores canSelectMore, so
        // it can still be deselected once the limit is reached, while an unselected cell also
        // needs canSelectMore.
        val isSelected = fragment.selectedRows.contains(index)
        // Past days and days that already carry an event cannot be toggled
        val isEnabled = if (isSelected) isFutureDate && !hasEvent
        else fragment.canSelectMore && isFutureDate && !hasEvent
        // Remembered so the clickable keeps the same interaction source across recompositions;
        // with indication = null, taps show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Column(
            modifier = Modifier
                .width(200.dp)
                .padding(fragment.sidePadding)
                .height(fragment.minCellWidth)
                .clip(CircleShape)
                .background(if (isSelected) colorResource(R.color.color_eff6fe) else Color.White)
                .clickable(interactionSource = interactionSource, indication = null, enabled = isEnabled) {
                    fragment.toggleRowAt(index)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = day.day,
                color = when {
                    // Free future days are black, or c_008565 when the day is today; past or
                    // occupied days use the disabled text colour whether selected or not.
                    isFutureDate && !hasEvent -> if (day.isToday()) colorResource(R.color.c_008565) else Color.Black
                    else -> colorResource(id = R.color.text_disable__color)
                },
                fontSize = if (isSelected) 23.sp else 19.sp,
                fontFamily = FontFamily.SansSerif
            )
        }
    }
}
