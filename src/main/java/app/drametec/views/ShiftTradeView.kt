package app.drametec.views

import com.pritazo.inspire.models.api.response.drametec.ShiftTradeOffer
import com.pritazo.inspire.models.ui.Resource

/**
 * Receives the trade offer and, separately, the Unit of a trade action.
 */
interface ShiftTradeView: ResourceBaseView {
  fun showShiftTradeOffer(result: Resource<ShiftTradeOffer>)
  fun showShiftTradeResult(result: Resource<Unit>)
}
