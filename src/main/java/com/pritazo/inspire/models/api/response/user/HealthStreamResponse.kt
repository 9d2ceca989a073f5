/*
 * Carries one assignment read from JSON through Gson, with each field matched to its annotated
 * key; all dates stay raw strings, unparsed.
 */
package com.pritazo.inspire.models.api.response.user

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so absent keys leave null and subclasses
 * can extend it.
 */
open class HealthStreamResponse(
    @SerializedName("assignmentId")
    var assignmentId: String? = null,
    @SerializedName("assignmentName")
    var assignmentName: String? = null,
    @SerializedName("assignmentDueDate")
    var assignmentDueDate: String? = null,
    @SerializedName("assignmentEffectiveDate")
    var assignmentEffectiveDate: String? = null,
    @SerializedName("assignmentStartDate")
    var assignmentStartDate: String? = null,
    @SerializedName("assignmentAvailableDate")
    var assignmentAvailableDate: String? = null,
    @SerializedName("assignmentEndDate")
    var assignmentEndDate: String? = null,
)
