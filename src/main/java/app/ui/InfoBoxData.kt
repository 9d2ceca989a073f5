/*
 * Immutable holder for an info box's two texts, optional top-text color and icon resource.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class InfoBoxData(
    val topText: String,
    val bottomText: String,
    val topTextColor: Color? = null,
    @DrawableRes val iconRes: Int? = null
)
