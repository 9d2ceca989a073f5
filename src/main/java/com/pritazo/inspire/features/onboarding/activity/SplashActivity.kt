/*
 * Runs the splash screen and decides where the app goes next: to onboarding, to the home screen,
 * or back to onboarding after clearing impersonation credentials. Once the presenter is delivered,
 * impersonation settings choose between loading the user profile and showing login. Presenter
 * callbacks record the auth flags and then trigger navigation. Every move to the next screen is
 * posted on one main-thread handler after a delay held in splashDelay, and onDestroy clears that
 * handler so no pending jump runs later. A network-state observer shows or dismisses a maintenance
 * dialog for the life of the activity.
 */
package com.pritazo.inspire.features.onboarding.activity

import unnamed.NetworkConnectionState
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.json.AppPreferences
import app.profile.callback.UserProfileView
import app.schedule.callback.SplashView
import app.schedule.presenter.SplashPresenter
import auth.TimpaniAuthenticator
import com.pritazo.inspire.R
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.models.api.response.user.UserProfileResponse
import com.pritazo.inspire.support.FlagState
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import com.pritazo.inspire.support.dialogs.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import helpers.PermissionHelper
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import oauth.AuthStateManager
import presenters.UserProfilePresenter

@AndroidEntryPoint
class SplashActivity :
    SplashActivityBase<SplashPresenter>(), SplashView, UserProfileView {

    companion object

    private var presenter: SplashPresenter? = null

    @JvmField
    @Inject
    var sessionManager: UserProfilePresenter? = null

    @JvmField
    @Inject
    var clientStore: AuthStateManager? = null

    @JvmField
    @Inject
    var authStateManager: TimpaniAuthenticator? = null

    @JvmField
    @Inject
    var preferences: AppPreferences? = null

    /**
     * Set by onAuthStatus and read by navigateAfterSplash; false until the presenter reports.
     */
    private var authorized = false
    private var forceUpdate = false
    private var progressDialog: LoadingDialog? = null
    /**
     * Read from a boolean resource in onPresenterCreated, which must happen before onAuthStatus
     * forwards it to the presenter.
     */
    private var animationEnabled = false
    private var loadingDialog: AutoDismissMessageDialog? = null
    private val permissionHelper = PermissionHelper()
    /**
     * Delay in milliseconds for the next posted navigation. Each navigation path overwrites it
     * first, so the 3000 start value is used only if nothing else sets it.
     */
    private var splashDelay = 3000
    private val handler = Handler(Looper.getMainLooper())

    private val viewModel by lazy { NetworkConnectionState(this) }

    /**
     * Picks the target from the two auth flags. Authorized and not force-updated goes to
     * onboarding with isAuthorized after 1 s. Authorized with a forced update goes to home after 1
     * s. Not authorized goes to onboarding after 3 s.
     */
    private fun navigateAfterSplash() {
        val intent: Intent = if (authorized && !forceUpdate) {
            navigateToOnBoarding()
            return
        } else {
            createNavigationIntent(authorized)
        }

        handler.postDelayed(object : Runnable {
            override fun run() {
                startActivity(intent)
                finish()
                // Drops any other pending post of this same runnable after it has run once.
                handler.removeCallbacks(this)
            }
        }, splashDelay.toLong())
    }

    private fun navigateToOnBoarding() {
        splashDelay = 1000
        val intent = Intent(this, OnBoardingActivity::class.java)
        intent.putExtra("isAuthorized", authorized)

        handler.postDelayed(object : Runnable {
            override fun run() {
                startActivity(intent)
                finish()
                handler.removeCallbacks(this)
            }
        }, splashDelay.toLong())
    }

    /**
     * Always false, which turns off the base class's update handling for this screen.
     */
    override val isUpdateEnabled: Boolean get() = false
    override fun getLayoutResId(): Int = R.layout.activity_splash

    override fun getPresenterClass(): Class<SplashPresenter> =
        SplashPresenter::class.java

    /**
     * progressDialog is created only when a presenter is delivered, so this must not run before
     * onPresenterCreated.
     */
    override fun hideProgress() {
        if (!isFinishing && progressDialog!!.isShowing) {
            progressDialog!!.cancel()
        }
    }

    /**
     * Left empty, so a message passed here is never shown.
     */
    override fun showErrorMessage(message: String) {
        // no-op
    }

    /**
     * Only stores the flags and hands the animation setting back to the presenter; navigation
     * waits for onSplashFinished.
     */
    override fun onAuthStatus(authorized: Boolean, forceUpdate: Boolean) {
        this.authorized = authorized
        this.forceUpdate = forceUpdate
        presenter?.setAnimationEnabled(animationEnabled)
    }

    override fun onSplashFinished() {
        navigateAfterSplash()
    }

    /**
     * An error is not displayed. It starts another profile load through the splash presenter
     * instead.
     */
    override fun showError(message: String) {
        presenter?.loadUserProfile()
    }

    override fun onDestroy() {
        presenter?.takeIf { it.isAttached(this) }?.detachView(this)
        loadingDialog?.dismissIfAttached()
        viewModel.getNetworkState().removeObservers(this)
        // Removes every pending navigation runnable so none can start an activity after this one
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPresenterCreated(bundle: Bundle?, presenter: SplashPresenter?) {
        loadingDialog = AutoDismissMessageDialog(
            this,
            getString(R.string.label_app_maintenance),
            ContextCompat.getColor(this, R.color.secondary_text_color),
            false
        )
        this.presenter = presenter
        animationEnabled =
            resources.getBoolean(R.bool.sign_in_animation_enabled)

        presenter?.let {
            progressDialog = LoadingDialog(this)
            it.attachView(this)
            sessionManager!!.attachView(this)

            // Impersonation counts as active when the flag is set, or when both the id and the
            // secret are non-empty. Having only one of the two falls through to login.
            when {
                settingsRepository.isImpersonating ||
                        (!settingsRepository.impersonation34Id.isNullOrEmpty() &&
                                !settingsRepository.impersonationSecret.isNullOrEmpty()) -> {
                    it.loadUserProfile()
                }

                else -> it.showLogin()
            }
        }

        val activity = this

        // A disabled state shows the non-cancelable maintenance dialog, and an enabled one
        // dismisses it. Observing with this activity as owner ties the observer to its lifecycle.
        val networkObserver = Observer<FlagState> { state ->
            when (state.enabled) {
                false -> activity.loadingDialog?.show()
                true -> activity.loadingDialog?.dismissIfAttached()
            }
        }

        viewModel.getNetworkState()
            .observe(this, networkObserver)
    }

    override fun showUserProfile(response: UserProfileResponse) {
        splashDelay = 1000
        val intent = Intent(this, HomeActivity::class.java)

        handler.postDelayed(object : Runnable {
            override fun run() {
                startActivity(intent)
                finish()
                handler.removeCallbacks(this)
            }
        }, splashDelay.toLong())
    }

    override fun showProgress() {
        if (!isFinishing && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    private fun openOnBoardingAffinity() {
        startActivity(Intent(this, OnBoardingActivity::class.java))
        // finishAffinity also closes the activities below this one in the task, so back cannot
        // return to the signed-in screens.
        finishAffinity()
    }

    private fun createNavigationIntent(isAuthorized: Boolean): Intent =
        when (isAuthorized) {
            true -> {
                val intent = Intent(this, HomeActivity::class.java)
                splashDelay = 1000
                intent
            }

            else -> {
                val intent = Intent(this, OnBoardingActivity::class.java)
                splashDelay = 3000
                intent
            }
        }

    /**
     * Undoes impersonation only when the same condition used in onPresenterCreated holds. It
     * resets both auth stores, then blanks the settings and the saved preferences. After that,
     * onboarding always opens 1 s later.
     */
    override fun clearCredentialsAndRestart() {
        if (settingsRepository.isImpersonating ||
            (!settingsRepository.impersonation34Id.isNullOrEmpty() &&
                    !settingsRepository.impersonationSecret.isNullOrEmpty())
        ) {
            clientStore!!.replaceState(copyAuthState(clientStore!!.current))
            val authManager = authStateManager!!.authStateManager
            authManager.replaceState(copyAuthState(authManager.current))

            settingsRepository.isImpersonating = false
            settingsRepository.impersonation34Id = ""
            settingsRepository.impersonationSecret = ""
            preferences?.putString("impersonation34Id", "")
            preferences?.putString("impersonationSecret", "")
        }

        handler.postDelayed({ openOnBoardingAffinity() }, 1000)
    }

    // Builds a fresh auth state that keeps only the configuration and the registration response
    private fun copyAuthState(authState: AuthState): AuthState {
        // If the source state has no configuration, a configuration built from empty URIs is used
        // instead.
        val newConfig = authState.authorizationServiceConfiguration
            ?: AuthorizationServiceConfiguration(Uri.EMPTY, Uri.EMPTY)

        return AuthState(newConfig).apply {
            authState.lastRegistrationResponse?.let { lastResponse ->
                update(lastResponse)
            }
        }
    }
}
