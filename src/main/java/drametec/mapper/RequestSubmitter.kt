/*
 * Submits data, reporting success or an integer error code through callbacks.
 */
package drametec.mapper

interface RequestSubmitter<T> {
    fun submit(data: T, onSuccess: () -> Unit, onError: (Int) -> Unit)
}
