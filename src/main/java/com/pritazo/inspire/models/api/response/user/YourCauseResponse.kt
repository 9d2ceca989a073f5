/*
 * Holds a user's giving and volunteering totals plus endpoint URLs, decoded by Gson and persisted
 * in Realm.
 */
package com.pritazo.inspire.models.api.response.user

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * Defaults on every parameter give Realm its required no-argument constructor, and open lets Realm
 * subclass it.
 */
open class YourCauseResponse(
    @SerializedName("user34")
    var userId: String? = null,
    @SerializedName("giving")
    var givingAmount: Double? = null,
    @SerializedName("volunteering")
    var volunteeringHours: Double? = null,
    @SerializedName("donateDollars_Endpoint")
    var givingUrl: String? = null,
    @SerializedName("donateHours_Endpoint")
    var volunteeringUrl: String? = null,
    @SerializedName("findOpportunities_Endpoint")
    var findOpportunitiesUrl: String? = null
) : RealmObject()
