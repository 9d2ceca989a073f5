/*
 * Shows another user's profile as a RecyclerView list, sending the viewer to MyProfileActivity
 * instead when the requested id is their own. The presenter loads the profile and items, then
 * pushes them back through setUserProfile and showItems, which refill the `items` list that the
 * adapter reads. Child fragments and the adapter report through handleResult with integer codes,
 * and each code opens a fragment on R.id.overlayView or R.id.root_frame under a fixed tag.
 * onToggle, onIndex, refreshFragments and refreshFragmentsPosition later find fragments by those
 * same tags, so a tag used in one place must match the others. The `position` field carries the
 * index of the last opened feed item between these calls.
 */
package com.pritazo.inspire.features.externalprofile.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.IndexCallback
import app.callbacks.ToggleCallback
import com.google.android.material.appbar.AppBarLayout
import com.pritazo.inspire.R
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.features.badges.activity.BadgesActivity
import com.pritazo.inspire.features.divisions.fragments.DivisionsDetailsFragment
import com.pritazo.inspire.features.feeds.fragments.FeedDetailsFragment
import com.pritazo.inspire.features.feeds.fragments.FeedPhotoDetailsFragment
import com.pritazo.inspire.features.feeds.fragments.FeedsFragment
import com.pritazo.inspire.features.feeds.fragments.LikesFragment
import com.pritazo.inspire.features.hospitals.fragments.HospitalDetailsFragment
import com.pritazo.inspire.features.newpost.fragments.CreatePostFragment
import com.pritazo.inspire.features.newpost.fragments.EmojiStickerFragment
import com.pritazo.inspire.features.newpost.fragments.SelectAppreciationFragment
import com.pritazo.inspire.features.profile.activity.MyProfileActivity
import com.pritazo.inspire.features.profile.fragment.UserRecognitionFragment
import com.pritazo.inspire.features.units.fragments.UnitDetailsFragment
import com.pritazo.inspire.models.ui.appreciation.EmojiUi
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem
import com.pritazo.inspire.models.ui.externalprofile.AbstractExternalProfileItem
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfileItemBadgesRecognition
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfilePersonalDetails
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem
import com.pritazo.inspire.models.ui.feeds.FeedUi
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailInput
import com.pritazo.inspire.models.ui.units.UnitDetailUi
import com.pritazo.inspire.support.FlagState
import com.pritazo.inspire.support.ItemClickListener
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import com.pritazo.inspire.support.dialogs.LoadingDialog
import feeds.listener.FeedUiListener
import helpers.IntentHelper
import helpers.PermissionHelper
import javax.inject.Inject
import app.ui.externalprofile.ExternalProfileAdapter
import profilecontract.ExternalProfileView
import presenters.ExternalProfilePresenter
import app.shift.callbacks.ShiftFlagListener
import app.state.StateProvider
import app.analytics2.AnalyticsTracker
import app.json.AppPreferences
import app.json.AppUtils
import app.json.FragmentTransactions
import app.json.KeyboardUtils
import unnamed.NetworkConnectionState

/**
 * Implements the adapter, fragment and feed callback interfaces so that every child screen reports
 * back to this one activity, which routes each event to whichever tagged fragment is present.
 */
class ExternalProfileActivity : HiltExternalProfileActivity<ExternalProfilePresenter>(), ExternalProfileView, View.OnClickListener, IndexCallback, ToggleCallback, ItemClickListener<AbstractExternalProfileItem>, StateProvider, FeedUiListener, ShiftFlagListener {
    /**
     * Created in setupRecyclerView around the `items` list itself, so showItems must change that
     * list in place and then notify the adapter.
     */
    private var adapter: ExternalProfileAdapter? = null
    private var presenter: ExternalProfilePresenter? = null
    /**
     * Index of the feed item last opened through code 802 or 804. It is later passed to the tagged
     * fragments when likes, comments, flags or removals come back. It starts at 0, so events that
     * arrive before any feed is opened target index 0.
     */
    private var position = 0
    /**
     * Stays null until setupRecyclerView runs, and until then showProgress and dismissProgress do
     * nothing.
     */
    private var loadingDialog: LoadingDialog? = null
    override fun getLayoutResId(): Int {
        return R.layout.activity_external_profile
    }

    override fun getPresenterClass(): Class<ExternalProfilePresenter> {
        return ExternalProfilePresenter::class.java
    }

    /**
     * Built in onPresenterCreated and shown or dismissed only by the loading-state observer.
     */
    private var waitDialog: AutoDismissMessageDialog? = null
    /**
     * Filled by the presenter. onItemClick uses it for the author name and image of a new post,
     * and if it is still null the draft has no author fields.
     */
    private var userProfile: UserProfile? = null
    override fun dismissProgress() {
        if (loadingDialog != null) loadingDialog!!.cancel()
    }

    override fun setUserProfile(profile: UserProfile?) {
        userProfile = profile
    }

    override fun setLoading(loading: Boolean) {

    }

    /**
     * Progress is dismissed first so the loading dialog does not stay up behind the error dialog.
     */
    override fun showError(error: String) {
        dismissProgress()
        FragmentTransactions.showDialog(this, error)
    }

    override fun onConfirm() {
        FragmentTransactions.showStyledDialog(this, getString(R.string.success), ContextCompat.getColor(this, R.color.highlight_1), ContextCompat.getColor(this, R.color.white), Gravity.CENTER_HORIZONTAL)
    }

    /**
     * The order of these steps matters: the dialogs and the adapter must exist before showProgress
     * runs and before the presenter can deliver items.
     */
    override fun onPresenterCreated(savedState: Bundle?, presenter: ExternalProfilePresenter?) {
        waitDialog = AutoDismissMessageDialog(this, getString(R.string.please_wait), ContextCompat.getColor(this, R.color.colorPrimary), false)
        setupRecyclerView()
        // A missing extra yields 0L, which is then checked against the current user and passed to
        // loadProfile.
        val id = intent.getLongExtra("id", 0L)
        // Throws if injection has not filled currentUserHolder yet.
        if (AppUtils.isCurrentUser(currentUserHolder!!, id)) {
            val intent = Intent(this, MyProfileActivity::class.java)
            // The viewer's own profile opens in MyProfileActivity, and finish drops this activity.
            // Execution still continues below, so the permission, share and observer setup run
            // even on this path.
            intent.putExtra("profile_navigation_id", -1)
            startActivity(intent)
            finish()
        } else {
            // The presenter is stored only on this branch, so onDestroy has nothing to detach
            // after a redirect.
            this.presenter = presenter
            if (presenter != null) {
                presenter.attachView(this)
                // The progress shown here is dismissed by showItems or showError.
                showProgress()
                presenter.loadProfile(id)
                presenter.loadItems()
            }
        }
        // Either the permission request or the pending share runs, never both.
        if (settingsRepository.needsPermissions()) {
            requestPermissions(this)
        } else {
            val contentText = settingsRepository.contentText
            if (!contentText.isNullOrEmpty()) {
                val contentLabel = settingsRepository.contentLabel
                if (!contentLabel.isNullOrEmpty()) {
                    // Content is shared only when both the stored text and the stored label are
                    // non-empty, but only the text is passed on.
                    shareContent(this, settingsRepository.contentText)
                }
            }
        }
        // Show the wait dialog while the state flag is off, dismiss it otherwise
        viewModel.getLoadingState().observe(this) { loadingState: FlagState ->
            if (!loadingState.enabled) {
                waitDialog?.show()
            } else {
                waitDialog?.dismissIfAttached()
            }
        }
    }

    /**
     * The view is detached only if it is still attached, and the observers are removed before
     * super so that no later loading-state change touches a dying activity.
     */
    override fun onDestroy() {
        if (presenter != null) {
            if (presenter!!.isAttached(this)) presenter!!.detachView(this)
        }
        waitDialog?.dismissIfAttached()
        viewModel.getLoadingState().removeObservers(this)
        super.onDestroy()
    }

    private val permissionHelper = PermissionHelper()
    private val intentHelper = IntentHelper()
    /**
     * The same list instance is held by the adapter, so it is never reassigned.
     */
    private val items: MutableList<AbstractExternalProfileItem?> = ArrayList()
    /**
     * Created lazily on first use, which is the loading-state observer in onPresenterCreated.
     */
    private val viewModel: NetworkConnectionState by lazy { NetworkConnectionState(this) }
    /**
     * Injected preferences, used both for the current-user check and as the state holder returned
     * by getStateHolder.
     */
    @JvmField
    @Inject
    var currentUserHolder: AppPreferences? = null
    /**
     * Passed to the adapter and used on the back click. The `!!` in onClick throws if this was
     * never injected.
     */
    @JvmField
    @Inject
    var analytics: AnalyticsTracker? = null
    override fun showProgress() {
        if (loadingDialog != null) {
            loadingDialog!!.show()
        }
    }

    /**
     * Central dispatcher for codes sent by child fragments. Each case checks the runtime type of
     * `data` and silently ignores a mismatch. Unknown codes are ignored too, and the method
     * returns true in every case.
     */
    override fun handleResult(code: Int, data: Any?): Boolean {
        when (code) {
            1000 -> {
                if (data is DivisionInfoItem) {
                    FragmentTransactions.addFragmentTagBackStack(R.id.overlayView, supportFragmentManager, DivisionsDetailsFragment.newInstance(data), "DivisionsDetailsFragment")
                }
            }
            // Code 703 opens the appreciation picker only when `data` is a Boolean, and passes
            // that flag on.
            703 -> if (data is Boolean) {
                FragmentTransactions.addFragmentToBackStack(R.id.root_frame, supportFragmentManager, SelectAppreciationFragment.newInstance(data), "selectAppreciationFragment")
            }
            714 -> {
                showEmojiStickerFragment(data)
            }
            // A null payload is also routed here, where it resets the sticker.
            715 -> applyEmojiSticker(data)
            807 -> showErrorSnackbar()
            // Codes 801 and 803 are handled identically.
            801, 803 -> showLikesFragment(data)
            1003 -> {
                if (data is UnitDetailUi) {
                    FragmentTransactions.addFragmentTagBackStack(R.id.overlayView, supportFragmentManager, UnitDetailsFragment.newInstance(data, 3, 3), "UnitDetailsFragment")
                }
            }
            1004 -> {
                if (data is HospitalDetailInput) {
                    FragmentTransactions.addFragmentTagBackStack(R.id.overlayView, supportFragmentManager, HospitalDetailsFragment.newInstance(data.hospitalDetailUi, data.hospitalId), "HospitalDetailsFragment")
                }
            }
            802 -> {
                if (data is FeedUi) {
                    // The item's position is stored before the details screen opens, so later
                    // onToggle, onIndex and 808 events target that same item.
                    position = data.position
                    FragmentTransactions.addFragmentTagBackStack(R.id.root_frame, supportFragmentManager, FeedDetailsFragment.newInstance(data, false, this, this), "commentsFragment")
                }
            }
            804 -> {
                if (data is AbstractFeedItem) {
                    // The same position bookkeeping as code 802, but this opens the photo details
                    // screen with this activity as both listeners.
                    position = (data as FeedUi).position
                    FragmentTransactions.addFragmentTagBackStack(R.id.root_frame, supportFragmentManager, FeedPhotoDetailsFragment.newInstance(data as AbstractFeedItem?, this, this), "feedPhotoDetailsFragment")
                }
            }
            805 -> {
                if (data is FeedUi) {
                    // Unlike code 804, this passes null as the second listener and leaves
                    // `position` unchanged.
                    FragmentTransactions.addFragmentTagBackStack(R.id.root_frame, supportFragmentManager, FeedPhotoDetailsFragment.newInstance(data as AbstractFeedItem?, this, null), "feedPhotoDetailsFragment")
                }
            }
            // Uses the position stored by the last 802 or 804 event, not a value from `data`.
            808 -> refreshFragments(position)
        }
        return true
    }

    /**
     * First closes the comment and photo overlays, then asks each tagged list fragment that is
     * present to flag the item at `position`. Fragments that are absent are skipped by the `is`
     * checks.
     */
    private fun refreshFragments(position: Int) {
        removeCommentFragments()
        val f = supportFragmentManager.findFragmentByTag("userRecognitionFragmentTag")
        if (f is UserRecognitionFragment) {
            f.flagItem(position)
        }
        val unitDetailsFragment = supportFragmentManager.findFragmentByTag("UnitDetailsFragment")
        if (unitDetailsFragment is UnitDetailsFragment) {
            unitDetailsFragment.markAndRemoveLater(position)
        }
        val hospitalDetailsFragment = supportFragmentManager.findFragmentByTag("HospitalDetailsFragment")
        if (hospitalDetailsFragment is HospitalDetailsFragment) {
            hospitalDetailsFragment.markFeedForRemoval(position)
        }
    }

    /**
     * Throws if currentUserHolder was never injected.
     */
    override fun getStateHolder(): AppPreferences = currentUserHolder!!

    /**
     * With null data the sticker on the open create-post screen is reset, and with an EmojiUi it
     * is bound. Any other payload, or no CreatePostFragment under that tag, does nothing.
     */
    private fun applyEmojiSticker(data: Any?) {
        val f = supportFragmentManager.findFragmentByTag("CreatePostFragment")
        val createPostFragment = if (f is CreatePostFragment) f else null
        if (data == null) {
            createPostFragment?.resetSticker()
        } else if (data is EmojiUi && createPostFragment != null) {
            createPostFragment.bindEmoji(data)
        }
    }

    /**
     * Shows a centered styled dialog, not a snackbar, after closing the overlays and removing the
     * item at `position` from every list fragment present.
     */
    private fun showErrorSnackbar() {
        removeCommentFragments()
        refreshFragmentsPosition()
        FragmentTransactions.showStyledDialog(this, getString(R.string.post_error_msg), ContextCompat.getColor(this, R.color.error_color), ContextCompat.getColor(this, R.color.white), Gravity.CENTER)
    }

    /**
     * Each removal is its own asynchronous commit. The `as X?` casts throw if a fragment of
     * another type ever holds one of these tags.
     */
    private fun removeCommentFragments() {
        // REMOVE COMMENT FRAGMENTS
        val fragmentPhoto = supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment") as FeedPhotoDetailsFragment?
        if (fragmentPhoto != null) supportFragmentManager.beginTransaction().remove(fragmentPhoto).commit()
        val comment = supportFragmentManager.findFragmentByTag("commentsFragment") as FeedDetailsFragment?
        if (comment != null) supportFragmentManager.beginTransaction().remove(comment).commit()
    }

    /**
     * Also sets up the toolbar and the loading dialog. It must run before showProgress in
     * onPresenterCreated, or the first progress call is lost.
     */
    private fun setupRecyclerView() {
        setupToolbar()
        loadingDialog = LoadingDialog(this)
        // The `!!` calls throw if the layout lacks rvProfile.
        val recyclerView = findViewById<RecyclerView>(R.id.rvProfile)!!
        adapter = ExternalProfileAdapter(this, items, 0, analytics)
        // Item clicks from the adapter arrive in onItemClick.
        adapter!!.setListener(this)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Only a Long payload opens the sticker picker. Any other payload is ignored.
     */
    private fun showEmojiStickerFragment(data: Any?) {
        if (data is Long) {
            val fragment = EmojiStickerFragment.newInstance(data)
            FragmentTransactions.addFragmentAnimatedTagBackStack(R.id.root_frame, supportFragmentManager, fragment, "EmojiStickerFragment")
        }
    }

    /**
     * The likes screen is built from the post's like count and id.
     */
    private fun showLikesFragment(data: Any?) {
        if (data is FeedUi) {
            val feedUi = data
            FragmentTransactions.addFragmentToBackStack(R.id.root_frame, supportFragmentManager, LikesFragment.newInstance(feedUi.likeCount, feedUi.id), "likesFragment")
        }
    }

    /**
     * Removes the item at `position` from each list fragment present, whereas refreshFragments
     * only flags it.
     */
    private fun refreshFragmentsPosition() {
        val f = supportFragmentManager.findFragmentByTag("userRecognitionFragmentTag") as UserRecognitionFragment?
        if (f != null) f.removeItem(position)
        val unitDetailsFragment = supportFragmentManager.findFragmentByTag("UnitDetailsFragment")
        if (unitDetailsFragment is UnitDetailsFragment) {
            unitDetailsFragment.removeItem(position)
        }
        val hospitalDetailsFragment = supportFragmentManager.findFragmentByTag("HospitalDetailsFragment")
        if (hospitalDetailsFragment is HospitalDetailsFragment) {
            hospitalDetailsFragment.removeFeedAt(position)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<AppBarLayout>(R.id.abl_root)!!
        // Raises the app bar above its sibling views, so fragments added to the shared container
        // do not draw over it.
        toolbar.bringToFront()
        val ivDivisionBack = findViewById<AppCompatImageView>(R.id.iv_back)!!
        ivDivisionBack.setOnClickListener(this)
    }

    /**
     * Replaces the contents in place because the adapter holds this exact list. The `!!` requires
     * setupRecyclerView to have run.
     */
    override fun showItems(itemList: List<AbstractExternalProfileItem>) {
        dismissProgress()
        items.clear()
        items.addAll(itemList)
        adapter!!.notifyDataSetChanged()
    }

    fun requestPermissions(activity: Activity) {
        permissionHelper.bind(activity)
    }

    /**
     * Fans a like change out to every tagged fragment present. The list screens also get
     * `this.position`, the stored feed index, while the details screens get only the parameter.
     * For example, after opening comments for item 5, this.position is 5 whatever index the toggle
     * reports.
     */
    override fun onToggle(position: Int, liked: Boolean) {
        var f: Fragment? = supportFragmentManager.findFragmentByTag("userRecognitionFragmentTag")
        if (f is UserRecognitionFragment) {
            f.updateLike(position, liked, this.position)
        }
        f = supportFragmentManager.findFragmentByTag("feed")
        if (f is FeedsFragment) {
            f.updateLikeState(position, liked, this.position)
        }
        f = supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment")
        if (f is FeedPhotoDetailsFragment) {
            f.updateLikeCount(position, liked)
        }
        f = supportFragmentManager.findFragmentByTag("commentsFragment")
        if (f is FeedDetailsFragment) {
            f.updateLikeCount(position, liked)
        }
        f = supportFragmentManager.findFragmentByTag("UnitDetailsFragment")
        if (f is UnitDetailsFragment) {
            f.updateLikeState(position, liked, this.position)
        }
        f = supportFragmentManager.findFragmentByTag("HospitalDetailsFragment")
        if (f is HospitalDetailsFragment) {
            f.updateLikeState(position, liked, this.position)
        }
    }

    /**
     * Only the back arrow is handled. It records an analytics event and then closes the activity.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                analytics!!.trackScreenInternal("External Profile", "_Back Arrow Click")
                finish()
            }
        }
    }

    fun shareContent(activity: Activity, toString: String?) {
        intentHelper.shareText(activity, toString)
    }

    /**
     * The success dialog appears only for request code 6910 with RESULT_OK and a non-null intent.
     * The intent's contents are not read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK) {
            if (requestCode == 6910) {
                if (intent == null) return
                FragmentTransactions.showStyledDialog(this, getString(R.string.success), ContextCompat.getColor(this, R.color.green_color), ContextCompat.getColor(this, R.color.white), Gravity.CENTER_HORIZONTAL)
            }
        }
    }

    /**
     * Same fan-out as onToggle, except that the comments screen is not updated. Here `position` is
     * the stored field, since the parameter is named index.
     */
    override fun onIndex(index: Int) {
        var f: Fragment? = supportFragmentManager.findFragmentByTag("userRecognitionFragmentTag")
        if (f is UserRecognitionFragment) {
            f.updateCommentCount(index, position)
        }
        f = supportFragmentManager.findFragmentByTag("feed")
        if (f is FeedsFragment) {
            f.updateCommentCount(index, position)
        }
        f = supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment")
        if (f is FeedPhotoDetailsFragment) {
            f.updateCommentCount(index)
        }
        f = supportFragmentManager.findFragmentByTag("UnitDetailsFragment")
        if (f is UnitDetailsFragment) {
            f.updateCommentCount(index, position)
        }
        f = supportFragmentManager.findFragmentByTag("HospitalDetailsFragment")
        if (f is HospitalDetailsFragment) {
            f.updateCommentCount(index, position)
        }
    }

    /**
     * The row type is told apart by comparing its title with localized strings, so the adapter's
     * titles must come from the same resources. For example, a title equal to R.string.badges
     * opens BadgesActivity with the row's user id and name.
     */
    override fun onItemClick(item: AbstractExternalProfileItem?, view: View?, position: Int) {
        if (item is ExternalProfileItemBadgesRecognition) {
            val itemBadgesRecognition = item
            val profileId = itemBadgesRecognition.userId
            val userName = itemBadgesRecognition.userName
            if (itemBadgesRecognition.title == getString(R.string.badges)) {
                val intent = Intent(this, BadgesActivity::class.java)
                intent.putExtra("id", profileId)
                intent.putExtra("userName", userName)
                startActivity(intent)
            } else if (itemBadgesRecognition.title == getString(R.string.recognitions)) {
                FragmentTransactions.addFragmentTagBackStack(R.id.root_frame, supportFragmentManager, UserRecognitionFragment.newInstance(profileId, false), "userRecognitionFragmentTag")
            }
        } else if (item is ExternalProfilePersonalDetails) {
            // For personal-details rows a post draft is prefilled: the author comes from
            // userProfile, and the target name, role, image and id come from the clicked row.
            val feedUi = FeedUi(null, null, -1)
            if (userProfile != null) {
                val profileName = userProfile!!.firstName + " " + userProfile!!.lastName
                val image = userProfile!!.profileImageUrl
                feedUi.name = profileName
                feedUi.userImageUrl = image
            }
            feedUi.targetName = item.name
            feedUi.targetType = 4L
            feedUi.targetRole = item.address
            feedUi.targetImageUrl = item.image
            feedUi.targetId = item.id
            val fragment = CreatePostFragment.newInstance(feedUi, false, null)
            fragment.setResponder(this)
            FragmentTransactions.addFragmentAnimatedTagBackStack(R.id.root_frame, supportFragmentManager, fragment, "CreatePostFragment")
        }
    }

    /**
     * Pops the top back-stack entry, which happens asynchronously, and then reopens the feed
     * through the 802 path, so `position` is updated as well.
     */
    override fun onFeedClicked(feedUI: FeedUi) {
        supportFragmentManager.popBackStack()
        handleResult(802, feedUI)
    }

    companion object
}
