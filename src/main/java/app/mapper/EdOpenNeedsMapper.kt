/*
 * Builds EdOpenNeedsDetails from each EdOpenNeed, keeping input order.
 */
package app.mapper

import com.pritazo.inspire.features.timpani.domain.EdOpenNeedsDetails
import com.pritazo.inspire.features.timpani.domain.RoleDetails
import daydetail.EdOpenNeed

/**
 * An empty input gives an empty list. Facility, department and homeNeed fields are copied
 * unchanged.
 */
fun toEdOpenNeedsDetails(edOpenNeedsList: List<EdOpenNeed>): ArrayList<EdOpenNeedsDetails> {
    val edOpenNeedsDetailsList = ArrayList<EdOpenNeedsDetails>()
    for(edOpenNeeds in edOpenNeedsList) {
        val rolesList = ArrayList<RoleDetails>()
        // Each role becomes a RoleDetails with its role and needs count, in the same order.
        for(role in edOpenNeeds.roles) {
            rolesList.add(RoleDetails(role.role, role.needs))
        }
        val edOpenNeedsDetails =
            EdOpenNeedsDetails(
                edOpenNeeds.facility,
                edOpenNeeds.facilityId,
                edOpenNeeds.department,
                edOpenNeeds.departmentId,
                homeNeed = edOpenNeeds.homeNeed,
                rolesList
            )

        edOpenNeedsDetailsList.add(edOpenNeedsDetails)
    }
    return edOpenNeedsDetailsList
}
