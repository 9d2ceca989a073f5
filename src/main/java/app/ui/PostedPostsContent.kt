package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.navigation.compose.rememberNavController
import app.timpani.state.ScheduleTabState
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags

object PostedPostsContent {
    @Composable
    fun Render() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The posted tab leaves both dates at their defaults. The label and flags match the upcoming
            // preview, so only the tab and dates differ.
            SchedulePeriodContent(
                state = ScheduleTabState(
                    period = "Jun 2nd - Jun 29th",
                    status = "Posted",
                    userFlags = TimpaniUserFlags.all(true),
                ),
                navController = rememberNavController()
            ) {
                // The event is ignored in preview
            }
        }
    }
}
