/*
 * Holds one record that Gson fills from JSON by matching each @SerializedName key to a nullable
 * property, so a key missing from the payload leaves that property null rather than failing.
 */
package com.pritazo.inspire.models.api.response.drametec

import com.google.gson.annotations.SerializedName

/**
 * The keys isAutoapprovable and staffUsername differ in case from their property names, so the
 * annotation strings must keep their exact spelling; start and end times stay unparsed strings,
 * and every record repeats its own result offset and total count.
 */
data class PotentialTradeResponse(
    @field:SerializedName("assignmentId")
    val assignmentId: String?,
    @field:SerializedName("staffId")
    val staffId: String?,
    @field:SerializedName("firstName")
    val firstName: String?,
    @field:SerializedName("lastName")
    val lastName: String?,
    @field:SerializedName("isAutoapprovable")
    val isAutoApprovable: Boolean?,
    @field:SerializedName("assignmentStart")
    val assignmentStart: String?,
    @field:SerializedName("assignmentEnd")
    val assignmentEnd: String?,
    @field:SerializedName("departmentName")
    val departmentName: String?,
    @field:SerializedName("skill")
    val skill: String?,
    @field:SerializedName("staffUsername")
    val staffUserName: String?,
    @field:SerializedName("resultOffset")
    val resultOffset: Int?,
    @field:SerializedName("totalResultCount")
    val totalResultCount: Int?
)
