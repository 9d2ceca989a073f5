/*
 * Hosts the login screen in a Compose view and turns changes in the shared login state into
 * one-shot actions. Starting a login runs a device integrity check, a successful login notifies
 * the host, and a pending web link opens in a custom tab. Right after each flag is acted on, a
 * view-model event is sent that resets it. Results go to the host as numeric codes through a
 * listener stored on attach and cleared on detach, and are passed on only while the hosting
 * activity is known and not finishing.
 */
package com.pritazo.inspire.features.onboarding.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.pritazo.inspire.R
import com.pritazo.inspire.features.ResultHandler
import com.pritazo.inspire.features.onboarding.activity.OnBoardingActivity
import com.pritazo.inspire.features.timpani.domain.Toast
import com.pritazo.inspire.support.dialogs.LoadingDialog
import com.pritazo.inspire.support.dialogs.ThemeConfirmationDialog

import dagger.hilt.android.AndroidEntryPoint

import app.login.event.LoginAction
import onboarding.ui.LoginScreen
import app.theme.AppTheme
import app.ui.SnackbarType
import app.ui.StatusSnackbar
import app.json.AppUtils.isDeviceCompromised
import app.json.AppUtils.isNetworkAvailable
import utils.showToast
import app.login.LoginViewModel

@AndroidEntryPoint
class LoginFragment() : Fragment() {
    /**
     * Set by the one-argument constructor or by onAttach; it is read only after the initialization
     * check in currentListener.
     */
    private lateinit var onBoardingActivity: OnBoardingActivity

    /** Listener for login results. */
    private var listener: ResultHandler? = null


    /**
     * Scoped to the activity, so the same LoginViewModel instance and its state outlive this
     * fragment's view and are shared with other fragments of that activity.
     */
    private val viewModel by activityViewModels<LoginViewModel>()

    /**
     * Gives the fragment its host before attach; an instance made with the empty constructor gets
     * the host in onAttach instead.
     */
    constructor(onBoardingActivity: OnBoardingActivity) : this() {
        this.onBoardingActivity = onBoardingActivity
    }

    /**
     * Returns the listener only while the hosting activity is set and not finishing.
     */
    private fun currentListener(): ResultHandler? {
        // The listener is handed out only when the hosting activity is known, set at construction
        // or on attach, and that activity is not finishing;
        // otherwise callers get null and the result is dropped.
        if (::onBoardingActivity.isInitialized && !onBoardingActivity.isFinishing) {
            return listener
        }
        return null
    }

    /**
     * Notifies listener for login success.
     */
    private fun notifyLoginSuccess() {
        val listener = currentListener()
        // Sends code 208 with no payload; when currentListener returns null nothing is sent and no
        // error is raised.
        listener?.handleResult(208, null)
    }


    /** Opens a link in custom tabs.
     *
     * @param context context used to launch the tab
     * @param url link to open
     */
    private fun openInCustomTab(context: Context, url: String) {
        // An empty url launches nothing and produces no message.
        if (url.isNotEmpty()) {
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent: CustomTabsIntent = builder.build()
            try {
                customTabsIntent.launchUrl(context, Uri.parse(url))
            } catch (e: ActivityNotFoundException) {
                // When no app can handle the tab intent, the failure becomes an error toast in the
                // view-model state, which the snackbar in onCreateView then shows.
                viewModel.onLoginEvent(
                    LoginAction.OnToastMessage(
                        Toast(
                            title = R.string.err_generic,
                            message = R.string.reset_pin_screen_forget_pin,
                            type = SnackbarType.ERROR
                        )
                    )
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        // The cast requires every host context to implement ResultHandler; any other host makes
        // attaching throw a ClassCastException.
        listener = context as ResultHandler
        // Only an OnBoardingActivity host sets the reference; with any other ResultHandler host it
        // can stay unset, and currentListener then returns null.
        if (context is OnBoardingActivity) {
            onBoardingActivity = context
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val context = LocalContext.current
                    val state = viewModel.state.collectAsStateWithLifecycle()
                    // remember keeps one dialog across recompositions, so show and cancel in the
                    // block below act on the same instance.
                    val loadingDialog = remember { LoadingDialog(context) }

                    // Keyed on the flag, this effect restarts only when the flag changes value, so
                    // the check runs again only after the flag has gone false and back to true.
                    LaunchedEffect(state.value.isLoginStarted) {
                        if (state.value.isLoginStarted) {
                            viewModel.onLoginEvent(LoginAction.OnResetPinError)
                            viewModel.onLoginEvent(LoginAction.OnResetStartLogin)
                            checkDeviceIntegrity()
                        }
                    }
                    // Same pattern: the host is notified once each time isLoginSucceeded changes
                    // to true.
                    LaunchedEffect(state.value.isLoginSucceeded) {
                        if (state.value.isLoginSucceeded) {
                            viewModel.onLoginEvent(LoginAction.OnResetDemoLogin)
                            notifyLoginSuccess()
                        }
                    }
                    // The url is cleared after the launch attempt, including when no handler was
                    // found, so the same link opens again only if it is set anew.
                    LaunchedEffect(state.value.webUrl) {
                        if (state.value.webUrl.isNotEmpty()) {
                            openInCustomTab(context, state.value.webUrl)
                            viewModel.onLoginEvent(LoginAction.OnResetWebUrl)
                        }
                    }
                    // A toast in state renders a snackbar; a ready-made stringMessage takes
                    // priority over the message resource, and dismissing calls reset on the view
                    // model.
                    state.value.toast?.apply {
                        StatusSnackbar(
                            title = stringResource(title),
                            message = stringMessage ?: stringResource(message),
                            type = type,
                            dismissAction = { viewModel.reset() }
                        )
                    }
                    LoginScreen(
                        onLoginEvent = viewModel::onLoginEvent,
                        loginState = state.value
                    )
                    // Evaluated on every recomposition: while loading, the dialog is shown; once
                    // loading ends, a dialog still showing is cancelled; otherwise nothing
                    // happens.
                    when {
                        state.value.isLoading -> loadingDialog.show()
                        loadingDialog.isShowing -> loadingDialog.cancel()
                    }
                }
            }
        }
    }

    override fun onDetach() {
        // Clearing the listener makes currentListener return null from here on, so results
        // arriving after detach are dropped.
        listener = null
        super.onDetach()
    }

    /**
     * Checks if the device is root or not.
     */
    private fun checkDeviceIntegrity() {
        // A compromised device gets a confirmation dialog and verifyDevice is not called at all.
        if (isDeviceCompromised()) {
            ThemeConfirmationDialog.newInstance(
                ThemeConfirmationDialog.ThemeDetails(
                    getString(R.string.rooted_dialog_title),
                    getString(R.string.rooted_dialog_message),
                    getString(R.string.ok)
                )
            )
                .show(childFragmentManager, "rooted_device")
        } else {
            verifyDevice()
        }
    }

    /**
     * to re-verify device.
     */
    private fun verifyDevice() {
        // Without network the error toast appears only while isViewAlive holds; otherwise the
        // failure passes silently.
        if (isNetworkAvailable(requireContext())) {
            notifyDeviceVerified()
        } else if (isViewAlive()) {
            showToast(requireContext(), getString(R.string.network_error))
        }
    }

    /**
     * Notifies listener for verify device success.
     */
    private fun notifyDeviceVerified() {
        val listener = currentListener()
        // Sends code 107 with no payload, subject to the same host check as the login-success
        // notice.
        listener?.handleResult(107, null)
    }

    /**
     * to check the fragment and its view are alive or not.
     */
    private fun isViewAlive(): Boolean {
        // All five conditions must hold: attached to an activity, added, not detached, view
        // created and not being removed.
        return activity != null && isAdded && !isDetached && view != null && !isRemoving
    }

    companion object {
        /**
         * Passing the host through the secondary constructor lets currentListener check it before
         * onAttach has run.
         */
        fun newInstance(onBoardingActivity: OnBoardingActivity): LoginFragment {
            return LoginFragment(onBoardingActivity)
        }
    }
}
