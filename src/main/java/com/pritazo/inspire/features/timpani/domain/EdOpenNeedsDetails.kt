/*
 * Describes open needs for one facility department: its names, ids, a homeNeed flag and roles.
 */
package com.pritazo.inspire.features.timpani.domain

data class EdOpenNeedsDetails(
    val facility: String,
    val facilityId: String,
    val department: String,
    val departmentId: String,
    val homeNeed: Boolean,
    val roles: List<RoleDetails>
)
