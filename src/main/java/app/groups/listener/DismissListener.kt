/*
 * Callback contract for a component to report that it was dismissed.
 */
package app.groups.listener

interface DismissListener {
    fun onDismiss()
}
