package com.pritazo.inspire.data.db.entities.drametec

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** Index of the loaded schedule pages (id = page index), used to find the page of a date. */
open class FsScheduleLookUpEntity(
    @PrimaryKey var id: String = "",
    var startDate: String = "",
    var endDate: String = ""
) : RealmObject()
