package com.pritazo.inspire.models.api.response.groupdetails

import P2.c_2

class HospitalDetailsResponse {
   @c_2("id")
   var id: Long? = null

   /**
    * Same type as DivisionDetailsResponse.id.
    */
   @c_2("divisionId")
   var divisionId: Long? = null

   /**
    * The key strings differ from the property names here and at contactPhone, so keep them when
    * renaming.
    */
   @c_2("name")
   var hospitalName: String? = null

   @c_2("hospitalNumber")
   var hospitalNumber: String? = null

   @c_2("address")
   var address: String? = null

   @c_2("website")
   var website: String? = null

   @c_2("contactPhone")
   var phone: String? = null

   @c_2("city")
   var city: String? = null

   @c_2("state")
   var state: String? = null

   @c_2("divisionName")
   var divisionName: String? = null
}
