/*
 * Holds potential trades in one process-wide mutable list that add, remove and clear change in
 * place.
 */
package drametec.mapper

import com.pritazo.inspire.models.ui.drametec.PotentialTradesUi

object PotentialTradesCache {

    private val potentialTrades: MutableList<PotentialTradesUi> = mutableListOf()

    fun addPotentialTrade(potentialTradesUi: PotentialTradesUi) {
        potentialTrades.add(potentialTradesUi)

    }

    fun clearPotentialTrades() {
        potentialTrades.clear()
    }

    /**
     * Returns the live list itself, so callers see later additions and removals.
     */
    fun getPotentialTrades(): List<PotentialTradesUi> = potentialTrades

    fun removePotentialTrade(potentialTradesUi: PotentialTradesUi) {
        potentialTrades.remove(potentialTradesUi)
    }
}
