package com.pritazo.inspire.models.api.response.search

import com.google.gson.annotations.SerializedName

/**
 * One hit of GET api/search/universal: a division (1), hospital (2), unit (3) or person (4).
 */
class GlobalSearchResponse(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("entityType")
    val entityType: Long?,
    @SerializedName("parentName")
    val parentName: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?
)
