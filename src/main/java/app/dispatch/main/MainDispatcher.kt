package app.dispatch.main

import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Sealed, so HandlerContext and any other subclasses must live in this module.
 */
@OptIn(InternalCoroutinesApi::class)
sealed class MainDispatcher : MainCoroutineDispatcher(), Delay {
    /**
     * Uses the default [Delay] timeout scheduling.
     */
    override fun invokeOnTimeout(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext
    ): DisposableHandle {
        // Delegates to Delay's interface default; subclasses get this behaviour unless they
        // override it.
        return super<Delay>.invokeOnTimeout(timeMillis, block, context)
    }

    /**
     * The immediate variant of this dispatcher, supplied by subclasses.
     */
    abstract override val immediate: MainDispatcher
}
