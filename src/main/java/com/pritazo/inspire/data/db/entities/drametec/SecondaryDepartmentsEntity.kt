package com.pritazo.inspire.data.db.entities.drametec

import io.realm.RealmObject

/** A secondary department of the FS profile; fields as in its Realm proxy. */
open class SecondaryDepartmentsEntity(
    var facilityId: Int? = null,
    var facilityName: String? = null,
    var deptId: Int? = null,
    var deptName: String? = null
) : RealmObject()
