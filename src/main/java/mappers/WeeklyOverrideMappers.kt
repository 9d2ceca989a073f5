package mappers

import calendaredit.WeeklyHourOverrideRequestDto
import com.pritazo.inspire.features.timpani.domain.WeeklyHourOverrides

/** The request that sets the staff member's requested hours for one week. */
fun WeeklyHourOverrides.toWeeklyOverrideHoursRequest(staffMember: String) =
    WeeklyHourOverrideRequestDto(startDate, requestedHours.toInt(), staffMember)
