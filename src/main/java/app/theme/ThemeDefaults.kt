package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Surface defaults (elevation, shape, icon colour) that surfaces such as AppSnackbar read from the theme. */
object ThemeDefaults {
    class SurfaceStyle(val elevation: Dp, val shape: Shape)
    class SurfaceColors(val iconDefault: Color)

    @Composable
    fun surfaceStyle(): SurfaceStyle = SurfaceStyle(AppTheme.shapes.elevation1, AppTheme.shapes.medium)

    @Composable
    fun surfaceColors(): SurfaceColors = SurfaceColors(AppTheme.colorTokens.iconColor)
}
