package listeners

import app.schedule.model.SelviLinStatus

/** A screen that acts on the confirm button of the shift-swap dialog. */
interface ShiftSwapListener {
    fun handleSelviLinAction(type: SelviLinStatus)
}
