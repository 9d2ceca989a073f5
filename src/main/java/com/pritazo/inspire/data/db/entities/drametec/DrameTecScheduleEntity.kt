package com.pritazo.inspire.data.db.entities.drametec

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** One stored schedule page of v1/schedules with its events; fields as in its Realm proxy. */
open class DrameTecScheduleEntity(
    @PrimaryKey var id: String = "",
    var username: String = "",
    var staffId: Int = 0,
    var tenantId: String = "",
    var skill: String = "",
    var startDate: String = "",
    var endDate: String = "",
    var status: String = "",
    var current: Boolean = false,
    var facilityId: Int = 0,
    var coid: String = "",
    var facilityName: String = "",
    var departmentId: Int = 0,
    var departmentCode: String = "",
    var departmentName: String = "",
    var tierOpen: Boolean = false,
    var tierName: String = "",
    var tierStart: String = "",
    var timestamp: String = "",
    var index: Int = 0,
    var totalCount: Int = 0,
    var hasSelfScheduleNeedsInPrimaryDept: Boolean = false,
    var isSelfScheduleOpenPhase: Boolean = false,
    var canSelfSchedule: Boolean = false,
    var events: RealmList<DrameTecEventEntity> = RealmList()
) : RealmObject()
