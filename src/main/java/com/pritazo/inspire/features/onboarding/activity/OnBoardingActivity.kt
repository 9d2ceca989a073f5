/*
 * Hosts the onboarding and login flow. Depending on intent extras and stored credentials, it shows
 * LoginFragment, resumes login through OnBoardingPresenter, or goes straight to HomeActivity.
 * Presenter callbacks and the request codes given to handleResult move the flow forward. Once the
 * profile loads, continueAfterLogin chooses between a profile update, a lock-type refresh on
 * SecurityLockPresenter, or navigation home. Flags such as isProfileComplete, requiresSecurity,
 * fsBaseUrl and errorShown carry state between these callbacks. Everything depends on
 * onPresenterCreated running first, since it stores the presenter and creates the dialogs the
 * other methods dereference.
 */
package com.pritazo.inspire.features.onboarding.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.analytics2.FirebaseTracker
import app.analytics2.UserProfileAnalytics
import app.json.AppPreferences
import app.json.FragmentTransactions
import app.json.UiUtils
import app.profile.callback.SecurityDetailsView
import app.profile.callback.UserProfileView
import helpers.IntentHelper
import helpers.PermissionHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritazo.inspire.R
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.onboarding.fragment.CheckScheduleAccountFragment
import com.pritazo.inspire.features.onboarding.fragment.LoginFragment
import com.pritazo.inspire.features.profile.fragment.NoSecurityAvailableFragment
import com.pritazo.inspire.features.profile.fragment.SecurityPromptFragment
import com.pritazo.inspire.models.api.request.UpdateProfileRequest
import com.pritazo.inspire.models.api.response.onboarding.ScheduleUrlResponse
import com.pritazo.inspire.models.api.response.user.UserProfileResponse
import com.pritazo.inspire.models.ui.securitydetail.SecurityDetails
import com.pritazo.inspire.support.FlagState
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import com.pritazo.inspire.support.dialogs.DialogProgressLoader
import com.pritazo.inspire.support.dialogs.SingleActionAlertDialogFragment
import javax.inject.Inject
import onboarding.OnBoardingPresenter
import presenters.SecurityLockPresenter
import presenters.UserProfilePresenter
import unnamed.NetworkConnectionState
import views.OnBoardingView

class OnBoardingActivity :
    OnBoardingActivityBase<OnBoardingPresenter>(), OnBoardingView,
    SecurityDetailsView,
    UserProfileView {

    /**
     * These injected fields are dereferenced with !! from onPresenterCreated onward, so they must
     * already be set when it runs.
     */
    @Inject
    @JvmField
    var nav: SecurityLockPresenter? = null

    @Inject
    @JvmField
    var updateProfilePresenter: UserProfilePresenter? = null

    @Inject
    @JvmField
    var appPref: AppPreferences? = null

    /**
     * userProfileStore and profileCache both receive the loaded UserProfile in
     * onUserProfileLoaded.
     */
    @Inject
    @JvmField
    var userProfileStore: UserProfileAnalytics? = null

    @Inject
    @JvmField
    var profileCache: FirebaseTracker? = null
    /**
     * Holds the presenter passed to onPresenterCreated and stays null before that call.
     */
    private var viewModel: OnBoardingPresenter? = null
    /**
     * Throws if read before attachViews has stored a non-null presenter.
     */
    private val presenter get() = viewModel!!
    private var progressDialog: DialogProgressLoader? = null
    private var logoView: AppCompatImageView? = null
    /**
     * Stays false until onUserProfileLoaded copies the server value. While false,
     * continueAfterLogin sends a profile update.
     */
    private var isProfileComplete: Boolean = false
    /**
     * Allows only one failure alert per activity instance. It is also set when the
     * unauthorised-logout alert is shown, which suppresses a later onRequestFailed alert.
     */
    private var errorShown: Boolean = false
    /**
     * Becomes -1 when the intent lacks the "userType" extra, and stays 0 only if there is no
     * intent at all.
     */
    private var userType: Int = 0
    private var isAuthorized: Boolean = false
    /**
     * Stays null until handleResult receives a ScheduleUrlResponse, and is passed unchanged into
     * UpdateProfileRequest.
     */
    private var fsBaseUrl: String? = null
    private var requiresSecurity = false
    /**
     * Created lazily on first use, which is the observe call in onPresenterCreated.
     */
    private val networkState: NetworkConnectionState by lazy { NetworkConnectionState(this) }
    private var alertDialog: AutoDismissMessageDialog? = null
    private val secondaryResultHelper = PermissionHelper()
    private val browserHelper: IntentHelper = IntentHelper()

    override fun getLayoutResId(): Int = R.layout.activity_onboarding

    fun attachActivity(activity: Activity) {
        secondaryResultHelper.bind(activity)
    }

    override fun getPresenterClass(): Class<OnBoardingPresenter> = OnBoardingPresenter::class.java

    override fun isRetryEnabled(): Boolean = false

    fun launchBrowser(
        activity: Activity,
        path: String?,
    ) {
        browserHelper.openInBrowser(activity, path)
    }


    /**
     * Request code 100 is the one onActivityResult checks to hand the result to the presenter. If
     * no installed app can handle the intent, a dialog is shown instead.
     */
    override fun launchIntent(intent: Intent) {
        try {
            startActivityForResult(intent, 100)
        } catch (e: ActivityNotFoundException) {
            showBrowserNotInstalledDialog(getString(R.string.error_authentication))
        }
    }

    private fun showAlert(message: String?) {
        // Avoids attaching a dialog to a window that is closing, which the framework rejects.
        if (this.isFinishing || this.isDestroyed) return

        UiUtils.showAlertDialog(
            this,
            message,
            getString(R.string.app_name),
            getString(android.R.string.ok),
        )
    }

    /**
     * A disabled flag shows the not-authorised dialog, and an enabled flag dismisses it again.
     */
    private fun handleProgressState(flagState: FlagState) {
        if (flagState.enabled.not()) {
            this.alertDialog?.show()
            return
        } else {
            this.alertDialog?.dismissIfAttached()
        }
    }

    private fun navigateToHome() {
        val intent = Intent(
            application,
            HomeActivity::class.java,
        )
        // Starts HomeActivity as the only activity in a fresh task, so Back cannot return to
        // onboarding. finish() closes this instance as well.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    /**
     * The presenter argument may be null and is stored as-is. The other two presenters are
     * required and attached with !!.
     */
    private fun attachViews(_presenter: OnBoardingPresenter?) {
        viewModel = _presenter
        _presenter?.attachView(this)
        nav!!.attachView(this)
        updateProfilePresenter!!.attachView(this)
    }

    private fun dismissProgress() {
        if (!this.isFinishing) {
            progressDialog?.cancel()
        }
    }

    /**
     * The branch order sets priority. For example, isProfileComplete=false with
     * requiresSecurity=true sends only the profile update, and the lock refresh is left to
     * showUserProfile.
     */
    private fun continueAfterLogin() {
        if (!isProfileComplete) {
            val updateUserProfileRequest =
                UpdateProfileRequest(userType, true, fsBaseUrl)
            updateProfilePresenter!!.updateProfile(updateUserProfileRequest)
        } else if (requiresSecurity) {
            nav!!.refreshLockType()
        } else {
            navigateWithoutSecurity()
        }
    }

    private fun readIntentExtras() {
        intent?.let { intent ->
            isAuthorized = intent.getBooleanExtra("isAuthorized", false)
            // -1 is the default used when the extra is missing.
            userType = intent.getIntExtra("userType", -1)
        }
    }

    /**
     * Depends on readIntentExtras and initViews having run. An authorised launch with both
     * credentials stored resumes login behind the progress dialog. An authorised launch without
     * them goes home. Any other launch adds LoginFragment to the container.
     */
    private fun setupInitialScreen() {
        if (isAuthorized) {
            val username = presenter.getUsername()
            val password = presenter.getPassword()
            if (username.isNullOrEmpty().not() && password.isNullOrEmpty().not()) {
                logoView?.visibility = View.VISIBLE
                progressDialog?.show()
                viewModel?.continueLogin()
            } else {
                logoView?.visibility = View.GONE
                navigateToHome()
            }
        } else {
            logoView?.visibility = View.GONE
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(
                R.id.bookAppointment_container,
                LoginFragment.newInstance(this),
                LoginFragment::class.java.simpleName
            )
            transaction.commit()
        }
    }

    private fun initViews() {
        progressDialog = DialogProgressLoader(this)
        logoView = findViewById<AppCompatImageView>(R.id.icon_app)
    }

    /**
     * Marks security as not completed before leaving. The 102 result path in onActivityResult sets
     * it to true instead.
     */
    private fun navigateWithoutSecurity() {
        viewModel?.setSecurityCompleted(value = false)
        navigateToHome()
    }

    /**
     * Uses a back-stack transaction, but onBackPressed ignores Back while this fragment is in the
     * container.
     */
    private fun showScheduleAccount() {
        FragmentTransactions.replaceFragmentBackStack(
            R.id.bookAppointment_container,
            supportFragmentManager,
            CheckScheduleAccountFragment.create(),
            CheckScheduleAccountFragment::class.java.simpleName,
        )
    }

    /**
     * The order of calls matters: dialogs are created, presenters are attached, extras are read
     * and views are found before setupInitialScreen uses all of them.
     */
    override fun onPresenterCreated(
        savedInstanceState: Bundle?,
        presenter: OnBoardingPresenter?,
    ) {
        alertDialog =
            AutoDismissMessageDialog(
                this,
                getString(R.string.dialog_not_authorized),
                ContextCompat.getColor(this, R.color.danger),
                false,
            )
        this.attachViews(presenter)
        this.readIntentExtras()
        this.initViews()
        this.setupInitialScreen()
        requiresSecurity = resources.getBoolean(R.bool.enable_security)
        // After an unauthorised logout, the stored credentials are blanked, so the check below
        // finds them empty and does not launch the browser. The flag is then reset so the alert
        // appears only once.
        if (appPref!!.getBoolean("logout_unauthorised", false)) {
            showAlert("You are not authorized to use this application.")
            this.presenter.setUsername("")
            this.presenter.setPassword("")
            errorShown = true
            appPref!!.putBoolean("logout_unauthorised", false)
        }
        // An authenticated session binds the PermissionHelper to this activity. Otherwise, stored
        // non-empty credentials lead to launchBrowser being called with the stored username.
        if (this.presenter.isAuthenticated()) {
            attachActivity(this)
        } else {
            val username = this.presenter.getUsername()
            val password = this.presenter.getPassword()
            if (username.isNullOrEmpty().not() && password.isNullOrEmpty().not()) {
                launchBrowser(this, this.presenter.getUsername())
            }
        }
        // The observer is tied to this activity's lifecycle and is also removed explicitly in
        // onDestroy.
        networkState.progressState().observe(this) { handleProgressState(it) }
    }

    private fun setCrashlyticsUser(userProfile: UserProfile) {
        // Adds the profile id as a custom key on crash reports.
        FirebaseCrashlytics.getInstance().setCustomKey("User Id", userProfile.id)
    }

    private fun showBrowserNotInstalledDialog(message: String) {
        SingleActionAlertDialogFragment.createWithText(
            message,
            getString(R.string.ok),
        )
            .show(supportFragmentManager, "BROWSER_NOT_INSTALLED")
    }

    /**
     * Dispatches on codes sent by the presenters and always returns true, even for codes it does
     * not handle. Codes 201 and 204 go home without security, and 202 starts the given Intent with
     * request code 102. Codes 206 and 207 store the schedule URL and run continueAfterLogin when
     * the result is a ScheduleUrlResponse, then always call continueLogin. Code 206 first shows
     * the schedule-account screen.
     */
    override fun handleResult(
        requestCode: Int,
        result: Any?,
    ): Boolean {
        when (requestCode) {
            107 -> {
                // progressDialog!! assumes initViews has run, and the isShowing check avoids
                // showing the dialog twice.
                if (!isFinishing && !progressDialog!!.isShowing) {
                    progressDialog!!.show()
                }
                viewModel?.retrySecurity()
            }

            204,
            201,
            -> {
                navigateWithoutSecurity()
            }
            202 -> {
                if (result is Intent) {
                    startActivityForResult(result, 102)
                }
            }

            206 -> {
                showScheduleAccount()
                if (result is ScheduleUrlResponse) {
                    fsBaseUrl = result.fsBaseUrl
                    continueAfterLogin()
                }
                if (!isFinishing && !progressDialog!!.isShowing) {
                    progressDialog?.show()
                }
                viewModel!!.continueLogin()
            }

            208 -> {
                if (!isFinishing && !progressDialog!!.isShowing) {
                    progressDialog?.show()
                }
                viewModel!!.continueLogin()
            }

            207 -> {
                if (result is ScheduleUrlResponse) {
                    fsBaseUrl = result.fsBaseUrl
                    continueAfterLogin()
                }
                if (!isFinishing && !progressDialog!!.isShowing) {
                    progressDialog?.show()
                }
                viewModel!!.continueLogin()
            }
        }
        return true
    }

    override fun showError(message: String) {
        // Does nothing once the activity is closing, so neither the progress dialog nor the
        // message dialog is touched on a dead window.
        if (this.isFinishing.not() && this.isDestroyed.not()) {
            dismissProgress()
            FragmentTransactions.showDialog(this, message)
        }
    }

    /**
     * commitAllowingStateLoss lets this run after the activity state is saved, where commit()
     * would throw. The prompt may be lost if that state is later restored.
     */
    override fun showSecurityDetails(details: SecurityDetails) {
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.bookAppointment_container,
                SecurityPromptFragment.newInstance(
                    details.title,
                    details.action,
                    details.drawable
                ),
            )
            .commitAllowingStateLoss()
    }

    /**
     * Sets isProfileComplete before calling continueAfterLogin, so the branch uses the value just
     * loaded.
     */
    override fun onUserProfileLoaded(
        email: String?,
        userProfileResponse: UserProfileResponse,
        userProfile: UserProfile,
    ) {
        setCrashlyticsUser(userProfile)
        userProfileStore!!.sendProfile(userProfile)
        profileCache!!.setUserProfile(userProfile)
        isProfileComplete = userProfileResponse.isProfileComplete
        dismissProgress()
        continueAfterLogin()
    }

    /**
     * The response argument is ignored. Only requiresSecurity decides between refreshing the lock
     * type and going home.
     */
    override fun showUserProfile(userProfile: UserProfileResponse?) {
        if (requiresSecurity) {
            nav!!.refreshLockType()
        } else {
            navigateWithoutSecurity()
        }
    }

    override fun onRequestCancelled(message: String?) {
        dismissProgress()
    }

    override fun onRequestFailed(message: String?) {
        dismissProgress()
        if (!errorShown) {
            showAlert(message)
            errorShown = true
        }
    }

    /**
     * Navigates home after showing the dialog, whatever the message is.
     */
    override fun showErrorMessage(message: String) {
        dismissProgress()
        FragmentTransactions.showDialog(this, message)
        navigateToHome()
    }

    override fun hideProgress() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.bookAppointment_container, NoSecurityAvailableFragment())
        transaction.commitAllowingStateLoss()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, for any request code, only dismisses the progress dialog. RESULT_OK
        // results with codes other than 100 and 102 are ignored.
        if (resultCode == RESULT_CANCELED) {
            dismissProgress()
            return
        }
        if (resultCode == RESULT_OK) {
            // Result of the intent started from launchIntent
            if (requestCode == 100) {
                if (!isFinishing && !progressDialog!!.isShowing) {
                    progressDialog!!.show()
                }
                viewModel!!.handleSecurityResult(data)
            }
            // Result of the intent started from handleResult
            if (requestCode == 102) {
                dismissProgress()
                viewModel?.setSecurityCompleted(true)
                navigateToHome()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = FragmentTransactions.findFragment(
            R.id.bookAppointment_container,
            supportFragmentManager,
        )
        // Back is swallowed while the schedule-account or security prompt screen is showing, so
        // the user cannot leave those steps with Back.
        if (fragment is CheckScheduleAccountFragment || fragment is SecurityPromptFragment) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Dismisses the progress dialog so its window does not outlive the activity. The presenter
        // is detached only if this view is still attached to it.
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog?.dismiss()
            }
        }
        if (viewModel != null && viewModel!!.isViewAttached(this)) {
            viewModel!!.detachView(this)
        }
        alertDialog?.dismissIfAttached()
        networkState.progressState().removeObservers(this)
        super.onDestroy()
    }

    companion object
}
