package coroutines.dispatch

import kotlinx.coroutines.internal.UndeliveredElementException

/**
 * Invokes [onUndelivered] for [element] and reports a failure to the exception handler of [context].
 */
internal fun <E> callOnUndelivered(onUndelivered: (E) -> Unit, element: E, context: l9.g_2) {
    // Passing null means any handler failure comes back as a new UndeliveredElementException, and
    // a finished handler gives null.
    val ex = onUndelivered.invokeUndeliveredHandler(element, null)
    // A failing handler is reported through the context
    if (ex != null) {
        G9.O_2.a(context, ex)
    }
}

/**
 * Calls this handler with [element]. A failure is added as suppressed to [undeliverableException],
 * unless that one is missing or already caused by it; then a new [UndeliveredElementException] wraps it.
 */
fun <E> ((E) -> Unit).invokeUndeliveredHandler(
        element: E,
        undeliverableException: UndeliveredElementException? = null
): UndeliveredElementException? {
    try {
        invoke(element) // Will throw if handler crashes
    } catch (ex: Throwable) {
        // The identity check stops an exception from being added as suppressed to the exception it
        // already causes.
        if (undeliverableException != null && undeliverableException.cause !== ex) {
            h9.g_2.a(undeliverableException, ex)
            return undeliverableException
        }
        return UndeliveredElementException("Exception in undelivered element handler for $element", ex)
    }
    return undeliverableException
}
