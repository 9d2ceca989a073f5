/*
 * Renders a preview of the upcoming schedule tab. It shows a top-start column holding
 * SchedulePeriodContent with fixed period text, both dates set, every user flag on, a fresh nav
 * controller and an event handler that does nothing.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.navigation.compose.rememberNavController
import kotlinx.datetime.LocalDate
import app.timpani.state.ScheduleTabState
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags

object UpcomingPostsContent {
    @Composable
    fun Render() {
        // LocalDate.parse expects ISO year-month-day text and throws on anything else; these
        // values match the period label.
        val startDate = LocalDate.parse("2024-05-04")
        val endDate = LocalDate.parse("2024-05-19")

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Unlike the posted preview, both start and end dates are set here.
            SchedulePeriodContent(
                state = ScheduleTabState(
                    period = "May 4th - May 19th",
                    status = "Upcoming",
                    endDate = endDate,
                    startDate = startDate,
                    userFlags = TimpaniUserFlags.all(true),
                ),
                navController = rememberNavController()
            ) {
                // The event is ignored in preview
            }
        }
    }
}
