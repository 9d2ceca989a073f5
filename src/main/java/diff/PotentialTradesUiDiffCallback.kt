/*
 * Matches potential trade rows by id for DiffUtil, and rebinds a matched row only when equals
 * finds its old and new values different.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import com.pritazo.inspire.models.ui.drametec.PotentialTradesUi

class PotentialTradesUiDiffCallback : DiffUtil.ItemCallback<PotentialTradesUi>() {
    override fun areItemsTheSame(oldItem: PotentialTradesUi, newItem: PotentialTradesUi) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PotentialTradesUi, newItem: PotentialTradesUi) =
        oldItem == newItem
}
