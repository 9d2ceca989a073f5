/*
 * Shows a day's shifts in two layouts. Productive shifts use their own cell with click handling in
 * this adapter. Non-productive and OtherProductiveShifts items share the open-schedule cell, whose
 * holder takes the ShiftDayResponder directly. A tap on a productive cell goes to
 * SelviLinResponder when the item at the tapped position is a SelviLinDayViewUi, and otherwise to
 * ShiftDayResponder with the shift's full details.
 */
package drametec.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.drametec.adapter.ProductiveShiftDayViewHolder
import app.drametec.adapter.ShiftDayViewHolder
import app.schedule.model.OfferType
import com.pritazo.inspire.R
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi
import diff.ShiftDayViewUiDiffCallback
import app.drametec.responder.ShiftDayResponder
import app.drametec.responder.SelviLinResponder

class ShiftDayAdapter(
    fsDayViewResponder: ShiftDayResponder,
    fsDayViewSelviLinResponder: SelviLinResponder,
) : ListAdapter<ShiftDayViewUi, RecyclerView.ViewHolder>(ShiftDayViewUiDiffCallback()) {

    private val responder = fsDayViewResponder
    private val selviLinResponder = fsDayViewSelviLinResponder

    /**
     * Maps each sealed subtype to a view type: productive 0, non-productive 1, other productive 2.
     * onCreateViewHolder only tells 0 apart from the rest, so types 1 and 2 get the same holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ShiftDayViewUi.ProductiveShiftDayViewUi -> {
                0
            }

            is ShiftDayViewUi.NonProductiveShiftDayViewUi -> {
                1
            }

            is ShiftDayViewUi.OtherProductiveShifts -> {
                2
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder class built in onCreateViewHolder, not on the item type.
        if (holder is ShiftDayViewHolder) {
            val openShiftDetail = getItem(position)
            // This holder gets the responder and handles its own taps. The adapter sets no click
            // listener for it.
            holder.bind(openShiftDetail, responder)
        } else if (holder is ProductiveShiftDayViewHolder) {
            // The cast holds because only view type 0 builds a ProductiveShiftDayViewHolder, and
            // getItemViewType returns 0 only for ProductiveShiftDayViewUi.
            val productiveShiftDetail = getItem(position) as ShiftDayViewUi.ProductiveShiftDayViewUi
            holder.bind(productiveShiftDetail)
            holder.itemView.setOnClickListener {
                // The holder's current position is read at tap time. onProductiveShiftClicked reads
                // the item at that position when the tap happens.
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    // Both the fresh position and the item captured at bind time are passed. The
                    // position picks the responder, and the captured item supplies the id and
                    // details.
                    onProductiveShiftClicked(currentPosition, productiveShiftDetail)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val returnViewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than 0 falls to the open-schedule layout, including values
        // getItemViewType never returns.
        when (viewType) {
            0 -> {
                val view =
                    inflater.inflate(R.layout.fs_day_cell_productive_shift, parent, false)
                returnViewHolder = ProductiveShiftDayViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(R.layout.fs_day_cell_open_schedule_shift, parent, false)
                returnViewHolder = ShiftDayViewHolder(view)
            }
        }

        return returnViewHolder
    }

    private fun onProductiveShiftClicked(
        position: Int,
        productiveShiftDetail: ShiftDayViewUi.ProductiveShiftDayViewUi
    ) {
        // Re-reads the item at the tapped position to check for a SelviLinDayViewUi. The captured
        // productiveShiftDetail still supplies the shift id in both branches.
        when (getItem(position)) {
            is ShiftDayViewUi.SelviLinDayViewUi -> {
                val selviLinDetail = getItem(position) as ShiftDayViewUi.SelviLinDayViewUi
                // The offer type decides which side's assignment id names the swap request:
                // acceptorAssignmentId for TRADE_OFFER, requesterAssignmentId for every other
                // type.
                val swapRequestId =
                    if (selviLinDetail.type == OfferType.TRADE_OFFER) selviLinDetail.acceptorAssignmentId
                    else selviLinDetail.requesterAssignmentId
                selviLinResponder.onSelviLinClicked(swapRequestId, selviLinDetail.type, productiveShiftDetail.id)
            }

            else -> {
                // Arguments are positional, so their order must match onProductiveShiftClicked's
                // parameters exactly.
                responder.onProductiveShiftClicked(
                    productiveShiftDetail.id,
                    productiveShiftDetail.timeText,
                    productiveShiftDetail.dateText,
                    productiveShiftDetail.locationText,
                    productiveShiftDetail.shiftCode,
                    productiveShiftDetail.skillCode,
                    productiveShiftDetail.dateFromAPI,
                    productiveShiftDetail.deptShiftId,
                    productiveShiftDetail.isWithin12Hours,
                    productiveShiftDetail.isMandatoryShift,
                    productiveShiftDetail.isTradableShift,
                    productiveShiftDetail.actualTimeText,
                    productiveShiftDetail.username,
                    productiveShiftDetail.firstName,
                    productiveShiftDetail.lastName,
                    productiveShiftDetail.tenantId,
                    productiveShiftDetail.facilityId,
                    productiveShiftDetail.coid,
                    productiveShiftDetail.facilityName,
                    productiveShiftDetail.departmentId,
                    productiveShiftDetail.departmentName,
                    productiveShiftDetail.departmentCode,
                    productiveShiftDetail.shiftDescription,
                    productiveShiftDetail.startTime,
                    productiveShiftDetail.endTime,
                    productiveShiftDetail.actualStartTime,
                    productiveShiftDetail.actualEndTime,
                    productiveShiftDetail.hours,
                    productiveShiftDetail.minutes,
                    productiveShiftDetail.productiveType,
                    productiveShiftDetail.isPastDay,
                )
            }
        }
    }
}
