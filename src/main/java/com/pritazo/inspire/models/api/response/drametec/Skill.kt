/*
 * Holds one skill from the response, with its id, description and nullable licensed and primary
 * flags.
 */
package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName

data class Skill(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("licensed")
    val licensed: Boolean?,
    @SerializedName("primary")
    val primary: Boolean?
)
