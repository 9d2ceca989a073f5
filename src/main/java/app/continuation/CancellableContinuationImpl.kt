/*
 * Implements that completable Deferred on top of AbstractContinuation. Both resume calls go
 * through tryResumeImpl, and exceptions are first wrapped in CompletedExceptionally. Awaiting
 * suspends through trySuspend.
 */
package app.continuation

internal class CancellableContinuationImpl<T>(
    parent: Job?
) : AbstractContinuation(true), CancellableContinuation2<T> {
    init {
        // Links to the optional parent job in the constructor, before any resume can happen.
        initParentJob(parent = parent)
    }

    override val isCancellable: Boolean
        get() = true

    override fun tryResume(value: T): Boolean {
        return tryResumeImpl(value)
    }

    override suspend fun awaitResult(): T {
        @Suppress("unchecked_cast")
        return trySuspend() as T
    }

    override fun getValue(): T {
        @Suppress("unchecked_cast")
        return state as T
    }

    override fun tryResumeWithException(exception: Throwable): Boolean {
        return tryResumeImpl(CompletedExceptionally(exception))
    }
}
