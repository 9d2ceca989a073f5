package drametec.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ListAdapter
import app.drametec.adapter.RequestedSwapViewHolder
import app.ui.binding.ButtonFooterBinding
import com.pritazo.inspire.models.ui.drametec.RequestedSwapUi
import diff.RequestedSwapUiDiffCallback
import app.drametec.responder.RequestedShiftResponder

/**
 * Adapter for displaying a list of requested shift swaps.
 * Uses [ButtonFooterBinding] to display each swap item and triggers a callback
 * via [RequestedShiftResponder] when a swap is clicked.
 */
@StabilityInferred(parameters = 0)
class RequestedSwapAdapter(
    private val fsRequestedShiftResponder: RequestedShiftResponder
) : ListAdapter<RequestedSwapUi, RequestedSwapViewHolder>(RequestedSwapUiDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestedSwapViewHolder {
        val binding = ButtonFooterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RequestedSwapViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RequestedSwapViewHolder, position: Int) {
        val swap = getItem(position)
        holder.bind(swap)

        // Set click listener
        holder.itemView.setOnClickListener {
            // The listener captures the swap from this bind; a recycled holder gets a new listener
            // on its next bind.
            onSwapClicked(swap, it)
        }
    }

    /**
     * Triggered when a swap is clicked.
     * Passes all relevant details to the [RequestedShiftResponder].
     */
    private fun onSwapClicked(swap: RequestedSwapUi, itemView: View) {
        // Null fields are sent as empty strings and a null deptShiftId as 0. The responder cannot
        // tell missing values apart from genuinely empty or zero ones.
        fsRequestedShiftResponder.onSwapRequested(
            swapId = swap.id ?: "",
            detailTimeText = swap.detailTimeText ?: "",
            detailDateText = swap.detailDateText ?: "",
            facilityText = swap.facilityText ?: "",
            skillText = swap.skillText ?: "",
            shiftDescription = swap.shiftDescription ?: "",
            date = swap.date ?:"",
            deptShiftId = swap.deptShiftId ?: 0,
            userName = swap.userName ?: "",
            isPendingApproval = swap.isPendingApproval
        )
    }
}
