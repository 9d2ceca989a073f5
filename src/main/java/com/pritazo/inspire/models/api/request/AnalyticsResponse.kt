/*
 * Gson-mapped analytics event record holding user, tag, JSON parameters, version and OS; every
 * field is nullable.
 */
package com.pritazo.inspire.models.api.request

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class AnalyticsResponse(
    @SerializedName("user_ID")
    val userId: String?,

    @SerializedName("tag")
    val tag: String?,

    @SerializedName("param")
    val paramsJson: JsonObject?,

    @SerializedName("version")
    val version: String?,

    @SerializedName("os")
    val os: String?,
)
