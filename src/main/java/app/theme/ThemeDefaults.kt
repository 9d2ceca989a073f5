package app.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Surface style and colours read by AppSnackbar (elevation, shape, icon tint), from the theme. */
object ThemeDefaults {
    class SurfaceStyle(val elevation: Dp, val shape: CornerBasedShape)
    class SurfaceColors(val iconDefault: Color)

    @Composable
    fun surfaceStyle(): SurfaceStyle = SurfaceStyle(AppTheme.shapes.elevation1, AppTheme.shapes.medium)

    @Composable
    fun surfaceColors(): SurfaceColors = SurfaceColors(AppTheme.colorTokens.iconDefault())
}
