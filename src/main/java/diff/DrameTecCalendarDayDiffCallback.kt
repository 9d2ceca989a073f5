/*
 * Lets DiffUtil match calendar day rows and decide when one must be rebound.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import com.pritazo.inspire.models.ui.drametec.DrameTecCalendarDayUi

class DrameTecCalendarDayDiffCallback :
    DiffUtil.ItemCallback<DrameTecCalendarDayUi>() {
    /**
     * A changed event count makes it a new item, removed and inserted rather than updated in
     * place.
     */
    override fun areItemsTheSame(
        oldItem: DrameTecCalendarDayUi,
        newItem: DrameTecCalendarDayUi
    ) = oldItem.date == newItem.date && oldItem.eventsList.size == newItem.eventsList.size

    override fun areContentsTheSame(
        oldItem: DrameTecCalendarDayUi,
        newItem: DrameTecCalendarDayUi
    ) = oldItem == newItem

}
