/*
 * Starts a suspend block with a receiver directly on the calling thread, without interception, and
 * settles its immediate outcome. startCoroutineUndispatched hands that outcome to the completion
 * continuation, while the two z_2 extensions return it to their caller or return
 * COROUTINE_SUSPENDED. An exception from the block is wrapped as C_2(e) and flows on like an
 * ordinary result; a C_2 state that comes back has its field a thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.support

import G9.C_2
import G9.L0_2
import J9.g_2
import M9.K_2
import M9.z_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.TimeoutCancellationException

@PublishedApi
internal fun <R, T> startCoroutineUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>
) {
    // probeCoroutineCreated lets a debug probe see the new coroutine, and every later resume uses
    // the continuation it returns.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        // The block runs in the completion's thread context, which is restored afterwards
        val context = actualCompletion.context
        val oldValue = K_2.i(context, null)
        try {
            g_2.a(actualCompletion)
            // Runs the block until its first suspension and returns either its value or
            // COROUTINE_SUSPENDED.
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            K_2.f(context, oldValue)
        }
    } catch (ex: Throwable) {
        // Any throw from the block or from the K_2 and g_2 calls fails the completion, and the
        // return stops a second resume below.
        actualCompletion.resumeWith(Result.failure(ex))
        return
    }
    // A suspended block resumes the completion itself later, so it is only resumed here when a
    // value came back at once.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

@PublishedApi
internal fun <T, R> z_2<T>.undispatchedResult(receiver: R, block: suspend R.()-> T): Any? {
    val undecided = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        C_2(e)
    }
    // The block suspended, so the caller must suspend too.
    if (undecided === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = u0(undecided)
    // completion is still pending
    if (state === L0_2.b) return COROUTINE_SUSPENDED
    if (state is C_2) {
        throw state.a
    } else {
        return L0_2.h(state)
    }
}

@PublishedApi
internal fun <T, R> z_2<T>.undispatchedResultCatchingTimeout(receiver: R, block: suspend R.()-> T): Any? {
    // Special case for TimeoutCancellationException
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        C_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = u0(result)
    // completion is still pending
    if (state === L0_2.b) return COROUTINE_SUSPENDED
    if (state is C_2) {
        val baseCause = state.a
        // Only a TimeoutCancellationException raised for this very coroutine is absorbed; any
        // other cause, or a timeout from a different coroutine, is rethrown.
        if (baseCause !is TimeoutCancellationException || baseCause.coroutine !== this) {
            throw baseCause
        }
        // For an absorbed timeout, the block's own immediate result decides: if the block threw,
        // that exception is thrown; otherwise its raw result is returned, so a block that returned
        // 5 yields 5.
        if (result is C_2) throw result.a
        return result
    }
    return L0_2.h(state)
}
