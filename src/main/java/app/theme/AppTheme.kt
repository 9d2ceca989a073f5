/*
 * Exposes the current theme values to composables and installs them for a subtree, picking color
 * sets by the dark-mode flag and passing shapes and typography through unchanged.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember

object AppTheme {
    /**
     * Each getter reads the nearest provided composition local, so it works only inside
     * composition.
     */
    val colorTokens: ColorTokens @Composable @ReadOnlyComposable get() = localExtendedColors.current
    val colors: ColorScheme @Composable @ReadOnlyComposable get() = localColorScheme.current
    val shapes: AppShapes @Composable @ReadOnlyComposable get() = LocalAppShapes.current
    val typography: AppTypography @Composable @ReadOnlyComposable get() = LocalAppTypography.current
}

/**
 * The defaults read the enclosing theme, so a nested call replaces only the arguments it passes.
 */
@Composable
fun ProvideTheme(
    typography: AppTypography = AppTheme.typography,
    shapes: AppShapes = AppTheme.shapes,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val colorTokens = if (darkTheme) lightExtendedColors else darkExtendedColors
    // remember keeps the first token object across recompositions, and the next line copies the
    // newly chosen values into it, so children keep one instance.
    val currentColorTokens = remember { colorTokens }
    currentColorTokens.updateExtendedColorsFrom(colorTokens)

    val colorScheme = if (darkTheme) lightColorScheme else darkColorScheme
    val rememberedColorScheme = remember { colorScheme }
    rememberedColorScheme.updateColorSchemeFrom(colorScheme)

    CompositionLocalProvider(
        localColorScheme provides colorScheme,
        localExtendedColors provides currentColorTokens,
        LocalAppShapes provides shapes,
        LocalAppTypography provides typography,
        content = content
    )
}
