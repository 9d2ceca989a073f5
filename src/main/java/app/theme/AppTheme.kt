package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Each getter reads the nearest provided CompositionLocal value, so it can only be called during
 * composition.
 */
object AppTheme {
    val colorTokens: ColorTokens @Composable @ReadOnlyComposable get() = LocalExtendedColors.current
    val colors: ColorScheme @Composable @ReadOnlyComposable get() = LocalColorScheme.current
    val shapes: AppShapes @Composable @ReadOnlyComposable get() = LocalSpacing.current
    val typography: AppTypography @Composable @ReadOnlyComposable get() = LocalTypography.current
}
