package app.login.state

import com.pritazo.inspire.features.timpani.domain.Toast

/** What the login screen shows; LoginViewModel changes it, LoginFragment and LoginScreen read it. */
data class LoginUiState(
    /** "Log in" was tapped; the fragment runs the device check next. */
    val isLoginStarted: Boolean = false,
    /** The demo sign-in holds its token; the host continues the login. */
    val isLoginSucceeded: Boolean = false,
    /** A demo-token request is running. */
    val isLoading: Boolean = false,
    /** A link to open in a custom tab, "" when none. */
    val webUrl: String = "",
    val showPinDialog: Boolean = false,
    /** The last demo PIN was refused. */
    val errorShown: Boolean = false,
    /** The demo sign-in (PIN dialog behind five taps on the logo) is offered. */
    val demoModeEnabled: Boolean = true,
    val toast: Toast? = null,
)
