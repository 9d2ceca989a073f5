/*
 * Holds the user's facility-scheduling profile as a Realm object. Each constructor parameter is
 * only an input: it is assigned once to a mutable property, and those properties are what Realm
 * stores. Every parameter has a default, so Kotlin also generates a no-argument constructor, which
 * Realm uses when it creates instances.
 */
package com.pritazo.inspire.data.db.entities.drametec

import io.realm.RealmList
import io.realm.RealmObject

/** The user's facility-scheduling profile (v1/profiles), stored locally; fields as in its Realm proxy. */
open class FsProfile(
    username: String = "",
    first: String = "",
    last: String = "",
    tenantId: String = "",
    email: String = "",
    facilityId: Int = 0,
    facilityName: String = "",
    deptId: Int = 0,
    deptCode: String = "",
    deptName: String = "",
    ptoBalance: Double = 0.0,
    isUnavailabilityAllowed: Boolean = false,
    maxUnavailableDays: Int = 0,
    weeksInSchedule: Int = 0,
    otHours: Double = 0.0,
    guaranteedHours: Double = 0.0,
    selfSchedule: Boolean = false,
    selfSchedulePastCommitment: Boolean = false,
    weekendShiftCommitment: Int = 0,
    selfScheduleToCommitment: Boolean = false,
    departmentShifts: RealmList<DepartmentShift> = RealmList(),
    skills: RealmList<SkillEntity> = RealmList(),
    secondaryDepartments: RealmList<SecondaryDepartmentsEntity> = RealmList()
) : RealmObject() {
    var username: String = username
    /**
     * The parameters first and last go into firstName and lastName, so named arguments use the
     * short names while reads use the long ones.
     */
    var firstName: String = first
    var lastName: String = last
    var tenantId: String = tenantId
    var email: String = email
    var facilityId: Int = facilityId
    var facilityName: String = facilityName
    var deptId: Int = deptId
    var deptCode: String = deptCode
    var deptName: String = deptName
    var ptoBalance: Double = ptoBalance
    var isUnavailabilityAllowed: Boolean = isUnavailabilityAllowed
    var maxUnavailableDays: Int = maxUnavailableDays
    var weeksInSchedule: Int = weeksInSchedule
    var otHours: Double = otHours
    var guaranteedHours: Double = guaranteedHours
    var selfSchedule: Boolean = selfSchedule
    var selfSchedulePastCommitment: Boolean = selfSchedulePastCommitment
    var weekendShiftCommitment: Int = weekendShiftCommitment
    var selfScheduleToCommitment: Boolean = selfScheduleToCommitment
    /**
     * Each default is a new empty RealmList per instance, so a profile built without lists holds
     * empty lists, never null.
     */
    var departmentShifts: RealmList<DepartmentShift> = departmentShifts
    var skills: RealmList<SkillEntity> = skills
    var secondaryDepartments: RealmList<SecondaryDepartmentsEntity> = secondaryDepartments
}
