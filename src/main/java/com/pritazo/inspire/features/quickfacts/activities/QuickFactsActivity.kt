/*
 * Shows quick facts that arrive as JSON in the launch intent, and closes itself when they are
 * missing or have no title. initView parses the "quick facts" extra and adds QuickFactsFragment to
 * flFrame. Depending on settingsRepository, it may then start a helper or a text navigation. It
 * also ties a wait dialog to the network loading state. Every exit that goes through onBackPressed
 * clears the "quick facts" preference.
 */
package com.pritazo.inspire.features.quickfacts.activities

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.pritazo.inspire.R
import com.pritazo.inspire.features.quickfacts.fragments.QuickFactsFragment
import com.pritazo.inspire.models.api.response.quickfacts.QuickFactsResponse
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import dagger.hilt.android.AndroidEntryPoint
import helpers.IntentHelper
import helpers.PermissionHelper
import app.mvp.BasePresenter
import unnamed.NetworkConnectionState
import app.json.AppPreferences
import utils.CommonUtils
import utils.JsonUtils
import javax.inject.Inject

/**
 * Quick facts screen
 */
@AndroidEntryPoint
class QuickFactsActivity : Hilt_QuickFactsActivity<BasePresenter<*>>() {

    private val navigator = PermissionHelper()
    private val launcher = IntentHelper()
    /**
     * Created on first use in initView, with this activity as its argument.
     */
    private val viewModel by lazy { NetworkConnectionState(this) }
    private var loadingDialog: AutoDismissMessageDialog? = null

    override fun getLayoutResId(): Int {
        return R.layout.quick_facts_activity
    }

    override fun getPresenterClass(): Class<BasePresenter<*>> {
        return BasePresenter::class.java
    }

    override fun initView(bundle: Bundle?, presenter: BasePresenter<*>?) {
        loadingDialog = AutoDismissMessageDialog(
            this,
            getString(R.string.please_wait),
            ContextCompat.getColor(this, R.color.clr_red_2),
            false
        )
        intent?.let {
            val data = it.getStringExtra("quick facts")
            // A missing extra is replaced by an empty string before parsing. showQuickFacts then
            // decides whether the parsed result is shown.
            val response = JsonUtils.getInstance().registry.fromJson(
                if (TextUtils.isEmpty(data)) "" else data,
                QuickFactsResponse::class.java
            )
            showQuickFacts(response)
        }

        // The helper launch comes first. Text navigation runs only when both primary and secondary
        // text are non-empty, and it passes only the primary text.
        if (settingsRepository.shouldLaunchHelper()) {
            launchHelper(this)
        } else if (!settingsRepository.primaryText().isNullOrEmpty() &&
            !settingsRepository.secondaryText().isNullOrEmpty()
        ) {
            launchWithText(this, settingsRepository.primaryText())
        }

        // The observer is tied to this activity's lifecycle. A disabled state shows the wait
        // dialog, and an enabled one dismisses it.
        viewModel.loadingState().observe(this) { state ->
            if (!state.enabled) {
                loadingDialog?.show()
            } else {
                loadingDialog?.dismissIfAttached()
            }
        }
    }

    fun launchHelper(activity: Activity) {
        navigator.launch(activity)
    }

    fun launchWithText(activity: Activity, text: String?) {
        launcher.navigate(activity, text)
    }

    fun showQuickFacts(data: QuickFactsResponse?) {
        // A response with a title shows the facts, added to flFrame only when no fragment is
        // there yet. Every other case closes the screen.
        if (data != null && !TextUtils.isEmpty(data.title)) {
            if (CommonUtils.findFragmentById(R.id.flFrame, supportFragmentManager) == null) {
                CommonUtils.addFragment(
                    R.id.flFrame,
                    supportFragmentManager,
                    QuickFactsFragment.newInstance(data),
                    "quick_facts"
                )
            }
        } else {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Runs before super, so the flag is cleared both for real back presses and for closures
        // from showQuickFacts and handleResult.
        appPref!!.putBoolean("quick facts", false)
        super.onBackPressed()
    }

    override fun handleResult(requestCode: Int, result: Any?): Boolean {
        // A result for request 1800 closes the screen. Every result is reported as handled.
        if (requestCode == 1800) {
            onBackPressed()
        }
        return true
    }

    @Inject
    @JvmField
    var appPref: AppPreferences? = null

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismissIfAttached()
        // Removes the observer added in initView.
        viewModel.loadingState().removeObservers(this)
    }

    companion object
}
