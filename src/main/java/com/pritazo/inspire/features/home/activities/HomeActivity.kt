/*
 * Runs the signed-in home screen: a bottom bar switches between the post feed, the notifications
 * list and the schedule. Every screen inside reports through onFragmentCallback with a numeric
 * case code, and each code opens a fragment in the main or overlay container, starts another
 * activity or updates the open screens. onPresenterCreated adds the feed, attaches the presenter
 * and starts the profile, count, device and flag requests; a push intent is handled only once
 * onUserProfileLoaded runs. The fields feedPosition, feedsTabActive, timpaniUserFlags and
 * calendarFragment's arguments carry state between a request and the later result, tab switch or
 * count update that uses it.
 */
package com.pritazo.inspire.features.home.activities

import alerts.showInfoDialog
import app.analytics2.AnalyticsTracker
import app.analytics2.ScheduleTracker
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import auth.TimpaniAuthenticator
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.pritazo.inspire.R
import com.pritazo.inspire.data.db.entities.Division
import com.pritazo.inspire.data.db.entities.FeedGroup
import com.pritazo.inspire.data.db.entities.Hospital
import com.pritazo.inspire.data.db.entities.Unit
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.features.HomeContract
import com.pritazo.inspire.features.badges.fragment.BadgesFragment
import com.pritazo.inspire.features.discover.fragment.SearchFragment
import com.pritazo.inspire.features.divisions.fragments.DivisionsDetailsFragment
import com.pritazo.inspire.features.dmg.DmgGuideLinesFragment
import com.pritazo.inspire.features.drametec.view.fragments.CalendarViewFragment
import com.pritazo.inspire.features.drametec.view.fragments.FsDayViewFragment
import com.pritazo.inspire.features.drametec.view.fragments.FsMyPreferencesFragment
import com.pritazo.inspire.features.drametec.view.fragments.FsPartialOpenNeedsFragment
import com.pritazo.inspire.features.drametec.view.fragments.FsPotentialSwapFragment
import com.pritazo.inspire.features.drametec.view.fragments.FsShiftDetailFragment
import com.pritazo.inspire.features.drametec.view.fragments.FsSelviLinFragment
import com.pritazo.inspire.features.drametec.view.fragments.FsSubmitRequestFragment
import com.pritazo.inspire.features.drametec.view.fragments.FsUnavailabilityFragment
import com.pritazo.inspire.features.drametec.view.fragments.HelpFragment
import com.pritazo.inspire.features.feeds.activity.FullScreenVideoActivity
import com.pritazo.inspire.features.feeds.activity.NewFeedDetailActivity
import com.pritazo.inspire.features.feeds.fragments.FeedDetailsFragment
import com.pritazo.inspire.features.feeds.fragments.FeedGroupsListFragment
import com.pritazo.inspire.features.feeds.fragments.FeedPhotoDetailsFragment
import com.pritazo.inspire.features.feeds.fragments.FeedsFragment
import com.pritazo.inspire.features.feeds.fragments.LikesFragment
import com.pritazo.inspire.features.feeds.fragments.MentionsChoiceFragment
import com.pritazo.inspire.features.hospitals.fragments.FacilityDetailsAndUnitsFragment
import com.pritazo.inspire.features.hospitals.fragments.HospitalDetailsFragment
import com.pritazo.inspire.features.hospitals.fragments.TaskForceFragment
import com.pritazo.inspire.features.managegroups.fragments.ManageGroupsFragment
import com.pritazo.inspire.features.newpost.activities.MediaPickerActivity
import com.pritazo.inspire.features.newpost.activities.NewPostAppreciationActivity
import com.pritazo.inspire.features.newpost.fragments.CreatePostFragment
import com.pritazo.inspire.features.newpost.fragments.EmojiStickerFragment
import com.pritazo.inspire.features.newpost.fragments.NewEmojiStickerFragment
import com.pritazo.inspire.features.newpost.fragments.SelectAppreciationFragment
import com.pritazo.inspire.features.notification.fragments.NoResultFragment
import com.pritazo.inspire.features.onboarding.activity.OnBoardingActivity
import com.pritazo.inspire.features.profile.fragment.UserRecognitionFragment
import com.pritazo.inspire.features.settings.activities.SettingsActivity
import com.pritazo.inspire.features.timpani.domain.Notification
import com.pritazo.inspire.features.timpani.domain.TimpaniUserFlags
import com.pritazo.inspire.features.timpani.presentation.fragments.MyAccountAndSettingsFragment
import com.pritazo.inspire.features.timpani.presentation.fragments.OnBoardingFragment
import com.pritazo.inspire.features.timpani.presentation.fragments.TimpaniFragment
import com.pritazo.inspire.features.units.fragments.UnitDetailsFragment
import com.pritazo.inspire.models.api.response.groups.GroupResponse
import com.pritazo.inspire.models.api.response.user.MentionResponse
import com.pritazo.inspire.models.ui.appreciation.EmojiUi
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem
import com.pritazo.inspire.models.ui.drametec.FsDayViewNavigationModel
import com.pritazo.inspire.models.ui.drametec.FsSelviLinNavigationModel
import com.pritazo.inspire.models.ui.drametec.FsSubmitRequestNavigationModel
import com.pritazo.inspire.models.ui.drametec.FsSwapShiftNavigationModel
import com.pritazo.inspire.models.ui.drametec.OpenNeedNavigationModel
import com.pritazo.inspire.models.ui.drametec.ShiftDetailNavigationModel
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem
import com.pritazo.inspire.models.ui.feeds.FeedUi
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailInput
import com.pritazo.inspire.models.ui.hospitals.HospitalsHeaderInfo
import com.pritazo.inspire.models.ui.profile.ProfileItemBadgesRecognition
import com.pritazo.inspire.models.ui.search.SearchGlobal
import com.pritazo.inspire.models.ui.units.UnitDetailUi
import com.pritazo.inspire.support.AppLifecycleObserver
import com.pritazo.inspire.support.FlagState
import com.pritazo.inspire.support.dialogs.ConfirmationAlertDialogFragment
import com.pritazo.inspire.support.dialogs.LoadingDialog
import com.pritazo.inspire.support.dialogs.AutoDismissMessageDialog
import components.BannerStyle
import components.InfoBanner
import dateformats.timpaniDateTimeFormat
import events.EventBus
import events.AppEvent
import feedcallbacks.FeedUpdateListener
import feedcallbacks.NotificationListHost
import feedcallbacks.RegistrationTokenListener
import app.callbacks.ToggleCallback
import feeds.listener.FeedUiListener
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format
import kotlinx.serialization.json.Json
import app.base.BaseView
import logging.Logger
import notificationrouting.NotificationNavigationDecider
import app.notifications.NotificationType
import app.cache.PermissionUtils
import features.home.HomePresenter
import profilecallbacks.ProfileListener
import routes.TimpaniDestination
import app.schedule.model.ScheduleTab
import app.schedule.model.ScheduleView
import app.schedule.model.SwapState
import app.shift.callbacks.ShiftFlagListener
import app.state.StateProvider
import app.state.StateView
import theme.TestEnvironmentBanner
import theme.EnvironmentToaster
import unnamed.NetworkConnectionState
import app.json.AppPreferences
import app.json.AppUtils
import app.json.DateHelper
import app.json.FragmentTransactions
import app.json.JsonProvider
import app.config2.HomeEvent
import app.config2.HomeViewModel

/**
 * Takes in callbacks from the presenter, fragments and dialogs, and answers most of them by
 * calling its own handlers or onFragmentCallback. Several callbacks ignore some of their
 * parameters, which the UNUSED_PARAMETER suppression allows.
 */
@Suppress("UNUSED_PARAMETER")
class HomeActivity : BaseHomeActivity<HomePresenter>(), BottomNavigationView.OnNavigationItemSelectedListener,
    NotificationListHost,
    RegistrationTokenListener,
    StateView,
    BaseView,
    StateProvider,
    ProfileListener,
    ShiftFlagListener,
    FeedUiListener,
    ToggleCallback,
    HomeContract {

    /**
     * Created once in onPresenterCreated and committed again on each switch to the home tab, so
     * the feed keeps its instance; callers check isAdded before asking it to refresh or reload.
     */
    private var feedsFragment: FeedsFragment? = null
    /**
     * Also created once; each route into the schedule overwrites its arguments (mode, date,
     * day-view flag) just before the schedule tab is selected, which is how those values reach the
     * calendar.
     */
    private var calendarFragment: CalendarViewFragment? = null

    /**
     * Internal so other code in the module can use it; setBottomNavVisibility checks isInitialized
     * because it may be called before onPresenterCreated assigns the bar.
     */
    internal lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var rootLayout: RelativeLayout
    /**
     * Null while no count is shown; showNotificationBadge sets it and removeNotificationBadge
     * detaches it and clears it again.
     */
    private var notificationBadge: FrameLayout? = null
    private var scheduleBadge: FrameLayout? = null
    /**
     * List position of the post most recently opened in detail or photo view. Later results apply
     * to that row: after opening the post at position 4, a delete calls deletePostAt(4) and a like
     * change calls updateLikeState(..., 4) on each list.
     */
    private var feedPosition: Int = 0
    private var presenter: HomePresenter? = null
    /**
     * True while the feed tab is showing. A second tap on Home then scrolls the feed to the top
     * instead of reloading it, and onResume uses it to decide which fragment picks the selected
     * tab.
     */
    private var feedsTabActive = false

    @JvmField
    @Inject
    var networkMonitor: AppLifecycleObserver? = null

    @JvmField
    @Inject
    var preferences: AppPreferences? = null

    @JvmField
    @Inject
    var scheduleTracker: ScheduleTracker? = null

    @JvmField
    @Inject
    var analytics: AnalyticsTracker? = null

    /**
     * Built in onPresenterCreated; shown while the profile loads and through setLoading, and
     * dismissed by hideProgress.
     */
    private var progressDialog: LoadingDialog? = null

    @Inject
    lateinit var timpaniAuthenticator: TimpaniAuthenticator

    @JvmField
    @Inject
    var json: Json? = null

    @Inject
    lateinit var notificationNavigationDecider: NotificationNavigationDecider

    /**
     * Shown while the connection observer reports no network and hidden when the network is back.
     */
    private var networkAlertDialog: AutoDismissMessageDialog? = null
    private val bannerHelper = TestEnvironmentBanner()
    private val toaster = EnvironmentToaster()
    /**
     * Starts with every flag false, so the screen acts as if the user is not live in Timpani until
     * the flags are replaced. isLiveInTimpani chooses between the Timpani screens and the calendar
     * screens.
     */
    internal var timpaniUserFlags: TimpaniUserFlags = TimpaniUserFlags.all(false)
    internal val viewModel: HomeViewModel by viewModels()
    /**
     * Lazy, so the connection monitor is built on its first use in onPresenterCreated, after the
     * activity has a context.
     */
    private val networkState by lazy { NetworkConnectionState(this) }

    override fun getLayoutResId(): Int = R.layout.activity_home

    override fun getPresenterClass(): Class<HomePresenter> = HomePresenter::class.java

    /**
     * Throws if injection has not yet filled preferences.
     */
    override fun provideAppPreferences(): AppPreferences = preferences!!

    /**
     * Called by the base activity once the presenter exists. The order matters: views are looked
     * up before the listeners and dialogs that use them, the view is attached before
     * loadUserProfile so the profile callback reaches this activity, and calendarFragment is
     * created here before any case code dereferences it.
     */
    override fun onPresenterCreated(instance: Bundle?, presenter: HomePresenter?) {
        this.presenter = presenter

        // Needed before setupKeyboardListener and before any snackbar, since both use this layout.
        rootLayout = findViewById<RelativeLayout>(R.id.root_layout)!!
        progressDialog = LoadingDialog(this)

        feedsFragment = FeedsFragment()

        val bottomBar = findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!
        bottomNavigationView = bottomBar
        // Taps on the bottom bar go to onNavigationItemSelected on this activity.
        bottomBar.setOnItemSelectedListener(this)

        networkAlertDialog = AutoDismissMessageDialog(this, getString(R.string.text_loading), ContextCompat.getColor(this, R.color.gray_dark), false)

        // The feed goes in under the tag "feed", which hidePost, refreshFragments, the like and
        // comment updates and onNavigationItemSelected all use to find it.
        if (intent != null) {
            FragmentTransactions.addFragmentWithAnimationTag(
                R.id.fragment_place,
                supportFragmentManager,
                feedsFragment!!,
                "feed"
            )
            feedsTabActive = true
            setBottomNavItemState(R.id.action_home, R.drawable.blue_selector)
        }

        val attachedPresenter = this.presenter
        if (attachedPresenter != null) {
            attachedPresenter.attachView(this)
            // The progress dialog stays up until the presenter turns loading off through
            // setLoading.
            showProgress()
            this.presenter!!.loadUserProfile()
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requestNotificationPermission()

        (findViewById<FrameLayout>(R.id.fragment_place))!!.setOnApplyWindowInsetsListener { view, insets ->
            applyWindowInsets(view, insets)
        }

        calendarFragment = CalendarViewFragment.newInstance()

        // These presenter calls run in this order after the profile request; their results come
        // back through the StateView callbacks.
        this.presenter!!.fetchNotificationCount()
        setupKeyboardListener()
        this.presenter!!.registerDevice()
        this.presenter!!.fetchUserFlags()
        // Test environments get a banner. Otherwise a toast names the environment, but only when
        // both its name and URL are set.
        if (getSessionPreferences().isTestEnvironment()) {
            showEnvironmentBanner(this)
        } else {
            val release = getSessionPreferences().getEnvironmentName()
            if (!release.isNullOrEmpty() && !getSessionPreferences().getEnvironmentUrl().isNullOrEmpty()) {
                showEnvironmentToast(this, getSessionPreferences().getEnvironmentName())
            }
        }

        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and starts again each time it
            // is started, so user state is not collected in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                UserStateCollectJob(this@HomeActivity).collectUserState()
            }
        }
        // Tied to this activity's lifecycle; onDestroy also removes the observers.
        networkState.connectionState().observe(this) { state -> showNetworkState(state) }

        val composeView = findViewById<ComposeView>(R.id.home_banner_compose)!!
        // The composition is disposed when the view leaves the window, so the banner stops
        // collecting state with it.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        composeView.setContent {
            HomeContent()
        }

        // Requests the status that HomeContent shows as an error banner.
        viewModel.handleEvent(HomeEvent.FetchInspireStatus)
    }

    @Composable
    private fun HomeContent() {
        // Collects the view model state only while the lifecycle is at least STARTED. The banner
        // is shown only while statusBanner is non-null, and closing it calls clearError.
        val state by viewModel.homeState.collectAsStateWithLifecycle()
        state.statusBanner?.let { model ->
            InfoBanner(model.title, model.message, BannerStyle.ERROR, true) { viewModel.clearError() }
        }
    }

    // (A) Show the create post fragment
    private fun showCreatePost(obj: Any?, isEdit: Boolean, mediaInfo: String?) {
        if (obj is FeedUi) {
            val createPostFragment = CreatePostFragment.newInstance(obj, isEdit, mediaInfo)
            createPostFragment.setListener(this@HomeActivity)
            // A media pick's composer takes over the open one, popped with its back stack entry
            // before the new one's is added, so that one Back closes the composer.
            if (mediaInfo != null) {
                createPostFragment.earlier = supportFragmentManager.findFragmentByTag("CreatePostFragment") as? CreatePostFragment
                supportFragmentManager.popBackStack("CreatePostFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            FragmentTransactions.addFragment(
                R.id.fragment_place_overlay,
                supportFragmentManager, createPostFragment, "CreatePostFragment"
            )
        }
    }

    // (B) Remove detail fragments from the fragment manager
    private fun removeDetailFragments() {
        // Each removal is a separate, asynchronously committed transaction. A fragment that is not
        // found under its tag is skipped. The photo is popped with its back stack entry.
        val fragment = supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment") as FeedPhotoDetailsFragment?
        if (fragment != null) {
            supportFragmentManager.popBackStack("feedPhotoDetailsFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        val commentsFragment = supportFragmentManager.findFragmentByTag("commentsFragment") as FeedDetailsFragment?
        if (commentsFragment != null) {
            supportFragmentManager
                .beginTransaction()
                .remove(commentsFragment)
                .commit()
        }
    }

    // (C) Show division details and optionally attach the previous unit details fragment
    private fun showDivisionDetails(obj: Any?) {
        if (obj is DivisionInfoItem) {
            val divisionsDetailsFragment = DivisionsDetailsFragment.newInstance(obj)
            val fragment = supportFragmentManager.findFragmentByTag("UnitDetailsFragment")
            if (fragment is UnitDetailsFragment) {
                divisionsDetailsFragment.feedsRefresher = fragment
            }
            FragmentTransactions.replaceFragment(
                R.id.fragment_place,
                supportFragmentManager,
                divisionsDetailsFragment, "DivisionsDetailsFragment"
            )
        }
    }

    // Remove the schedule badge view from its parent
    internal fun removeScheduleBadge() {
        scheduleBadge?.let {
            val parent = it.parent as FrameLayout
            parent.removeView(scheduleBadge)
            scheduleBadge = null
        }
    }

    // (E) Show the DMG guidelines fragment
    private fun showDmgGuidelines() {
        FragmentTransactions.replaceFragment(
            R.id.fragment_place_overlay,
            supportFragmentManager,
            DmgGuideLinesFragment(),
            DmgGuideLinesFragment::class.java.name
        )
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * built, before it is started, as the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onPermissionResult(this, granted)
    }

    /**
     * The system picker lets the user choose at most five images or videos.
     */
    private val mediaPickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(5)
    ) { uris -> onMediaPicked(this, uris) }

    /**
     * A grant needs nothing more; a denial shows the snackbar that links to the app's settings.
     */
    private fun onPermissionResult(activity: HomeActivity, granted: Boolean) {
        if (!granted) {
            activity.showPermissionSnackbar()
        }
    }

    // (G) Show the emoji sticker fragment for a given emoji/payload
    private fun showEmojiSticker(obj: Any?) {
        if (obj is Long) {
            val newEmojiStickerFragment = EmojiStickerFragment.newInstance(obj)
            // On the back stack: the sticker list leaves by the back action, handing its choice on (715).
            FragmentTransactions.addFragmentTagBackStack(
                R.id.fragment_place_overlay,
                supportFragmentManager, newEmojiStickerFragment, "EmojiStickerFragment"
            )
        }
    }

    // (H) Reset bottom navigation to default selections and icons
    private fun resetBottomNav() {
        bottomNavigationView.setOnItemSelectedListener(null)
        bottomNavigationView.selectedItemId = R.id.action_home
        setBottomNavItemState(
            R.id.action_home,
            R.drawable.blue_selector
        )
        // findItem returns null when the schedule item is not in the menu, so its icon is reset
        // only when it exists.
        if (bottomNavigationView.menu.findItem(R.id.action_schedule) != null) {
            bottomNavigationView.menu.findItem(R.id.action_schedule)
                .setIcon(R.drawable.calendar_icon)
        }
        bottomNavigationView.menu.findItem(R.id.action_notifications)
            .setIcon(R.drawable.notifications_icon)
        bottomNavigationView.setOnItemSelectedListener(this)
    }

    /**
     * Only a HospitalsHeaderInfo opens the screen. When a hospital details screen is present, it
     * becomes the facility screen's facilityDetailsListener. The facility screen then replaces the
     * main container's content.
     */
    private fun showFacilityDetails(obj: Any?) {
        if (obj is HospitalsHeaderInfo) {
            val hospitalDetailAndUnitsFragment =
                FacilityDetailsAndUnitsFragment.newInstance(obj)
            val fragment = supportFragmentManager.findFragmentByTag("HospitalDetailsFragment")
            if (fragment is HospitalDetailsFragment) {
                hospitalDetailAndUnitsFragment.facilityDetailsListener = fragment
            }
            FragmentTransactions.replaceFragment(
                R.id.fragment_place,
                supportFragmentManager,
                hospitalDetailAndUnitsFragment, "FacilityDetailsAndUnitsFragment"
            )
        }
    }

    // (I) Open a feed detail screen with optional comment focus
    private fun openFeedDetail(obj: Any?, isCommentClicked: Boolean) {
        if (obj is FeedUi) {
            feedPosition = obj.position
            val feedDetailIntent = Intent(this, NewFeedDetailActivity::class.java)
            feedDetailIntent.putExtra(
                "feedItem",
                JsonProvider.getInstance().serializer().toJson(obj)
            )
            feedDetailIntent.putExtra("isCommentClicked", isCommentClicked)
            startActivityForResult(feedDetailIntent, 6912)
            overridePendingTransition(R.anim.slide_up, R.anim.ab_stable)
        }
    }

    /**
     * Keeps only the FeedGroup entries; a payload that is not a list gives an empty list. The
     * groups screen is added over the main container, not swapped in.
     */
    private fun showFeedGroups(obj: Any?) {
        val feedGroups = ArrayList<FeedGroup>()
        if (obj is List<*>) {
            for (item in obj) {
                val group = item!!
                if (group is FeedGroup) {
                    feedGroups.add(group)
                }
            }
        }
        val feedGroupsListFragment = FeedGroupsListFragment.newInstance(feedGroups)
        FragmentTransactions.addFragment(
            R.id.fragment_place,
            supportFragmentManager, feedGroupsListFragment, "GroupsListFragment"
        )
    }

    // (K) Show feed photo details for a FeedUi payload
    private fun showFeedPhotoDetails(obj: Any?) {
        if (obj is FeedUi) {
            val newPhotoDetailsFragment = FeedPhotoDetailsFragment.newInstance(obj, this, null)
            FragmentTransactions.addFragmentTagBackStack(
                R.id.fragment_place_overlay,
                supportFragmentManager, newPhotoDetailsFragment, "feedPhotoDetailsFragment"
            )
        }
    }

    /**
     * Replaces whatever the overlay container holds.
     */
    private fun showManagePreferences() {
        val preferencesFragment = FsMyPreferencesFragment()
        FragmentTransactions.replaceFragment(
            R.id.fragment_place_overlay,
            supportFragmentManager, preferencesFragment, "fs_manage_preferences"
        )
    }

    /**
     * The listener runs on every layout pass of the root view, which includes each time the
     * keyboard opens or closes.
     */
    private fun setupKeyboardListener() {
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener { onRootLayoutChanged() }
    }

    // Hide the bottom bar while the soft keyboard covers a large part of the screen
    private fun onRootLayoutChanged() {
        val rect = Rect()
        rootLayout.getWindowVisibleDisplayFrame(rect)
        val screenHeight = rootLayout.rootView.height
        val keypadHeight = screenHeight - rect.bottom
        val timpaniFragment = supportFragmentManager.findFragmentByTag("TimpaniFragment") as TimpaniFragment?
        val onBoardingFragment = supportFragmentManager.findFragmentByTag("OnBoardingFragment") as OnBoardingFragment?
        val myAccountFragment =
            supportFragmentManager.findFragmentByTag("MyAccountAndSettingsFragment") as MyAccountAndSettingsFragment?
        if (timpaniFragment != null && timpaniFragment.isVisible || onBoardingFragment != null && onBoardingFragment.isVisible
            || myAccountFragment != null && myAccountFragment.isVisible
        ) {
            return
        }
        bottomNavigationView.visibility = if (keypadHeight < screenHeight * 0.15) View.VISIBLE else View.GONE
    }

    /**
     * Keeps only the OpenNeedNavigationModel entries; a payload that is not a list gives an empty
     * list. The screen is added over the overlay with a back stack entry, so Back closes it.
     */
    private fun showPartialOpenNeeds(obj: Any?) {
        val openNeeds = ArrayList<OpenNeedNavigationModel>()
        if (obj is List<*>) {
            for (item in obj) {
                val openNeed = item!!
                if (openNeed is OpenNeedNavigationModel) {
                    openNeeds.add(openNeed)
                }
            }
        }
        val partialOpenNeedsFragment = FsPartialOpenNeedsFragment.newInstance(openNeeds)
        FragmentTransactions.addFragmentTagBackStack(
            R.id.fragment_place_overlay,
            supportFragmentManager, partialOpenNeedsFragment, "FsPartialOpenNeedsFragment"
        )
    }

    /**
     * Only a ShiftDetailNavigationModel opens the shift screen, added to the back stack so Back
     * returns to the screen below.
     */
    private fun showShiftDetail(obj: Any?) {
        if (obj is ShiftDetailNavigationModel) {
            val shiftDetailFragment = FsShiftDetailFragment.newInstance(obj)
            FragmentTransactions.addFragmentTagBackStack(
                R.id.fragment_place_overlay,
                supportFragmentManager, shiftDetailFragment, "FsShiftDetailFragment"
            )
        }
    }

    /**
     * The tag "HospitalDetailsFragment" is how the facility screen, hidePost and the count updates
     * find this screen later.
     */
    private fun showHospitalDetails(obj: Any?) {
        if (obj is HospitalDetailInput) {
            FragmentTransactions.replaceFragment(
                R.id.fragment_place,
                supportFragmentManager,
                HospitalDetailsFragment.newInstance(obj.hospitalDetailUi, obj.hospitalId),
                "HospitalDetailsFragment"
            )
        }
    }

    /**
     * Opens the likes list from the post's like count and id, replacing the overlay's content.
     */
    private fun showLikes(obj: Any?) {
        if (obj is FeedUi) {
            FragmentTransactions.replaceFragment(
                R.id.fragment_place_overlay,
                supportFragmentManager,
                LikesFragment.newInstance(obj.likeCount, obj.id), "likesFragment"
            )
        }
    }

    /**
     * The payload must be an ArrayList; any other type throws ClassCastException at the cast, and
     * the element type is not checked here.
     */
    private fun showManageGroups(obj: Any?) {
        @Suppress("UNCHECKED_CAST")
        val groups = obj as ArrayList<GroupResponse>
        val manageGroupsFragment = ManageGroupsFragment.newInstance(groups)
        FragmentTransactions.addFragment(
            R.id.fragment_place,
            supportFragmentManager, manageGroupsFragment, "manageGroupsFragment"
        )
    }

    /**
     * The Settings action opens the app's system settings page through onSnackbarAction; the
     * message text gets the snackbar_action colour.
     */
    private fun showPermissionSnackbar() {
        val snackbar = Snackbar.make(rootLayout, R.string.message_notification_permission_denied, Snackbar.LENGTH_LONG)
            .setAction(R.string.text_settings) { view -> onSnackbarAction(this, view) }
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
            .setTextColor(ContextCompat.getColor(this, R.color.snackbar_action))
        snackbar.show()
    }

    private fun onSnackbarAction(activity: HomeActivity, view: View) {
        activity.startActivity(AppUtils.createAppSettingsIntent(activity))
    }

    // Drops the post at the given position from every screen that lists it
    private fun hidePost(position: Int) {
        removeDetailFragments()
        val feeds = supportFragmentManager.findFragmentByTag("feed") as FeedsFragment?
        feeds?.hidePostAt(position)
        val userRecognition = supportFragmentManager.findFragmentByTag("userRecognitionFragmentTag")
        if (userRecognition is UserRecognitionFragment) {
            userRecognition.flagItem(position)
        }
        val unitDetails = supportFragmentManager.findFragmentByTag("UnitDetailsFragment")
        if (unitDetails is UnitDetailsFragment) {
            unitDetails.markAndRemoveLater(position)
        }
        val hospitalDetails = supportFragmentManager.findFragmentByTag("HospitalDetailsFragment")
        if (hospitalDetails is HospitalDetailsFragment) {
            hospitalDetails.markFeedForRemoval(position)
        }
    }

    /**
     * Removes any earlier badge first, then inflates a new one into the Notifications item view
     * with the count as text, so 3 shows as "3". Returns without a badge if the item view is not
     * found. Accessing the internal menu view is why RestrictedApi is suppressed.
     */
    @SuppressLint("RestrictedApi")
    internal fun showNotificationBadge(count: Int) {
        removeNotificationBadge()
        val menuView = bottomNavigationView.menuView as BottomNavigationMenuView
        val itemView = menuView.findViewById<View>(R.id.action_notifications) as? BottomNavigationItemView ?: return
        val badge = LayoutInflater.from(this).inflate(R.layout.notification_badge, menuView, false) as FrameLayout
        notificationBadge = badge
        badge.visibility = View.VISIBLE
        notificationBadge!!.findViewById<TextView>(R.id.notification_badge_count)!!.text = count.toString()
        itemView.addView(notificationBadge)
        Logger.tag("HomeActivity").log(itemView.toString())
    }

    /**
     * Skipped while the activity is finishing or destroyed, since a replace commit could fail
     * then.
     */
    private fun showMyAccount() {
        if (!isFinishing && !isDestroyed) {
            FragmentTransactions.replaceFragment(
                R.id.fragment_place,
                supportFragmentManager,
                MyAccountAndSettingsFragment.newInstance(), "MyAccountAndSettingsFragment"
            )
        }
    }

    /**
     * Uses the same tag as showEmojiSticker, but updateEmojiSticker acts only on an
     * EmojiStickerFragment, so this screen never receives its updates.
     */
    private fun showNewEmojiSticker() {
        FragmentTransactions.addFragmentToBackStack(
            R.id.fragment_place_overlay,
            supportFragmentManager, NewEmojiStickerFragment(), "EmojiStickerFragment"
        )
    }

    /**
     * Works out the source and the selected id from the payload: a Unit gives source 3, a Hospital
     * 2 and a Division 1, each with its own id. An Int payload becomes the source itself and
     * anything else gives source 5, both with id -1. A Hospital with id 42 sends selected 42 and
     * source 2. The result comes back as request 6910.
     */
    private fun showNewPostAppreciation(obj: Any?, postType: Int) {
        val selectedId: Int
        val source: Int
        when (obj) {
            is Unit -> {
                selectedId = obj.id!!.toInt()
                source = 3
            }
            is Hospital -> {
                selectedId = obj.id!!.toInt()
                source = 2
            }
            is Division -> {
                selectedId = obj.id!!.toInt()
                source = 1
            }
            else -> {
                source = if (obj is Int) obj else 5
                selectedId = -1
            }
        }
        val intent = Intent(this, NewPostAppreciationActivity::class.java)
        intent.putExtra("new_post_type", postType)
        intent.putExtra("selected_post_text", selectedId)
        intent.putExtra("from_favourite", source)
        startActivityForResult(intent, 6910)
    }

    /**
     * Forwards the chosen emoji to the open sticker list; a null payload is passed on as it is.
     */
    private fun updateEmojiSticker(obj: Any?) {
        val fragment = supportFragmentManager.findFragmentByTag("EmojiStickerFragment")
        if (fragment is EmojiStickerFragment) {
            fragment.selectEmoji(obj as EmojiUi?)
        }
    }

    /**
     * Only a String payload is shown, as the text of the no-results screen in the overlay.
     */
    private fun showNoResults(obj: Any?) {
        if (obj is String) {
            FragmentTransactions.addFragmentTag(
                R.id.fragment_place_overlay,
                supportFragmentManager, NoResultFragment.newInstance(obj), "NoResultFragment"
            )
        }
    }

    /**
     * The case codes choose the two numbers: 1003 passes 3 and 3, 1006 passes 1 and 1, and 1008
     * passes 3 and 5.
     */
    private fun showUnitDetails(obj: Any?, source: Int, type: Int) {
        if (obj is UnitDetailUi) {
            FragmentTransactions.replaceFragment(
                R.id.fragment_place,
                supportFragmentManager,
                UnitDetailsFragment.newInstance(obj, source, type), "UnitDetailsFragment"
            )
        }
    }

    // (L) Show the Timpani fragment if the activity is alive
    private fun showTimpaniFragment() {
        if (isFinishing || isDestroyed) return
        // A commit that allows state loss can still run after onSaveInstanceState, for example
        // when a coroutine finishes after sign-in returns.
        FragmentTransactions.replaceFragmentStateLoss(
            R.id.fragment_place,
            supportFragmentManager,
            TimpaniFragment.newInstance(this, TimpaniDestination.Notifications.route()), "TimpaniFragment"
        )
    }

    /**
     * Mirrors showNotificationBadge for the Schedule item. It returns without a badge when that
     * item's view is absent, for example while the item is not in the menu.
     */
    @SuppressLint("RestrictedApi")
    internal fun showScheduleBadge(count: Int) {
        removeScheduleBadge()
        val menuView = bottomNavigationView.menuView as BottomNavigationMenuView
        val itemView = menuView.findViewById<View>(R.id.action_schedule) as? BottomNavigationItemView ?: return
        val badge = LayoutInflater.from(this).inflate(R.layout.schedule_badge, menuView, false) as FrameLayout
        scheduleBadge = badge
        badge.visibility = View.VISIBLE
        scheduleBadge!!.findViewById<TextView>(R.id.schedule_badge_count)!!.text = count.toString()
        itemView.addView(scheduleBadge)
        Logger.tag("HomeActivity").log(itemView.toString())
    }

    // (M) Show onboarding fragment if not finishing
    private fun showOnBoarding() {
        if (isFinishing || isDestroyed) return
        FragmentTransactions.replaceFragmentStateLoss(
            R.id.fragment_place,
            supportFragmentManager,
            OnBoardingFragment.newInstance(this), "OnBoardingFragment"
        )
    }

    /**
     * The payload must be a list of at least three entries: index 1 is the post id as a Long and
     * index 2 the mention list. Index 0 is not read here.
     */
    private fun showMentionsChoice(obj: Any?) {
        val args = obj as ArrayList<*>
        val postId = args[1] as Long
        @Suppress("UNCHECKED_CAST")
        val mentions = args[2] as ArrayList<MentionResponse>
        val mentionsChoiceFragment = MentionsChoiceFragment.newInstance(postId, mentions)
        FragmentTransactions.addFragmentToBackStack(
            R.id.fragment_place_overlay,
            supportFragmentManager,
            mentionsChoiceFragment,
            MentionsChoiceFragment::class.java.name
        )
    }

    // (N) Show task force fragment for a numeric identifier
    private fun showTaskForce(obj: Any?) {
        if (obj is Long) {
            FragmentTransactions.addFragment(
                R.id.fragment_place,
                supportFragmentManager,
                TaskForceFragment.newInstance(obj), "TaskForceFragment"
            )
        }
    }

    // (O) Show the Timpani schedule, optionally at a given date
    private fun showTimpaniWithUser(fromNotification: Boolean = false, date: LocalDateTime? = null) {
        if (isFinishing || isDestroyed) return
        val fm = supportFragmentManager
        // A date gives a route for that date, formatted with timpaniDateTimeFormat; with no date
        // the default schedule route is used. fromNotification is passed on to the fragment.
        val route = (date?.let { TimpaniDestination.Schedule.routeForDate(it.format(timpaniDateTimeFormat())) }
            ?: TimpaniDestination.Schedule.route())
        FragmentTransactions.replaceFragmentStateLoss(
            R.id.fragment_place, fm,
            TimpaniFragment.newInstance(this, route, fromNotification), "TimpaniFragment"
        )
    }

    /**
     * When permission is already granted, nothing happens. When the system says a rationale is
     * due, only the settings snackbar is shown. Otherwise the system dialog opens, and its answer
     * reaches onPermissionResult.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun requestNotificationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                showPermissionSnackbar()
            } else {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Opens the user's recognition list under the tag "userRecognitionFragmentTag", which the
     * count and removal updates use to find it.
     */
    private fun showProfileBadges(obj: Any?) {
        if (obj is ProfileItemBadgesRecognition) {
            FragmentTransactions.addFragmentTagBackStack(
                R.id.fragment_place_overlay, supportFragmentManager,
                UserRecognitionFragment.newInstance(obj.userId, true), "userRecognitionFragmentTag"
            )
        }
    }

    /**
     * Returns true, after showing a dialog, when the user is live in Timpani; the calendar paths
     * stop on true.
     */
    private fun showLiveInTimpaniBlock(): Boolean {
        if (timpaniUserFlags.isLiveInTimpani) {
            val errorMsg = getString(R.string.message_live_in_timpani)
            showInfoDialog(errorMsg) { }
            return true
        }
        return false
    }

    /**
     * Pops the entry named "FsDayViewFragment" and everything above it; with no such entry nothing
     * is popped.
     */
    private fun popFsDayView() {
        supportFragmentManager.popBackStack("FsDayViewFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * A null payload is accepted and passed on as null; any other type that is not the navigation
     * model is ignored.
     */
    private fun showFsDayView(obj: Any?) {
        if (obj == null || obj is FsDayViewNavigationModel) {
            val fsDayViewFragment = FsDayViewFragment.newInstance(obj)
            FragmentTransactions.showStyledDialog(
                R.id.fragment_place_overlay,
                supportFragmentManager,
                fsDayViewFragment,
                "FsDayViewFragment"
            )
        }
    }

    /**
     * Turns a schedule notification into a date for the calendar's day view. With no date key set,
     * or no date chosen for the type, it falls back to case 1919, the plain my-schedule view. When
     * a date is found, it goes into the calendar's arguments with the day-view flag before the
     * schedule tab is selected.
     */
    private fun handleScheduleNotification(notification: Notification) {
        val params = notification.params
        if (!TextUtils.isEmpty(params["Date"]) || !TextUtils.isEmpty(params["RequestorDate"]) || !TextUtils.isEmpty(params["RequesteeDate"])) {
            val dateStr = when (notification.notificationType) {
                // The approved trade uses the date of the side named in NotificationFor, matched
                // without regard to case; any other value leaves no date.
                NotificationType.SHIFT_TRADE_APPROVED -> {
                    val notificationFor = notification.params["NotificationFor"]
                    if (notificationFor != null && notificationFor.equals("requestor", ignoreCase = true)) {
                        if (!TextUtils.isEmpty(notification.params["RequestorDate"])) {
                            DateHelper.reformatDate(
                                notification.params["RequestorDate"],
                                "MM/dd/yyyy",
                                "yyyy-MM-dd'T'HH:mm:ss",
                            )
                        } else ""
                    } else if (notificationFor != null && notificationFor.equals("requestee", ignoreCase = true)) {
                        if (!TextUtils.isEmpty(notification.params["RequesteeDate"])) {
                            DateHelper.reformatDate(
                                notification.params["RequesteeDate"],
                                "MM/dd/yyyy",
                                "yyyy-MM-dd'T'HH:mm:ss",
                            )
                        } else ""
                    } else ""
                }
                // The accepted offer prefers the requestee's date and falls back to the
                // requestor's.
                NotificationType.SHIFT_TRADE_OFFER_ACCEPTED -> {
                    if (!TextUtils.isEmpty(notification.params["RequesteeDate"])) {
                        DateHelper.reformatDate(
                            notification.params["RequesteeDate"],
                            "MM/dd/yyyy",
                            "yyyy-MM-dd'T'HH:mm:ss",
                        )
                    } else if (!TextUtils.isEmpty(notification.params["RequestorDate"])) {
                        DateHelper.reformatDate(
                            notification.params["RequestorDate"],
                            "MM/dd/yyyy",
                            "yyyy-MM-dd'T'HH:mm:ss",
                        )
                    } else ""
                }
                // The denied trade uses only the requestee's date.
                NotificationType.SHIFT_TRADE_DENIED -> {
                    if (!TextUtils.isEmpty(notification.params["RequesteeDate"])) {
                        DateHelper.reformatDate(
                            notification.params["RequesteeDate"],
                            "MM/dd/yyyy",
                            "yyyy-MM-dd'T'HH:mm:ss",
                        )
                    } else ""
                }
                else -> {
                    // Other types use "Date", which also carries a time, hence the pattern with
                    // HH:mm:ss.
                    if (!TextUtils.isEmpty(params["Date"])) {
                        DateHelper.reformatDate(
                            params["Date"],
                            "MM/dd/yyyy HH:mm:ss",
                            "yyyy-MM-dd'T'HH:mm:ss",
                        )
                    } else ""
                }
            }
            if (!TextUtils.isEmpty(dateStr)) {
                val data = Bundle().apply {
                    putString("PARAM_DATE", dateStr)
                    putBoolean("PARAM_NAV_TO_DAY_VIEW", true)
                }
                calendarFragment!!.arguments = data
                onNavigationItemSelected(bottomNavigationView.menu.findItem(R.id.action_schedule))
            } else {
                onFragmentCallback(1919, notification)
            }
        } else {
            onFragmentCallback(1919, notification)
        }
    }

    /**
     * Only a ScheduleView payload opens the help dialog.
     */
    private fun showHelpFragment(obj: Any?) {
        if (obj is ScheduleView) {
            val helpFragment = HelpFragment.newInstance(obj)
            FragmentTransactions.showStyledDialog(
                R.id.fragment_place_overlay,
                supportFragmentManager,
                helpFragment,
                "HelpFragment"
            )
        }
    }

    /**
     * Users not live in Timpani get the notifications screen without sign-in. Live users need an
     * authenticated session; otherwise sign-in starts with code 200, and onActivityResult shows
     * the screen after a good response or goes back to Home on cancel.
     */
    private fun navigateToNotificationsTab() {
        feedsTabActive = false
        setBottomNavItemState(R.id.action_notifications, R.drawable.blue_notification_selector)
        analytics!!.trackScreen("GlobalNav", "_Notifications")
        removeNotificationBadge()
        lifecycleScope.launch {
            if (!timpaniUserFlags.isLiveInTimpani) {
                showTimpaniFragment()
                return@launch
            }
            val authenticated = timpaniAuthenticator.isAuthenticated()
            if (authenticated) showTimpaniFragment() else startActivityForResult(
                timpaniAuthenticator.getAuthorizationIntent(), 200
            )
        }
    }

    // (U) Show potential swap fragment for provided model
    private fun showSwapPotential(obj: Any?) {
        if (obj is FsSwapShiftNavigationModel) {
            val potentialSwapFragment = FsPotentialSwapFragment.newInstance(obj)
            FragmentTransactions.addFragmentTagBackStack(
                R.id.fragment_place_overlay,
                supportFragmentManager, potentialSwapFragment, "FsPotentialSwapFragment"
            )
        }
    }

    /**
     * A notification with an AssignmentID opens that assignment's shift detail; without one it
     * falls back to case 1919.
     */
    private fun showShiftDetailFromNotification(notification: Notification) {
        val params = notification.params
        if (params["AssignmentID"] != null) {
            val assignmentId = params["AssignmentID"]
            if (assignmentId != null) {
                Logger.tag("NotificationNavigation").log(assignmentId)
                val shiftDetailFragment = FsShiftDetailFragment.newInstanceFromAssignment(assignmentId, true, false)
                FragmentTransactions.addFragmentTagBackStack(
                    R.id.fragment_place_overlay,
                    supportFragmentManager, shiftDetailFragment, "FsShiftDetailFragment"
                )
            }
        } else {
            onFragmentCallback(1919, notification)
        }
    }

    private fun showSelviLin(obj: Any?) {
        if (obj is FsSelviLinNavigationModel) {
            val selviLinFragment = FsSelviLinFragment.newInstance(obj)
            FragmentTransactions.addFragmentTagBackStack(
                R.id.fragment_place_overlay,
                supportFragmentManager, selviLinFragment, "FsSelviLinFragment"
            )
        }
    }

    private fun showSubmitRequest(obj: Any?) {
        if (obj is FsSubmitRequestNavigationModel) {
            val fsSubmitRequestFragment = FsSubmitRequestFragment.newInstance(obj)
            FragmentTransactions.addFragmentTagBackStack(
                R.id.fragment_place_overlay,
                supportFragmentManager, fsSubmitRequestFragment, "FsSubmitRequestFragment"
            )
        }
    }

    /**
     * nav=true, case 1920, uses the AssignmentID and the SWAP_REQUESTED state; nav=false, case
     * 1921, uses the RequestID and OTHERS_REQUEST and also needs a TradeOfferID. A missing id, or
     * either id holding the fixed value checked below, falls back to case 1919. Only the two
     * denied types pass the requestor's date on to the swap screen.
     */
    private fun handleSwapNotification(notification: Notification, nav: Boolean) {
        val params      = notification.params
        val assignmentId= if (nav) params["AssignmentID"] else params["RequestID"]

        if (assignmentId.isNullOrEmpty() ||
            params["AssignmentID"]?.contains("00000000-0000-0000-0000-000000000000") == true ||
            params["RequestID"]?.contains("00000000-0000-0000-0000-000000000000") == true
        ) {
            onFragmentCallback(1919, notification)
            return
        }

        // Determine request type and date
        Logger.tag("NotificationNavigation").log(assignmentId)

        val requestType = if (nav) SwapState.SWAP_REQUESTED else SwapState.OTHERS_REQUEST

        val dateTime = when (notification.notificationType) {
            NotificationType.SHIFT_TRADE_OFFER_DENIED,
            NotificationType.SHIFT_TRADE_DENIED ->
                params["RequestorDate"]
            else -> null
        }

        val tradeOfferID = params["TradeOfferID"]
        if (TextUtils.isEmpty(assignmentId) || (!nav && TextUtils.isEmpty(tradeOfferID))) {
            onFragmentCallback(1919, notification)
            return
        }

        val swapModel = FsSelviLinNavigationModel(
            requestType,
            tradeOfferID,
            assignmentId,
            true,
            false,
            notification.notificationType?.code,
            dateTime,
            false
        )

        // Open the swap screen
        FragmentTransactions.addFragmentTagBackStack(
            R.id.fragment_place_overlay,
            supportFragmentManager,
            FsSelviLinFragment.newInstance(swapModel),
            "FsSelviLinFragment"
        )
    }

    /**
     * Runs only inside coroutines launched on lifecycleScope. A pending tour that the user flags
     * allow shows onboarding and records that it is showing. Otherwise the flag is cleared and an
     * authenticated user gets the schedule; others sign in with code 100.
     */
    private suspend fun navigateToTimpaniScheduleTab(fromNotification: Boolean = false, date: LocalDateTime? = null) {
        feedsTabActive = false
        viewModel.handleEvent(HomeEvent.NavigationSelected)
        if (getSessionPreferences().isTimpaniTourPending() && viewModel.homeState.value.userFlags.timpaniTourEnabled) {
            showOnBoarding()
            getSessionPreferences().setTimpaniTourShowing(true)
            return
        }
        getSessionPreferences().setTimpaniTourShowing(false)
        val authenticated = timpaniAuthenticator.isAuthenticated()
        if (authenticated) showTimpaniWithUser(fromNotification, date) else startActivityForResult(
            timpaniAuthenticator.getAuthorizationIntent(), 100
        )
    }

    // (W) Update create post fragment state or payload
    private fun updateCreatePost(obj: Any?) {
        val createPostFragment = supportFragmentManager.findFragmentByTag("CreatePostFragment") as? CreatePostFragment
        if (obj == null) {
            createPostFragment?.removeSelectedEmoji()
        } else if (obj is EmojiUi) {
            createPostFragment?.setEmoji(obj)
        }
    }

    // (Z) Show unavailability fragment for the selected day
    private fun showUnavailability(obj: Any?) {
        if (obj is FsDayViewNavigationModel) {
            val fsUnavailabilityFragment = FsUnavailabilityFragment.newInstance(obj)
            // The calendar is the unavailability screen's callback.
            calendarFragment?.let { fsUnavailabilityFragment.setCallback(it) }
            FragmentTransactions.addFragmentToBackStack(
                R.id.fragment_place_overlay,
                supportFragmentManager, fsUnavailabilityFragment, "FsUnavailabilityFragment"
            )
        }
    }

    /**
     * Called when new push notification intent is received
     */
    private fun handlePushIntent(intentObj: Intent) {
        if (intentObj.hasExtra("push_notification_data")) handlePushNotificationData()
    }

    /**
     * Handle push notification and check if user is logged in
     */
    private fun handlePushNotificationData() {
        val homePresenter = this.presenter
        if (homePresenter != null && homePresenter.isUserLoggedIn()) {
            val pushIntent = intent
            if (pushIntent != null) {
                val extras = pushIntent.extras
                if (extras != null) {
                    markPushNotification()
                    val value = extras.getString("push_notification_data")!!
                    onFragmentCallback(
                        1401,
                        Json.decodeFromString<Notification>(value)
                    )
                }
            }
            return
        }
        val intent = Intent(this, OnBoardingActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Copies the intent's pushNotification flag into preferences; onDestroy sets it back to false.
     */
    private fun markPushNotification() {
        val pushIntent = intent
        if (pushIntent != null) {
            val extras = pushIntent.extras
            if (extras != null && extras.getBoolean("pushNotification")) {
                preferences!!.putBoolean("pushNotification", true)
            }
        }
    }

    /**
     * From API 30 the status bar inset comes from the insets type; earlier versions read the root
     * view's system window top, or 0 when the view has no root insets. Only the top padding is
     * set, so a 24 px status bar gives paddingTop 24. The insets are returned so the children
     * still receive them.
     */
    private fun applyWindowInsets(
        view: View,
        windowInsets: WindowInsets
    ): WindowInsets {
        val top: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            top = windowInsets.getInsets(WindowInsets.Type.statusBars()).top
        } else {
            top = if (ViewCompat.getRootWindowInsets(view) != null) {
                ViewCompat.getRootWindowInsets(view)!!.systemWindowInsetTop
            } else {
                0
            }
        }
        view.setPadding(0, top, 0, 0)
        return windowInsets
    }

    /**
     * Adds the chosen search result to the open composer's mentions; with no composer open,
     * nothing happens.
     */
    private fun showUserProfileMentions(obj: Any?) {
        if (obj is SearchGlobal) {
            val fragment = supportFragmentManager.findFragmentByTag("CreatePostFragment")
            if (fragment is CreatePostFragment) {
                fragment.addMention(obj)
            }
        }
    }

    private fun showNetworkState(state: FlagState) {
        if (!state.isAvailable()) networkAlertDialog?.show() else networkAlertDialog?.hideDialog()
    }

    /**
     * Skipped while the activity is finishing. The dialog's answer goes to onConfirmDialogResult.
     */
    private fun showConfirmationDialog(s: String) {
        if (isFinishing) return
        val dialog = ConfirmationAlertDialogFragment.newInstance(
            s, getString(R.string.app_name), getString(R.string.text_action_go_settings)
        )
        dialog.setListener { which -> this.onConfirmDialogResult(this, dialog, which) }
        dialog.show(supportFragmentManager, ConfirmationAlertDialogFragment::class.java.simpleName)
    }

    // Passes the picked media on to the media picker screen
    private fun onMediaPicked(activity: HomeActivity, uris: List<Uri>) {
        // An empty list, such as when the user closes the picker, starts nothing. The chosen items
        // go as URI strings, and the picker screen's result returns as request 1701.
        if (uris.isNotEmpty()) {
            val intent = Intent(activity, MediaPickerActivity::class.java)
                .apply { putStringArrayListExtra("SELECTED_MEDIA_URIS", ArrayList(uris.map { it.toString() })) }
            activity.startActivityForResult(intent, 1701)
        }
    }

    /**
     * Answer 0 opens the app's system settings; the dialog is dismissed for every answer.
     */
    private fun onConfirmDialogResult(activity: HomeActivity, dialog: ConfirmationAlertDialogFragment, which: Int) {
        if (which == 0) {
            activity.startActivity(AppUtils.createAppSettingsIntent(activity))
        }
        dialog.dismiss()
    }

    private fun onDialogCancel(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    /**
     * A recognition item is unwrapped to its user id and this method runs again with that Long;
     * any other payload must be a Long, or the cast throws.
     */
    private fun showBadges(obj: Any?) {
        if (obj is ProfileItemBadgesRecognition) {
            showBadges(obj.userId)
        } else {
            val userId = obj as Long
            FragmentTransactions.addFragmentToBackStack(
                R.id.fragment_place_overlay, supportFragmentManager,
                BadgesFragment.newInstance(userId, ""), BadgesFragment::class.java.name
            )
        }
    }

    /**
     * The payload must be a Boolean, which decides whether the search shows a back control.
     */
    private fun showSearch(obj: Any?) {
        val showBack = obj as Boolean
        val searchFragment = SearchFragment.newInstance(showBack, 2)
        FragmentTransactions.addFragmentToBackStack(
            R.id.fragment_place_overlay,
            supportFragmentManager, searchFragment, "blog_fragment"
        )
    }

    internal fun removeNotificationBadge() {
        notificationBadge?.let {
            val parent = it.parent as FrameLayout
            parent.removeView(notificationBadge)
            notificationBadge = null
        }
    }

    override fun onRefreshFeed() {
        // Refreshes only while the feed is attached, since the fragment is kept even when another
        // tab replaces it.
        if (feedsFragment != null && feedsFragment!!.isAdded) feedsFragment!!.refreshFeed()
    }

    override fun onReloadFeed() {
        if (feedsFragment != null && feedsFragment!!.isAdded) feedsFragment!!.reloadFeed(true)
    }

    override fun onError(error: String) {}

    /**
     * Notification list taps use the same case codes as fragments.
     */
    override fun onNotificationSelected(
        caseNumber: Int, notification: Any
    ) {
        this.onFragmentCallback(caseNumber, notification)
    }

    // StateView: HomePresenter's callbacks, routed to this screen's own handlers.
    override fun onItemChanged(position: Int, data: Any?) = onNotificationSelected(position, data ?: Unit)
    override fun showTitle(title: String) = onRegistrationTokenReceived(title)
    override fun showError(errorMessage: String) = onError(errorMessage)
    override fun onProfile(profile: UserProfile?) = onUserProfileLoaded(profile)

    /**
     * A push is handled only once the profile arrives, so handlePushNotificationData can tell
     * whether the user is signed in. The schedule item is made visible when the "Schedule" feature
     * is on; this method never hides it.
     */
    override fun onUserProfileLoaded(profile: UserProfile?) {
        if (profile != null) {
            handlePushIntent(intent)
            if (UserProfile.isFeatureEnabled(profile.userFeatures, "Schedule")) {
                bottomNavigationView.menu.findItem(R.id.action_schedule).isVisible = true
            }
        }
    }

    // On API 33+ the system photo picker is used; older devices need storage permission first
    private fun requestMediaPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mediaPickerLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
            )
            return
        }
        // Below API 33, devices that AppUtils does not report as supported open the picker without
        // asking. Others open it when the permission is already held, and otherwise request it
        // with code 1701; onRequestPermissionsResult comes back here after a grant.
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        when {
            !AppUtils.isSupportedDevice() -> launchMediaPicker()
            PermissionUtils.hasAllPermissions(this, permissions) -> launchMediaPicker()
            AppUtils.isSupportedDevice() ->
                ActivityCompat.requestPermissions(this, permissions, 1701)
        }
    }

    /**
     * The result returns as request 1701, where the MEDIA_INFO extra opens the composer.
     */
    private fun launchMediaPicker() {
        startActivityForResult(Intent(this, MediaPickerActivity::class.java), 1701)
        overridePendingTransition(R.anim.slide_bottom_to_up_in, R.anim.ab_stable)
    }

    fun showProgress() {
        progressDialog?.show()
    }

    fun hideProgress() {
        progressDialog?.dismiss()
    }

    /**
     * Called by TimpaniFragment just before its launcher opens the Timpani sign-in, whose result
     * goes back to the fragment: the home progress dialog is dismissed so it is not left over it.
     */
    fun requestAuthentication() = hideProgress()

    fun showEnvironmentBanner(activity: Activity) {
        bannerHelper.show(activity)
    }

    fun showEnvironmentToast(activity: Activity, release: String?) {
        toaster.show(activity, release)
    }

    /**
     * Reached from case 807 and from a detail result that reports a deleted post; the red toast
     * confirms the removal.
     */
    protected fun onPostDeleted() {
        removeDetailFragments()
        refreshFragments()
        FragmentTransactions.showToast(
            this, getString(R.string.title_post_removed), ContextCompat.getColor(this, R.color.red),
            ContextCompat.getColor(this, R.color.white), 17
        )
    }

    /**
     * Removes the row at feedPosition from each list that is present, so it depends on
     * feedPosition still naming the deleted post.
     */
    private fun refreshFragments() {
        val fragment = supportFragmentManager.findFragmentByTag("feed") as? FeedsFragment
        fragment?.deletePostAt(feedPosition)
        val userRecognitionFragment = supportFragmentManager.findFragmentByTag("userRecognitionFragmentTag") as? UserRecognitionFragment
        userRecognitionFragment?.removeItem(feedPosition)
        val unitDetailsFragment = supportFragmentManager.findFragmentByTag("UnitDetailsFragment")
        if (unitDetailsFragment is UnitDetailsFragment) {
            unitDetailsFragment.removeItem(feedPosition)
        }
        val hospitalDetailsFragment = supportFragmentManager.findFragmentByTag("HospitalDetailsFragment")
        if (hospitalDetailsFragment is HospitalDetailsFragment) {
            hospitalDetailsFragment.removeFeedAt(feedPosition)
        }
    }

    /**
     * Converts a MM/dd/yyyy date into the calendar's date pattern and opens the schedule tab at
     * that day's view, as handleScheduleNotification does.
     */
    fun openScheduleDayView(date: String?) {
        val reformattedDate = DateHelper.reformatDate(
            date,
            "MM/dd/yyyy",
            "yyyy-MM-dd'T'HH:mm:ss",
        )
        val data = Bundle()
        data.putString("PARAM_DATE", reformattedDate)
        data.putBoolean("PARAM_NAV_TO_DAY_VIEW", true)
        calendarFragment!!.arguments = data
        this.onNavigationItemSelected(bottomNavigationView.menu.findItem(R.id.action_schedule))
    }

    // First non-blank schedule date of the notification, parsed; null when missing or unparsable
    fun Notification.scheduleDateTime(): LocalDateTime? {
        // The keys are tried in this order, so start_date wins over the other two when it is not
        // blank.
        val dateString = listOf(params["start_date"], params["calendar_start_date"], params["shift_from_date"])
            .firstOrNull { !it.isNullOrBlank() } ?: return null
        return runCatching { LocalDateTime.parse(dateString, timpaniDateTimeFormat()) }.getOrNull()
    }

    fun selectHomeTab() {
        // The selection listener is attached here, so this runs onNavigationItemSelected, as a tap
        // on Home would.
        bottomNavigationView.selectedItemId = R.id.action_home
    }

    fun openMySchedule() {
        // Case 1919 ignores the payload and opens the calendar in my-schedule mode.
        onFragmentCallback(1919, null)
    }

    /**
     * The checked id is passed on as the like count.
     */
    override fun onToggle(checkedId: Int, isChecked: Boolean) = onLikeCountChanged(checkedId, isChecked)

    /**
     * Updates every open screen that shows the post: the list screens at feedPosition, and the
     * photo and comment screens by count alone.
     */
    fun onLikeCountChanged(likeCount: Int, liked: Boolean) {
        val userRecognition =
            supportFragmentManager.findFragmentByTag("userRecognitionFragmentTag")
        if (userRecognition is UserRecognitionFragment) {
            userRecognition.updateLike(likeCount, liked, feedPosition)
        }
        val feedsFragment = supportFragmentManager.findFragmentByTag("feed") as? FeedsFragment
        if (feedsFragment != null) {
            feedsFragment.updateLikeState(likeCount, liked, feedPosition)
        }
        val photoDetails = supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment")
        if (photoDetails is FeedPhotoDetailsFragment) {
            photoDetails.updateLikeCount(likeCount, liked)
        }
        val commentsFragment = supportFragmentManager.findFragmentByTag("commentsFragment")
        if (commentsFragment is FeedDetailsFragment) {
            commentsFragment.updateLikeCount(likeCount, liked)
        }
        val fragment = supportFragmentManager.findFragmentByTag("UnitDetailsFragment")
        if (fragment is UnitDetailsFragment) {
            fragment.updateLikeState(likeCount, liked, feedPosition)
        }
        val hospitalDetailsFragment = supportFragmentManager.findFragmentByTag("HospitalDetailsFragment")
        if (hospitalDetailsFragment is HospitalDetailsFragment) {
            hospitalDetailsFragment.updateLikeState(likeCount, liked, feedPosition)
        }
    }

    /**
     * Same fan-out as onLikeCountChanged, for comment counts.
     */
    fun onCommentCountChanged(numberOfComments: Int) {
        val userRecognition =
            supportFragmentManager.findFragmentByTag("userRecognitionFragmentTag")
        if (userRecognition is UserRecognitionFragment) {
            userRecognition.updateCommentCount(numberOfComments, feedPosition)
        }
        val feedsFragment = supportFragmentManager.findFragmentByTag("feed") as? FeedsFragment
        if (feedsFragment != null) {
            feedsFragment.updateCommentCount(numberOfComments, feedPosition)
        }
        val photoDetails = supportFragmentManager.findFragmentByTag("feedPhotoDetailsFragment")
        if (photoDetails is FeedPhotoDetailsFragment) {
            photoDetails.updateCommentCount(numberOfComments)
        }
        val commentsFragment = supportFragmentManager.findFragmentByTag("UnitDetailsFragment")
        if (commentsFragment is UnitDetailsFragment) {
            commentsFragment.updateCommentCount(numberOfComments, feedPosition)
        }
        val hospitalDetailsFragment = supportFragmentManager.findFragmentByTag("HospitalDetailsFragment")
        if (hospitalDetailsFragment is HospitalDetailsFragment) {
            hospitalDetailsFragment.updateCommentCount(numberOfComments, feedPosition)
        }
    }

    /**
     * A cancelled sign-in (100, 200 or 300) reselects Home. A successful one reaches the schedule,
     * notifications or account screen once the authenticator accepts the response. 6910 shows the
     * returned text and reloads the feed, 6912 applies the post detail's changes, and 1701 opens
     * the composer for the picked media. noId (-1) fills the FeedUi ids that the detail result
     * does not supply.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val noId: Long = -1L
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            // Setting selectedItemId runs onNavigationItemSelected, so the home feed is shown
            // again.
            if ((requestCode == 100 || requestCode == 200 || requestCode == 300) && resultCode == Activity.RESULT_CANCELED) {
                bottomNavigationView.selectedItemId = R.id.action_home
                return
            }
        } else {
            if (requestCode == 100 && data != null) {
                lifecycleScope.launch {
                    if (timpaniAuthenticator.handleAuthorizationResponse(data)) {
                        showTimpaniWithUser()
                    }
                }
                return
            }
            if (requestCode == 200 && data != null) {
                lifecycleScope.launch {
                    if (timpaniAuthenticator.handleAuthorizationResponse(data)) {
                        showTimpaniFragment()
                    }
                }
                return
            }
            if (requestCode == 300 && data != null) {
                lifecycleScope.launch {
                    if (timpaniAuthenticator.handleAuthorizationResponse(data)) {
                        showMyAccount()
                    }
                }
                return
            }
            if (requestCode == 6910 && data != null) {
                val responseText = data.getStringExtra("response_string")
                if (!TextUtils.isEmpty(responseText)) {
                    FragmentTransactions.showToast(
                        this, responseText!!, ContextCompat.getColor(this, R.color.green),
                        ContextCompat.getColor(this, R.color.white), 1
                    )
                    if (feedsFragment!!.isAdded) {
                        feedsFragment!!.reloadFeed(true)
                        return
                    }
                }
            } else if (requestCode == 6912 && data != null) {
                // A deleted post goes through case 807, which removes it at feedPosition.
                if (data.getBooleanExtra("deletedPost", false)) {
                    onFragmentCallback(807, null)
                    return
                }
                val updatedPostText = data.getStringExtra("updatedPostText")
                val postId = data.getLongExtra("postId", 0L)
                if (updatedPostText != null) {
                    // Every fragment that implements FeedUpdateListener receives the post id and
                    // its new text.
                    val feedUi = FeedUi(postId, noId, -1)
                    feedUi.text = updatedPostText
                    for (fragment in supportFragmentManager.fragments) {
                        if (fragment is FeedUpdateListener) {
                            fragment.onFeedUpdated(feedUi)
                        }
                    }
                }
                val commentsCount = data.getIntExtra("commentsCount", -1)
                val likesCount = data.getIntExtra("likesCount", -1)
                val isLiked = data.getBooleanExtra("isLiked", false)
                // -1 means the extra was absent; if either count came back, both update methods
                // are called.
                if (commentsCount > -1 || likesCount > -1) {
                    onLikeCountChanged(likesCount, isLiked)
                    onCommentCountChanged(commentsCount)
                    return
                }
            } else if (requestCode == 1701) {
                val mediaInfo = data!!.getStringExtra("MEDIA_INFO")
                if (mediaInfo != null) {
                    val profile = presenter?.getUserProfile()
                    val feedUi = FeedUi(noId, noId, -1)
                    // The new post carries the signed-in user's full name, or an empty name when
                    // no profile is loaded.
                    feedUi.name = if (profile != null) profile.firstName + " " + profile.lastName else ""
                    showCreatePost(feedUi, false, mediaInfo)
                }
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The screens opened over the tabs close first: Back would otherwise bring them, and the
        // tab they replaced, back over the tab chosen now.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // The tab icons below are first reset to their plain forms; then only the chosen tab gets
        // its blue selector.
        viewModel.handleEvent(HomeEvent.SelectTab(item.itemId))
        if (bottomNavigationView.menu.findItem(R.id.action_schedule) != null) {
            bottomNavigationView.menu.findItem(R.id.action_schedule)
                .setIcon(R.drawable.calendar_icon)
        }
        bottomNavigationView.menu.findItem(R.id.action_home).setIcon(R.drawable.blue_home_icon)
        bottomNavigationView.menu.findItem(R.id.action_notifications)
            .setIcon(R.drawable.notifications_icon)
        // The method returns false on every path, so the view does not mark the item itself;
        // setBottomNavItemState checks the chosen item by hand.
        if (item.itemId == R.id.action_home) {
            setBottomNavItemState(R.id.action_home, R.drawable.blue_selector)
            analytics!!.trackScreen("GlobalNav", "_Home")
            onFeedsFragmentSelected(supportFragmentManager.findFragmentByTag("feed"))
        } else if (item.itemId == R.id.action_notifications) {
            navigateToNotificationsTab()
        } else if (item.itemId == R.id.action_schedule) {
            // Read before anything changes, so selectedItem is the tab that was active before this
            // tap, which is the one restored when the schedule is blocked.
            val selectedId = bottomNavigationView.selectedItemId
            val selectedItem = bottomNavigationView.menu.findItem(selectedId)
            feedsTabActive = false
            // Users live in Timpani get the Timpani schedule in a coroutine, because the auth
            // check runs there.
            if (timpaniUserFlags.isLiveInTimpani) {
                setBottomNavItemState(R.id.action_schedule, R.drawable.blue_schedule_selector)
                lifecycleScope.launch {
                    navigateToTimpaniScheduleTab()
                }
                return false
            }
            if (showLiveInTimpaniBlock()) {
                when (selectedItem.itemId) {
                    R.id.action_home -> setBottomNavItemState(
                        R.id.action_home,
                        R.drawable.blue_selector
                    )
                    R.id.action_notifications -> setBottomNavItemState(
                        R.id.action_notifications,
                        R.drawable.blue_notification_selector
                    )
                }
                return false
            }
            // Everyone else gets the calendar fragment, with whatever arguments the caller left on
            // it.
            scheduleTracker!!.trackScheduleNavigation()
            setBottomNavItemState(R.id.action_schedule, R.drawable.blue_schedule_selector)
            FragmentTransactions.showCalendar(
                R.id.fragment_place,
                supportFragmentManager, calendarFragment!!
            )
        }
        return false
    }

    private fun setBottomNavItemState(selectedId: Int, icon: Int) {
        // Clearing the tint lets the selector drawables show their own colours.
        bottomNavigationView.itemIconTintList = null
        bottomNavigationView.menu.findItem(selectedId).isChecked = true
        bottomNavigationView.menu.findItem(selectedId).setIcon(icon)
    }

    /**
     * With the feed already active, a second Home tap scrolls it to the top; otherwise the feed is
     * marked active. Either way the kept feedsFragment is committed to the main container again,
     * allowing state loss.
     */
    private fun onFeedsFragmentSelected(fragment: Fragment?) {
        if (fragment is FeedsFragment) {
            if (feedsTabActive) {
                feedsFragment!!.scrollToTop()
            } else {
                feedsTabActive = true
            }
        }
        FragmentTransactions.replaceFragmentStateLoss(
            R.id.fragment_place, supportFragmentManager, feedsFragment!!, "feed"
        )
    }

    fun setBottomNavVisibility(i: Int) {
        if (::bottomNavigationView.isInitialized) {
            bottomNavigationView.visibility = i
        }
    }

    fun setFeedsActive(active: Boolean) {
        feedsTabActive = active
    }

    fun selectNotificationsTab() {
        this.onNavigationItemSelected(bottomNavigationView.menu.findItem(R.id.action_notifications))
    }

    /** A unit screen's facility list closed after a change: the home feed reloads if it is attached. */
    fun onDismiss() {
        if (feedsFragment?.isAdded == true) feedsFragment!!.reloadFeed(true)
    }

    fun selectCalendarTab() {
        this.onNavigationItemSelected(bottomNavigationView.menu.findItem(R.id.action_schedule))
    }

    /** The app's generic "something went wrong" dialog, for schedule screens that have nothing to open. */
    fun showDefaultError() = FragmentTransactions.showDialog(this, getString(R.string.sorry_something_went_wrong))

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Must come before handlePushIntent, because handlePushNotificationData reads the
        // activity's intent, not the parameter.
        setIntent(intent)
        handlePushIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // The bar is reset to Home here, and onResume then selects the tab that is actually
        // showing.
        resetBottomNav()
    }

    override fun onResume() {
        super.onResume()
        ProcessLifecycleOwner.get().lifecycle.addObserver(networkMonitor!!)
        // When the feed is not active and the main container holds something other than a Timpani
        // screen, any Timpani fragment in the manager decides the tab. Its route picks the tab:
        // the notifications route gives Notifications, any other route gives Schedule, and no
        // route gives Home.
        val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_place)
        var topFragment: Fragment? = fragment
        if (fragment != null && !feedsTabActive && fragment !is TimpaniFragment) {
            topFragment = supportFragmentManager.fragments.firstOrNull { it is TimpaniFragment } ?: fragment
        }
        when {
            topFragment is FeedsFragment -> setSelectedTab(R.id.action_home)
            topFragment is TimpaniFragment -> {
                val activeTab = topFragment.currentRoute()
                if (activeTab != null) {
                    if (activeTab == TimpaniDestination.Notifications.route()) setSelectedTab(R.id.action_notifications) else setSelectedTab(R.id.action_schedule)
                }
                else setSelectedTab(R.id.action_home)

            }

            topFragment is CalendarViewFragment -> setSelectedTab(R.id.action_schedule)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handles the storage request made by requestMediaPermission with code 1701. A grant calls
        // requestMediaPermission again so the picker opens; a denial shows the photo-selection
        // message.
        if (requestCode == 1701 && grantResults.isNotEmpty()) {
            // The number of results that must be granted depends on the API level
            val fullAccess = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                    (grantResults[0]==PackageManager.PERMISSION_GRANTED && grantResults[1]==PackageManager.PERMISSION_GRANTED && grantResults[2]==PackageManager.PERMISSION_GRANTED)
                            || grantResults[2]==PackageManager.PERMISSION_GRANTED
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    grantResults[0]==PackageManager.PERMISSION_GRANTED && grantResults[1]==PackageManager.PERMISSION_GRANTED
                else -> grantResults[0]==PackageManager.PERMISSION_GRANTED
            }
            if (fullAccess) requestMediaPermission() else showPermissionMessage(
                userDenied = false,
                selectionDenied = true
            )
        }
    }

    /**
     * userDenied wins over selectionDenied; with both false, the storage message is shown. Each
     * message opens the dialog whose Settings answer leads to the app's settings.
     */
    private fun showPermissionMessage(
        userDenied: Boolean,
        selectionDenied: Boolean
    ) {
        when {
            userDenied -> showConfirmationDialog(getString(R.string.message_allow_permission_camera))
            selectionDenied -> showConfirmationDialog(getString(R.string.message_photo_selection))
            else -> showConfirmationDialog(getString(R.string.message_allow_permission_storage))
        }
    }

    /**
     * Changes only the bar, not the fragments: with the listener removed, setting selectedItemId
     * does not navigate. Home also marks the feed active, and Schedule marks it inactive.
     */
    fun setSelectedTab(@IdRes id: Int) {
        bottomNavigationView.setOnItemSelectedListener(null)
        if (bottomNavigationView.menu.findItem(R.id.action_schedule) != null) {
            bottomNavigationView.menu.findItem(R.id.action_schedule).setIcon(R.drawable.calendar_icon)
        }
        bottomNavigationView.menu.findItem(R.id.action_home).setIcon(R.drawable.blue_home_icon)
        bottomNavigationView.menu.findItem(R.id.action_notifications)
            .setIcon(R.drawable.notifications_icon)
        when (id) {
            R.id.action_home -> {
                setBottomNavItemState(R.id.action_home, R.drawable.blue_selector)
                feedsTabActive = true
            }
            R.id.action_notifications -> setBottomNavItemState(R.id.action_notifications, R.drawable.blue_notification_selector)
            R.id.action_schedule -> {
                feedsTabActive = false
                setBottomNavItemState(R.id.action_schedule, R.drawable.blue_schedule_selector)
            }
        }
        bottomNavigationView.selectedItemId = id
        bottomNavigationView.setOnItemSelectedListener(this)
    }

    override fun onDestroy() {
        // Releases the authenticator and the network observers, clears the push flag and the
        // "quick facts" flag, and detaches the presenter only while this view is still attached,
        // all before super.onDestroy.
        timpaniAuthenticator.close()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(networkMonitor!!)
        hideProgress()
        if (preferences!!.getBoolean("pushNotification", false)) preferences!!.putBoolean("pushNotification", false)
        preferences!!.putBoolean("quick facts", false)
        val currentPresenter = this.presenter
        if (currentPresenter != null && currentPresenter.isViewAttached(this)) currentPresenter.detachView(this)
        networkAlertDialog?.hideDialog()
        networkState.connectionState().removeObservers(this)

        super.onDestroy()
    }

    override fun onRegistrationTokenReceived(registrationToken: String) {}

    override fun onFeedClicked(feedUi: FeedUi) = onCommentClicked(feedUi)

    /**
     * Pops the top back stack entry, such as the photo screen the tap came from, then opens the
     * post detail with the comment box focused (case 802).
     */
    override fun onCommentClicked(feedItem: FeedUi) {
        supportFragmentManager.popBackStack()
        onFragmentCallback(802, feedItem)
    }

    override fun onPostUploaded(success: Boolean) {
        // A successful upload shows a dialog that tells the user video posts take time to appear;
        // its OK button cancels it through onDialogCancel. Otherwise a green toast is shown.
        if (success) {
            val dialog = AppUtils.createDialogBuilder(this)
                .setPositiveButton("OK", ::onDialogCancel)
                .setMessage("Video posts could take time to upload before your post appears in the feed. Thank you for your patience.")
                .setCancelable(true)
                .create()
            dialog.window!!.setBackgroundDrawableResource(R.drawable.rounded_dialog_background)
            dialog.show()
        } else FragmentTransactions.showToast(this, getString(R.string.message_success), ContextCompat.getColor(this, R.color.green), ContextCompat.getColor(this, R.color.white), Gravity.CENTER_HORIZONTAL)
    }

    // Single entry point for navigation requests coming from fragments
    // Fragments report through ResultHandler.handleResult; the home shell handles the codes here.
    override fun handleResult(requesCode: Int, result: Any?): Boolean = onFragmentCallback(requesCode, result)

    // BaseView, StateProvider and ShiftFlagListener, answered by this screen's own members.
    override fun onError(e: Throwable) = onError(e.message.orEmpty())
    override fun getStateHolder(): AppPreferences = preferences!!
    /**
     * Lets fragments show or hide the home progress dialog.
     */
    override fun setLoading(loading: Boolean) = if (loading) showProgress() else hideProgress()
    override fun onConfirm() {}

    /**
     * Unknown codes are ignored. The method returns true except on the early exits of case 1401: a
     * payload that is not a Notification, no presenter, no type, a blocked calendar or no schedule
     * access.
     */
    fun onFragmentCallback(caseNumber: Int, obj: Any?): Boolean {
        when (caseNumber) {
            317 -> showBadges(obj)
            318 -> showProfileBadges(obj)
            601 -> {
                val searchFragment = SearchFragment.newInstance(false, 1)
                FragmentTransactions.replaceFragment(
                    R.id.fragment_place,
                    supportFragmentManager, searchFragment, "blog_fragment"
                )
            }
            602 -> showManageGroups(obj)
            708 -> showNewEmojiSticker()
            709 -> updateEmojiSticker(obj)
            1401 -> {
                if (obj !is Notification || presenter == null) {
                    return false
                }
                val notification = obj
                val notificationType = notification.notificationType ?: return false
                // The decider maps the notification type to a destination. Both Timpani
                // destinations open the schedule in a coroutine.
                when (notificationNavigationDecider.decide(notificationType)) {
                    NotificationNavigationDecider.Destination.TimpaniSchedule -> {
                        // The date comes from the first non-blank schedule date param; when there
                        // is none, or it cannot be parsed, the default route is used.
                        val date = notification.scheduleDateTime()
                        lifecycleScope.launch {
                            navigateToTimpaniScheduleTab(true, date)
                        }
                    }
                    NotificationNavigationDecider.Destination.TimpaniScheduleWithEvent -> {
                        lifecycleScope.launch {
                            navigateToTimpaniScheduleTab(true)
                            // Emitted after the navigation call returns, so the event follows the
                            // switch to the schedule.
                            EventBus.emit(AppEvent.NotificationOpened(notification))
                        }
                    }
                    NotificationNavigationDecider.Destination.Calendar -> {
                        if (showLiveInTimpaniBlock()) {
                            return false
                        }
                        if (presenter?.hasScheduleAccess() != true) return false
                        val bundle = Bundle()
                        bundle.putSerializable("PARAM_CALENDAR_MODE", ScheduleTab.MY_SCHEDULE)
                        // Without a "Date" param the bundle is not set, so the calendar keeps
                        // whatever arguments it had.
                        if (notification.params.containsKey("Date")) {
                            bundle.putString(
                                "PARAM_DATE",
                                DateHelper.reformatDate(notification.params["Date"], "MM/dd/yyyy", "yyyy-MM-dd'T'HH:mm:ss")
                            )
                            calendarFragment!!.arguments = bundle
                        }
                        onNavigationItemSelected(bottomNavigationView.menu.findItem(R.id.action_schedule))
                    }
                    // The presenter handles any notification that needs no tab switch.
                    NotificationNavigationDecider.Destination.Default -> presenter!!.handleNotification(notification)
                    NotificationNavigationDecider.Destination.NotificationsTab -> navigateToNotificationsTab()
                }
            }
            1402 -> showNoResults(obj)
            203 -> showMyAccount()
            711 -> showCreatePost(obj, false, null)
            712 -> showCreatePost(obj, true, null)
            713 -> showUserProfileMentions(obj)
            714 -> showEmojiSticker(obj)
            715 -> updateCreatePost(obj)
            716 -> showSearch(obj)
            717 -> requestMediaPermission()
            1000 -> showDivisionDetails(obj)
            1300 -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                overridePendingTransition(R.anim.slide_up, R.anim.ab_stable)
            }
            1304 -> showDmgGuidelines()
            1900 -> showShiftDetail(obj)
            1905 -> showManagePreferences()
            1911 -> showUnavailability(obj)
            1914 -> showSwapPotential(obj)
            1915 -> showSelviLin(obj)
            1916 -> showHelpFragment(obj)
            1917 -> if (!showLiveInTimpaniBlock()) {
                if (presenter?.hasScheduleAccess() == true && obj is Notification) {
                    handleScheduleNotification(obj)
                }
            }
            1918 -> if (!showLiveInTimpaniBlock()) {
                if (presenter?.hasScheduleAccess() == true && obj is Notification) {
                    showShiftDetailFromNotification(obj)
                }
            }
            // Fallback target of the schedule notification handlers; it opens the calendar in
            // my-schedule mode when the user has schedule access and is not live in Timpani.
            1919 -> if (!showLiveInTimpaniBlock()) {
                if (presenter?.hasScheduleAccess() == true) {
                    val bundle = Bundle()
                    bundle.putSerializable("PARAM_CALENDAR_MODE", ScheduleTab.MY_SCHEDULE)
                    calendarFragment!!.arguments = bundle
                    onNavigationItemSelected(bottomNavigationView.menu.findItem(R.id.action_schedule))
                }
            }
            1920 -> if (!showLiveInTimpaniBlock()) {
                if (presenter?.hasScheduleAccess() == true && obj is Notification) {
                    handleSwapNotification(obj, true)
                }
            }
            1921 -> if (!showLiveInTimpaniBlock()) {
                if (presenter?.hasScheduleAccess() == true && obj is Notification) {
                    handleSwapNotification(obj, false)
                }
            }
            1922 -> showPartialOpenNeeds(obj)
            1923 -> onNavigationItemSelected(bottomNavigationView.menu.findItem(R.id.action_home))
            // Users not live in Timpani reach their account screen without sign-in; live users
            // sign in first with code 300.
            1924 -> lifecycleScope.launch {
                if (!timpaniUserFlags.isLiveInTimpani) {
                    showMyAccount()
                    return@launch
                }
                if (timpaniAuthenticator.isAuthenticated()) showMyAccount()
                else startActivityForResult(timpaniAuthenticator.getAuthorizationIntent(), 300)
            }
            1925 -> lifecycleScope.launch {
                if (timpaniAuthenticator.isAuthenticated()) showTimpaniWithUser()
                else startActivityForResult(timpaniAuthenticator.getAuthorizationIntent(), 100)
            }
            701 -> showNewPostAppreciation(obj, 2)
            702 -> showNewPostAppreciation(obj, 1)
            703 -> if (obj is Boolean) {
                FragmentTransactions.showDialog(
                    R.id.fragment_place_overlay,
                    supportFragmentManager, SelectAppreciationFragment.newInstance(obj), "selectAppreciationFragment"
                )
            }
            801, 803 -> showLikes(obj)
            802 -> openFeedDetail(obj, true)
            804 -> if (obj is AbstractFeedItem) {
                // The payload must also be a FeedUi, or the cast throws; its position becomes
                // feedPosition for later count updates.
                feedPosition = (obj as FeedUi).position
                val photoDetailsFragment = FeedPhotoDetailsFragment.newInstance(obj, this, this)
                FragmentTransactions.addFragmentTagBackStack(
                    R.id.fragment_place_overlay,
                    supportFragmentManager, photoDetailsFragment, "feedPhotoDetailsFragment"
                )
            }
            805 -> showFeedPhotoDetails(obj)
            807 -> onPostDeleted()
            // Uses the position stored when the post was opened, not the payload.
            808 -> hidePost(feedPosition)
            809 -> {
                // Marks the feed active and puts the kept feed back in the main container,
                // allowing state loss.
                feedsTabActive = true
                FragmentTransactions.replaceFragmentStateLoss(
                    R.id.fragment_place,
                    supportFragmentManager, feedsFragment!!, "feed"
                )
            }
            810 -> openFeedDetail(obj, false)
            811 -> showFeedGroups(obj)
            812 -> showMentionsChoice(obj)
            813 -> {
                val videoIntent = Intent(this, FullScreenVideoActivity::class.java)
                // The payload must be a String or null; it is passed to the video activity under
                // "info".
                videoIntent.putExtra("info", obj as String?)
                startActivity(videoIntent)
            }
            1003 -> showUnitDetails(obj, 3, 3)
            1004 -> showHospitalDetails(obj)
            1005 -> showTaskForce(obj)
            1006 -> showUnitDetails(obj, 1, 1)
            1007 -> showFacilityDetails(obj)
            1008 -> showUnitDetails(obj, 3, 5)
            1907 -> showFsDayView(obj)
            1908 -> popFsDayView()
            1909 -> this.showSubmitRequest(obj)
            else -> {}
        }
        return true
    }

}
