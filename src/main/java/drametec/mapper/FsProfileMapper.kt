/*
 * Copies a profile response into the stored FsProfile, giving every missing value a default. Text
 * becomes empty, numbers become 0 or 0.0, and nullable flags are true only when exactly true.
 * Nested shift, skill and secondary department lists become RealmLists, and a missing list becomes
 * an empty one. These defaults matter further on: when otHours and weekendShiftCommitment are 0,
 * the schedule mapper's overtime label and weekend row stay off, and when weeksInSchedule is 0,
 * its week-count check is always met.
 */
package drametec.mapper

import app.json.Converter
import com.pritazo.inspire.data.db.entities.drametec.DepartmentShift
import com.pritazo.inspire.data.db.entities.drametec.FsProfile
import com.pritazo.inspire.data.db.entities.drametec.SecondaryDepartmentsEntity
import com.pritazo.inspire.data.db.entities.drametec.SkillEntity
import com.pritazo.inspire.models.api.response.drametec.FsProfileResponse
import io.realm.RealmList

class FsProfileMapper : Converter<FsProfileResponse, FsProfile> {

    /**
     * guaranteedHours is read from the response field guarenteedHours, spelled that way, so
     * renaming either side breaks this mapping.
     */
    override fun convert(data: FsProfileResponse) =
        FsProfile(
            username = data.username.orEmpty(),
            first = data.first.orEmpty(),
            last = data.last.orEmpty(),
            tenantId = data.tenantId.orEmpty(),
            email = data.email.orEmpty(),
            facilityId = data.facilityId ?: 0,
            facilityName = data.facilityName.orEmpty(),
            deptId = data.deptId ?: 0,
            deptCode = data.deptCode.orEmpty(),
            deptName = data.deptName.orEmpty(),
            ptoBalance = data.ptoBalance ?: 0.0,
            isUnavailabilityAllowed = data.isUnavailabilityAllowed == true,
            maxUnavailableDays = data.maxUnavailableDays ?: 0,
            weeksInSchedule = data.weeksInSchedule ?: 0,
            otHours = data.otHours ?: 0.0,
            guaranteedHours = data.guarenteedHours ?: 0.0,
            selfSchedule = data.selfSchedule == true,
            selfSchedulePastCommitment = data.selfSchedulePastCommitment == true,
            weekendShiftCommitment = data.weekendShiftCommitment ?: 0,
            selfScheduleToCommitment = data.selfScheduleToCommitment == true,
            departmentShifts = data.departmentShifts.orEmpty()
                .mapTo(RealmList()) { DepartmentShift(
                    id = it.id ?: 0,
                    code = it.code ?: "",
                    name = it.name ?: "",
                    description = it.description ?: "",
                    endTime = it.endTime ?: "",
                    startTime = it.startTime ?: "",
                    productiveType = it.productiveType ?: "",
                    expires = it.expires ?: "",
                    effective = it.effective ?: ""
                ) },
            skills = data.skills.orEmpty()
                .mapTo(RealmList()) {
                    // isPrimary is true only when primary is exactly true, matching how the filter
                    // mapper picks the primary skill.
                    SkillEntity(
                        id = it.id ?: 0,
                        description = it.description ?: "",
                        isPrimary = it.primary == true
                    )
                },
            secondaryDepartments = data.secondaryDepartments.orEmpty()
                .mapTo(RealmList()) {
                    // Secondary departments are passed by position with no defaults, unlike the
                    // other nested lists, so their values are copied as they arrive.
                    SecondaryDepartmentsEntity(
                        it.facilityId,
                        it.facilityName,
                        it.deptId,
                        it.deptName
                    )
                }
        )
}
