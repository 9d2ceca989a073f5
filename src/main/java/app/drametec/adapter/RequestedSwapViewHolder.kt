/*
 * Shows a requested swap card with the user's avatar, name, location, time, skill and a
 * pending-approval marker, all written into the nested footer binding.
 */
package app.drametec.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.json.StringHelper
import app.ui.binding.ButtonFooterBinding
import com.pritazo.inspire.models.ui.drametec.RequestedSwapUi

class RequestedSwapViewHolder(private val binding: ButtonFooterBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(requestedSwapUi: RequestedSwapUi) = binding.run {
        this.footerBinding.run {
            // The first argument is the userInitials field. The second is the initials
            // StringHelper derives from userName, passed alongside it for the avatar view.
            initialView.loadImage(requestedSwapUi.userInitials, StringHelper.getInitials(requestedSwapUi.userName))
            nameText.text = requestedSwapUi.userName
            locationText.text = requestedSwapUi.locationText
            timeText.text = requestedSwapUi.timeText
            skillText.text = requestedSwapUi.skillText
            tvPendingManagerApproval.isVisible = requestedSwapUi.isPendingApproval
        }

        button.setOnClickListener { }
    }
}
