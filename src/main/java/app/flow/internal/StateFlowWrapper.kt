package app.flow.internal

import app.channels.OverflowStrategy
import app.continuation.CoroutineScope
import app.session.SessionState
import kotlin.coroutines.CoroutineContext

/**
 * Read-only StateFlow that delegates to another StateFlow and keeps a reference to the given scope.
 */
class StateFlowWrapper<T> internal constructor(
    private val delegate: StateFlow<T>,
    private val state: CoroutineScope
) : StateFlow<T>, Flow<T>, SessionState<T> {

    /**
     * Each collector subscribes to delegate directly, and value reads the delegate's current value
     * at each call with no caching.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        delegate.collect(collector)
    }

    override val value: T
        get() = delegate.value

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: OverflowStrategy): Flow<T> {
        return fuseStateFlow(this, context, capacity, onBufferOverflow)
    }
}
