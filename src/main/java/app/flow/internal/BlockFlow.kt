package app.flow.internal

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow implementation that uses a suspend block to emit values.
 */
internal class BlockFlow<T : Any>(private val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>() {
    /**
     * Runs block once per call, with the given collector as its receiver.
     */
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        block(collector)
    }
}
