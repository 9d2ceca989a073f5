package com.pritazo.inspire.models.api.response.groupdetails

import P2.c_2

class DivisionDetailsResponse {
   @c_2("id")
   private var id: Long? = null

   /**
    * The key string and the property name differ here. Keep the key as is when renaming the
    * property.
    */
   @c_2("isFavorited")
   private var isJoined: Boolean = false

   @c_2("name")
   private var divisionName: String? = null

   @c_2("region")
   private var region: List<String>? = null

   @c_2("divisionNumber")
   private var divisionNumber: String? = null

   @c_2("thumbnailUrl")
   private var thumbnailUrl: String? = null

   @c_2("imageUrl")
   private var imageUrl: String? = null

   @c_2("description")
   private var description: String? = null

   /**
    * The three counts start at 0, not null, so callers need no null check.
    */
   @c_2("numberOfBadgesEarned")
   private var numberOfBadgesEarned: Int = 0

   @c_2("numberOfRegisteredNurses")
   private var numberOfRegisteredNurses: Int = 0

   @c_2("numberOfRecognizedMoments")
   private var numberOfRecognizedMoments: Int = 0
}
