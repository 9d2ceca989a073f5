/*
 * Matches request day rows by date for DiffUtil, so rows with the same date count as one item, and
 * equals decides rebinding.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import com.pritazo.inspire.models.ui.drametec.RequestDayInfoUi

class RequestDayInfoUiDiffCallback: DiffUtil.ItemCallback<RequestDayInfoUi>() {
    override fun areItemsTheSame(oldItem: RequestDayInfoUi, newItem: RequestDayInfoUi) = oldItem.date == newItem.date

    override fun areContentsTheSame(oldItem: RequestDayInfoUi, newItem: RequestDayInfoUi) = oldItem == newItem
}
