package com.pritazo.inspire.data.db.entities.drametec

import io.realm.RealmList
import io.realm.RealmObject

/**
 * The user's facility-scheduler profile: home facility and department, balances and hours, the
 * self-scheduling rules, and the shifts, skills and other departments of the user.
 */
open class FsProfile(
    var username: String = "",
    var first: String = "",
    var last: String = "",
    var tenantId: String = "",
    var email: String = "",
    var facilityId: Int = 0,
    var facilityName: String = "",
    var deptId: Int = 0,
    var deptCode: String = "",
    var deptName: String = "",
    var ptoBalance: Double = 0.0,
    var isUnavailabilityAllowed: Boolean = false,
    var maxUnavailableDays: Int = 0,
    var weeksInSchedule: Int = 0,
    var otHours: Double = 0.0,
    var guaranteedHours: Double = 0.0,
    var selfSchedule: Boolean = false,
    var selfSchedulePastCommitment: Boolean = false,
    var weekendShiftCommitment: Int = 0,
    var selfScheduleToCommitment: Boolean = false,
    var departmentShifts: RealmList<DepartmentShift> = RealmList(),
    var skills: RealmList<SkillEntity> = RealmList(),
    var secondaryDepartments: RealmList<SecondaryDepartmentsEntity> = RealmList(),
) : RealmObject()
