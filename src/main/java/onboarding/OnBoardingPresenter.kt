package onboarding

import android.content.Context
import android.content.Intent
import app.dao.UserProfileDao
import app.json.AppPreferences
import app.rx.RxTransformer
import base.ResultCallback
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.features.ResultHandler
import com.pritazo.inspire.features.oauth2.Configuration
import com.pritazo.inspire.models.api.response.onboarding.ScheduleUrlResponse
import com.pritazo.inspire.models.api.response.user.UserProfileResponse
import errors.ErrorResolver
import mvp.ViewPresenter
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ResponseTypeValues
import oauth.AuthStateManager
import retrofit2.Response
import views.OnBoardingView

/**
 * Runs the sign-in of the onboarding: the provider's sign-in page (AppAuth, code flow), the token
 * exchange, then the profile of the signed-in user. An incomplete profile first checks the user's
 * scheduling account (the host's result 206, with the FS base URL), once per sign-in.
 */
class OnBoardingPresenter(
    private val context: Context,
    private val authStateManager: AuthStateManager,
    private val configuration: Configuration,
    private val api: HcaResourceApi,
    private val preferences: AppPreferences,
    private val rxTransformer: RxTransformer,
    private val errorResolver: ErrorResolver,
    private val profileDao: UserProfileDao,
) : ViewPresenter<OnBoardingView>() {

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

    private var scheduleAccountChecked = false

    /**
     * Loads the signed-in user's profile (as a login), stores it and the user's id ("UserId", as
     * the profile screen stores it) as the current user's, and hands it to the view.
     */
    fun continueLogin() {
        api.getUserProfile(true)
            .flatMap { profileDao.saveProfile(UserProfile.getUserProfileRealmObject(it)).map { _ -> it } }
            .doOnSuccess { preferences.putLong("UserId", it.id) }
            .compose(rxTransformer.singleTransformer<UserProfileResponse>())
            .subscribe(createObserver(object : ResultCallback<UserProfileResponse> {
                override fun onSuccess(result: UserProfileResponse) {
                    if (!result.isProfileComplete && !scheduleAccountChecked) {
                        scheduleAccountChecked = true
                        checkScheduleAccount()
                        return
                    }
                    view?.onUserProfileLoaded(result.email, result, UserProfile.getUserProfileRealmObject(result))
                }

                override fun onError(e: Throwable) {
                    view?.onRequestFailed(errorResolver.resolve(e))
                }
            }))
    }

    /** Fetches the FS base URL and hands it to the host's schedule-account step (206). */
    private fun checkScheduleAccount() {
        api.getScheduleUrl()
            .compose(rxTransformer.singleTransformer<Response<ScheduleUrlResponse>>())
            .subscribe(createObserver(object : ResultCallback<Response<ScheduleUrlResponse>> {
                override fun onSuccess(result: Response<ScheduleUrlResponse>) {
                    (view as? ResultHandler)?.handleResult(206, result.body())
                }

                override fun onError(e: Throwable) {
                    view?.onRequestFailed(errorResolver.resolve(e))
                }
            }))
    }
}
