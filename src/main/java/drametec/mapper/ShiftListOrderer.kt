/*
 * Declares a reordering of day-view shift UI items into a new list.
 */
package drametec.mapper

import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi

interface ShiftListOrderer {
    fun orderShifts(shifts: List<ShiftDayViewUi>): List<ShiftDayViewUi>
}
