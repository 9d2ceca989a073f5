/*
 * A profile item created with the YOUR_CAUSE type that holds three optional link strings, a
 * nullable show flag, and giving and volunteering totals stored as text.
 */
package com.pritazo.inspire.models.ui.profile

class ProfileItemYourCause : AbstractProfileItem(MyProfileDetails.Type.YOUR_CAUSE) {
    var givingUrl: String? = null
    var volunteeringUrl: String? = null
    var findOpportunitiesUrl: String? = null
    var showYourCause: Boolean? = null
    var givingAmount: String? = null
    var volunteeringHours: String? = null
}
