/*
 * Defines the login events as a sealed set, so a when over LoginAction can be exhaustive; the data
 * classes carry a flag, PIN, URL or Toast payload, while the data objects are payload-free signals
 * compared by identity.
 */
package app.login.event

import com.pritazo.inspire.features.timpani.domain.Toast

sealed interface LoginAction {
    data class OnShowDemoPinDialog(
        val showPinDialog: Boolean
    ) : LoginAction

    data class OnDemoModeLogin(
        val pinNumber: String
    ) : LoginAction
    data object OnResetPinError : LoginAction
    data object OnResetDemoLogin : LoginAction
    data class OnLaunchWebView(
        val url: String
    ) : LoginAction

    data class OnToastMessage(
        val toast: Toast
    ) : LoginAction

    data object OnResetWebUrl : LoginAction
    data object OnResetStartLogin : LoginAction
    data object OnLoginButtonTapped : LoginAction
}
