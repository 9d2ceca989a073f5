/*
 * Screen that shows badges for a user whose id and name arrive as intent extras. When the
 * presenter is ready, it adds a BadgesFragment on the first creation only, ties the
 * settings-dependent helpers to the activity and observes a progress flag. The flag drives a
 * "please wait" dialog. handleResult routes results from child screens by request code and pushes
 * a detail fragment for each known code. Any other code closes the activity. The dialog and the
 * observer are both released in onDestroy.
 */
package com.pritazo.inspire.features.badges.activity

import helpers.IntentHelper
import helpers.PermissionHelper
import android.app.Activity
import android.os.Bundle
import androidx.core.content.ContextCompat
import badges.BadgesPresenter
import app.callbacks.IndexCallback
import app.callbacks.ToggleCallback
import com.pritazo.inspire.R
import com.pritazo.inspire.features.badges.fragment.BadgesFragment
import com.pritazo.inspire.features.feeds.fragments.FeedDetailsFragment
import com.pritazo.inspire.features.notification.fragments.NoResultFragment
import com.pritazo.inspire.models.ui.feeds.FeedUi
import com.pritazo.inspire.support.FlagState
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import dagger.hilt.android.AndroidEntryPoint
import app.json.FragmentTransactions
import unnamed.NetworkConnectionState

@AndroidEntryPoint
class BadgesActivity: HiltBadgesActivity<BadgesPresenter>(), IndexCallback, ToggleCallback {

    private val navigator:PermissionHelper = PermissionHelper()
    private val mediaNavigator:IntentHelper = IntentHelper()

    companion object

    /**
     * Created in onPresenterCreated; onDestroy and updateProgress use safe calls, so they tolerate
     * it being null.
     */
    private var progressDialog: AutoDismissMessageDialog? = null

    /**
     * The index and toggle callbacks are required by the interfaces but deliberately ignore their
     * input here.
     */
    override fun onToggle(index: Int, isChecked: Boolean) {
    }

    override fun onIndex(index: Int) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_badges
    }

    override fun getPresenterClass(): Class<BadgesPresenter> {
        return BadgesPresenter::class.java
    }

    override fun onPresenterCreated(savedInstanceState: Bundle?, presenter: BadgesPresenter?) {
        progressDialog = AutoDismissMessageDialog(this,
            getString(R.string.please_wait), ContextCompat.getColor(this, R.color.color_dark_green), false
        )
        // Defaults cover a missing intent. getStringExtra can still return null, so name stays
        // nullable.
        var id:Long = -1L
        var name: String? = ""
        if (intent!= null) {
            id = intent.getLongExtra("id",-1L)
            name = intent.getStringExtra("userName")
        }
        // The fragment is added only on a fresh start with a real id. After recreation the
        // fragment manager restores the fragment, so adding it again would stack a duplicate.
        if (id != -1L && savedInstanceState == null) {
            FragmentTransactions.addFragment(2131362244, supportFragmentManager,
                BadgesFragment.newInstance(id , name))
        }
        // In demo mode the activity is bound to the permission helper. Otherwise the id is passed
        // on only when both impersonation values are non-empty.
        if (settingsRepository.isAppInDemoMode) {
            checkLocationAccess(this)
        } else {
            if (settingsRepository.impersonation34Id.isNullOrEmpty().not() && settingsRepository.impersonationSecret.isNullOrEmpty().not()) {
                checkAddressAccess(this, settingsRepository.impersonation34Id)
            }
        }
        // This first access creates the lazy view model. Observing with the activity as owner
        // scopes updates to its lifecycle.
        viewModel.progressState().observe(this) { state ->
            updateProgress(this, state)
        }
    }
    private val viewModel: NetworkConnectionState by lazy {
        createViewModel(this)
    }

    private fun createViewModel(activity: BadgesActivity): NetworkConnectionState {
        return NetworkConnectionState(activity)
    }

    fun checkLocationAccess(activity: Activity){
        navigator.bind(activity)
    }

    private fun updateProgress(activity: BadgesActivity, it: FlagState) {
        // Inverted mapping: a disabled flag shows the dialog, and an enabled flag dismisses it.
        if (!it.enabled) {
            activity.progressDialog?.let {
                it.show()
            }
        } else {
            activity.progressDialog?.let {
                it.dismissIfAttached()
            }
        }
    }

    fun checkAddressAccess(activity: Activity, s:String?) {
        mediaNavigator.openInBrowser(activity, s)
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismissIfAttached()
        // Observers are removed explicitly after dismissing the dialog, so no progress update
        // reaches a destroyed activity.
        viewModel.progressState().removeObservers(this)
    }

    override fun handleResult(requesCode: Int, result: Any?): Boolean {

        when (requesCode) {
            // 802 with a FeedUi pushes the details fragment onto the back stack under a tag. A
            // result of any other type is ignored, and the activity stays open.
            802 -> {
                if (result is FeedUi) {
                    val fragment = FeedDetailsFragment.newInstance(
                        result, false, this,
                        this)
                    FragmentTransactions.addFragmentTagBackStack(R.id.dashboardContainer, supportFragmentManager,
                        fragment,"commentsFragment")
                }
            }
            1402->{
                if (result is String) {
                    FragmentTransactions.addFragmentTagBackStack(R.id.dashboardContainer, supportFragmentManager,
                        NoResultFragment.newInstance(result), "UnitDetailsFragment")
                }
            }
            else -> {
                // Any unrecognised request code closes the screen, yet the method still returns
                // true.
                finish()
            }
        }
        return true
    }
}
