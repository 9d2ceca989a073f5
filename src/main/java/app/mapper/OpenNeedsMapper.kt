/*
 * Maps OpenNeed records to OpenNeedsDetails one for one, keeping order, so an empty input gives an
 * empty list.
 */
package app.mapper

import app.incentive.toIncentiveTier
import com.pritazo.inspire.features.timpani.domain.OpenNeedsDetails
import daydetail.OpenNeed

fun toOpenNeedsDetails(openNeedsList: List<OpenNeed>): ArrayList<OpenNeedsDetails> {
    val openNeedsDetailsList = ArrayList<OpenNeedsDetails>()
    for(openNeed in openNeedsList) {
        // Most fields are copied straight across. The tier is mapped with toIncentiveTier, while
        // hasIncentive comes from the raw number: a tier of 0 gives false, and any other value,
        // for example 2, gives true.
        val openNeedsDetails =
            OpenNeedsDetails(
                openNeed.id,
                openNeed.dayOrNight,
                openNeed.roleAssignment,
                openNeed.serviceLine,
                openNeed.homeNeed,
                openNeed.facilityName,
                openNeed.facilityId,
                openNeed.departmentName,
                openNeed.departmentId,
                openNeed.departmentAbbreviation,
                openNeed.staffNeeded,
                openNeed.staffScheduled,
                shiftBegin = openNeed.shiftBegin,
                shiftEnd = openNeed.shiftEnd,
                incentiveTier = openNeed.incentiveTier.toIncentiveTier(),
                hasIncentive = openNeed.incentiveTier != 0,
                departmentShiftTypeId = openNeed.departmentShiftTypeId,
                incentiveIds = openNeed.incentiveIds
            )
        openNeedsDetailsList.add(openNeedsDetails)
    }
    return openNeedsDetailsList
}
