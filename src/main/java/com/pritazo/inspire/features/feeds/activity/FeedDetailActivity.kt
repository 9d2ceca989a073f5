/*
 * Opens the detail screen for one feed post, or a no-result message, depending on which string
 * extra the intent carries. When the detail extra is present it is parsed as JSON into a FeedUi
 * and shown in FeedDetailsFragment; otherwise a present no-result extra goes to NoResultFragment,
 * and with neither extra no fragment is added. After that it sets up sharing from the settings
 * repository. It also observes a loading flag from NetworkConnectionState to show or dismiss a
 * loading dialog. The observer is removed and the dialog dismissed in onDestroy.
 */
package com.pritazo.inspire.features.feeds.activity

import android.app.Activity
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.callbacks.IndexCallback
import app.callbacks.ToggleCallback
import app.json.FragmentTransactions
import app.json.ServiceLocator
import com.pritazo.inspire.R
import com.pritazo.inspire.features.feeds.fragments.FeedDetailsFragment
import com.pritazo.inspire.features.notification.fragments.NoResultFragment
import com.pritazo.inspire.models.ui.feeds.FeedUi
import com.pritazo.inspire.support.FlagState
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import helpers.IntentHelper
import helpers.PermissionHelper
import mvp.ViewPresenter
import unnamed.NetworkConnectionState

class FeedDetailActivity : FeedDetailActivityBase<ViewPresenter<*>>(), IndexCallback, ToggleCallback {
    private var dialog: AutoDismissMessageDialog? = null
    private val launcher: PermissionHelper = PermissionHelper()
    private val sharer: IntentHelper = IntentHelper()
    private val viewModel: NetworkConnectionState
        get() = viewModelLazy.value
    /**
     * Lazy, so the NetworkConnectionState is only built on first access through viewModel, which
     * happens when loadingState is observed in onPresenterCreated.
     */
    private val viewModelLazy = lazy { createViewModel(this) }

    private fun createViewModel(activity: FeedDetailActivity) = NetworkConnectionState(activity)

    override fun getLayoutResId(): Int {
        return R.layout.content_details
    }

    override fun getPresenterClass(): Class<ViewPresenter<*>> {
        return ViewPresenter::class.java
    }

    override fun onPresenterCreated(savedInstanceData: Bundle?, thisPresenter: ViewPresenter<*>?) {

        dialog = AutoDismissMessageDialog(
            this, getString(R.string.loading),
            ContextCompat.getColor(this, R.color.proprietaryAccent), false
        )

        // The detail extra is checked first, so if both extras are set only FeedDetailsFragment is
        // added.
        if (intent != null && intent.getStringExtra("view_post_feed_detail") != null) {
            val postId = intent.getStringExtra("view_post_feed_detail")
            // The extra holds serialized JSON for a FeedUi, not a bare id.
            val feedDetails = ServiceLocator.getInstance().registry.fromJson(postId, FeedUi::class.java)
            FragmentTransactions.addFragmentTagBackStack(
                R.id.frameContainerSettings,
                supportFragmentManager,
                FeedDetailsFragment.newInstance(feedDetails, false,
                    this,
                    this
                ),
                "commentsFragment"
            )
        } else if (intent != null && intent.getStringExtra("view_post_feed_no_result") != null) {
            FragmentTransactions.addFragmentTagBackStack(
                R.id.frameContainerSettings,
                supportFragmentManager,
                NoResultFragment.newInstance(
                    intent.getStringExtra(
                        "view_post_feed_no_result"
                    )
                ),
                "UnitDetailsFragment"
            )
        }

        // If canShare() is false, sharing still happens when both shareTitle and shareUrl are
        // non-empty, but only shareTitle is passed to the share call.
        if (settingsRepository.canShare()) {
            startShare(this)
        } else if (!this.settingsRepository.shareTitle.isNullOrEmpty())
            if (!this.settingsRepository.shareUrl.isNullOrEmpty()) {
                startShareWithText(this, this.settingsRepository.shareTitle)
            }

        viewModel.loadingState.observe(
            this
        ) { flagState ->
            onLoadingStateChanged(
                this,
                flagState
            )
        }

    }
    fun startShare(activity: Activity) {
        launcher.bind(activity)
    }

    fun startShareWithText(activity: Activity, immutable: String?) {
        sharer.shareText(activity, immutable)
    }

    override fun onToggle(position: Int, enabled: Boolean) {
    }

    override fun onIndex(position: Int) {
    }

    private fun onLoadingStateChanged(activity: FeedDetailActivity, flagState: FlagState) {
        // The dialog shows while the flag is not enabled and is dismissed once it becomes enabled.
        if (!flagState.enabled)
            activity.dialog?.show()
        else
            activity.dialog?.dismissIfAttached()
    }

    /**
     * Finishing before calling super closes this activity even when the fragment back stack still
     * holds entries.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is null if onPresenterCreated never ran, so it is checked before dismissing.
        if (dialog != null)
            dialog!!.dismissIfAttached()
        // Removing observers here stops loading updates from reaching a dialog after the activity
        // is gone.
        viewModel.loadingState.removeObservers(this)
    }

    override fun handleResult(requestCode: Int, data: Any?): Boolean {
        // Only request code 807 closes the activity; the method returns false for every code.
        if (requestCode == 807) {
            finish()
        }
        return false
    }

    companion object
}
