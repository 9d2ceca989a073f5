package com.pritazo.inspire.models.api.response.feeds

import P2.c_2

class MediaResponse {
    /**
     * Nullable Long, so an unset id is null rather than 0, unlike FeedGroupResponse.
     */
    @c_2("feedItemMediaId")
    var feedItemMediaId: Long? = null

    @c_2("url")
    var url: String? = null

    @c_2("feedItemMediaType")
    var feedItemMediaType: String? = null
}
