package com.pritazo.inspire.models.api.response.groupdetails

import com.google.gson.annotations.SerializedName

class DivisionDetailsResponse {
   @SerializedName("id")
   private var id: Long? = null

   /**
    * The key string and the property name differ here. Keep the key as is when renaming the
    * property.
    */
   @SerializedName("isFavorited")
   private var isJoined: Boolean = false

   @SerializedName("name")
   private var divisionName: String? = null

   @SerializedName("region")
   private var region: List<String>? = null

   @SerializedName("divisionNumber")
   private var divisionNumber: String? = null

   @SerializedName("thumbnailUrl")
   private var thumbnailUrl: String? = null

   @SerializedName("imageUrl")
   private var imageUrl: String? = null

   @SerializedName("description")
   private var description: String? = null

   /**
    * The three counts start at 0, not null, so callers need no null check.
    */
   @SerializedName("numberOfBadgesEarned")
   private var numberOfBadgesEarned: Int = 0

   @SerializedName("numberOfRegisteredNurses")
   private var numberOfRegisteredNurses: Int = 0

   @SerializedName("numberOfRecognizedMoments")
   private var numberOfRecognizedMoments: Int = 0
}
