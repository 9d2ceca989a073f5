/*
 * Fills a shift row from a productive shift's time, date, location, shift code and skill code. For
 * the SelviLinDayViewUi subtype it also shows an offer-type icon and an accepted marker.
 */
package app.drametec.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.schedule.model.OfferType
import app.schedule.model.SelviLinStatus
import app.ui.binding.DetailGridBinding
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi

class ProductiveShiftDayViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    private val binding = DetailGridBinding.bind(view)

    fun bind(productiveShiftDayViewUi: ShiftDayViewUi.ProductiveShiftDayViewUi) = with(binding) {
        textA.text = productiveShiftDayViewUi.timeText
        textB.text = productiveShiftDayViewUi.dateText
        textC.text = productiveShiftDayViewUi.locationText
        textE.text = productiveShiftDayViewUi.shiftCode
        textF.text = productiveShiftDayViewUi.skillCode

        // The icon is visible only for the SelviLinDayViewUi subtype. OFFERED_ASSIGNMENT and
        // TRADE_OFFER each pick a drawable, and any other type leaves whatever image the recycled
        // view last held.
        imageD.isVisible = productiveShiftDayViewUi is ShiftDayViewUi.SelviLinDayViewUi

        if (productiveShiftDayViewUi is ShiftDayViewUi.SelviLinDayViewUi) {
            if (productiveShiftDayViewUi.type == OfferType.OFFERED_ASSIGNMENT) {
                imageD.setImageResource(R.drawable.ic_offer)
            } else if (productiveShiftDayViewUi.type == OfferType.TRADE_OFFER) {
                imageD.setImageResource(R.drawable.ic_trade_offer)
            }
        }

        // The status is compared with the label text of ACCEPTED, so textD shows only for the
        // SelviLinDayViewUi subtype with an exactly matching status string.
        textD.isVisible = productiveShiftDayViewUi is ShiftDayViewUi.SelviLinDayViewUi && productiveShiftDayViewUi.status.equals(SelviLinStatus.ACCEPTED.label)
    }
}
