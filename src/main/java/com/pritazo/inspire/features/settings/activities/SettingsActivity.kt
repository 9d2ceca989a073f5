/*
 * Hosts the settings screen: once the presenter is created, it pads the container for system bars,
 * adds SettingsFragment, and routes item actions from handleResult to sign-out, feedback email,
 * consent and extra fragments. Consent and sign-out each take two steps: handleResult launches an
 * activity with request code 102 or 911, and onActivityResult completes the step, with pendingFlag
 * carrying the chosen consent value between the two calls. Sign-out needs the injected
 * configuration and authStateManager, and it builds authService just before use. A lazily created
 * network state helper drives the loading dialog through handleLoadingState until onDestroy
 * removes the observer.
 */
package com.pritazo.inspire.features.settings.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.WindowInsets
import android.webkit.CookieManager
import android.widget.FrameLayout
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.pritazo.inspire.features.dmg.DmgGuideLinesFragment
import com.pritazo.inspire.features.drametec.view.fragments.FsMyPreferencesFragment
import com.pritazo.inspire.features.oauth2.Configuration
import com.pritazo.inspire.features.onboarding.activity.OnBoardingActivity
import com.pritazo.inspire.features.settings.fragments.SettingsFragment
import com.pritazo.inspire.support.FlagState
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import helpers.IntentHelper
import helpers.PermissionHelper
import net.openid.appauth.AppAuthConfiguration
import app.json.FragmentTransactions
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionRequest
import oauth.AuthStateManager
import settings.SettingsPresenter
import unnamed.NetworkConnectionState
import javax.inject.Inject

class SettingsActivity : SettingsBaseActivity<SettingsPresenter>() {

    /**
     * Set in onPresenterCreated; while it is still null, consent results and consent requests are
     * skipped instead of failing.
     */
    private var presenter: SettingsPresenter? = null

    override fun getLayoutResId(): Int {
        return 2131558439
    }

    override fun getPresenterClass(): Class<SettingsPresenter> {
        return SettingsPresenter::class.java
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so this exit animation is used in place of the default one.
        overridePendingTransition(2130772032, 2130772035)
    }

    override fun onPresenterCreated(savedInstanceState: Bundle?, presenter: SettingsPresenter?) {
        val container = findViewById<FrameLayout>(2131362245)!!
        // Pads the container so content clears the status bar at the top and the bottom bars at
        // the bottom; the insets are returned unconsumed so child views still receive them.
        container.setOnApplyWindowInsetsListener { view, insets ->
            val topInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.statusBars()).top
            } else {
                // Older versions read the view's root insets, falling back to 0 when the view is
                // not attached and no insets are available.
                ViewCompat.getRootWindowInsets(view)?.systemWindowInsetTop ?: 0
            }
            val bottomInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Combined types give the larger bottom value of the two, so with a 48 px
                // navigation bar and a 300 px keyboard the padding is 300 and content sits above
                // the keyboard.
                insets.getInsets(WindowInsets.Type.navigationBars() or WindowInsets.Type.ime()).bottom
            } else {
                ViewCompat.getRootWindowInsets(view)?.systemWindowInsetBottom ?: 0
            }
            view.setPadding(0, topInset, 0, bottomInset)
            insets
        }
        loadingDialog = AutoDismissMessageDialog(this, getString(2131952399), ContextCompat.getColor(this, 2131099690), false)
        this.presenter = presenter
        val settingsFragment = SettingsFragment.newInstance(intent.getBooleanExtra("notificationOnly", false))
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate; in that case the new instance is simply left unused.
        if (savedInstanceState == null) FragmentTransactions.addFragmentTag(2131362245, supportFragmentManager, settingsFragment, "settings_fragment_tag")
        // A logged-in user triggers the permission request; otherwise the browser opens only when
        // both userName and imageUrl are non-empty.
        if (settingsRepository.isLoggedIn) {
            showSession(this)
        } else {
            val pageUrl = settingsRepository.userName()
            if (!pageUrl.isNullOrEmpty()) {
                val pageKey = settingsRepository.imageUrl()
                if (!pageKey.isNullOrEmpty()) {
                    showPage(this, settingsRepository.userName())
                }
            }
        }
        // Observed with this activity as lifecycle owner; this first access creates the lazy
        // helper.
        helper.loadingState.observe(this) { state ->
            handleLoadingState(this, state)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 102 with RESULT_OK applies the pending consent. A RESULT_OK for any other request falls
        // through to the last branch.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            val currentPresenter = presenter
            if (currentPresenter != null) {
                currentPresenter.onConsentChanged(pendingFlag)
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Any cancelled request, 911 included, lands here and hands pendingFlag back to the
            // settings fragment if it is attached under its tag, so a cancelled sign-out does not
            // log out.
            if (supportFragmentManager.findFragmentByTag("settings_fragment_tag") is SettingsFragment) {
                (supportFragmentManager.findFragmentByTag("settings_fragment_tag") as SettingsFragment).setItemSelected(pendingFlag)
            }
        } else {
            if (requestCode != 911) {
                return
            }
            // Only 911 with RESULT_OK logs out; other results are ignored.
            if (resultCode == Activity.RESULT_OK) {
                logout()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val dialog = loadingDialog
        if (dialog is AutoDismissMessageDialog) {
            dialog.dismissIfAttached()
        }
        helper.loadingState.removeObservers(this)
    }

    private fun initAuthService() {
        // The !! throws a NullPointerException if configuration was not injected; each sign-out
        // request builds a new service, replacing any earlier one.
        authService = AuthorizationService(this, AppAuthConfiguration.Builder().setConnectionBuilder(configuration!!.getConnectionBuilder()).build())
    }

    @MainThread
    private fun beginAuthorization() {
        // Both the manager and the current state's service configuration must be non-null, or the
        // !! throws.
        val authState = authStateManager!!.current
        val serviceConfiguration = authState.authorizationServiceConfiguration!!
        // Without an end-session endpoint the request cannot be built, so the session is cleared instead.
        if (serviceConfiguration.endSessionEndpoint != null) {
            val service = authService!!
            val request = EndSessionRequest.Builder(serviceConfiguration)
                .setIdTokenHint(authState.idToken)
            request.setPostLogoutRedirectUri(configuration!!.getRedirectUri())
            // The end-session page runs as a separate activity, and its result returns to
            // onActivityResult under 911.
            startActivityForResult(service.getEndSessionRequestIntent(request.build())!!, 911)
        } else {
            logout()
        }
    }

    @MainThread
    private fun logout() {
        val currentState = authStateManager!!.current
        // The new state keeps the service configuration, and the registration response only when present.
        val newState = AuthState(currentState.authorizationServiceConfiguration!!)
        if (currentState.lastRegistrationResponse != null) {
            newState.update(currentState.lastRegistrationResponse)
        }
        // The new AuthState carries no tokens, so replacing the state drops the old session's
        // tokens.
        authStateManager!!.replaceState(newState)
        // Web cookies are removed and flushed to storage so a later web login does not reuse the
        // old session.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        val loginIntent = Intent(this, OnBoardingActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back cannot return to
        // settings after sign-out.
        loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(loginIntent)
        finish()
    }

    private fun sendFeedbackEmail(recipient: String?, subject: String?, body: String?) {
        // Any null or empty argument sends nothing, without feedback to the user.
        if (TextUtils.isEmpty(recipient) || TextUtils.isEmpty(subject) || TextUtils.isEmpty(body)) {
            return
        }
        val emailIntent = Intent("android.intent.action.SEND")
        emailIntent.putExtra("android.intent.extra.EMAIL", arrayOf(recipient!!))
        emailIntent.putExtra("android.intent.extra.SUBJECT", subject)
        emailIntent.type = "text/plain"
        emailIntent.putExtra("android.intent.extra.TEXT", body)
        // If no app handles ACTION_SEND for text/plain, nothing is started and no error is shown.
        if (emailIntent.resolveActivity(packageManager) != null) {
            startActivity(emailIntent)
        }
    }

    /**
     * Created on first access, which happens when onPresenterCreated registers the observer.
     */
    private val helper: NetworkConnectionState by lazy {
        NetworkConnectionState(this)
    }

    private val sessionHelper = PermissionHelper()
    private val pageHelper = IntentHelper()

    fun showSession(activity: Activity) {
        sessionHelper.request(activity)
    }

    fun showPage(activity: Activity, url: String?) {
        pageHelper.openInBrowser(activity, url)
    }

    override fun handleResult(id: Int, data: Any?): Boolean {
        when (id) {
            1301 -> {
                // The order matters: beginAuthorization dereferences authService with !!, so the
                // service must be built first.
                initAuthService()
                beginAuthorization()
            }
            1302 -> {
                sendFeedbackEmail(getString(2131952626), getString(2131952627), getString(2131952625))
            }
            202 -> {
                // For example, Pair(true, false) stores true in pendingFlag and launches the
                // consent intent under 102, while Pair(true, true) stores the flag but launches
                // nothing; data of any other shape leaves pendingFlag unchanged and still
                // launches.
                var consentDiseaseRegistry = false
                if (data is Pair<*, *>) {
                    val userConsent = (data as Pair<Any?, Any?>).first
                    if (userConsent is Boolean) {
                        pendingFlag = userConsent
                        if (data.second is Boolean) {
                            consentDiseaseRegistry = data.second as Boolean
                        }
                    }
                }
                val currentPresenter = presenter
                if (currentPresenter != null && !consentDiseaseRegistry) {
                    val consentIntent = currentPresenter.consentIntent()
                    if (consentIntent != null) {
                        startActivityForResult(consentIntent, 102)
                    }
                }
            }
            // Adds the guidelines fragment over the settings container, using its class name as
            // the tag.
            1304 -> FragmentTransactions.addFragmentAnimatedReordered(
                2131362245,
                supportFragmentManager,
                DmgGuideLinesFragment(),
                DmgGuideLinesFragment::class.java.getName()
            )
            1905 -> FragmentTransactions.addFragmentAnimatedReordered(
                2131362245,
                supportFragmentManager,
                FsMyPreferencesFragment(),
                "fs_manage_preferences"
            )
        }
        // Every id, including ids not listed above, is reported as handled.
        return true
    }

    /**
     * Written by handleResult for id 202 and read again when the result of request 102 returns in
     * onActivityResult.
     */
    private var pendingFlag = false

    private var loadingDialog: AutoDismissMessageDialog? = null

    @JvmField
    @Inject
    var configuration: Configuration? = null

    @JvmField
    @Inject
    var authStateManager: AuthStateManager? = null

    private var authService: AuthorizationService? = null

    companion object {
        /**
         * A state that is not enabled shows the dialog and an enabled state dismisses it; nothing
         * happens while loadingDialog is still null.
         */
        private fun handleLoadingState(activity: SettingsActivity, loadingState: FlagState) {
            if (!loadingState.enabled) {
                val dialog = activity.loadingDialog
                if (dialog is AutoDismissMessageDialog) {
                    dialog.show()
                }
            } else {
                val dialog = activity.loadingDialog
                if (dialog is AutoDismissMessageDialog) {
                    dialog.dismissIfAttached()
                }
            }
        }
    }
}
