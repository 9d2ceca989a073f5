/*
 * Realm-stored sender. Reading either name before it is assigned throws an exception.
 */
package com.pritazo.inspire.models.ui.notification

import io.realm.RealmObject

open class Sender : RealmObject() {
    var id = 0

    lateinit var firstName: String

    lateinit var lastName: String

    var profileImageUrl: String? = null
}
