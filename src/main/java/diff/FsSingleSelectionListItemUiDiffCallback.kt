/*
 * Compares single-selection list rows for DiffUtil.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import com.pritazo.inspire.models.ui.drametec.FsSingleSelectionListItemUI

class FsSingleSelectionListItemUiDiffCallback :
    DiffUtil.ItemCallback<FsSingleSelectionListItemUI>() {
    /**
     * Selection state is part of identity, so toggling isSelected makes DiffUtil remove and insert
     * the row instead of treating it as a content change.
     */
    override fun areItemsTheSame(
        oldItem: FsSingleSelectionListItemUI,
        newItem: FsSingleSelectionListItemUI
    ) = oldItem.id == newItem.id && oldItem.isSelected == newItem.isSelected

    override fun areContentsTheSame(
        oldItem: FsSingleSelectionListItemUI,
        newItem: FsSingleSelectionListItemUI
    ) = oldItem == newItem

}
