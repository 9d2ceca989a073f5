/*
 * Converts a shift member into its detail UI model. The id becomes a string, a null image URL
 * becomes an empty string, and the name is the first and last names joined by a space.
 * hasHcaAccount copies inspireUser.
 */
package drametec.mapper

import app.json.Converter
import com.pritazo.inspire.models.ui.drametec.ShiftDetailShiftMembersUi
import com.pritazo.inspire.models.ui.drametec.ShiftMember

class ShiftMemberUiMapper : Converter<ShiftMember, ShiftDetailShiftMembersUi> {
    override fun convert(data: ShiftMember): ShiftDetailShiftMembersUi {
        return ShiftDetailShiftMembersUi(
            id = data.id.toString(),
            iconUrl = data.imageUrl.orEmpty(),
            name = "${data.firstName} ${data.lastName}",
            skill = data.skillLevel,
            hasHcaAccount = data.inspireUser
        )
    }
}
