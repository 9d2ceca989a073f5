/*
 * Converts a response wrapper holding a FloatSkillDto into UserFloatSkill. If the resource is
 * missing, the strings come out empty, the time comes out null and the service lines come out
 * null.
 */
package app.torrazo

import com.pritazo.inspire.features.timpani.domain.torrazo.FloatDepartment
import com.pritazo.inspire.features.timpani.domain.torrazo.FloatServiceLine
import com.pritazo.inspire.features.timpani.domain.torrazo.UserFloatSkill
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import timpani.dto.ResponseDto
import timpani.dto.FloatSkillDto

fun ResponseDto<FloatSkillDto>.toUserFloatSkill(): UserFloatSkill {
    val data = resource

    val userId = data?.id.orEmpty()
    val userName = data?.name.orEmpty()
    // The timestamp is converted to a local date-time in the device's current default time zone.
    val profileUpdatedTime = data?.lastUpdated?.toLocalDateTime(TimeZone.currentSystemDefault())

    val serviceLines = data?.serviceLines?.map { serviceLine ->
        FloatServiceLine(
            name = serviceLine.name,
            departments = serviceLine.departments.map { department ->
                FloatDepartment(
                    id = department.id,
                    name = department.name,
                    proficiency = department.description.orEmpty()
                )
            }
        )
    }

    // The DTO id goes into facility and the name goes into homeDepartment.
    return UserFloatSkill(
        facility = userId,
        homeDepartment = userName,
        lastUpdated = profileUpdatedTime,
        serviceLines = serviceLines
    )
}
