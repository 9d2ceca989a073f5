package app.continuation

/**
 * Creates new instance of [CancellableContinuation2].
 */
fun <T> create(
    parent: Job? = null
): CancellableContinuation2<T> {
    return CancellableContinuationImpl(parent = parent)
}

/**
 * Resumes with the value or the exception held by [result].
 */
fun <T> CancellableContinuation2<T>.resumeWithResult(
    result: Result<T>
): Boolean {
    return when (val exception = result.exceptionOrNull()) {
        null -> {
            // A success may hold null when T is nullable, so getOrNull is cast rather than
            // null-checked.
            @Suppress("unchecked_cast")
            val value = result.getOrNull() as T
            tryResume(value)
        }

        else -> {
            tryResumeWithException(exception)
        }
    }
}
