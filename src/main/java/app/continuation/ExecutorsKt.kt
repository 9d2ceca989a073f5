/*
 * Adapts an Executor to a dispatcher, reusing a HeaderBinding's own dispatcher when it has one.
 */
package app.continuation

import java.util.concurrent.Executor

fun Executor.asDispatcher(): CoroutineDispatcher {
    return (this as? HeaderBinding)?.dispatcher ?: ExecutorCoroutineDispatcherImpl(this)
}
