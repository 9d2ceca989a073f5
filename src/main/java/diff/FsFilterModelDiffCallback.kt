/*
 * Compares filter rows for DiffUtil.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import com.pritazo.inspire.models.ui.drametec.FsFilterModel

class FsFilterModelDiffCallback : DiffUtil.ItemCallback<FsFilterModel>() {
    /**
     * Rows match on type, selected id (two nulls match) and list length, so changing any of these
     * replaces the row.
     */
    override fun areItemsTheSame(
            oldItem: FsFilterModel,
            newItem: FsFilterModel
    ) = oldItem.type == newItem.type && oldItem.selectedItem?.id == newItem.selectedItem?.id && oldItem.itemList.size == newItem.itemList.size

    override fun areContentsTheSame(
            oldItem: FsFilterModel,
            newItem: FsFilterModel
    ) = oldItem == newItem
}
