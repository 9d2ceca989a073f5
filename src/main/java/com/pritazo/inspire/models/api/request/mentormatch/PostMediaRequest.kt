package com.pritazo.inspire.models.api.request.mentormatch

import com.google.gson.annotations.SerializedName

/**
 * One uploaded photo or video attached to a new post: the id api/feed/image or api/feed/video
 * answered with.
 */
class PostMediaRequest(
    @SerializedName("mediaId")
    val mediaId: Long?
)
