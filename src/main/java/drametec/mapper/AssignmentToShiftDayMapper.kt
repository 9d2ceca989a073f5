/*
 * Converts an Assignment API response into a productive shift-day UI model, replacing missing
 * strings with empty text, missing numbers with zero and a missing tradable flag with false.
 */
package drametec.mapper

import app.json.Converter
import app.json.DateHelper
import com.pritazo.inspire.models.api.response.drametec.Assignment
import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi

class AssignmentToShiftDayMapper : Converter<Assignment, ShiftDayViewUi.ProductiveShiftDayViewUi> {
    /**
     * isMandatoryShift is always false here, and the time, date, location and actual-time text
     * fields are passed through as given with no default. isPastDay parses the assignment date
     * with the API pattern yyyy-MM-dd'T'HH:mm:ss, and an absent date is handed to DateHelper as an
     * empty string. isWithin12Hours comes from the assignment's own check.
     */
    override fun convert(data: Assignment) = ShiftDayViewUi.ProductiveShiftDayViewUi(
        id = data.id.orEmpty(),
        shiftCode = data.shiftCode.orEmpty(),
        timeText = data.timeText,
        dateText = data.dateText,
        skillCode = data.skill.orEmpty(),
        locationText = data.locationText,
        dateFromAPI = data.date.orEmpty(),
        deptShiftId = data.departmentShiftId ?: 0,
        isWithin12Hours = data.isWithin12Hours(),
        isMandatoryShift = false,
        isTradableShift = data.isTradableShift ?: false,
        actualTimeText = data.actualTimeText,
        username = data.username.orEmpty(),
        firstName = data.firstName.orEmpty(),
        lastName = data.lastName.orEmpty(),
        tenantId = data.tenantId.orEmpty(),
        facilityId = data.facilityId ?: 0,
        coid = data.coid.orEmpty(),
        facilityName = data.facilityName.orEmpty(),
        departmentId = data.departmentId ?: 0,
        departmentName = data.departmentName.orEmpty(),
        departmentCode = data.departmentCode.orEmpty(),
        shiftDescription = data.shiftDescription.orEmpty(),
        startTime = data.startTime.orEmpty(),
        endTime = data.endTime.orEmpty(),
        actualStartTime = data.actualStartTime.orEmpty(),
        actualEndTime = data.actualEndTime.orEmpty(),
        hours = data.hours ?: 0,
        minutes = data.minutes ?: 0,
        productiveType = data.productiveType.orEmpty(),
        isPastDay = DateHelper.isInPast(data.date.orEmpty(), "yyyy-MM-dd'T'HH:mm:ss"),
        actualTimeCode = data.actualTimeTextIn24HoursFormat
    )
}
