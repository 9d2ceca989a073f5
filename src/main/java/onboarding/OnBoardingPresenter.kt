package onboarding

import android.content.Context
import android.content.Intent
import app.json.AppPreferences
import app.rx.RxTransformer
import base.ResultCallback
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.features.oauth2.Configuration
import com.pritazo.inspire.models.api.response.user.UserProfileResponse
import errors.ErrorResolver
import mvp.BasePresenter2
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ResponseTypeValues
import oauth.AuthStateManager
import views.OnBoardingView

/**
 * Runs the sign-in of the onboarding: the provider's sign-in page (AppAuth, code flow), the token
 * exchange, then the profile of the signed-in user.
 */
class OnBoardingPresenter(
    private val context: Context,
    private val authStateManager: AuthStateManager,
    private val configuration: Configuration,
    private val api: HcaResourceApi,
    private val preferences: AppPreferences,
    private val rxTransformer: RxTransformer,
    private val errorResolver: ErrorResolver,
) : BasePresenter2<OnBoardingView>() {

    private val authService by lazy {
        AuthorizationService(context, net.openid.appauth.AppAuthConfiguration.Builder()
            .setConnectionBuilder(configuration.getConnectionBuilder()).build())
    }

    fun getUsername(): String? = preferences.getStringOr("username", null)

    fun getPassword(): String? = preferences.getStringOr("password", null)

    fun setUsername(value: String) = preferences.putString("username", value)

    fun setPassword(value: String) = preferences.putString("password", value)

    fun isAuthenticated(): Boolean = authStateManager.current.isAuthorized

    fun setSecurityCompleted(value: Boolean) = preferences.putBoolean("security_completed", value)

    /** The device passed its checks: open the provider's sign-in page. */
    fun retrySecurity() {
        val request = AuthorizationRequest.Builder(
            configuration.getServiceConfiguration(),
            configuration.clientId,
            ResponseTypeValues.CODE,
            configuration.getRedirectUri(),
        ).setScope(configuration.scope).build()
        view?.launchIntent(authService.getAuthorizationRequestIntent(request))
    }

    /** The sign-in page answered: exchange its code for tokens, then load the profile. */
    fun handleSecurityResult(data: Intent?) {
        val response = data?.let { AuthorizationResponse.fromIntent(it) }
        val error = data?.let { AuthorizationException.fromIntent(it) }
        authStateManager.updateWithRegistrationResponse(response, error)
        if (response == null) {
            if (error?.code == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code) {
                view?.onRequestCancelled(error.errorDescription)
            } else {
                view?.onRequestFailed(error?.errorDescription ?: error?.message)
            }
            return
        }
        authService.performTokenRequest(response.createTokenExchangeRequest()) { tokens, tokenError ->
            authStateManager.updateWithTokenResponse(tokens, tokenError)
            if (tokens != null) continueLogin()
            else view?.onRequestFailed(tokenError?.errorDescription ?: tokenError?.message)
        }
    }

    /** Loads the signed-in user's profile (as a login) and hands it to the view. */
    fun continueLogin() {
        api.getUserProfile(true)
            .compose(rxTransformer.singleTransformer<UserProfileResponse>())
            .subscribe(createObserver(object : ResultCallback<UserProfileResponse> {
                override fun onSuccess(result: UserProfileResponse) {
                    view?.onUserProfileLoaded(result.email, result, UserProfile.getUserProfileRealmObject(result))
                }

                override fun onError(e: Throwable) {
                    view?.onRequestFailed(errorResolver.resolve(e))
                }
            }))
    }
}
