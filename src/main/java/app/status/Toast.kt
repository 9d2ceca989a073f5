/*
 * Toast data whose stringMessage defaults to null and type to SUCCESS.
 */
package app.status

import app.ui.SnackbarType

data class Toast(
    val title: String,
    val message: String,
    val stringMessage: String? = null,
    val type: SnackbarType = SnackbarType.SUCCESS
)
