package app.ui.help

import androidx.annotation.DrawableRes
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** One row of a My Account list section: up to two title lines and a subtitle, an optional trailing icon, and its tap action. */
internal data class RowProperties(
    val modifier: Modifier = Modifier,
    val titleLine1: String,
    val titleLine2: String? = null,
    val subtitle: String? = null,
    val textColor: Color,
    @DrawableRes val trailingIcon: Int? = null,
    val action: () -> Unit,
)
