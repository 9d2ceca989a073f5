/*
 * Shows one feed post's detail screen in a single container and stacks overlay fragments on top of
 * it for photos, post editing, group lists, unit details and hospital details. onPresenterCreated
 * reads the post from the "feedItem" JSON extra, copies its id, like count and liked flag into
 * fields, and adds the details fragment with the activity itself as its listener. Child fragments
 * then report back through onIndex, onToggle and the integer codes routed by handleResult. Back
 * presses pop a visible overlay first; otherwise the tracked counts go back to the caller as the
 * activity result.
 */
package com.pritazo.inspire.features.feeds.activity

import app.mvp.BasePresenter
import app.base.BaseView

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.WindowInsets
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import app.callbacks.IndexCallback
import app.callbacks.ToggleCallback
import app.json.AppPreferences
import app.json.FragmentTransactions
import app.json.ServiceLocator
import app.shift.callbacks.ShiftFlagListener
import app.state.StateProvider
import com.pritazo.inspire.R
import com.pritazo.inspire.data.db.entities.FeedGroup
import com.pritazo.inspire.features.ResultHandler
import com.pritazo.inspire.features.feeds.fragments.FeedDetailsFragment
import com.pritazo.inspire.features.feeds.fragments.FeedGroupsListFragment
import com.pritazo.inspire.features.feeds.fragments.FeedPhotoDetailsFragment
import com.pritazo.inspire.features.hospitals.fragments.HospitalDetailsFragment
import com.pritazo.inspire.features.newpost.fragments.CreatePostFragment
import com.pritazo.inspire.features.units.fragments.UnitDetailsFragment
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem
import com.pritazo.inspire.models.ui.feeds.FeedUi
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailInput
import com.pritazo.inspire.models.ui.units.UnitDetailUi
import com.pritazo.inspire.support.FlagState
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import feeds.listener.FeedUiListener
import unnamed.NetworkConnectionState
import helpers.IntentHelper
import helpers.PermissionHelper
import javax.inject.Inject

class NewFeedDetailActivity() :
    NewFeedDetailActivityBase<BasePresenter<BaseView>?>(), IndexCallback, ToggleCallback,
    ResultHandler, StateProvider,
    Parcelable, FeedUiListener, ShiftFlagListener {
    /**
     * Only onIndex sets this, and it is not seeded from the feed item, so the result reports 0 if
     * onIndex never runs.
     */
    private var commentsCount = 0
    private var likesCount = 0
    private var isLiked = false
    /**
     * Stays null unless back is pressed while CreatePostFragment is visible, and a null value is
     * still put into the result extras.
     */
    private var updatedPostText: String? = null
    private var postId: Long = 0
    @Inject lateinit var appPreferences: AppPreferences
    private var progressDialog: AutoDismissMessageDialog? = null
    private val activityHelper = PermissionHelper()
    private val helper = IntentHelper()
    /**
     * Built lazily with this activity as its argument, on first access when onPresenterCreated
     * registers the loading observer.
     */
    private val viewModel: NetworkConnectionState by lazy { NetworkConnectionState(this) }

    /**
     * Reads nothing from the parcel, and writeToParcel writes nothing, so a parcel round trip
     * yields a default instance with zeroed counters.
     */
    constructor(parcel: Parcel) : this()

    override fun getLayoutResId(): Int = R.layout.vw_empty_activity

    override fun getPresenterClass(): Class<BasePresenter<BaseView>?>? = null

    override fun onPresenterCreated(savedInstanceState: Bundle?, presenter: BasePresenter<BaseView>?) {

        // Pads the container so its content clears the system bars, and returns the insets
        // unchanged so children still receive them.
        findViewById<FrameLayout>(R.id.container)!!.setOnApplyWindowInsetsListener { v, insets ->
            val statusBarInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.statusBars()).top
            } else {
                ViewCompat.getRootWindowInsets(v)?.systemWindowInsetTop ?: 0
            }

            // On API 30 and above the navigation bar and IME masks are combined, so the bottom is
            // the larger of the two, for example 48 for the bar and 300 for an open keyboard gives
            // 300.
            val navBottom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(
                    WindowInsets.Type.navigationBars() or WindowInsets.Type.ime()
                ).bottom
            } else {
                // Before API 30 the root window insets are used instead, falling back to 0 when
                // the view has no root insets yet.
                ViewCompat.getRootWindowInsets(v)?.systemWindowInsetBottom ?: 0
            }
            v.setPadding(0, statusBarInset, 0, navBottom)
            insets
        }

        // Created before the observer below is registered, so the null checks in that observer
        // only matter after onDestroy.
        progressDialog = AutoDismissMessageDialog(
            this, getString(R.string.loading),
            ContextCompat.getColor(this, R.color.white), false
        )



        if (intent != null) {
            val feedItemJson: String? = intent.getStringExtra("feedItem")
            val isCommentClicked = intent.getBooleanExtra("isCommentClicked", false)
            // The post arrives as a JSON string and is turned back into a FeedUi through the
            // registry object from ServiceLocator.
            val feedItem = ServiceLocator.getInstance().registry
                .fromJson<FeedUi>(feedItemJson, FeedUi::class.java)

            postId = feedItem.id
            likesCount = feedItem.likeCount
            isLiked = feedItem.isLiked

            // The details fragment is tagged "commentsFragment" and put on the back stack, and
            // isCommentClicked is passed through to it unchanged.
            FragmentTransactions.addFragmentTagBackStack(
                R.id.container,
                supportFragmentManager,
                FeedDetailsFragment.newInstance(feedItem, isCommentClicked, this, this),
                "commentsFragment"
            )
        }

        // Signed-in users get the PermissionHelper bound to this activity; otherwise a message is
        // opened in the browser only when both the message and the details are non-empty, though
        // only the message is passed on.
        if (settingsRepository.isAuthenticated()) {
            startActivityTracking(this)
        } else {
            if (!settingsRepository.getMessage().isNullOrEmpty() &&
                !settingsRepository.getDetails().isNullOrEmpty()
            )
                showMessage(
                    this,
                    settingsRepository.getMessage()
                )
        }

        // A disabled flag shows the progress dialog and an enabled flag dismisses it.
        viewModel.loadingState.observe(this) { flag: FlagState ->
            if (!flag.enabled) {
                if (progressDialog != null) {
                    progressDialog!!.show()
                }
            } else {
                if (progressDialog != null) {
                    progressDialog!!.dismissIfAttached()
                }
            }
        }
    }

    override fun getStateHolder(): AppPreferences = appPreferences


    override fun onConfirm() {
    }

    /**
     * The overlays are checked in a fixed order, and a visible one pops a single back stack entry
     * and returns without finishing; the result is sent only when none of them is visible.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Check if we're in a fragment that needs special handling
        val feedPhotoDetailsFragment =
            supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment") as FeedPhotoDetailsFragment?
        if (feedPhotoDetailsFragment != null && feedPhotoDetailsFragment.isVisible) {
            supportFragmentManager.popBackStack()
            return
        }

        val createPostFragment =
            supportFragmentManager.findFragmentByTag("CreatePostFragment") as CreatePostFragment?
        if (createPostFragment != null && createPostFragment.isVisible) {
            supportFragmentManager.popBackStack()
            // The edited text is read from the fragment instance after the pop, so a later null
            // feedItem overwrites any earlier text with null.
            val updatedPost = createPostFragment.feedItem
            updatedPostText = updatedPost?.text
            return
        }

        val groupsListFragment =
            supportFragmentManager.findFragmentByTag("GroupsListFragment") as FeedGroupsListFragment?
        if (groupsListFragment != null && groupsListFragment.isVisible) {
            supportFragmentManager.popBackStack()
            return
        }

        val unitDetailsFragment =
            supportFragmentManager.findFragmentByTag("UnitDetailsFragment") as UnitDetailsFragment?
        if (unitDetailsFragment != null && unitDetailsFragment.isVisible) {
            supportFragmentManager.popBackStack()
            return
        }

        val hospitalDetailsFragment =
            supportFragmentManager.findFragmentByTag("HospitalDetailsFragment") as HospitalDetailsFragment?
        if (hospitalDetailsFragment != null && hospitalDetailsFragment.isVisible) {
            supportFragmentManager.popBackStack()
            return
        }

        // Handle the case when we're on the main feed detail fragment
        val data = Intent()
        // These extras carry the state gathered from the feed item, onIndex, onToggle and the post
        // editor back to the caller.
        data.putExtra("postId", postId)
        data.putExtra("commentsCount", commentsCount)
        data.putExtra("likesCount", likesCount)
        data.putExtra("isLiked", isLiked)
        data.putExtra("updatedPostText", updatedPostText)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from outliving the window, and removing observers stops
        // further show or dismiss calls on a destroyed activity.
        progressDialog?.dismissIfAttached()
        viewModel.loadingState.removeObservers(this)
    }

    /**
     * Routes integer codes from child fragments to navigation; unknown codes do nothing, and the
     * method returns true in every case.
     */
    override fun handleResult(type: Int, item: Any?): Boolean {
        when (type) {
            712 -> {
                if (item != null) showCreatePost(item, true)
            }

            // The delete result carries only the "deletedPost" flag, not the postId or counts that
            // a back press sends.
            807 -> {
                val data = Intent()
                data.putExtra("deletedPost", true)
                setResult(RESULT_OK, data)
                finish()
            }


            // Accepts any AbstractFeedItem and passes this activity as both listeners, while code
            // 805 accepts only FeedUi and passes null for the last argument.
            804 -> {
                if (item is AbstractFeedItem) {
                    FragmentTransactions.addFragmentTagBackStack(
                        R.id.container,
                        supportFragmentManager,
                        FeedPhotoDetailsFragment.newInstance(item, this, this),
                        "feedPhotoDetailsFragment"
                    )
                }
            }

            805 -> showFeedPhotoDetails(item)

            813 -> {
                val intent = Intent(this, FullScreenVideoActivity::class.java)
                // The item is cast to String?, so an item of any other non-null type throws
                // ClassCastException here.
                intent.putExtra("info", item as String?)
                this.startActivity(intent)
            }

            // Code 1006 passes 1 for both the source and the selection mode, and code 1003 below
            // passes 3 for both.
            1006 -> showUnitDetails(
                item,
                1,
                1
            )

            1004 -> showHospitalDetails(item)

            1003 -> showUnitDetails(
                item,
                3,
                3
            )

            811 -> showGroupsList(item)
        }
        return true
    }

    /**
     * Items that are not HospitalDetailInput are ignored and no fragment is added.
     */
    private fun showHospitalDetails(item: Any?) {
        if (item is HospitalDetailInput) {
            FragmentTransactions.addFragmentAnimatedReordered(
                R.id.container,
                supportFragmentManager,
                HospitalDetailsFragment.newInstance(
                    item.hospitalDetailUi,
                    item.hospitalId
                ),
                "HospitalDetailsFragment"
            )
        }
    }

    private fun showUnitDetails(item: Any?, source: Int, selectionMode: Int) {
        if (item is UnitDetailUi) {
            FragmentTransactions.addFragmentAnimatedReordered(
                R.id.container,
                supportFragmentManager,
                UnitDetailsFragment.newInstance(item, source, selectionMode),
                "UnitDetailsFragment"
            )
        }
    }

    private fun showFeedPhotoDetails(item: Any?) {
        if (item is FeedUi) {
            FragmentTransactions.addFragmentTagBackStack(
                R.id.container,
                supportFragmentManager,
                FeedPhotoDetailsFragment.newInstance(
                    item,
                    this, null
                ),
                "feedPhotoDetailsFragment"
            )
        }
    }

    /**
     * Only FeedGroup entries are kept, so a non-list item or a list without groups still opens the
     * fragment with an empty list.
     */
    private fun showGroupsList(item: Any?) {
        val groupList: MutableList<FeedGroup> = ArrayList()
        if (item is MutableList<*>) {
            for (x in item) if (x is FeedGroup) groupList.add(x)
        }
        val groupsListFragment =
            FeedGroupsListFragment.newInstance(groupList)
        FragmentTransactions.addFragmentAnimatedTagBackStack(
            R.id.container,
            supportFragmentManager,
            groupsListFragment,
            "GroupsListFragment"
        )
    }

    /**
     * The activity is set as the fragment's responder, and the fragment is tagged so onBackPressed
     * can find it and read its edited text.
     */
    private fun showCreatePost(item: Any?, isShow: Boolean) {
        if (item is FeedUi) {
            val createPostFragment = CreatePostFragment.newInstance(item, isShow, null)
            createPostFragment.setResponder(this)
            FragmentTransactions.addFragmentAnimatedTagBackStack(
                R.id.container,
                supportFragmentManager,
                createPostFragment,
                "CreatePostFragment"
            )
        }
    }


    /**
     * Rebuilds instances through the constructor that ignores the parcel, so no state survives
     * parceling.
     */
    companion object CREATOR : Parcelable.Creator<NewFeedDetailActivity> {
        override fun createFromParcel(parcel: Parcel): NewFeedDetailActivity {
            return NewFeedDetailActivity(parcel)
        }

        override fun newArray(size: Int): Array<NewFeedDetailActivity?> {
            return arrayOfNulls(size)
        }
    }

    override fun onFeedClicked(feedUI: FeedUi) {
    }

    /**
     * The index reported by the child fragment is stored as the comment count returned on back.
     */
    override fun onIndex(index: Int) {
        this.commentsCount = index
    }

    /**
     * Both values are taken from the child fragment as they are and sent back in the result on
     * back.
     */
    override fun onToggle(count: Int, flag: Boolean) {
        likesCount = count
        isLiked = flag
    }

    override fun setLoading(loading: Boolean) {
    }

    fun startActivityTracking(activity: Activity) {
        activityHelper.bind(activity)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    fun showMessage(activity: Activity, message: String?) {
        helper.openInBrowser(activity, message)
    }

    /**
     * The zoom transition runs on every exit path, both back with counts and the delete result,
     * since both call finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.anim_zoom_in,
            R.anim.anim_zoom_out
        )
    }
}
