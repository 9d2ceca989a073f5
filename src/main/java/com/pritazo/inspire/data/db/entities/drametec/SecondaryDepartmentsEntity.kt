package com.pritazo.inspire.data.db.entities.drametec

import io.realm.RealmObject

/** A department besides the home one that the user may be scheduled in. */
open class SecondaryDepartmentsEntity(
    var facilityId: Int? = null,
    var facilityName: String? = null,
    var deptId: Int? = null,
    var deptName: String? = null,
) : RealmObject()
