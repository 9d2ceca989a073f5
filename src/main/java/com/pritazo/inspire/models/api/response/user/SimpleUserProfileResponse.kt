package com.pritazo.inspire.models.api.response.user

import com.google.gson.annotations.SerializedName

/**
 * A person mentioned in a post (GET api/feed/{feedId}/mentions): id, job title, photo.
 */
class SimpleUserProfileResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("currentRole")
    val subtitle: String?,
    @SerializedName("profileImageUrl")
    val profileImageUrl: String?
)
