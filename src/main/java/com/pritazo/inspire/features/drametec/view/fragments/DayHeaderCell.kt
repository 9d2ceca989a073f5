/*
 * Draws one weekday label above the calendar grid, taking the name from the fragment's dayNames by
 * index. It uses the same 200 dp width and sidePadding as the day cells, with a fixed 10 dp top
 * margin and sidePadding below.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pritazo.inspire.R

internal class DayHeaderCell(private val fragment: FsUnavailabilityFragment) {
    @Composable
    fun Content(scope: LazyGridItemScope, index: Int) {
        // Indexes dayNames directly, so the caller must pass an index within its bounds; an
        // out-of-range index throws.
        val dayName = fragment.dayNames[index]
        Column(
            modifier = Modifier
                .width(200.dp)
                .padding(start = fragment.sidePadding, top = 10.dp, end = fragment.sidePadding, bottom = fragment.sidePadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = dayName,
                color = colorResource(R.color.subtitle_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.SansSerif
            )
        }

    }

}
