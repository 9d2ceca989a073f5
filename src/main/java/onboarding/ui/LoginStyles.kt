package onboarding.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.AppTypography
import app.theme.ColorScheme

// The style and colour names LoginScreen reads, each resolved to a slot of the app theme.
internal val AppTypography.navigationTextStyle: TextStyle get() = textButton
internal val AppTypography.buttonTextStyle: TextStyle get() = button
internal val AppTypography.headerTextStyle: TextStyle get() = header1
internal val AppTypography.descriptionStyle: TextStyle get() = body1
internal val ColorScheme.muted: Color @Composable @ReadOnlyComposable get() = secondaryText
internal val ColorScheme.headline: Color @Composable @ReadOnlyComposable get() = primaryText
