/*
 * Trade screen contract where showTradeList takes a bare list with no Resource wrapper, while
 * options and potential trades arrive wrapped in Resources and a trade action reports only a Unit
 * Resource.
 */
package app.drametec.views

import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.PotentialTradesUi

interface PotentialTradesView: ResourceBaseView{

  fun showTradeList(tradeList: List<PotentialTradesUi>)
  fun showTradeOptions(result: Resource<List<PotentialTradesUi>>)
  fun showPotentialTrades(result: Resource<List<PotentialTradesUi>>)
  fun showPotentialTradeResult(result: Resource<Unit>)
}
