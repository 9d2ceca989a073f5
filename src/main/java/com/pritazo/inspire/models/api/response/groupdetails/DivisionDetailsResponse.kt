/*
 * Gson-mapped division details. Gson fills each field by its serialized key, so some Kotlin
 * property names differ from the JSON. Absent counters stay 0, and absent strings or lists stay
 * null.
 */
package com.pritazo.inspire.models.api.response.groupdetails

import com.google.gson.annotations.SerializedName

class DivisionDetailsResponse {
   @SerializedName("id")
   var id: Long? = null

   /**
    * Filled from the JSON key isFavorited, not isJoined; a missing key leaves it false.
    */
   @SerializedName("isFavorited")
   var isJoined: Boolean = false

   @SerializedName("name")
   var divisionName: String? = null

   /**
    * Null when the key is missing, and an empty list when the JSON sends an empty array.
    */
   @SerializedName("region")
   var region: List<String>? = null

   @SerializedName("divisionNumber")
   var divisionNumber: String? = null

   @SerializedName("thumbnailUrl")
   var thumbnailUrl: String? = null

   @SerializedName("imageUrl")
   var imageUrl: String? = null

   @SerializedName("description")
   var description: String? = null

   @SerializedName("numberOfBadgesEarned")
   var numberOfBadgesEarned: Int = 0

   @SerializedName("numberOfRegisteredNurses")
   var numberOfRegisteredNurses: Int = 0

   @SerializedName("numberOfRecognizedMoments")
   var numberOfRecognizedMoments: Int = 0
}
