/*
 * One selectable shift option whose mutable isSelected flag toggles in place.
 */
package com.pritazo.inspire.models.ui.drametec

data class ShiftPatternInput(
    val shiftCode: Int,
    val shiftLabel: String,
    var isSelected: Boolean,
)
