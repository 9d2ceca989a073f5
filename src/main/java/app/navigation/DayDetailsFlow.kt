/*
 * Flow wrapper whose collect runs upstream through DayDetailsFilterCollector, so collectors only
 * receive non-empty day-detail lists; each collect call starts its own upstream collection.
 */
package app.navigation

import com.pritazo.inspire.features.timpani.domain.DayDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DayDetailsFlow(
    private val upstream: Flow<List<DayDetails>>,
) : Flow<List<DayDetails>> {
    override suspend fun collect(collector: FlowCollector<List<DayDetails>>) {
        upstream.collect(DayDetailsFilterCollector(collector))
    }
}
