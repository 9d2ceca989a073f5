package views

import android.content.Intent
import app.base.MvpView
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.models.api.response.user.UserProfileResponse

/** The onboarding host, as OnBoardingPresenter drives it through the sign-in. */
interface OnBoardingView : MvpView {
    fun isRetryEnabled(): Boolean

    /** Starts the sign-in page; its result comes back to OnBoardingPresenter.handleSecurityResult. */
    fun launchIntent(intent: Intent)

    fun onUserProfileLoaded(email: String?, userProfileResponse: UserProfileResponse, userProfile: UserProfile)

    fun onRequestCancelled(message: String?)

    fun onRequestFailed(message: String?)

    fun showError(message: String)
}
