/*
 * Holds one Realm-stored profile record keyed by id, with an optional cause response read and
 * written through plain getter and setter pairs.
 */
package com.pritazo.inspire.data.db.entities

import com.pritazo.inspire.models.api.response.user.YourCauseResponse
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ProfileSections : RealmObject() {
    /**
     * Defaults to 1, so instances created without calling setId all share one key value.
     */
    @PrimaryKey private var id : Long? = 1L
    private var yourCauseResponse : YourCauseResponse? = null

    fun getId() = id
    fun setId(id: Long?) { this.id = id }

    fun getYourCauseResponse() = yourCauseResponse
    fun setYourCauseResponse(yourCauseResponse: YourCauseResponse?) { this.yourCauseResponse = yourCauseResponse }
}
