package app.drametec.responder

import app.schedule.model.OfferType

/** Told by the day view's swap/trade rows (SelviLinAdapter) which request was chosen. */
interface SelviLinResponder {
    fun onSelviLinClicked(
        requestId: String?,
        offerType: OfferType?,
        tradeScheduleId: String?
    )
}
