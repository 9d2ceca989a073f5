package com.pritazo.inspire.models.api.request

import com.google.gson.annotations.SerializedName

/**
 * Request body for logging an error.
 */
data class FsErrorLogRequest(
    @SerializedName("route") val route: String?,
    @SerializedName("errorCode") val errorCode: String?,
    @SerializedName("errorMessage") val errorMessage: String?,
    @SerializedName("empId") val empId: Long?,
    @SerializedName("os") val os: String?,
)
