/*
 * Coroutine context element that carries a ThreadContext map across the threads a coroutine runs
 * on. The default argument reads the map when the adapter is created. Each time the coroutine
 * resumes, that map is installed on the thread and the thread's previous map is returned. When the
 * coroutine suspends, the previous map is put back.
 */
package app.logging.context

import kotlinx.coroutines.ThreadContextElement
import logging.ThreadContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ThreadContextMapAdapter(
    private val context: Map<String, String>? = ThreadContext.get(),
) : AbstractCoroutineContextElement(Key),
    ThreadContextElement<Map<String, String>?> {

    override fun updateThreadContext(
        coroutineContext: CoroutineContext,
    ): Map<String, String>? {
        // The thread's current map is saved before it is replaced so restoreThreadContext can
        // reinstate it.
        val oldState: Map<String, String>? = ThreadContext.get()
        this.applyContext(this.context)
        return oldState
    }

    override fun restoreThreadContext(
        coroutineContext: CoroutineContext,
        oldState: Map<String, String>?,
    ) {
        this.applyContext(oldState)
    }

    private fun applyContext(context: Map<String, String>?) {
        // A null map clears the thread context instead of setting it, so no earlier values are
        // left behind.
        if (context == null) {
            ThreadContext.clear()
        } else {
            ThreadContext.set(context)
        }
    }

    companion object Key : CoroutineContext.Key<ThreadContextMapAdapter>
}
