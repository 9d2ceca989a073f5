/*
 * Pairs a facility with a department; every field is nullable and defaults to zero or empty.
 */
package com.pritazo.inspire.models.ui.drametec

data class SecondaryDeptsFilterData(
    val facilityId: Int? = 0,
    val facilityName: String? = "",
    val deptId: Int? = 0,
    val deptName:String? = "")
