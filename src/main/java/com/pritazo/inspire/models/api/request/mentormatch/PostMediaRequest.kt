package com.pritazo.inspire.models.api.request.mentormatch

import com.google.gson.annotations.SerializedName

/**
 * One uploaded medium attached to a new post: the id the upload returned and its media type.
 */
data class PostMediaRequest(
    @SerializedName("feedItemMediaId") val feedItemMediaId: Long?,
    @SerializedName("feedItemMediaType") val feedItemMediaType: Int?,
)
