/*
 * Gson-mapped hospital details that point to the parent division through divisionId and also carry
 * that division's name. Every field is nullable and stays null when its key is absent.
 */
package com.pritazo.inspire.models.api.response.groupdetails

import com.google.gson.annotations.SerializedName

class HospitalDetailsResponse {
   @SerializedName("id")
   var id: Long? = null

   @SerializedName("divisionId")
   var divisionId: Long? = null

   /**
    * Read from the JSON key name.
    */
   @SerializedName("name")
   var hospitalName: String? = null

   @SerializedName("hospitalNumber")
   var hospitalNumber: String? = null

   @SerializedName("address")
   var address: String? = null

   @SerializedName("website")
   var website: String? = null

   /**
    * Read from the JSON key contactPhone.
    */
   @SerializedName("contactPhone")
   var phone: String? = null

   @SerializedName("city")
   var city: String? = null

   @SerializedName("state")
   var state: String? = null

   @SerializedName("divisionName")
   var divisionName: String? = null
}
