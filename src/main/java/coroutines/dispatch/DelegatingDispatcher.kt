package coroutines.dispatch

import G9.a0_2
import G9.j0_2
import G9.n_2

/**
 * Dispatcher that forwards its work to [dispatcher] and shows [name] as its string form.
 */
public class DelegatingDispatcher(
    private val dispatcher: G9.M_2,
    private val name: String
) : G9.M_2(), a0_2 {
    // Delays go to the wrapped dispatcher if it supports them, otherwise to the default delay
    private val delay = dispatcher as? a0_2 ?: G9.X_2.a()

    /**
     * Work always runs on the wrapped dispatcher; this class adds only a name and a delay source.
     */
    override fun dispatch(context: l9.g_2, block: Runnable) {
        dispatcher.dispatch(context, block)
    }

    override fun dispatchYield(context: l9.g_2, block: Runnable) {
        dispatcher.dispatchYield(context, block)
    }

    override fun isDispatchNeeded(context: l9.g_2): Boolean = dispatcher.isDispatchNeeded(context)

    /**
     * Both delay overrides use [delay], which is chosen once when the object is built.
     */
    override fun g0(timeMillis: Long, continuation: n_2<Unit>) {
        delay.g0(timeMillis, continuation)
    }

    override fun M(timeMillis: Long, block: Runnable, context: l9.g_2): j0_2 =
        delay.M(timeMillis, block, context)

    override fun toString() = name
}
