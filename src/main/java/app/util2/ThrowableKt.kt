/*
 * Sets the receiver's cause via initCause, which throws if a cause was already set.
 */
package app.util2

fun Throwable.chainCause(cause: Throwable) {
    initCause(cause)
}
