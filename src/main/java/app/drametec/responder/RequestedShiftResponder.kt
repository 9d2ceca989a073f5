package app.drametec.responder

/** Told by RequestedSwapAdapter which requested swap was tapped, with what its detail screen shows. */
interface RequestedShiftResponder {
    fun onSwapRequested(
        swapId: String,
        detailTimeText: String,
        detailDateText: String,
        facilityText: String,
        skillText: String,
        shiftDescription: String,
        date: String,
        deptShiftId: Int,
        userName: String,
        isPendingApproval: Boolean
    )
}
