/*
 * Holds optional past-due and to-do counts for a health-stream profile item.
 */
package com.pritazo.inspire.models.ui.profile

class ProfileItemHealthStream : AbstractProfileItem(MyProfileDetails.Type.HEALTH_STREAM) {
    var pastDueCount: Int? = null
    var toDoCount: Int? = null
}
