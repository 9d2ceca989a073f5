package drametec.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pritazo.inspire.R
import app.drametec.adapter.ProductiveShiftDayViewHolder
import app.drametec.responder.SelviLinResponder
import app.schedule.model.OfferType
import diff.ShiftDayViewUiDiffCallback
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi

/**
 * Every item must be a SelviLinDayViewUi, because binding casts to it and only one view type is
 * created.
 */
@Suppress("ClickableViewAccessibility")
class SelviLinAdapter(private val fsDayViewSelviLinResponder: SelviLinResponder) :
    ListAdapter<ShiftDayViewUi, RecyclerView.ViewHolder>(ShiftDayViewUiDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_available_shift, parent, false)
        // viewType is ignored, so every row uses this layout and holder type.
        return ProductiveShiftDayViewHolder(inflater)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A different ShiftDayViewUi subtype here throws ClassCastException during binding.
        val productiveShiftDetail = getItem(position) as ShiftDayViewUi.SelviLinDayViewUi
        (holder as ProductiveShiftDayViewHolder).bind(productiveShiftDetail)
        // Set again on each bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener {
            onSwapClicked(productiveShiftDetail, it)
        }
    }

    // Trade offers pass the acceptor's assignment, other swaps the requester's
    private fun onSwapClicked(productiveShiftDetail: ShiftDayViewUi.SelviLinDayViewUi, view: View) {
        // For example, a TRADE_OFFER item sends acceptorAssignmentId, and an item of any other
        // type sends requesterAssignmentId.
        fsDayViewSelviLinResponder.onSelviLinClicked(
            if (productiveShiftDetail.type == OfferType.TRADE_OFFER) productiveShiftDetail.acceptorAssignmentId
            else productiveShiftDetail.requesterAssignmentId,
            productiveShiftDetail.type, productiveShiftDetail.id
        )
    }
}
