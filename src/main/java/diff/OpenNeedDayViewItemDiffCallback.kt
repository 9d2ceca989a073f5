/*
 * Matches open-need day rows by id for DiffUtil, and rebinds a matched row only when equals
 * reports that the old and new values differ.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import com.pritazo.inspire.models.ui.drametec.OpenNeedDayViewUi

class OpenNeedDayViewItemDiffCallback:DiffUtil.ItemCallback<OpenNeedDayViewUi>() {
    override fun areItemsTheSame(oldItem: OpenNeedDayViewUi, newItem: OpenNeedDayViewUi)=
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: OpenNeedDayViewUi, newItem: OpenNeedDayViewUi) =
        oldItem == newItem
}
