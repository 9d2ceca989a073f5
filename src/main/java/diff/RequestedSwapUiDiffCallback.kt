/*
 * Matches requested swap rows by id for DiffUtil, and rebinds a matched row only when equals finds
 * the two values different.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import com.pritazo.inspire.models.ui.drametec.RequestedSwapUi

class RequestedSwapUiDiffCallback: DiffUtil.ItemCallback<RequestedSwapUi>() {
    override fun areItemsTheSame(oldItem: RequestedSwapUi, newItem: RequestedSwapUi)=
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: RequestedSwapUi, newItem: RequestedSwapUi)
     = oldItem == newItem

}
