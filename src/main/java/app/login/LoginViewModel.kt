/*
 * Holds the login screen state in one StateFlow and turns each LoginAction into a copy of that
 * state with new field values. Most actions change a single field at once. A demo PIN starts a
 * coroutine on the IO dispatcher that asks the repository for a demo token. On success, the token
 * is written as an access token into two AuthState objects, one from the injected manager and one
 * from the authenticator's manager, and then the login is marked as succeeded. A new instance
 * turns demo mode off, and only a successful demo token turns it back on.
 */
package app.login

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.event.LoginAction
import app.login.state.LoginUiState
import logging.Logger
import app.timpani.prefs.SettingsRepository
import auth.TimpaniAuthenticator
import com.pritazo.inspire.features.timpani.domain.Result
import com.pritazo.inspire.features.timpani.domain.TimpaniRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import oauth.AuthStateManager

class LoginViewModel(
  private val timpaniRepository: TimpaniRepository,
  private val settingsRepository: SettingsRepository,
  private val authStateManager: AuthStateManager,
  private val timpaniAuthenticator: TimpaniAuthenticator,
) : ViewModel() {

  companion object

  /**
   * Only this class writes to the state; observers collect the read-only view below, and each
   * setter swaps in a copy of LoginUiState.
   */
  private val uiStateFlow = MutableStateFlow(LoginUiState())
  val state: StateFlow<LoginUiState> = uiStateFlow

  init {
    // Demo mode is reset on every new instance, so an earlier demo session does not carry over to
    // this screen.
    settingsRepository.isAppInDemoMode = false
  }

  fun onLoginEvent(event: LoginAction) {
    Logger.tag(tag = "LoginViewModel").log(message = "onLoginEvent: $event")

    when (event) {
      is LoginAction.OnLoginButtonTapped ->
        setPending(true)

      is LoginAction.OnResetStartLogin ->
        setPending(false)

      is LoginAction.OnResetPinError ->
        setErrorShown(false)

      is LoginAction.OnDemoModeLogin ->
        handleLoginRequest(event)

      is LoginAction.OnShowDemoPinDialog ->
        setValidating(event.showPinDialog)

      is LoginAction.OnResetDemoLogin ->
        setLoading(false)

      is LoginAction.OnToastMessage -> {
        setErrorMessage(event)
      }

      is LoginAction.OnLaunchWebView -> {
        setQuery(event.url)
      }

      is LoginAction.OnResetWebUrl -> {
        clearMessage()
      }
    }
  }

  fun reset() {
    uiStateFlow.update { state ->
      state.copy(toast = null)
    }
  }

  /**
   * The previous PIN error is cleared first, so it does not stay visible while the new request is
   * running.
   */
  private fun handleLoginRequest(event: LoginAction.OnDemoModeLogin) {
    setErrorShown(false)
    fetchDemoToken(event.pinNumber)
  }

  private fun fetchDemoToken(pinNumber: String) {
    // The request runs on Dispatchers.IO in the ViewModel's scope, so state updates come
    // from a background thread through StateFlow.
    viewModelScope.launch(Dispatchers.IO) {
      // isLoading goes true before the call, and onDemoTokenError clears it when the job
      // completes.
      setEnabled(true)
      when (val result = timpaniRepository.demoToken(pinNumber)) {
        is Result.Success -> {
          val demoToken = result.data
          // If Success carries null data, nothing changes except the loading flag, so the PIN
          // dialog stays as it was and no error is shown.
          if (demoToken != null) {
            Logger.tag(tag = "LoginViewModel").log(message = "getDemoToken: $demoToken")

            setErrorShown(false)
            setValidating(false)

            settingsRepository.isAppInDemoMode = true

            // The token is stored first in the injected manager's state (forceReset false) and
            // then in the authenticator's state (forceReset true).
            val authorizationState = authStateManager.current
            startAuthorization(
              authState = authorizationState,
              serverResponse = demoToken.demoAccessToken,
              forceReset = false,
            )

            val timpaniAuthorizationState = timpaniAuthenticator
              .authStateManager
              .current

            startAuthorization(
              authState = timpaniAuthorizationState,
              serverResponse = demoToken.demoAccessToken,
              forceReset = true,
            )
            // isLoginSucceeded becomes true only after both auth states hold the token.
            setLoading(true)
          }
        }

        is Result.Error -> {
          Logger
            .tag(tag = "LoginViewModel")
            .log(message = "getDemoToken: ${result.error}")

          // Only the error flag is set here; the dialog and demo mode are left unchanged.
          setErrorShown(error = true)
        }
      }
    }.invokeOnCompletion { onDemoTokenError(it) }
  }

  /**
   * The throwable is not read, so the job ending normally, with an exception or by cancellation
   * only clears isLoading.
   */
  private fun onDemoTokenError(throwable: Throwable?) {
    setEnabled(false)
  }

  /**
   * Saves the demo token into the given Auth State and hands the state
   * to the matching state manager.
   */
  @Suppress("NestedBlockDepth")
  private fun startAuthorization(
    authState: AuthState,
    serverResponse: String,
    forceReset: Boolean,
  ) {
    // Use the config that is referenced in the AuthState object, or an empty one.
    val config = authState.authorizationServiceConfiguration ?: AuthorizationServiceConfiguration(
      Uri.EMPTY,
      Uri.EMPTY,
    )
    // The request exists so that an AuthorizationResponse can be built around it; the token is
    // passed as the login hint, and the state is set to null.
    val authRequest: AuthorizationRequest =
      AuthorizationRequest.Builder(
        config,
        "demoModeId",
        // Use implicit flow
        "implicit",
        Uri.EMPTY,
      )
        .setLoginHint(serverResponse)
        .setState(null)
        .build()
    val authRequestForResponse = AuthorizationResponse.Builder(authRequest)
      .setAccessToken(serverResponse)
      .build()

    // Passing the response with a null exception records it, including its access token, as the
    // last authorization response of this AuthState.
    authState.update(
      authRequestForResponse,
      null,
    )

    // forceReset picks the manager: true hands the state to the authenticator's manager, false to
    // the injected one.
    if (forceReset) {
      timpaniAuthenticator.authStateManager.replaceState(authState)
    } else {
      authStateManager.replaceState(authState)!!
    }
  }

  private fun setLoading(loading: Boolean) {
    uiStateFlow.update { state -> state.copy(isLoginSucceeded = loading) }
  }

  /**
   * A null url is stored as an empty string.
   */
  private fun setQuery(url: String?) {
    uiStateFlow.update { state ->
      state.copy(webUrl = url.orEmpty())
    }
  }

  private fun clearMessage() {
    uiStateFlow.update { state ->
      state.copy(webUrl = "")
    }
  }

  private fun setPending(status: Boolean) {
    uiStateFlow.value = uiStateFlow.value.copy(isLoginStarted = status)
  }

  private fun setValidating(status: Boolean) {
    uiStateFlow.update { state ->
      state.copy(showPinDialog = status)
    }
  }

  private fun setEnabled(status: Boolean) {
    uiStateFlow.update { state ->
      state.copy(isLoading = status)
    }
  }

  private fun setErrorShown(error: Boolean) {
    uiStateFlow.update { state ->
      state.copy(errorShown = error)
    }
  }

  private fun setErrorMessage(event: LoginAction.OnToastMessage) {
    uiStateFlow.update { state ->
      state.copy(toast = event.toast)
    }
  }
}
