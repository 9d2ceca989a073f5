/*
 * Flow collector that drops empty lists and forwards every non-empty List<DayDetails> to the
 * wrapped downstream collector.
 */
package app.navigation

import com.pritazo.inspire.features.timpani.domain.DayDetails
import kotlinx.coroutines.flow.FlowCollector

class DayDetailsFilterCollector(
    private val downstream: FlowCollector<List<DayDetails>>,
) : FlowCollector<List<DayDetails>> {
    override suspend fun emit(value: List<DayDetails>) {
        // An empty list emits nothing, so downstream never receives one.
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
