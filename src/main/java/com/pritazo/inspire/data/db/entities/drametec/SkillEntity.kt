package com.pritazo.inspire.data.db.entities.drametec

import io.realm.RealmObject

/** A skill of the FS profile. */
open class SkillEntity(
    var id: Int = 0,
    var description: String = "",
    var isPrimary: Boolean = false
) : RealmObject()
