/*
 * Shows a partial open need with its time, date, location, skill, and a combined shift code plus
 * actual time. Taps are forwarded to the responder by the row's index.
 */
package app.drametec.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.drametec.responder.OpenNeedsResponder
import app.ui.binding.DetailBinding
import com.pritazo.inspire.models.ui.drametec.OpenNeedDayViewUi

class PartialOpenNeedsViewHolder(private val binding: DetailBinding) : RecyclerView.ViewHolder(binding.root) {
    @SuppressLint("SetTextI18n")
    fun bind(
        partialOpenNeedsUI: OpenNeedDayViewUi.PartialOpenNeedsUI,
        fsPartialOpenNeedsResponder: OpenNeedsResponder,
        index: Int,
    ) =
        with(binding) {
            textOne.text = partialOpenNeedsUI.timeText
            textTwo.text = partialOpenNeedsUI.dateText
            textThree.text = partialOpenNeedsUI.locationText
            textFive.text = partialOpenNeedsUI.skillText
            // Joined with a single space, so "D12" and "07:00-19:00" give "D12 07:00-19:00". The
            // SetTextI18n suppression covers this concatenation.
            textFour.text = partialOpenNeedsUI.shiftCodeText + " " + partialOpenNeedsUI.actualTimeText

            // The index is captured at bind time, so the caller must rebind when positions shift,
            // or the responder receives a stale index.
            root.setOnClickListener {
                fsPartialOpenNeedsResponder.onOpenNeedClick(index)
            }
        }
}
