/*
 * Turns a day-detail response into a DayDetailResource that holds the header date and three detail
 * lists. Each list is built by its own mapper, and a missing list becomes an empty one.
 */
package app.mapper

import com.pritazo.inspire.features.timpani.domain.DayDetailResource
import com.pritazo.inspire.features.timpani.domain.EdOpenNeedsDetails
import com.pritazo.inspire.features.timpani.domain.OpenNeedsDetails
import com.pritazo.inspire.features.timpani.domain.ScheduledStaffDetails
import daydetail.DayDetail
import timpani.dto.ResponseDto

/**
 * Returns null when the response carries no resource. Otherwise the result always holds three
 * lists, possibly empty, so callers never check them for null.
 */
fun ResponseDto<DayDetail>.toDayDetailResource() =
    resource?.let { resource ->
        val scheduledStaffDetails: List<ScheduledStaffDetails> = if(resource.staffMembers != null) {
            toScheduledStaffDetails(resource.staffMembers)
        } else {
            emptyList()
        }
        val openNeedsDetails: List<OpenNeedsDetails> =  if(resource.openNeeds != null) {
            toOpenNeedsDetails(resource.openNeeds)
        } else {
            emptyList()
        }
        val edOpenNeedsDetails: List<EdOpenNeedsDetails> =  if(resource.edOpenNeeds != null) {
            toEdOpenNeedsDetails(resource.edOpenNeeds)
        } else {
            emptyList()
        }
        DayDetailResource(resource.header.date, scheduledStaffDetails, openNeedsDetails, edOpenNeedsDetails)
    }
