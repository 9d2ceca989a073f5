package com.pritazo.inspire.data.db.entities.drametec

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** Which schedule period (by id) covers which dates, kept to find a period for a day. */
open class FsScheduleLookUpEntity(
    @PrimaryKey var scheduleId: String = "",
    var startDate: String = "",
    var endDate: String = "",
) : RealmObject()
