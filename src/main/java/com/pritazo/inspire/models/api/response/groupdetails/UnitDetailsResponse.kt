/*
 * Gson-mapped unit details that point to the parent hospital through hospitalId and hospitalName.
 * unitName is read from the key name, and absent keys leave fields null.
 */
package com.pritazo.inspire.models.api.response.groupdetails

import com.google.gson.annotations.SerializedName

class UnitDetailsResponse {
   @SerializedName("id")
   var id: Long? = null

   @SerializedName("hospitalId")
   var hospitalId: Long? = null

   @SerializedName("name")
   var unitName: String? = null

   @SerializedName("unitNumber")
   var unitNumber: String? = null

   @SerializedName("hospitalName")
   var hospitalName: String? = null
}
