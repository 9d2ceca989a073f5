package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName as c_2

/**
 * An absent licensed or primary flag is null, not false.
 */
data class Skill(
    @c_2("id")
    val id: Int?,
    @c_2("description")
    val description: String?,
    @c_2("licensed")
    val licensed: Boolean?,
    @c_2("primary")
    val primary: Boolean?
)
