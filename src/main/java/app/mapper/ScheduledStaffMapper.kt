/*
 * Maps each StaffMember to ScheduledStaffDetails in input order. It converts shift instants to
 * local times, parses the time-of-day and shift-type strings into enums, and fills in defaults for
 * missing optional fields.
 */
package app.mapper

import app.dateutil.DocumentUtils
import com.pritazo.inspire.features.timpani.domain.ScheduledStaffDetails
import com.pritazo.inspire.features.timpani.domain.enums.ShiftTimeOfDay
import com.pritazo.inspire.features.timpani.domain.enums.ShiftType
import daydetail.StaffMember
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.SerializationException

fun toScheduledStaffDetails(staffList: List<StaffMember>): ArrayList<ScheduledStaffDetails> {
    val scheduledStaffList = ArrayList<ScheduledStaffDetails>()
    for(staff in staffList) {
        // Uses the device's current zone, so the same shift shows different wall-clock times on
        // devices in different zones.
        val shiftBegin = staff.shiftBegin.toLocalDateTime(TimeZone.currentSystemDefault())
        val shiftEnd = staff.shiftEnd.toLocalDateTime(TimeZone.currentSystemDefault())
        // Matching is case-sensitive: only "Day" and "Night" are accepted.
        val shiftTimeOfDay = when (staff.shiftTimeOfDay) {
            "Day" -> ShiftTimeOfDay.Day
            "Night" -> ShiftTimeOfDay.Night
            else -> {
                // Any other value, even "day", aborts the whole mapping, and no list is returned
                // for the day.
                throw SerializationException("Invalid shift time of day")
            }
        }
        // The range is built from the local times, so it agrees with shiftBegin and shiftEnd.
        val shiftTimeRange = DocumentUtils.formatDateRange(shiftBegin, shiftEnd)
        // Unlike time of day, these checks ignore case, so "ON CALL" maps to OnCall. An unknown
        // value, such as "On-call" with a hyphen, falls back to NoShiftsScheduled instead of
        // throwing.
        val shiftType = when {
            staff.shiftType.equals("Productive", true) -> ShiftType.ProductiveShift
            staff.shiftType.equals("Non-productive", true) -> ShiftType.NonProductiveShift
            staff.shiftType.equals("Orientation", true) -> ShiftType.Orientation
            staff.shiftType.equals("On call", true) -> ShiftType.OnCall
            staff.shiftType.equals("Preceptor", true) -> ShiftType.Preceptor
            else -> ShiftType.NoShiftsScheduled
        }
        // Missing optional fields become proficiency "-", canSwap false and an empty
        // shiftDisplayType.
        val scheduledStaffDetails =
            ScheduledStaffDetails(
                staff.shiftId,
                staff.name,
                staff.date,
                shiftTimeOfDay,
                shiftType,
                shiftBegin,
                shiftEnd,
                shiftTimeRange,
                staff.role,
                staff.facility,
                staff.facilityId,
                staff.department,
                staff.departmentId,
                staff.employeeType,
                staff.proficiency ?: "-",
                staff.canSwap ?: false,
                shiftDisplayType = staff.shiftDisplayType ?: ""
            )
        scheduledStaffList.add(scheduledStaffDetails)
    }
    return scheduledStaffList
}
