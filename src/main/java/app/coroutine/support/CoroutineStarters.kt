package app.coroutine.support

import M9.i_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

// Resumes the continuation with the failure, then rethrows it.
private fun resumeWithException(continuation: Continuation<*>, exception: Throwable) {
    continuation.resumeWith(Result.failure(exception))
    throw exception
}

/**
 * A throw while starting goes to continuationToResume, not to completion, and is still rethrown to
 * the caller.
 */
public fun startCoroutine(completion: Continuation<Unit>, continuationToResume: Continuation<*>) {
    try {
        i_2.b(completion.intercepted(), Result.success(Unit), null)
    } catch (ex: Throwable) {
        // A failure while dispatching is reported to the other continuation and rethrown
        resumeWithException(continuationToResume, ex)
    }
}

/**
 * createCoroutineUnintercepted builds the coroutine without running it, and intercepted() makes
 * its first step go through the context's interceptor. onCancellation is passed on unchanged.
 */
public fun <R, T> startCoroutineWithCancellation(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        i_2.b(block.createCoroutineUnintercepted(receiver, completion).intercepted(), Result.success(Unit), onCancellation)
    } catch (ex: Throwable) {
        // A failure while creating or dispatching is reported to the completion and rethrown
        resumeWithException(completion, ex)
    }
}
