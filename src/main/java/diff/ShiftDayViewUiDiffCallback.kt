/*
 * Matches shift day rows by id for DiffUtil and rebinds a matched row when equals finds that old
 * and new differ.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi

class ShiftDayViewUiDiffCallback:DiffUtil.ItemCallback<ShiftDayViewUi>() {
    override fun areItemsTheSame(oldItem: ShiftDayViewUi, newItem: ShiftDayViewUi) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ShiftDayViewUi, newItem: ShiftDayViewUi)=
        oldItem == newItem
}
