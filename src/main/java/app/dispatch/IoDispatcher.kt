package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Dispatcher that hands every task to the shared scheduler; its string
 * form is `Dispatchers.IO`.
 */
internal object IoDispatcher : CoroutineDispatcher() {

    /** Submit **non-yielding** tasks directly to the scheduler. */
    override fun dispatch(context: CoroutineContext, runnable: Runnable) {
        // Same call as dispatchYield, except the last argument is false.
        P9.c_2.t.n0(runnable, P9.l_2.h, false)
    }

    /** Respect coroutine *yield* semantics. */
    override fun dispatchYield(context: CoroutineContext, runnable: Runnable) {
        // Only the last argument differs from dispatch; here it is true.
        P9.c_2.t.n0(runnable, P9.l_2.h, true)
    }

    /**
     * Limits at or above [P9.l_2.d] are handled by [M9.l_2.b] on this
     * dispatcher; smaller limits use the default implementation.
     */
    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        // This runs before the branch, so every requested limit passes through it.
        M9.l_2.a(parallelism)
        // Limits at or above the threshold stay on this dispatcher; smaller ones go to the default
        // implementation.
        return if (parallelism >= P9.l_2.d)
            M9.l_2.b(this, name)
        else
            super.limitedParallelism(parallelism, name)
    }

    override fun toString(): String = "Dispatchers.IO"
}
