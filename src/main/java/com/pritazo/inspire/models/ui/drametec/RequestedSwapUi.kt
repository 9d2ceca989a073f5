/*
 * Holds display text and ids for one requested swap; every field except isPendingApproval is
 * nullable, and only that flag is mutable, defaulting to false.
 */
package com.pritazo.inspire.models.ui.drametec

data class RequestedSwapUi(
    val id: String?,
    val userInitials: String?,
    val userName: String?,
    val timeText: String?,
    val locationText: String?,
    val skillText: String?,
    val facilityText: String?,
    val shiftDescription: String?,
    val date: String?,
    val detailTimeText: String?,
    val detailDateText: String?,
    val deptShiftId: Int?,
    var isPendingApproval: Boolean = false
)
