/*
 * Resumes the wrapped continuation with a state converted by G9.E_2.a. E resumes through
 * resumeCancellableWith on m9.b_2.c of that continuation, while Q0 calls plain resumeWith on it.
 */
package coroutines.dispatch

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

// Coroutine that hands its final state back to [continuation]
open class DispatchedContinuation<in T>(
    context: l9.g_2,
    @JvmField val continuation: l9.d<T>
) : G9.a_2<T>(context, true, true), CoroutineStackFrame {

    /**
     * Stack walks continue into the wrapped continuation when it is a frame; this frame reports no
     * element of its own.
     */
    final override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    final override val stackTraceElement: StackTraceElement?
        get() = null

    final override protected fun p0(): Boolean = true

    override fun E(state: Any?) {
        m9.b_2.c(continuation).resumeCancellableWith(G9.E_2.a(state, continuation))
    }

    override fun Q0(state: Any?) {
        continuation.resumeWith(G9.E_2.a(state, continuation))
    }
}
