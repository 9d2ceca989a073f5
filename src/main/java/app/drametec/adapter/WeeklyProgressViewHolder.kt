/*
 * Renders one week's scheduled hours against the commitment: a progress indicator coloured by
 * WeeklyProgressState, a "requested/required" readout, an optional overtime label and a week
 * title. All values come from the week UI model, and weekIndex is used only for the title.
 */
package app.drametec.adapter

import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressStatusBinding
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.FsScheduleToCommitmentWeekUi
import com.pritazo.inspire.models.ui.drametec.WeeklyProgressState
import kotlin.math.roundToInt

class WeeklyProgressViewHolder(private val binding: ProgressStatusBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val context = binding.root.context

    fun bind(
        fsScheduleToCommitmentWeekUi: FsScheduleToCommitmentWeekUi,
        weekIndex: Int
    ) = with(binding) {
        // dotWidthDp is reset to 0 on every bind, before the progress values are applied.
        pageLoader.dotWidthDp = 0

        // Both values are rounded to the nearest integer. For example, 37.5 requested becomes 38
        // and 36.0 required becomes 36.
        pageLoader.setProgressValues(
            fsScheduleToCommitmentWeekUi.requestedHoursPerWeek.roundToInt(),
            fsScheduleToCommitmentWeekUi.requiredCommitmentHoursPerWeek.roundToInt()
        )


        // This when is exhaustive over WeeklyProgressState, so adding a new state fails
        // compilation here until a colour is chosen for it.
        val color = when (fsScheduleToCommitmentWeekUi.weeklyProgressState) {
            WeeklyProgressState.NORMAL -> R.color.light_green
            WeeklyProgressState.OVERTIME -> R.color.red_alert
            WeeklyProgressState.ABOVE_THRESHOLD -> R.color.orange
        }

        pageLoader.progressColor = ContextCompat.getColor(context, color)
        textLoader.text = fsScheduleToCommitmentWeekUi.requestedHoursPerWeek.roundToInt().toString()
        // The test uses the unrounded doubles. With 36.4 requested and 36.0 required the text
        // turns bold, even though both values display as 36.
        if (fsScheduleToCommitmentWeekUi.requestedHoursPerWeek > fsScheduleToCommitmentWeekUi.requiredCommitmentHoursPerWeek || fsScheduleToCommitmentWeekUi.doShowOvertimeLabel) {
            textLoader.typeface = Typeface.DEFAULT_BOLD
        } else {
            textLoader.typeface = Typeface.DEFAULT
        }
        // "/%d" with a required value of 40 gives "/40", placed after the requested number to read
        // like "38/40".
        textLoader2.text = String.format(
            "/%d",
            fsScheduleToCommitmentWeekUi.requiredCommitmentHoursPerWeek.roundToInt()
        )

        // The overtime label depends only on doShowOvertimeLabel, not on the hours comparison
        // above.
        textLoader3.isGone = !fsScheduleToCommitmentWeekUi.doShowOvertimeLabel

        // weekIndex is zero-based, so index 0 shows week 1. A weekend item shows the weekend
        // string and ignores the index.
        textLoader4.text = if (fsScheduleToCommitmentWeekUi.isWeekend) {
            context.getString(R.string.weekend)
        } else {
            context.getString(R.string.facility_scheduler_week_text,
                (weekIndex + 1))
        }
    }
}
