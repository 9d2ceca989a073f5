/*
 * Shows one shift member's avatar, name and skill, plus an extra image when hasHcaAccount is true.
 */
package app.drametec.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.json.StringHelper
import app.ui.binding.UserAvatarBinding
import com.pritazo.inspire.models.ui.drametec.ShiftDetailShiftMembersUi

class ShiftMembersViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    private val binding = UserAvatarBinding.bind(view)

    fun bind(shiftDetailShiftMembersUi: ShiftDetailShiftMembersUi) = with(binding) {
        // The avatar loads from iconUrl, with the initials StringHelper derives from the member's
        // name passed as the second argument.
        imageStatus.loadImage(shiftDetailShiftMembersUi.iconUrl, StringHelper.getInitials(shiftDetailShiftMembersUi.name))
        textName.text = shiftDetailShiftMembersUi.name
        textId.text = shiftDetailShiftMembersUi.skill

        employeeImage.isVisible = shiftDetailShiftMembersUi.hasHcaAccount
    }
}
