package com.pritazo.inspire.data.db.entities.drametec

import io.realm.RealmObject

/**
 * Entity for each event/shift
 *
 * @param id unique id of the event/shift
 * @param type type of the event/shift
 * @param status status of the event/shift
 * @param shiftCode short code for the shift
 * @param description description of the event/shift
 * @param date date of the event/shift
 * @param hours hours of the event/shift
 * @param minutes minutes of the event/shift
 * @param weekend flag that determines if the day is a weekend day
 * @param dailyEvents daily events value of the event/shift
 * @param changed flag that determines if the event/shift has changed
 * @param departmentId identification of the department the event/shift belongs to
 * @param departmentCode short code of the department the event/shift belongs to
 * @param facilityCoId id of the facility the department belongs to
 * @param facilityName name of the facility the department belongs to
 * @param departmentName name of the department the event/shift belongs to
 * @param placeholderShift flag that determines if the shift is a placeholder shift
 * @param requestId id of the request related to the event/shift
 * @param commitment flag that determines if the event/shift is a commitment
 * @param selfScheduled flag that determines if the shift is self scheduled
 * @param hasEventSelfScheduleNeedsInPrimaryDept flag that determines if there are self schedule needs in the primary department
 * @param overtime flag that determines if the shift is overtime
 * @param actualStartTime the exact time of when the event/shift starts
 * @param actualEndTime the exact time of when the event/shift ends
 * @param productiveType productive type of the event/shift
 */
open class DrameTecEventEntity(
    id: String = "",
    type: String = "",
    status: String = "",
    shiftCode: String = "",
    description: String = "",
    date: String = "",
    hours: Int = 0,
    minutes: Int = 0,
    weekend: Boolean = false,
    dailyEvents: Int = 0,
    changed: Boolean = false,
    departmentId: Int = 0,
    departmentCode: String = "",
    facilityCoId: String = "",
    facilityName: String = "",
    departmentName: String = "",
    placeholderShift: Boolean = false,
    requestId: String = "",
    commitment: Boolean = false,
    selfScheduled: Boolean = false,
    hasEventSelfScheduleNeedsInPrimaryDept: Boolean = false,
    overtime: Boolean = false,
    actualStartTime: String = "",
    actualEndTime: String = "",
    productiveType: String = ""
): RealmObject() {

    /**
     * Realm persists these body properties as the object's fields. The constructor parameters are
     * only used to fill them in init. Kotlin classes are final by default, so the class is open
     * for Realm's subclass, and every parameter has a default so a no-argument constructor exists
     * for Realm. The fields are non-null, so absent values are stored as empty strings, zero or
     * false, never null.
     */
    var id: String = ""
    var type: String = ""
    var status: String = ""
    var shiftCode: String = ""
    var description: String = ""
    var date: String = ""
    var hours: Int = 0
    var minutes: Int = 0
    /**
     * The constructor parameter is weekend, but the stored field is isWeekend. The same renaming
     * applies to placeholderShift, commitment, selfScheduled and overtime.
     */
    var isWeekend: Boolean = false
    var dailyEvents: Int = 0
    var changed: Boolean = false
    var departmentId: Int = 0
    var departmentCode: String = ""
    var facilityCoId: String = ""
    var facilityName: String = ""
    var departmentName: String = ""
    var isPlaceholderShift: Boolean = false
    var requestId: String = ""
    var isCommitment: Boolean = false
    var isSelfScheduled: Boolean = false
    var hasEventSelfScheduleNeedsInPrimaryDept: Boolean = false
    var isOvertime: Boolean = false
    var actualStartTime: String = ""
    var actualEndTime: String = ""
    var productiveType: String = ""

    /**
     * This runs after the property initializers above, so the defaults are replaced by the
     * constructor arguments. Any field added to the class also needs a parameter and an assignment
     * here, or it will always keep its default.
     */
    init {
        this.id = id
        this.type = type
        this.status = status
        this.shiftCode = shiftCode
        this.description = description
        this.date = date
        this.hours = hours
        this.minutes = minutes
        this.isWeekend = weekend
        this.dailyEvents = dailyEvents
        this.changed = changed
        this.departmentId = departmentId
        this.departmentCode = departmentCode
        this.facilityCoId = facilityCoId
        this.facilityName = facilityName
        this.departmentName = departmentName
        this.isPlaceholderShift = placeholderShift
        this.requestId = requestId
        this.isCommitment = commitment
        this.isSelfScheduled = selfScheduled
        this.hasEventSelfScheduleNeedsInPrimaryDept = hasEventSelfScheduleNeedsInPrimaryDept
        this.isOvertime = overtime
        this.actualStartTime = actualStartTime
        this.actualEndTime = actualEndTime
        this.productiveType = productiveType
    }
}
