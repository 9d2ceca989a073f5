/*
 * The contract a shift form uses for field edits, cancel, submit, retry and validity checks.
 */
package app.shift.callbacks

interface ShiftCallbacks {

    fun onNoteChanged(value: String)

    fun onReasonChanged(value: String)

    fun onCancel()

    fun onSubmit()

    fun onRetry()

    fun isValid(): Boolean

}
