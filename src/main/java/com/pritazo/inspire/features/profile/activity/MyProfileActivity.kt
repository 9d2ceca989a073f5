/*
 * Hosts the user's own profile screens and routes the navigation ids that those screens, and this
 * activity's launch intent, send through handleResult. When there is no profile_navigation_id
 * extra, it shows MyProfileFragment as the starting screen. When there is one, it routes that id
 * straight away. Each id either adds or replaces a fragment, starts another activity, or finishes
 * the activity. selectedPosition is the shared state: 802 and 804 set it when a feed item is
 * opened, and onToggle, onIndex, refreshDetailFragments and case 808 use it to update that row in
 * the list fragments, which they find by tag. The progress dialog follows the viewModel's loading
 * state while the activity lives.
 */
package com.pritazo.inspire.features.profile.activity

import mvp.ViewPresenter
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.callbacks.IndexCallback
import app.callbacks.ToggleCallback
import app.json.AppPreferences
import app.json.FragmentTransactions
import app.json.ServiceLocator
import app.state.StateProvider
import com.pritazo.inspire.R
import com.pritazo.inspire.features.badges.fragment.BadgesFragment
import com.pritazo.inspire.features.divisions.fragments.DivisionsDetailsFragment
import com.pritazo.inspire.features.feeds.activity.NewFeedDetailActivity
import com.pritazo.inspire.features.feeds.fragments.FeedDetailsFragment
import com.pritazo.inspire.features.feeds.fragments.FeedPhotoDetailsFragment
import com.pritazo.inspire.features.feeds.fragments.LikesFragment
import com.pritazo.inspire.features.hospitals.fragments.HospitalDetailsFragment
import com.pritazo.inspire.features.profile.fragment.AddEditCommiteeFragment
import com.pritazo.inspire.features.profile.fragment.AddEditEducationFragment
import com.pritazo.inspire.features.profile.fragment.AddEditProfessionalExperienceFragment
import com.pritazo.inspire.features.profile.fragment.AddEditVolunteerFragment
import com.pritazo.inspire.features.profile.fragment.CertificationFragment
import com.pritazo.inspire.features.profile.fragment.CommitteeFragment
import com.pritazo.inspire.features.profile.fragment.EditProfilePictureFragment
import com.pritazo.inspire.features.profile.fragment.EducationFragment
import com.pritazo.inspire.features.profile.fragment.MyProfileFragment
import com.pritazo.inspire.features.profile.fragment.ProfessionalExperienceFragment
import com.pritazo.inspire.features.profile.fragment.UserRecognitionFragment
import com.pritazo.inspire.features.profile.fragment.VolunteeringFragment
import com.pritazo.inspire.features.settings.activities.SettingsActivity
import com.pritazo.inspire.features.units.fragments.UnitDetailsFragment
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem
import com.pritazo.inspire.models.ui.feeds.FeedUi
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailInput
import com.pritazo.inspire.models.ui.profile.CommitteeUi
import com.pritazo.inspire.models.ui.profile.EducationUi
import com.pritazo.inspire.models.ui.profile.ProfessionalExperienceUi
import com.pritazo.inspire.models.ui.profile.ProfileItemBadgesRecognition
import com.pritazo.inspire.models.ui.profile.ProfileItemGeneral
import com.pritazo.inspire.models.ui.profile.VolunteerUi
import com.pritazo.inspire.models.ui.units.UnitDetailUi
import com.pritazo.inspire.support.FlagState
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import feeds.listener.FeedUiListener
import loaders.BadgeImageLoader
import javax.inject.Inject
import unnamed.NetworkConnectionState
import helpers.IntentHelper
import helpers.PermissionHelper
import logging.Logger

/**
 * Fragments and the feed-detail result path call back through the interfaces implemented here.
 * getStateHolder meets StateProvider, and onFeedClicked meets FeedUiListener.
 */
class MyProfileActivity : ProfileActivityBase<ViewPresenter<*>>(),
    IndexCallback, ToggleCallback, StateProvider, FeedUiListener {

    /**
     * Injected after construction, so it is null until injection runs. getStateHolder hands it out
     * as is.
     */
    @JvmField
    @Inject
    var navigator: AppPreferences? = null

    @JvmField
    @Inject
    var imageLoader: BadgeImageLoader? = null
    /**
     * Bound to the activity by registerActivity, which runs only when the user is logged in.
     */
    private val shareHelper = PermissionHelper()
    /**
     * setupFromActivity calls openInBrowser on this with the stored user name.
     */
    private val toastHelper = IntentHelper()
    /**
     * List index of the feed item last opened through 802 or 804. It starts at 0, so like, comment
     * or removal updates that arrive before any feed was opened all target row 0.
     */
    private var selectedPosition = 0
    /**
     * Created in onPresenterCreated, so it is null before then. Every use goes through ?., so a
     * loading event or onDestroy with no dialog does nothing.
     */
    private var progressDialog: AutoDismissMessageDialog? = null
    /**
     * Created on first access in onPresenterCreated. onDestroy reads it again to detach the observer.
     */
    private val viewModel by lazy { createViewModel(this) }
    override fun getStateHolder(): AppPreferences? {
            return navigator
        }
    /**
     * Builds the NetworkConnectionState that the lazy viewModel holds, and it is called once
     * through that delegate.
     */
    private fun createViewModel(activity: MyProfileActivity): NetworkConnectionState {
        return NetworkConnectionState(activity)
    }

    /**
     * The layout must contain content_frame_layout, because onPresenterCreated looks it up with !!
     * and throws if it is missing.
     */
    override fun getLayoutResId(): Int{
        return R.layout.activity_my_profile
    }

    override fun getPresenterClass(): Class<ViewPresenter<*>> {
        return ViewPresenter::class.java
    }

    /**
     * The order matters. The insets listener and the dialog are set up first, then the first
     * screen or route is chosen, then the helpers are bound, and only then is the loading state
     * observed, so the first emission already finds a dialog.
     */
    override fun onPresenterCreated(bundle: Bundle?, presenter: ViewPresenter<*>?) {
        // this code conditionally apply the space above and below the fragment
        val container = findViewById<FrameLayout>(R.id.content_frame_layout)!!
        // Runs each time insets are dispatched and replaces any padding on the container,
        // including left and right, which it sets to 0.
        container.setOnApplyWindowInsetsListener { view, windowInsets ->
            applyWindowInsets(view, windowInsets)
        }
        // Built before the observer below is registered, so handleLoadingState never meets a
        // missing dialog after setup.
        progressDialog = AutoDismissMessageDialog(
            this,
            getString(R.string.msg_loading),
            ContextCompat.getColor(this, R.color.hcaBlueColor),
            false
        )

        Logger.d("OnCreate: " + getPresenterClass().simpleName)
        // -1 marks the extra as absent. Any other value is handled like a navigation event from a
        // fragment. For example, a profile_navigation_id of 1300 opens SettingsActivity at once,
        // with no MyProfileFragment underneath.
        val navigatorID = intent.getIntExtra("profile_navigation_id", -1)
        if (navigatorID == -1) {
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_left)
            val fragment = MyProfileFragment()
            FragmentTransactions.addFragmentTag(
                container.id,
                supportFragmentManager,
                fragment,
                "my_profile_fragment"
            )
        } else {
            val imagePath = intent.getStringExtra("profile_image_url")
            val userName = intent.getStringExtra("user_name")
            // Data is built when either extra is present, so one of name or image path may be
            // null. The image path is routed as the payload. When both are empty, null is routed.
            if (!TextUtils.isEmpty(imagePath) || !TextUtils.isEmpty(userName)) {
                val data = ProfileItemGeneral.Builder().name(userName).imagePath(imagePath).build()
                // Example: id 319 with image path "a.png" reaches showEditProfilePicture and opens
                // the picture editor. If only user_name is set, imagePath is null and 319 does
                // nothing.
                handleResult(navigatorID, imagePath)
            } else {
                handleResult(navigatorID, null)
            }
        }
        // settingsRepository comes from the base class. A logged-in user gets the share helper
        // bound. Otherwise setupFromActivity runs only when both a stored name and an image url
        // are non-empty. When neither branch applies, nothing happens.
        if (settingsRepository.isLoggedIn) {
            registerActivity(this@MyProfileActivity)
        } else if (!settingsRepository.userName().isNullOrEmpty() &&
                !settingsRepository.imageUrl().isNullOrEmpty()
            ) {
            setupFromActivity(this@MyProfileActivity, settingsRepository.userName())
        }

        // The observer is tied to this activity's lifecycle, and each FlagState is passed to
        // handleLoadingState.
        viewModel.loadingState()
            .observe(this) { flagState: FlagState ->
                handleLoadingState(
                    flagState
                )
            }
    }

    /**
     * The transition is set after super.finish so it applies to this exit, including the exit from
     * case 301.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right)
    }

    /**
     * Only the result of the NewFeedDetailActivity launched by openFeedComments is handled,
     * matched by request code 6912, with RESULT_OK and non-null data. Missing extras fall back to
     * 0 and false. For example, a result carrying only isLiked=true sets the selected row to 0
     * likes, liked, and 0 comments.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 6912) {
            if (data != null) {
                val commentsCount = data.getIntExtra("commentsCount", 0)
                val likesCount = data.getIntExtra("likesCount", 0)
                val isLiked = data.getBooleanExtra("isLiked", false)
                // Both calls apply to selectedPosition, which openFeedComments set just before
                // launching. Likes are pushed first, then the comment count.
                onToggle(likesCount, isLiked)
                onIndex(commentsCount)
            }
        }
    }

    /**
     * Because viewModel is lazy, reading it here creates it if onPresenterCreated never ran, so
     * removeObservers then has nothing to remove.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismissIfAttached()
        viewModel.loadingState().removeObservers(this)
    }

    /**
     * Removes the photo-detail and comments fragments, each in its own transaction, and skips any
     * tag that is not present.
     */
    private fun removeCommentFragments() {
        val feedPhotoDetailsFragment =
            supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment") as FeedPhotoDetailsFragment?
        if (feedPhotoDetailsFragment != null) {
            supportFragmentManager.beginTransaction().remove(feedPhotoDetailsFragment).commit()
        }
        val feedDetailsFragment =
            supportFragmentManager.findFragmentByTag("commentsFragment") as FeedDetailsFragment?
        if (feedDetailsFragment != null) {
            supportFragmentManager.beginTransaction().remove(feedDetailsFragment).commit()
        }
    }

    /**
     * Only case 808 calls this, always with selectedPosition. It closes the comment views, then
     * calls flagItem, markAndRemoveLater or markFeedForRemoval on each list fragment that is open.
     * In contrast, refreshDetailFragments removes the row right away.
     */
    private fun updateFragmentsPosition(position: Int) {
        removeCommentFragments()
        val fragment = supportFragmentManager.findFragmentByTag("userRecognitionFragmentTag")
        if (fragment is UserRecognitionFragment) {
            fragment.flagItem(position)
        }
        val unitDetailsFragment =
            supportFragmentManager.findFragmentByTag("UnitDetailsFragment")
        if (unitDetailsFragment is UnitDetailsFragment) {
            unitDetailsFragment.markAndRemoveLater(position)
        }
        val hospitalDetailsFragment = supportFragmentManager.findFragmentByTag(
            "HospitalDetailsFragment"
        )
        if (hospitalDetailsFragment is HospitalDetailsFragment) {
            hospitalDetailsFragment.markFeedForRemoval(position)
        }
    }

    /**
     * Drops the row at selectedPosition from every list fragment found by tag. Fragments that are
     * not present are skipped.
     */
    private fun refreshDetailFragments() {
        val fragment =
            supportFragmentManager.findFragmentByTag("userRecognitionFragmentTag") as UserRecognitionFragment?
        if (fragment != null) {
            fragment.removeItem(selectedPosition)
        }
        val unitDetailsFragment =
            supportFragmentManager.findFragmentByTag("UnitDetailsFragment")
        if (unitDetailsFragment is UnitDetailsFragment) {
            unitDetailsFragment.removeItem(selectedPosition)
        }
        val hospitalDetailsFragment = supportFragmentManager.findFragmentByTag(
            "HospitalDetailsFragment"
        )
        if (hospitalDetailsFragment is HospitalDetailsFragment) {
            hospitalDetailsFragment.removeFeedAt(selectedPosition)
        }
    }

    /**
     * This is case 807. The comment and photo views close first, then the row is removed, and only
     * then is the centred deleted_post dialog shown over the updated list.
     */
    private fun showMessage() {
        removeCommentFragments()
        refreshDetailFragments()
        FragmentTransactions.showStyledDialog(
            this,
            getString(R.string.deleted_post),
            ContextCompat.getColor(this, R.color.hcaPrimaryPurpleTextColor),
            ContextCompat.getColor(this, R.color.white),
            Gravity.CENTER
        )
    }

    /**
     * Data that is not a DivisionInfoItem is ignored. The fragment goes into content_container,
     * not content_frame_layout, and it goes onto the back stack.
     */
    private fun showDivisionDetails(data: Any?) {
        if (data !is DivisionInfoItem) {
            return
        }
        val homeUnitsFragment = DivisionsDetailsFragment.newInstance(data)
        FragmentTransactions.addFragmentTagBackStack(
            R.id.content_container,
            supportFragmentManager, homeUnitsFragment,
            "DivisionsDetailsFragment"
        )
        return
    }

    /**
     * selectedPosition is stored before launching so that onActivityResult updates the same row.
     * The FeedUi is passed as JSON from the ServiceLocator registry, and 6912 must match the
     * request code checked in onActivityResult.
     */
    private fun openFeedComments(data: Any?) {
        if (data !is FeedUi) {
            return
        }
        selectedPosition = data.position
        val intent = Intent(this, NewFeedDetailActivity::class.java)
        intent.putExtra(
            "feedItem",
            ServiceLocator.getInstance().registry.toJson(data)
        )
        intent.putExtra("isCommentClicked", true)
        startActivityForResult(intent, 6912)
        return
    }

    /**
     * Data that is not a HospitalDetailInput is ignored. The tag HospitalDetailsFragment is the
     * one that the like, comment and removal updates look up, so the two must match.
     */
    private fun showHospitalDetails(data: Any?) {
        if (data !is HospitalDetailInput) {
            return
        }
        val homeUnitsFragment = HospitalDetailsFragment.newInstance(
            data.getHospitalDetailUi(),
            data.getHospitalId()
        )
        FragmentTransactions.addFragmentTagBackStack(
            R.id.content_container,
            supportFragmentManager, homeUnitsFragment,
            "HospitalDetailsFragment"
        )
        return
    }

    /**
     * Shared by ids 801 and 803. The fragment receives the feed's current likeCount and its id.
     */
    private fun showFeedLikes(data: Any?) {
        if (data !is FeedUi) {
            return
        }
        val likesFragment =
            LikesFragment.newInstance(data.likeCount, data.id)
        FragmentTransactions.addFragmentToBackStack(
            R.id.content_frame_layout,
            supportFragmentManager,
            likesFragment,
            "likesFragment"
        )
        return
    }

    /**
     * Data that is not a UnitDetailUi is ignored. The tag UnitDetailsFragment must match the
     * lookups in onToggle, onIndex, refreshDetailFragments and updateFragmentsPosition.
     */
    private fun showUnitDetails(data: Any?) {
        if (data !is UnitDetailUi) {
            return
        }
        val homeUnitsFragment: Fragment = UnitDetailsFragment.newInstance(data, 3, 3)
        FragmentTransactions.addFragmentTagBackStack(
            R.id.content_container,
            supportFragmentManager, homeUnitsFragment,
            "UnitDetailsFragment"
        )
        return
    }

    /**
     * Opens the recognition list for data.userId under userRecognitionFragmentTag, the tag that
     * the update methods search for. Other data types are ignored.
     */
    private fun showUserRecognition(data: Any) {
        if (data !is ProfileItemBadgesRecognition) {
            return
        }
        val contributeVerticalFragment = UserRecognitionFragment.newInstance(data.userId, true)
        FragmentTransactions.addFragmentTagBackStack(
            R.id.content_frame_layout,
            supportFragmentManager, contributeVerticalFragment,
            "userRecognitionFragmentTag"
        )
        return
    }

    /**
     * Only a String path is accepted. The fragment is tagged with its class name.
     */
    private fun showEditProfilePicture(data: Any?) {
        if (data !is String) {
            return
        }
        FragmentTransactions.addFragmentAnimatedReordered(
            R.id.content_frame_layout,
            supportFragmentManager,
            EditProfilePictureFragment.newInstance(data),
            EditProfilePictureFragment::class.java.name
        )
        return
    }

    /**
     * On API 30 and later, the top padding is the status bar and the bottom padding comes from the
     * union of navigation bar and keyboard, so an open keyboard's height sets the bottom. Older
     * versions read the root insets, using 0 when they are absent. The insets are returned as
     * received.
     */
    private fun applyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        val topInset: Int
        val bottomInset: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            topInset = windowInsets.getInsets(WindowInsets.Type.statusBars()).top
            bottomInset =
                windowInsets.getInsets(WindowInsets.Type.navigationBars() or WindowInsets.Type.ime()).bottom
        } else {
            topInset = ViewCompat.getRootWindowInsets(view)?.systemWindowInsetTop ?: 0
            bottomInset = ViewCompat.getRootWindowInsets(view)?.systemWindowInsetBottom ?: 0
        }
        view.setPadding(0, topInset, 0, bottomInset)
        return windowInsets
    }

    /**
     * enabled false shows the dialog, and enabled true dismisses it if it is attached.
     */
    private fun handleLoadingState(flagState: FlagState) {
        if (!flagState.enabled) {
            progressDialog?.show()
        } else {
            progressDialog?.dismissIfAttached()
        }
    }

    /**
     * Pushes the new like state to whichever feed views are open. The list fragments get
     * selectedPosition to find the row. The photo and comments fragments get no index, since each
     * shows a single feed.
     */
    override fun onToggle(likeCount: Int, isLiked: Boolean) {
        // update fragments UI manually
        val userRecognitionFragment =
            supportFragmentManager.findFragmentByTag("userRecognitionFragmentTag")
        if (userRecognitionFragment is UserRecognitionFragment) {
            userRecognitionFragment.updateLike(likeCount, isLiked, selectedPosition)
        }
        val photoDetailsFragment =
            supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment")
        if (photoDetailsFragment is FeedPhotoDetailsFragment) {
            photoDetailsFragment.updateLikeCount(likeCount, isLiked)
        }
        val feedCommentsFragment =
            supportFragmentManager.findFragmentByTag("commentsFragment")
        if (feedCommentsFragment is FeedDetailsFragment) {
            feedCommentsFragment.updateLikeCount(likeCount, isLiked)
        }
        val unitDetailsFragment =
            supportFragmentManager.findFragmentByTag("UnitDetailsFragment")
        if (unitDetailsFragment is UnitDetailsFragment) {
            unitDetailsFragment.updateLikeState(likeCount, isLiked, selectedPosition)
        }
        val hospitalDetailsFragment = supportFragmentManager.findFragmentByTag(
            "HospitalDetailsFragment"
        )
        if (hospitalDetailsFragment is HospitalDetailsFragment) {
            hospitalDetailsFragment.updateLikeState(likeCount, isLiked, selectedPosition)
        }
    }

    /**
     * Public, so code holding this activity can bind the share helper to any Activity.
     */
    fun registerActivity(activity: Activity) {
        shareHelper.bind(activity)
    }

    /**
     * Uses the same tag lookups as onToggle, except commentsFragment, which is not updated here.
     */
    override fun onIndex(comment: Int) {
        // update fragments UI manually
        val userRecognitionFragment =
            supportFragmentManager.findFragmentByTag("userRecognitionFragmentTag")
        if (userRecognitionFragment is UserRecognitionFragment) {
            userRecognitionFragment.updateCommentCount(comment, selectedPosition)
        }
        val photoDetailsFragment =
            supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment")
        if (photoDetailsFragment is FeedPhotoDetailsFragment) {
            photoDetailsFragment.updateCommentCount(comment)
        }
        val unitCommentsFragment =
            supportFragmentManager.findFragmentByTag("UnitDetailsFragment")
        if (unitCommentsFragment is UnitDetailsFragment) {
            unitCommentsFragment.updateCommentCount(comment, selectedPosition)
        }
        val hospitalDetailsFragment = supportFragmentManager.findFragmentByTag(
            "HospitalDetailsFragment"
        )
        if (hospitalDetailsFragment is HospitalDetailsFragment) {
            hospitalDetailsFragment.updateCommentCount(comment, selectedPosition)
        }
    }

    /**
     * Passes the activity and the name, which may be null, to openInBrowser.
     */
    fun setupFromActivity(activity: Activity, userName: String?) {
        toastHelper.openInBrowser(activity, userName)
    }

    /**
     * Pops the top back-stack entry, then routes as 802, so the comments activity opens for that
     * feed and selectedPosition follows it.
     */
    override fun onFeedClicked(feedUI: FeedUi) {
        supportFragmentManager.popBackStack()
        handleResult(802, feedUI)
    }

    // routes navigation events from the profile screens by their id
    override fun handleResult(callerId: Int, data: Any?): Boolean {
        when (callerId) {
            // finish() plays the exit transition set in the finish override.
            301 -> {
                finish()
                return true
            }

            // Edits the given item with 2 as the first argument. Data of any other type is
            // ignored, but true is still returned.
            329 -> {
                if (data is ProfessionalExperienceUi) {
                    FragmentTransactions.addFragmentToBackStack(
                        R.id.content_frame_layout,
                        supportFragmentManager, AddEditProfessionalExperienceFragment.newInstance(
                            2, data
                        ), " edit_professional_experience_fragment"
                    )
                }
                return true
            }

            1000 -> {
                showDivisionDetails(data)
                return true
            }

            // Opens settings on top of this activity with a slide transition, and this activity
            // stays in the task.
            1300 -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_left)
                return true
            }

            807 -> {
                showMessage()
                return true
            }

            // Marks the row at selectedPosition in the open list fragments, without removing it
            // immediately.
            808 -> {
                updateFragmentsPosition(selectedPosition)
                return true
            }

            1003 -> {
                showUnitDetails(data)
                return true
            }

            1004 -> {
                showHospitalDetails(data)
                return true
            }

            303 -> {
                if (data is EducationUi) {
                    FragmentTransactions.addFragmentToBackStack(
                        R.id.content_frame_layout,
                        supportFragmentManager,
                        AddEditEducationFragment.newInstance(2, data),
                        " edit_education_fragment"
                    )
                }
                return true
            }

            // This id, and 305, 306, 307 and 309 below, use addFragment, not the back-stack
            // variants used for the add and edit screens.
            304 -> {
                FragmentTransactions.addFragment(
                    R.id.content_frame_layout,
                    supportFragmentManager,
                    EducationFragment()
                )
                return true
            }

            305 -> {
                FragmentTransactions.addFragment(
                    R.id.content_frame_layout,
                    supportFragmentManager,
                    VolunteeringFragment()
                )
                return true
            }

            306 -> {
                FragmentTransactions.addFragment(
                    R.id.content_frame_layout,
                    supportFragmentManager,
                    CommitteeFragment()
                )
                return true
            }

            307 -> {
                FragmentTransactions.addFragment(
                    R.id.content_frame_layout,
                    supportFragmentManager,
                    ProfessionalExperienceFragment()
                )
                return true
            }

            // The add screens (308, 311, 313, 316) pass 1 with no item, while the edit screens
            // pass 2 with the item.
            308 -> {
                FragmentTransactions.addFragmentToBackStack(
                    R.id.content_frame_layout,
                    supportFragmentManager,
                    AddEditEducationFragment.newInstance(1, null),
                    " add_education_fragment"
                )
                return true
            }

            309 -> {
                FragmentTransactions.addFragment(
                    R.id.content_frame_layout,
                    supportFragmentManager,
                    CertificationFragment()
                )
                return true
            }

            310 -> {
                if (data is VolunteerUi) {
                    FragmentTransactions.addFragmentToBackStack(
                        R.id.content_frame_layout,
                        supportFragmentManager,
                        AddEditVolunteerFragment.newInstance(2, data),
                        " edit_volunteer_fragment"
                    )
                }
                return true
            }

            311 -> {
                FragmentTransactions.addFragmentToBackStack(
                    R.id.content_frame_layout,
                    supportFragmentManager,
                    AddEditVolunteerFragment.newInstance(1, null),
                    " add_volunteer_fragment"
                )
                return true
            }

            312 -> {
                // This id uses replaceFragment. Null data passes through as null, but non-null
                // data of another type throws ClassCastException at this cast.
                val educationUi = data as EducationUi?
                FragmentTransactions.replaceFragment(
                    R.id.content_frame_layout,
                    supportFragmentManager,
                    AddEditEducationFragment.newInstance(2, educationUi)
                )
                return true
            }

            313 -> {
                FragmentTransactions.addFragmentToBackStack(
                    R.id.content_frame_layout,
                    supportFragmentManager, AddEditProfessionalExperienceFragment.newInstance(
                        1, null
                    ), " add_professional_experience_fragment"
                )
                return true
            }

            315 -> {
                if (data is CommitteeUi) {
                    FragmentTransactions.addFragmentToBackStack(
                        R.id.content_frame_layout,
                        supportFragmentManager,
                        AddEditCommiteeFragment.newInstance(2, data),
                        " edit_committee_fragment"
                    )
                }
                return true
            }

            316 -> {
                FragmentTransactions.addFragmentToBackStack(
                    R.id.content_frame_layout,
                    supportFragmentManager, AddEditCommiteeFragment.newInstance(
                        1, null
                    ), " add_committee_fragment"
                )
                return true
            }

            // Opens badges for data.userId under the tag badges_fragment. Other data types are
            // ignored.
            317 -> {
                if (data is ProfileItemBadgesRecognition) {
                    FragmentTransactions.addFragmentTagBackStack(
                        R.id.content_frame_layout,
                        supportFragmentManager,
                        BadgesFragment.newInstance(data.userId, ""),
                        "badges_fragment"
                    )
                }
                return true
            }

            // data must be non-null, or !! throws. A non-null value of the wrong type is ignored
            // by showUserRecognition.
            318 -> {
                showUserRecognition(data!!)
                return true
            }

            319 -> {
                showEditProfilePicture(data)
                return true
            }

            801, 803 -> {
                showFeedLikes(data)
                return true
            }

            802 -> {
                openFeedComments(data)
                return true
            }

            // Accepts any AbstractFeedItem but casts it to FeedUi to read the position, so a
            // non-FeedUi subtype throws here. This activity is passed in both trailing arguments,
            // and only this id updates selectedPosition before the photo view opens.
            804 -> {
                if (data is AbstractFeedItem) {
                    val feed = data as FeedUi?
                    selectedPosition = feed!!.position
                    FragmentTransactions.addFragmentTagBackStack(
                        R.id.content_frame_layout,
                        supportFragmentManager,
                        FeedPhotoDetailsFragment.newInstance(data, this, this),
                        "feedPhotoDetailsFragment"
                    )
                }
                return true
            }

            // Like 804, but null is passed as the last argument and selectedPosition stays
            // unchanged.
            805 -> {
                if (data is FeedUi) {
                    FragmentTransactions.addFragmentTagBackStack(
                        R.id.content_frame_layout,
                        supportFragmentManager,
                        FeedPhotoDetailsFragment.newInstance(data, this, null),
                        "feedPhotoDetailsFragment"
                    )
                }
                return true
            }
        }
        // Reached only by ids that match no branch.
        return true
    }

    companion object
}
