/*
 * Builds the swap-request UI model from a trade offer, reading only the offeredTo fields, so every
 * text describes the offered-to person and shift. Name parts are joined with one space, and
 * userInitials gets that full name passed through StringHelper.toTitleCase. A null skill becomes
 * an empty string. The time, date and location texts come from the offer's own formatting helpers.
 */
package drametec.mapper

import app.json.Converter
import app.json.StringHelper
import app.schedule.model.SelviLinStatus
import com.pritazo.inspire.models.api.response.drametec.ShiftTradeOffer
import com.pritazo.inspire.models.ui.drametec.RequestedSwapUi

class RequestedSwapUiMapper :
    Converter<ShiftTradeOffer, RequestedSwapUi> {
    override fun convert(data: ShiftTradeOffer): RequestedSwapUi {
        // isPendingApproval is true only when status equals the ACCEPTED label of SelviLinStatus.
        // shiftDescription joins the shift code and the 24-hour actual time text with a space.
        return RequestedSwapUi(
            id = data.id,
            userInitials = StringHelper.toTitleCase(data.offeredToFirstName.plus(" ").plus(data.offeredToLastName)),
            userName = data.offeredToFirstName.plus(" ").plus(data.offeredToLastName),
            timeText = data.getDateAndTimeText(data.offeredToStartTime, data.offeredToEndTime),
            locationText = data.offeredToFacility,
            skillText = data.offeredToSkill.orEmpty(),
            facilityText = data.getLocationText(
                data.offeredToFacility,
                data.offeredToDepartment,
                data.offeredToDepartmentCode
            ),
            shiftDescription = data.offeredToShiftCode
                .plus(" ")
                .plus(
                    data.getActualTimeTextIn24HoursFormat(
                        data.offeredToActualStartTime,
                        data.offeredToActualEndTime
                    )
                ),
            date = data.offeredToDate,
            detailTimeText = data.getTimeText(data.offeredToStartTime, data.offeredToEndTime),
            detailDateText = data.getDateText(data.offeredToDate),
            deptShiftId = data.offeredToDeptShiftId,
            isPendingApproval = data.status == SelviLinStatus.ACCEPTED.label
        )
    }
}
