/*
 * Holds the JSON body for an open-need request; Gson reads each backing field and writes it under
 * its SerializedName key.
 */
package com.pritazo.inspire.models.api.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null, dates travel as plain strings, and the property fsDepShiftId is sent
 * under the key deptShiftId.
 */
data class FsOpenNeedRequest(
    @field:SerializedName("deptId") val deptId: Int,
    @field:SerializedName("needId") val needId: String,
    @field:SerializedName("tenantId") val tenantId: String,
    @field:SerializedName("staffId") val staffId: Int,
    @field:SerializedName("deptShiftId") val fsDepShiftId: Int,
    @field:SerializedName("date") val date: String,
    @field:SerializedName("scheduleStartDate") val scheduleStartDate: String,
    @field:SerializedName("scheduleEndDate") val scheduleEndDate: String
)
