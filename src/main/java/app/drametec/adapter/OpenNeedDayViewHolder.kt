/*
 * Fills one open-need row from an OpenNeedDayViewUi and picks which labels appear from the item's
 * concrete subtype. Pending, requested and reserved self-schedule needs show a status label. Plain
 * and requested open needs show the shift code and skill labels.
 */
package app.drametec.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSpacedBinding
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.OpenNeedDayViewUi
import com.pritazo.inspire.models.ui.drametec.OpenNeedDayViewUi.OpenNeedUI
import com.pritazo.inspire.models.ui.drametec.OpenNeedDayViewUi.PendingScheduleNeedUI
import com.pritazo.inspire.models.ui.drametec.OpenNeedDayViewUi.RequestedOpenNeedUI
import com.pritazo.inspire.models.ui.drametec.OpenNeedDayViewUi.ReservedSelfScheduleNeedUI

class OpenNeedDayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ItemSpacedBinding.bind(view)

    fun bind(openNeedDayViewUi: OpenNeedDayViewUi) = with(binding) {
        labelE.text = openNeedDayViewUi.timeText
        labelC.text = openNeedDayViewUi.skillText
        labelA.text = openNeedDayViewUi.locationText
        labelD.text = openNeedDayViewUi.shiftCodeText

        // Visibility and text of labelB are decided separately. For any subtype outside these
        // three the label is hidden, so the else branch's "requested" text is set but not shown.
        labelB.isVisible = openNeedDayViewUi is PendingScheduleNeedUI ||
                openNeedDayViewUi is RequestedOpenNeedUI ||
                openNeedDayViewUi is ReservedSelfScheduleNeedUI

        labelB.setText(
            when {
                // Branch order picks the string: pending first, then reserved, and
                // RequestedOpenNeedUI falls through to the else branch.
                openNeedDayViewUi is PendingScheduleNeedUI -> R.string.my_schedule_pending
                openNeedDayViewUi is ReservedSelfScheduleNeedUI -> R.string.my_schedule_reserved
                else -> R.string.my_schedule_requested
            }
        )
        // labelD and labelC use the same test, so shift code and skill always appear together. For
        // example, a ReservedSelfScheduleNeedUI shows its status but neither code nor skill.
        labelD.isVisible = openNeedDayViewUi is OpenNeedUI ||
                openNeedDayViewUi is RequestedOpenNeedUI
        labelC.isVisible = openNeedDayViewUi is OpenNeedUI ||
                openNeedDayViewUi is RequestedOpenNeedUI
    }
}
