/*
 * Four snackbar severities, each carrying the label string passed to the snackbar.
 */
package app.ui

enum class SnackbarType(val label: String) {
    ERROR("error"),
    WARN("warn"),
    INFO("info"),
    SUCCESS("success"),
}
