package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Each getter reads the nearest provided CompositionLocal value, so it can only be called during
 * composition.
 */
object AppTheme {
    val colorTokens: ColorTokens @Composable @ReadOnlyComposable get() = localExtendedColors.current
    val colors: ColorScheme @Composable @ReadOnlyComposable get() = localColorScheme.current
    val shapes: AppShapes @Composable @ReadOnlyComposable get() = LocalAppShapes.current
    val typography: AppTypography @Composable @ReadOnlyComposable get() = LocalAppTypography.current
}
