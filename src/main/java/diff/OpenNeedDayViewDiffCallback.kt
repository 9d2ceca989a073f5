/*
 * Compares open-need day rows for DiffUtil: rows with equal id are the same item, and one is
 * rebound when equals finds them different.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import com.pritazo.inspire.models.ui.drametec.OpenNeedDayViewUi

class OpenNeedDayViewDiffCallback :
    DiffUtil.ItemCallback<OpenNeedDayViewUi>() {
    override fun areItemsTheSame(
        oldItem: OpenNeedDayViewUi,
        newItem: OpenNeedDayViewUi
    ) = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: OpenNeedDayViewUi,
        newItem: OpenNeedDayViewUi
    ) = oldItem == newItem


}
