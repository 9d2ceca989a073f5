/*
 * Hosts the divisions screen. It adds the root divisions fragment on a fresh start, then routes
 * the integer codes and payloads that child fragments send through handleResult. Most codes push a
 * details, search, likes, comments or photo fragment onto the main container's back stack; others
 * pop, finish or report an error. currentPosition is shared state: it is set when a feed's
 * comments or photo view opens, and later passed to the unit and hospital detail fragments when
 * likes, comments or errors come back. A search container above the main one is shown or hidden as
 * search results are entered or left, and a progress dialog follows the view model's progress
 * state until onDestroy.
 */
package com.pritazo.inspire.features.divisions.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.callbacks.IndexCallback
import app.callbacks.ToggleCallback
import com.pritazo.inspire.R
import app.json.AppPreferences
import app.json.FragmentTransactions
import mvp.ViewPresenter
import app.state.StateProvider
import helpers.IntentHelper
import helpers.PermissionHelper
import com.pritazo.inspire.features.divisions.fragments.DivisionsDetailsFragment
import com.pritazo.inspire.features.divisions.fragments.HospitalSearchResultsFragment
import com.pritazo.inspire.features.feeds.fragments.FeedDetailsFragment
import com.pritazo.inspire.features.feeds.fragments.FeedPhotoDetailsFragment
import com.pritazo.inspire.features.feeds.fragments.LikesFragment
import com.pritazo.inspire.features.hospitals.fragments.FacilityDetailsAndUnitsFragment
import com.pritazo.inspire.features.hospitals.fragments.HospitalDetailsFragment
import com.pritazo.inspire.features.hospitals.fragments.TaskForceFragment
import com.pritazo.inspire.features.units.fragments.UnitDetailsFragment
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem
import com.pritazo.inspire.models.ui.feeds.FeedUi
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailInput
import com.pritazo.inspire.models.ui.hospitals.HospitalsHeaderInfo
import com.pritazo.inspire.models.ui.units.UnitDetailUi
import com.pritazo.inspire.support.FlagState
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import feeds.listener.FeedUiListener
import unnamed.NetworkConnectionState
import javax.inject.Inject

/**
 * onToggle and onIndex send one change to every fragment found by its tag; a tag with no fragment
 * is skipped through the safe call.
 */
class DivisionsActivity : BaseDivisionsActivity<ViewPresenter<*>>(), IndexCallback, ToggleCallback,
        DivisionsDetailsFragment.DetailsListener, StateProvider, FeedUiListener {
    override fun getLayoutResId(): Int = R.layout.activity_divisions
    /**
     * No presenter class is supplied, so the presenter passed to onPresenterCreated is not used.
     */
    override fun getPresenterClass(): Class<ViewPresenter<*>>? = null
    override fun onPresenterCreated(savedInstanceState: Bundle?, presenter: ViewPresenter<*>?) {

        // The dialog is built before the observer at the end of this method is registered, so
        // updateProgress always finds it set.
        progressDialog = AutoDismissMessageDialog(this, this.getString(R.string.progress_title), ContextCompat.getColor(this, R.color.colorPromote), false)

        val fragment = com.pritazo.inspire.features.divisions.fragments.DivisionsFragment.newInstance()
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate; the new instance is simply dropped in that case.
        if (savedInstanceState == null) FragmentTransactions.addFragmentTag(R.id.main_content_container, supportFragmentManager, fragment, "DivisionFragment")

        // Must be assigned before any setContainerVisible call, which dereferences it with !!.
        contentContainer = findViewById(R.id.fragment_container)

        // A preselected hospital takes priority; the search path runs only when both the
        // preselected query and hint are non-empty.
        if (settingsRepository.hasPreselectedHospital()) {
            setupWithActivity(this)
        } else if (!settingsRepository.preselectedSearchQuery().isNullOrEmpty() && !settingsRepository.preselectedSearchHint().isNullOrEmpty()) {
            startSearch(this, settingsRepository.preselectedSearchQuery())
        }

        // The observer is bound to this activity's lifecycle and is also removed explicitly in
        // onDestroy.
        viewModel.progressState().observe(this@DivisionsActivity) { state -> updateProgress(this@DivisionsActivity, state) }
    }

    override fun getStateHolder(): AppPreferences {
        return this.binding
    }

    /**
     * Codes not listed fall through silently, payloads of the wrong type are ignored, and the
     * result is always true. Example: 1001 with "abc" makes the search container visible and then
     * shows search results for "abc".
     */
    override fun handleResult(requestCode: Int, resultData: Any?): Boolean {
        when (requestCode) {
            1000 -> if (resultData is DivisionInfoItem) {
                val fragment = com.pritazo.inspire.features.divisions.fragments.DivisionsDetailsFragment.newInstance(resultData)
                fragment.setListener(this@DivisionsActivity)
                FragmentTransactions.addFragmentTagBackStack(R.id.main_content_container, supportFragmentManager, fragment, "DivisionsDetailsFragment")
            }
            1001 -> if (resultData is String) {
                setContainerVisible(true)
                showHospitalSearch(resultData)
            }
            1002 -> onBackPressed()
            1004 -> {
                showHospitalDetails(resultData)
                // The container is hidden after the hospital details are pushed, so those details
                // are not covered by the search results.
                setContainerVisible(false)
            }
            1003 -> {
                // Codes 1003 and 1006 open the same fragment but pass 3,3 and 1,1 as targetId and
                // fragmentCode.
                showUnitDetails(resultData, 3, 3)
                setContainerVisible(false)
            }
            1005 -> showTaskForce(resultData)
            1006 -> showUnitDetails(resultData, 1, 1)
            1007 -> showFacilityDetails(resultData)

            // Uses the stored currentPosition rather than the payload.
            808 -> notifyPositionChanged(currentPosition)
            801 -> if (resultData is FeedUi) {
                FragmentTransactions.addFragmentToBackStack(R.id.main_content_container, supportFragmentManager,
                        LikesFragment.newInstance(resultData.likeCount, resultData.id), "likesFragment")
            }
            802 -> if (resultData is FeedUi) {
                // Stored before opening comments so later toggle, index and error callbacks refer
                // to this feed item.
                currentPosition = resultData.position
                FragmentTransactions.addFragmentTagBackStack(R.id.main_content_container, supportFragmentManager,
                        FeedDetailsFragment.newInstance(resultData, false, this, this), "commentsFragment")
            }
            805 -> showFeedPhotoDetails(resultData)
            804 -> if (resultData is FeedUi) {
                currentPosition = resultData.position
                FragmentTransactions.addFragmentTagBackStack(R.id.main_content_container, supportFragmentManager,
                        FeedPhotoDetailsFragment.newInstance(resultData, this, this), "feedPhotoDetailsFragment")
            }
            803 -> if (resultData is FeedUi) {
                FragmentTransactions.addFragmentToBackStack(R.id.main_content_container, supportFragmentManager,
                        LikesFragment.newInstance(resultData.likeCount, resultData.id), "likesFragment")
            }
            807 -> showErrorSnackbar()
            // Ends the activity outright, without popping any fragments.
            666 -> finish()
        }
        return true
    }

    override fun onBackPressed() {
        // The search container is shown again when going back to the search results
        setContainerVisible(supportFragmentManager.backStackEntryCount == 2
                && supportFragmentManager.findFragmentByTag("HospitalSearchFragment") != null)
        // The visibility is computed before super pops, so a count of 2 means one entry sits above
        // the search results; with 3 entries the container stays invisible.
        super.onBackPressed()
    }

    /**
     * The dialog is dismissed only if still attached, which avoids touching a window that is
     * already gone.
     */
    override fun onDestroy() {
        super.onDestroy()

        progressDialog?.dismissIfAttached()

        viewModel.progressState().removeObservers(this@DivisionsActivity)
    }

    /**
     * The current top entry is popped first, so the comments fragment opened through code 802
     * takes its place instead of stacking on top of it.
     */
    override fun onFeedClicked(item: FeedUi) {
        supportFragmentManager.popBackStack()
        handleResult(802, item)
    }

    fun setupWithActivity(activity: Activity) {
        inputHelper.bind(activity)
    }

    fun startSearch(activity: Activity, query: String?) {
        navigationHelper.openInBrowser(activity, query)
    }

    /**
     * targetId and fragmentCode are passed through unchanged.
     */
    private fun showUnitDetails(resultData: Any?, targetId: Int, fragmentCode: Int) {
        if (resultData is UnitDetailUi) {
            FragmentTransactions.addFragmentTagBackStack(R.id.main_content_container, supportFragmentManager,
                    UnitDetailsFragment.newInstance(resultData, targetId, fragmentCode), "UnitDetailsFragment")
        }
    }

    private fun showHospitalDetails(resultData: Any?) {
        if (resultData is HospitalDetailInput) {
            FragmentTransactions.addFragmentTagBackStack(R.id.main_content_container, supportFragmentManager,
                    HospitalDetailsFragment.newInstance(resultData.hospitalDetailUi, resultData.hospitalId), "HospitalDetailsFragment")

        }
    }

    /**
     * The first search adds a tagged back-stack entry; later searches replace it through
     * replaceFragmentStateLoss rather than adding another one here.
     */
    private fun showHospitalSearch(resultData: String) {
        val searchFragment = HospitalSearchResultsFragment.newInstance(resultData)

        if (supportFragmentManager.findFragmentByTag("HospitalSearchFragment") == null) {
            FragmentTransactions.addFragmentTagBackStack(R.id.fragment_container, supportFragmentManager, searchFragment, "HospitalSearchFragment")
        } else {
            FragmentTransactions.replaceFragmentStateLoss(R.id.fragment_container, supportFragmentManager, searchFragment, "HospitalSearchFragment")
        }
    }

    /**
     * Feed detail fragments are removed first, then the unit and hospital lists are told which
     * position to mark.
     */
    private fun notifyPositionChanged(position: Int) {
        removeFeedFragments()

        val unitFragment = supportFragmentManager.findFragmentByTag("UnitDetailsFragment") as UnitDetailsFragment?
        unitFragment?.markAndRemoveLater(position)

        val hospitalFragment = supportFragmentManager.findFragmentByTag("HospitalDetailsFragment") as HospitalDetailsFragment?
        hospitalFragment?.markFeedForRemoval(position)
    }

    /**
     * Each removal is its own commit, and a missing tag just skips that removal.
     */
    private fun removeFeedFragments() {
        val feedDetailsFragment = supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment") as FeedPhotoDetailsFragment?
        feedDetailsFragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        val feedCommentsFragment = supportFragmentManager.findFragmentByTag("commentsFragment") as FeedDetailsFragment?
        feedCommentsFragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    /**
     * The unit and hospital lists also receive currentPosition, while the photo and comments views
     * get only the position and value.
     */
    override fun onToggle(position: Int, value: Boolean) {
        val unitFragment = supportFragmentManager.findFragmentByTag("UnitDetailsFragment") as UnitDetailsFragment?
        unitFragment?.updateLikeState(position, value, currentPosition)
        val hospitalFragment = supportFragmentManager.findFragmentByTag("HospitalDetailsFragment") as HospitalDetailsFragment?
        hospitalFragment?.updateLikeState(position, value, currentPosition)
        val feedDetailsFragment = supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment") as FeedPhotoDetailsFragment?
        feedDetailsFragment?.updateLikeCount(position, value)
        val commentDetailsFragment = supportFragmentManager.findFragmentByTag("commentsFragment") as FeedDetailsFragment?
        commentDetailsFragment?.updateLikeCount(position, value)
    }

    /**
     * Only the unit, hospital and photo fragments are updated here; the comments fragment is not.
     */
    override fun onIndex(position: Int) {
        val unitFragment = supportFragmentManager.findFragmentByTag("UnitDetailsFragment") as UnitDetailsFragment?
        unitFragment?.updateCommentCount(position, currentPosition)
        val hospitalFragment = supportFragmentManager.findFragmentByTag("HospitalDetailsFragment") as HospitalDetailsFragment?
        hospitalFragment?.updateCommentCount(position, currentPosition)
        val feedDetailsFragment = supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment") as FeedPhotoDetailsFragment?
        feedDetailsFragment?.updateCommentCount(position)
    }

    /**
     * Example: with currentPosition 4, any open photo or comments views are removed, item 4 is
     * removed from the unit and hospital lists, and then a red error dialog is shown.
     */
    private fun showErrorSnackbar() {
        removeFeedFragments()
        refreshDetailFragments()
        FragmentTransactions.showStyledDialog(this, getString(R.string.error_title),
                ContextCompat.getColor(this, R.color.colorRed),
                ContextCompat.getColor(this, R.color.colorWhite), Gravity.CENTER)
    }

    private fun showFacilityDetails(resultData: Any?) {
        if (resultData is HospitalsHeaderInfo) {
            FragmentTransactions.addFragmentTagBackStack(R.id.main_content_container, supportFragmentManager,
                    FacilityDetailsAndUnitsFragment.newInstance(resultData), "FacilityDetailsAndUnitsFragment")
        }
    }

    private fun showTaskForce(resultData: Any?) {
        if (resultData is Long) {
            FragmentTransactions.addFragmentToBackStack(R.id.main_content_container, supportFragmentManager,
                    TaskForceFragment.newInstance(resultData), "TaskForceFragment")
        }
    }

    private fun showFeedPhotoDetails(resultData: Any?) {
        if (resultData is FeedUi) {
            FragmentTransactions.addFragmentTagBackStack(R.id.main_content_container, supportFragmentManager,
                    FeedPhotoDetailsFragment.newInstance(resultData, this, null), "feedPhotoDetailsFragment")
        }
    }

    private fun setContainerVisible(value: Boolean) {
        // INVISIBLE keeps the container's layout space, unlike GONE.
        this.contentContainer!!.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

    private fun updateProgress(activity: DivisionsActivity, state: FlagState) {
        // A state that is not enabled shows the dialog, and an enabled state dismisses it.
        if (!state.enabled) {
            activity.progressDialog?.show()
        } else {
            activity.progressDialog?.dismissIfAttached()
        }
    }

    private fun refreshDetailFragments() {
        val unitsFragment = supportFragmentManager.findFragmentByTag("UnitDetailsFragment") as UnitDetailsFragment?
        unitsFragment?.removeItem(currentPosition)

        val hospitalFragment = supportFragmentManager.findFragmentByTag("HospitalDetailsFragment") as HospitalDetailsFragment?
        hospitalFragment?.removeFeedAt(currentPosition)
    }

    /**
     * Created lazily on first access in onPresenterCreated, when the activity can already be
     * passed to the constructor.
     */
    private val viewModel by lazy { createViewModel(this) }

    private fun createViewModel(activity: DivisionsActivity): NetworkConnectionState {
        return NetworkConnectionState(activity)
    }

    private var contentContainer: FrameLayout? = null
    @Inject
    lateinit var binding: AppPreferences
    private val inputHelper = PermissionHelper()
    private val navigationHelper = IntentHelper()

    /**
     * Starts at 0, so a code 808 or an error that arrives before any feed was opened targets
     * position 0.
     */
    private var currentPosition: Int = 0
    private var progressDialog: AutoDismissMessageDialog? = null

    companion object {
        /**
         * JvmStatic lets Java callers call this as a plain static method.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, com.pritazo.inspire.features.divisions.activities.DivisionsActivity::class.java)
        }
    }
}
