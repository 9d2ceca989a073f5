package coroutines.dispatch

// Rethrows [cause] when there is one, otherwise reports the missing main dispatcher
internal fun throwMissingDispatcher(cause: Throwable? = null, name: String? = null): MissingDispatcher {
    // A known cause is rethrown unchanged, so its own type and stack trace reach the caller.
    if (cause != null) throw cause
    missingMainDispatcher()
}

fun isMissing(dispatcher: G9.O0_2): Boolean = dispatcher.m0() is MissingDispatcher

/**
 * Always throws, so callers can use it wherever a value is expected.
 */
fun missingMainDispatcher(): Nothing {
    throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
}

/**
 * Creates a dispatcher with [invocable]; a failure is rethrown by [throwMissingDispatcher].
 */
public fun invokeOrHandle(invocable: Invocable, list: List<Invocable>): G9.O0_2 {
    try {
        return invocable.createDispatcher(list)
    } catch (e: Throwable) {
        return throwMissingDispatcher(e, invocable.errorHint())
    }
}
