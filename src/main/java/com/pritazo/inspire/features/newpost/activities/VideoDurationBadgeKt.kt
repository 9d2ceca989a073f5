/*
 * Draws a video's length as a small rounded badge in the bottom-end corner of a square area whose
 * side comes from a shared mutable width. The duration in milliseconds is rounded to whole
 * seconds, split into minutes and zero-padded seconds, and shown over a themed background.
 */
package com.pritazo.inspire.features.newpost.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.GalleryMediaItem
import app.theme.AppTheme

@Composable
fun DurationBadge(
    width: MutableState<Float>,
    video: GalleryMediaItem
) {
    val durationMs = video.duration

    // Round to the nearest second
    val roundedDurationMs = durationMs + 500
    // With integer milliseconds the divisions truncate, so adding 500 first rounds to the nearest
    // second: 61499 becomes 61999 and then 61 seconds, while 61500 becomes 62000 and then 62
    // seconds.
    val totalSeconds = roundedDurationMs / 1000 * 1000 / 1000  // Convert to seconds, ensuring we keep whole numbers

    // Minutes are not wrapped into hours, so 3725 seconds shows as 62:05.
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60

    val durationText = "${minutes}:${
        if (seconds > 9) {
            "$seconds"
        } else {
            "0$seconds"
        }
    }"

    // Reading width.value here ties the square's size to that state, so a change recomposes it;
    // the 6 dp end and bottom padding keeps the badge off the corner.
    Box(
        modifier = Modifier
            .height(width.value.dp)
            .width(width.value.dp)
            .padding(start = 0.dp, top = 0.dp, end = 6.dp, bottom = 6.dp),
        contentAlignment = Alignment.BottomEnd
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.badgeBackground())
                .padding(start = 7.dp, top = 0.dp, end = 7.dp, bottom = 1.dp)
        ) {
            Text(
                color = AppTheme.colors.badgeText,
                text = durationText,
                fontSize = 15.sp,
                textAlign  = TextAlign.End
            )
        }
    }
}
