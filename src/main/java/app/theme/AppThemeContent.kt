package app.theme

import androidx.compose.runtime.Composable

/** `AppTheme { ... }`: the screens' content inside the app theme (see ProvideTheme). */
@Composable
fun AppTheme(content: @Composable () -> Unit) = ProvideTheme(content = content)
