/*
 * Reports confirmation of a shift flag and switches its loading state.
 */
package app.shift.callbacks

interface ShiftFlagListener {

    fun onConfirm()
    fun setLoading(loading: Boolean)

}
