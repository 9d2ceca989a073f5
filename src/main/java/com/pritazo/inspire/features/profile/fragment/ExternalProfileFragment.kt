/*
 * Shows another user's profile as a list and passes like and comment changes on to other screens.
 * When the fragment is ready, it reads the user id from its arguments. For the signed-in user it
 * opens MyProfileActivity instead; for anyone else it attaches the presenter, shows the loading
 * dialog, builds the list and asks the presenter to load the profile. The presenter answers
 * through showItems or showToast, and both close the dialog first. Like and comment callbacks from
 * the list are sent by tag to whichever other fragments are present in the host activity's
 * fragment manager.
 */
package com.pritazo.inspire.features.profile.fragment

import app.ui.externalprofile.ExternalProfileAdapter
import analytics.AnalyticsUtils
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.IndexCallback
import app.callbacks.ToggleCallback
import com.pritazo.inspire.R
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.features.badges.activity.BadgesActivity
import com.pritazo.inspire.features.feeds.fragments.FeedDetailsFragment
import com.pritazo.inspire.features.feeds.fragments.FeedPhotoDetailsFragment
import com.pritazo.inspire.features.feeds.fragments.FeedsFragment
import com.pritazo.inspire.features.hospitals.fragments.HospitalDetailsFragment
import com.pritazo.inspire.features.profile.activity.MyProfileActivity
import com.pritazo.inspire.features.units.fragments.UnitDetailsFragment
import com.pritazo.inspire.models.ui.externalprofile.AbstractExternalProfileItem
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfileItemBadgesRecognition
import com.pritazo.inspire.support.ItemClickListener
import com.pritazo.inspire.support.dialogs.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ListFooterBinding
import presenters.ExternalProfilePresenter
import app.state.StateProvider
import app.json.AppPreferences
import utils.CommonUtils
import utils.ProfileUtils
import utils.ScreenUtils
import profilecontract.ExternalProfileView
import javax.inject.Inject

/**
 * Fragment External Profile
 *
 */
@AndroidEntryPoint
class ExternalProfileFragment :
    Hilt_ExternalProfileFragment<ExternalProfilePresenter>(), ExternalProfileView, View.OnClickListener,
    ItemClickListener<AbstractExternalProfileItem>, IndexCallback, ToggleCallback, StateProvider {

    @Inject
    lateinit var appPref: AppPreferences

    /**
     * Created in setupRecycler, so showProgress and hideProgress do nothing before that call has
     * run.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Stays null when the fragment has no arguments, and is passed as it is to the current-user
     * check and to the presenter.
     */
    private var userId: Long? = null

    private lateinit var binding: ListFooterBinding
    /**
     * The adapter holds this same list, and showItems changes it in place, so the adapter sees new
     * rows without being rebuilt.
     */
    private val items = mutableListOf<AbstractExternalProfileItem>()
    private var adapter: ExternalProfileAdapter? = null
    /**
     * Kept so onDestroy can detach. It is set only for profiles other than the signed-in user's.
     */
    private var presenter: ExternalProfilePresenter? = null
    /**
     * Passed as the extra index to each forwarded like and comment update. Nothing in this class
     * changes it from 0.
     */
    private var positionValue: Int = 0
    @Inject
    lateinit var analyticsUtils: AnalyticsUtils
    /**
     * Must run after onCreateView, because it uses binding.
     */
    private fun setupRecycler() {
        setupHeader()

        progressDialog = LoadingDialog(context)

        binding.list.layoutManager = LinearLayoutManager(context)

        // Without a context or an activity no adapter is made. The list then stays empty, and
        // setListener is skipped through the safe call.
        adapter = if (context != null && activity != null) {
            ExternalProfileAdapter(
                context!!,
                items,
                ScreenUtils.getScreenWidth(activity!!),
                analyticsUtils
            )
        } else {
            null
        }

        adapter?.setListener(this)
        binding.list.adapter = adapter
    }

    override fun showItems(itemList: List<AbstractExternalProfileItem>) {
        // Closes the dialog opened in onFragmentReady before the loaded rows are shown.
        hideProgress()

        // Clearing and then adding keeps the same list the adapter holds. Assigning a new list
        // would leave the adapter reading the old one.
        this.items.clear()
        this.items.addAll(itemList)
        adapter?.notifyDataSetChanged()
    }

    private fun setupHeader() {
        binding.coordinator.bringToFront()

        binding.footerBinding.ivBack.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_external_profile
    }

    override fun getPresenterClass(): Class<ExternalProfilePresenter> {
        return ExternalProfilePresenter::class.java
    }

    override fun showProgress() {
        progressDialog?.show()
    }

    override fun hideProgress() {
        progressDialog?.cancel()
    }

    override fun onProfileLoaded(profile: UserProfile?) {
        TODO("Not yet implemented")
    }


    /**
     * Only the back arrow is handled. The click is logged to analytics before the activity goes
     * back.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                analyticsUtils.trackScreen("External Profile", "_Back Arrow Click")
                activity?.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListFooterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFragmentReady(
        view: View?,
        savedInstanceState: Bundle?,
        presenter: ExternalProfilePresenter?
    ) {
        val bundle = arguments
        if (bundle != null) {
            // Bundle.getLong returns 0 when "id" is absent, so a bundle without that key gives
            // userId 0 rather than null.
            userId = bundle.getLong("id")
        }
        // The signed-in user's own profile opens in its own screen
        if (ProfileUtils.isCurrentUser(appPref, userId)) {
            val intent = Intent(context, MyProfileActivity::class.java)
            intent.putExtra("profile_navigation_id", -1)
            startActivity(intent)
        } else {
            // The presenter is stored only on this branch, so for the signed-in user onDestroy
            // finds nothing to detach.
            this.presenter = presenter
            if (presenter != null) {
                // The view is attached and the list set up before loadProfile, so the result has a
                // view and an adapter to arrive in.
                presenter.attachView(this)
                showProgress()
                setupRecycler()
                presenter.loadProfile(userId)
            }
        }
    }

    override fun onDestroy() {
        // Detaches only while this fragment is still the presenter's attached view.
        if (presenter != null) {
            if (presenter!!.isAttached(this))
                presenter?.detachView(this)
        }
        super.onDestroy()
    }

    override fun showToast(msg: String?) {
        hideProgress()
        // No toast is shown when the fragment has no context. msg is expected to be non-null.
        context?.let {
            CommonUtils.showToast(
                it, msg!!
            )
        }
    }

    /**
     * The changed item's position goes to each listed fragment that is both found by its tag and
     * of the expected type. Fragments that are absent are skipped.
     */
    override fun onIndex(position: Int) {
        val fragment1 = findFragment("userRecognitionFragmentTag")
        if (fragment1 != null)
            if (fragment1 is UserRecognitionFragment)
                fragment1.updateCommentCount(position, positionValue)

        when (val fragment = findFragment("feed")) {
            is FeedsFragment -> {
                fragment.updateCommentCount(position, positionValue)
            }
        }

        val feedPhotoFragment = findFragment("feedPhotoDetailsFragment")
        if (feedPhotoFragment != null)
            if (feedPhotoFragment is FeedPhotoDetailsFragment)
                feedPhotoFragment.updateCommentCount(position)

        val unitfragment = findFragment("UnitDetailsFragment")
        if (unitfragment != null)
            if (unitfragment is UnitDetailsFragment)
                unitfragment.updateCommentCount(position, positionValue)

        val hospitalfragment = findFragment("HospitalDetailsFragment")
        if(hospitalfragment !=null)
            if(hospitalfragment is HospitalDetailsFragment)
                hospitalfragment.removeItem(position,positionValue)
    }

    /**
     * Works like onIndex but for like toggles, and also reaches the comments screen under
     * "commentsFragment". Each target receives the position and the new toggle state.
     */
    override fun onToggle(position: Int, toggle: Boolean) {
        val fragment1 = findFragment("userRecognitionFragmentTag")
        if (fragment1 != null)
            if (fragment1 is UserRecognitionFragment)
                fragment1.updateLike(position, toggle, positionValue)

        when (val fragment = findFragment("feed")) {
            is FeedsFragment -> {
                fragment.updateLikeState(position, toggle, positionValue)
            }
        }
        val feedPhotoFragment = findFragment("feedPhotoDetailsFragment")
        if (feedPhotoFragment != null)
            if (feedPhotoFragment is FeedPhotoDetailsFragment)
                feedPhotoFragment.updateLikeCount(position, toggle)

        val fragment = findFragment("commentsFragment")
        if (fragment != null)
            if (fragment is FeedDetailsFragment)
                fragment.updateLikeCount(position, toggle)

        val unitfragment = findFragment("UnitDetailsFragment")
        if (unitfragment != null)
            if (unitfragment is UnitDetailsFragment)
                unitfragment.updateLikeState(position, toggle, positionValue)

        val hospitalfragment = findFragment("HospitalDetailsFragment")
        if(hospitalfragment !=null)
            if(hospitalfragment is HospitalDetailsFragment)
                hospitalfragment.updateText(position,toggle,positionValue)


    }

    /**
     * Searches the activity's fragment manager, not this fragment's child manager. It returns null
     * when the fragment has no activity.
     */
    fun findFragment(tag: String): Fragment? {
        return activity?.supportFragmentManager?.findFragmentByTag(tag)
    }

    /**
     * Handling item click event
     */
    override fun onItemClick(item: AbstractExternalProfileItem?, view: View?, position: Int) {
        // Only a badges item whose title equals the other-badges string opens BadgesActivity,
        // carrying that item's user id and name. Other items do nothing.
        when (item) {
            is ExternalProfileItemBadgesRecognition -> {
                if (item.title == getString(R.string.other_badges_title)) {
                    val intent = Intent(context, BadgesActivity::class.java)
                    intent.putExtra("id", item.userId)
                    intent.putExtra("userName", item.userName)
                    startActivity(intent)
                } else if (item.title == getString(R.string.other_recognition_title)) {
                }
            }
        }
    }

    /**
     * Exposes the injected preferences as this fragment's state holder.
     */
    override fun getStateHolder(): AppPreferences {
        return appPref
    }

    companion object
}
