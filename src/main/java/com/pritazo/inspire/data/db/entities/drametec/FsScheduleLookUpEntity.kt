package com.pritazo.inspire.data.db.entities.drametec

import io.realm.RealmObject

/** Index of the loaded schedule pages (id = page index), used to find the page of a date. */
open class FsScheduleLookUpEntity(
    var id: String = "",
    var startDate: String = "",
    var endDate: String = ""
) : RealmObject()
