/*
 * Lists eleven shift states, starting with NotSet at ordinal 0; three of the entries track swap
 * requests by the party they are pending on.
 */
package com.pritazo.inspire.features.timpani.domain.enums

enum class ShiftType {
    NotSet,
    NoShiftsScheduled,
    ProductiveShift,
    NonProductiveShift,
    NonProductiveShiftRequest,
    IncomingSwapRequestPendingPeer,
    SwapRequestPendingManager,
    OutgoingSwapRequestPendingPeer,
    OnCall,
    Orientation,
    Preceptor
}
