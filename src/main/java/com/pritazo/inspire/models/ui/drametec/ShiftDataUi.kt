/*
 * Holds display-ready text for one shift plus a mutable pending-approval flag that defaults to
 * false.
 */
package com.pritazo.inspire.models.ui.drametec

data class ShiftDataUi(
    val timeText: String,
    val dateText: String,
    val locationText: String,
    val descriptionText: String,
    val skillCodeText: String,
    val requesteeName: String,
    var isPendingApproval: Boolean = false
)
