package app.schedule.presenter

import app.json.AppPreferences
import app.profile.callback.UserProfileView
import app.rx.RxTransformer
import app.schedule.callback.SplashView
import base.ResultCallback
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.models.api.response.user.UserProfileResponse
import mvp.ViewPresenter
import net.openid.appauth.AuthState
import oauth.AuthStateManager

/**
 * Decides where the launcher goes: with a stored sign-in (or an impersonation) the profile is
 * loaded, else the view is told whether the user is authorized.
 */
class SplashPresenter(
    private val authStateManager: AuthStateManager,
    private val api: HcaResourceApi,
    private val preferences: AppPreferences,
    private val rxTransformer: RxTransformer,
) : ViewPresenter<SplashView>() {

    private var animationEnabled = false

    fun setAnimationEnabled(enabled: Boolean) {
        animationEnabled = enabled
    }

    /**
     * Reports the sign-in state; a signed-in user whose profile is complete goes straight home
     * (forceUpdate), other signed-in users finish the onboarding first. After a forced logout
     * ("logout_unauthorised") the session the server refused is dropped, so the login screen shows.
     */
    fun showLogin() {
        if (preferences.getBoolean("logout_unauthorised", false)) {
            authStateManager.replaceState(authStateManager.current.authorizationServiceConfiguration?.let { AuthState(it) } ?: AuthState())
        }
        val authorized = authStateManager.current.isAuthorized
        view?.onAuthStatus(authorized, authorized && preferences.getBoolean("is_profile_complete", false))
        view?.onSplashFinished()
    }

    /** Loads the signed-in (impersonated) user's profile; a failure forgets the stored sign-in. */
    fun loadUserProfile() {
        view?.showProgress()
        api.getUserProfile(false)
            .compose(rxTransformer.singleTransformer<UserProfileResponse>())
            .subscribe(createObserver(object : ResultCallback<UserProfileResponse> {
                override fun onSuccess(result: UserProfileResponse) {
                    view?.hideProgress()
                    (view as? UserProfileView)?.showUserProfile(result)
                }

                override fun onError(e: Throwable) {
                    view?.hideProgress()
                    view?.clearCredentialsAndRestart()
                }
            }))
    }
}
