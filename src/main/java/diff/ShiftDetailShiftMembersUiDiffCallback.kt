/*
 * Matches shift member rows by id for DiffUtil, so a member keeps its row while other fields
 * change, and equals decides whether it is rebound.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import com.pritazo.inspire.models.ui.drametec.ShiftDetailShiftMembersUi

class ShiftDetailShiftMembersUiDiffCallback : DiffUtil.ItemCallback<ShiftDetailShiftMembersUi>() {
    override fun areItemsTheSame(oldItem: ShiftDetailShiftMembersUi, newItem: ShiftDetailShiftMembersUi) =
        (oldItem.id == newItem.id)

    override fun areContentsTheSame(oldItem: ShiftDetailShiftMembersUi, newItem: ShiftDetailShiftMembersUi) =
        oldItem == newItem
}
