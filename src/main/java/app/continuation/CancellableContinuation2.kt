/*
 * Declares a Deferred whose result callers complete from outside, with a value or an exception.
 */
package app.continuation

import kotlinx.coroutines.Deferred

interface CancellableContinuation2<T> : Deferred<T> {
    fun tryResume(value: T): Boolean
    fun tryResumeWithException(exception: Throwable): Boolean
}
