package com.pritazo.inspire.models.api.response.groupdetails

import P2.c_2

class UnitDetailsResponse {
   @c_2("id")
   var id: Long? = null

   @c_2("hospitalId")
   var hospitalId: Long? = null

   /**
    * The key stays "name" while the property is unitName.
    */
   @c_2("name")
   var unitName: String? = null

   @c_2("unitNumber")
   var unitNumber: String? = null

   @c_2("hospitalName")
   var hospitalName: String? = null
}
