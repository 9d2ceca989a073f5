package app.attendance.mapper

import com.pritazo.inspire.features.timpani.domain.attendance.AttendanceOptions
import com.pritazo.inspire.features.timpani.domain.attendance.Department
import com.pritazo.inspire.features.timpani.domain.attendance.Supervisor
import attendance.dto.AttendanceOptionsDTO
import timpani.dto.ResponseDto

/**
 * Extension function to convert ResponseDto<AttendanceOptionsDTO> to domain AttendanceOptions.
 * Maps supervisor full name and departments; callout reasons are passed through unchanged.
 */
fun ResponseDto<AttendanceOptionsDTO>.toAttendanceOptions(): AttendanceOptions {
    // A null resource still yields an options object, with all three lists empty.
    val dto = this.resource

    // Map supervisors to domain model and append the "Other" entry
    val supervisors = dto?.supervisors?.map {
        // fullName joins the names with one space, so "A" and "B" give "A B".
        Supervisor(
            displayName = "${it.firstName} ${it.lastName}",
            firstName = it.firstName,
            lastName = it.lastName
        )
    }?.toMutableList()?.apply {
        // The "Other (Not Listed)" entry is added last. It is added even when the supervisor list
        // is empty, but not when it is null.
        add(
            Supervisor(
                displayName = "Other (Not Listed)",
                firstName = "Other",
                lastName = "(Not Listed)"
            )
        )
    }

    // Map departments to domain model
    val departments = dto?.departments?.map {
        Department(
            id = it.id,
            name = it.name,
            abbreviation = it.abbreviation
        )
    }

    // Callout reasons are used as-is
    val calloutReasons = dto?.calloutReasons

    return AttendanceOptions(
        supervisors = supervisors ?: emptyList(),
        departments = departments ?: emptyList(),
        calloutReasons = calloutReasons ?: emptyList()
    )
}
