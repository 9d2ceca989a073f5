/*
 * Binds a day row showing shift code, date and time. A non-productive day shows either a plain
 * label or, when requested, a panel with a withdraw button that calls the responder with the
 * item's id and requestId.
 */
package app.drametec.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.drametec.responder.ShiftDayResponder
import app.ui.binding.ItemMediaBinding
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi.NonProductiveShiftDayViewUi

class ShiftDayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ItemMediaBinding.bind(view)

    fun bind(shiftDayViewUi: ShiftDayViewUi, fsDayViewResponder: ShiftDayResponder) = with(binding) {
        textC.text = shiftDayViewUi.shiftCode
        textB.text = shiftDayViewUi.dateText
        textD.text = shiftDayViewUi.timeText
        // imageB is hidden on every bind, whatever the item type.
        imageB.visibility = View.GONE

        // Each branch sets both textA and the panel explicitly, because recycled holders may carry
        // visibility left over from a previous item.
        if (shiftDayViewUi is NonProductiveShiftDayViewUi) {
            if (shiftDayViewUi.isRequested) {
                textA.visibility = View.GONE
                panel.root.visibility = View.VISIBLE
            } else {
                panel.root.visibility = View.GONE
                textA.visibility = View.VISIBLE
            }

            // The withdraw listener is attached whether or not the panel is visible. It captures
            // this item's id and requestId, so each rebind replaces it.
            panel.btnWithdraw.setOnClickListener {
                fsDayViewResponder.onWithdrawTimeOff(shiftDayViewUi.id, shiftDayViewUi.requestId)
            }
        } else {
            textA.visibility = View.GONE
            panel.root.visibility = View.GONE
        }
    }
}
