/*
 * Gson-mapped holder for a feed group entry; if a key is absent, id and entityType stay at 0 and
 * the string fields stay null.
 */
package com.pritazo.inspire.models.api.response.feeds

import com.google.gson.annotations.SerializedName

class FeedGroupResponse {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("groupName")
    var groupName: String? = null

    @SerializedName("parentName")
    var parentName: String? = null

    @SerializedName("entityType")
    var entityType: Int = 0
}
