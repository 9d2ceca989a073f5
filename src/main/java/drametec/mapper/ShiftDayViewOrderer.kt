/*
 * Reorders day-view shift items into three groups and keeps the input order inside each group.
 * Requested non-productive shifts come first, then productive and OtherProductiveShifts items.
 * Last come non-requested non-productive shifts and items of any other subtype.
 */
package drametec.mapper

import com.pritazo.inspire.models.ui.drametec.ShiftDayViewUi

class ShiftDayViewOrderer : ShiftListOrderer {

    override fun orderShifts(shiftList: List<ShiftDayViewUi>): List<ShiftDayViewUi> {

        val orderedList = mutableListOf<ShiftDayViewUi>()
        val requestedTimeOffs = mutableListOf<ShiftDayViewUi>()
        val productiveEvents = mutableListOf<ShiftDayViewUi>()
        val otherProductiveEvents = mutableListOf<ShiftDayViewUi>()


        // Example: an input of [productive A, non-productive B not requested, non-productive C
        // requested] comes out as C, A, B.
        shiftList.forEach { event ->

            when (event) {
                is ShiftDayViewUi.NonProductiveShiftDayViewUi -> {
                    if (event.isRequested) {
                        requestedTimeOffs.add(event)
                    } else {
                        otherProductiveEvents.add(event)
                    }
                }

                is ShiftDayViewUi.ProductiveShiftDayViewUi -> {
                    productiveEvents.add(event)
                }

                is ShiftDayViewUi.OtherProductiveShifts -> {
                    productiveEvents.add(event)
                }

                else -> {
                    otherProductiveEvents.add(event)
                }
            }
        }

        orderedList.addAll(requestedTimeOffs)
        orderedList.addAll(productiveEvents)
        orderedList.addAll(otherProductiveEvents)

        return orderedList
    }

}
