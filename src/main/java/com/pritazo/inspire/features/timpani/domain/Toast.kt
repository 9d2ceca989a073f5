/*
 * Bundles string-resource ids, optional literal text and a snackbar type, defaulting to SUCCESS.
 */
package com.pritazo.inspire.features.timpani.domain

import androidx.annotation.StringRes
import app.ui.SnackbarType

data class Toast(
    @StringRes val title: Int,
    @StringRes val message: Int,
    val stringMessage: String? = null,
    val type: SnackbarType = SnackbarType.SUCCESS
)
