/*
 * Turns a day-detail response into a WorkListDayDetail and returns null when there is no resource.
 * Any absent section becomes an empty list. Staff members and calendar-week assignments go through
 * the same converter.
 */
package app.mapper

import timpani.dto.ResponseDto
import worklist.WorkListDayDetailDTO
import app.mapper.toEdOpenNeedsDetails
import app.mapper.toOpenNeedsDetails
import app.mapper.toScheduledStaffDetails
import com.pritazo.inspire.features.timpani.domain.WorkListDayDetail

fun ResponseDto<WorkListDayDetailDTO>.toWorkListDayDetail(): WorkListDayDetail? {
    // A missing resource means there is no day detail at all, unlike the null sections below.
    val d = resource ?: return null

    return WorkListDayDetail(
        date = d.date,
        scheduledStaffList = d.staffMembers?.let(::toScheduledStaffDetails) ?: emptyList(),
        openNeedsDetailsList = d.openNeeds?.let(::toOpenNeedsDetails) ?: emptyList(),
        edOpenNeedsDetailsList = d.edOpenNeeds?.let(::toEdOpenNeedsDetails) ?: emptyList(),
        assignmentsList = d.assignmentsForCalendarWeek?.let(::toScheduledStaffDetails) ?: emptyList()
    )
}
