/*
 * Pairs a timestamp display string with the shift data shown alongside it.
 */
package com.pritazo.inspire.models.ui.drametec

data class ShiftDetailViewUi(
    val timeStampText: String,
    val shiftDataUi: ShiftDataUi
)
