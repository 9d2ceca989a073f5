/*
 * Gson-mapped holder for one media attachment of a feed entry; every field stays null when its
 * JSON key is absent.
 */
package com.pritazo.inspire.models.api.response.feeds

import com.google.gson.annotations.SerializedName

class MediaResponse {
    @SerializedName("feedItemMediaId")
    var feedItemMediaId: Long? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("feedItemMediaType")
    var feedItemMediaType: String? = null
}
