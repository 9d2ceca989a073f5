package app.schedule.callback

import app.base.MvpView

/** The launcher screen, as SplashPresenter drives it. */
interface SplashView : MvpView {
    fun showProgress()

    fun hideProgress()

    /** Whether a sign-in is stored, and whether it goes straight home. */
    fun onAuthStatus(authorized: Boolean, forceUpdate: Boolean)

    fun onSplashFinished()

    fun showError(message: String)

    /** The stored (impersonation) sign-in failed: forget it and start over. */
    fun clearCredentialsAndRestart()
}
