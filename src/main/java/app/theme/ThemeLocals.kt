package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

/** The shapes and typography that ProvideTheme provides and AppTheme reads. */
val LocalAppShapes = staticCompositionLocalOf { AppShapes() }
val LocalAppTypography = staticCompositionLocalOf { AppTypography() }
