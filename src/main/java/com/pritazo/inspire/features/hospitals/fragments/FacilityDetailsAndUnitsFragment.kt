/*
 * Shows a facility's details and units in one list, backed by FacilityDetailsViewModel. initView
 * reads a JSON-encoded HospitalsHeaderInfo from the arguments, passes it to the view model with
 * setHeaderInfo, and shows a progress dialog until the view model answers through
 * showFacilityDetails or showToast. The adapter's clicks come back here: the header's heart
 * toggles a favourite through the view model, and a unit click asks the view model to open that
 * unit. The fragment also registers itself as the adapter's contact-details listener, whose
 * callbacks open a maps search, the dialer or a custom tab. Results it passes on, such as unit
 * details or a badge id, go to resultHandler under a numeric code.
 */
package com.pritazo.inspire.features.hospitals.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters2.FacilityDetailsAdapter
import app.adapters2.FeedAdapter
import app.analytics2.AnalyticsTracker
import app.groups.listener.DismissListener
import app.json.AppUtils
import app.json.FragmentTransactions
import app.json.ServiceLocator
import app.ui.binding.AppBarListBinding
import com.pritazo.inspire.R
import com.pritazo.inspire.data.db.entities.Unit
import com.pritazo.inspire.models.api.response.groups.GroupResponse
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem
import com.pritazo.inspire.models.ui.hospitals.FacilityDetails
import com.pritazo.inspire.models.ui.hospitals.HospitalsHeaderInfo
import com.pritazo.inspire.models.ui.units.UnitDetailUi
import com.pritazo.inspire.support.dialogs.DialogProgressLoader
import contracts.FacilityDetailsView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import presenters2.FacilityDetailsViewModel

@AndroidEntryPoint
class FacilityDetailsAndUnitsFragment :
        Hilt_FacilityDetailsAndUnitsFragment<FacilityDetailsViewModel?>(),
        FacilityDetailsView, FeedAdapter.FeedActionListener {
    /**
     * Set in onCreateView; setupToolbar and setupRecycler read it, so they can only run once the
     * view has been inflated.
     */
    private lateinit var binding: AppBarListBinding
    /**
     * Handed to the adapter in setupRecycler; showFacilityDetails refills this same list and then
     * notifies the adapter.
     */
    private val facilityDetails: MutableList<FacilityDetails> = ArrayList()
    private var adapter: FacilityDetailsAdapter? = null
    private var viewModel: FacilityDetailsViewModel? = null
    /**
     * Receives onDismiss when a favourite toggle asks for the feeds to refresh; while it is null
     * that refresh does nothing.
     */
    var facilityDetailsListener: DismissListener? = null
    @Inject
    lateinit var analyticsUtils: AnalyticsTracker
    private var progressDialog: DialogProgressLoader? = null
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = AppBarListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutId(): Int = R.layout.app_bar_list
    override fun getPresenterClass(): Class<FacilityDetailsViewModel?> =
        FacilityDetailsViewModel::class.java as Class<FacilityDetailsViewModel?>

    /**
     * Only HospitalsHeaderInfo items react; clicks on every other item type are ignored.
     */
    private fun attachFeedListener() {
        adapter?.setFeedItemClickListener { abstractFeedItem: AbstractFeedItem, v: View?, position: Int ->
            when (abstractFeedItem) {
                is HospitalsHeaderInfo -> {
                    val groupResponse = GroupResponse()
                    val abstractFeedItems =
                            abstractFeedItem
                    groupResponse.entityId = abstractFeedItems.hospitalId.toInt()
                    // The favourite request carries the hospital id and entity type 2.
                    groupResponse.entityType = 2
                    val oldState = abstractFeedItems.isFavorited
                    val newState = !oldState
                    // The call is chosen from the state before the click: an item not yet
                    // favourited gets addFavorite, one already favourited gets removeFavorite.
                    if (!oldState) viewModel?.addFavorite(groupResponse) else viewModel?.removeFavorite(
                            groupResponse
                    )
                    val handler: Handler = Handler()
                    // Calls refreshFeeds 300 ms after the click, on the thread that created the
                    // handler.
                    Runnable { refreshFeeds() }.also { handler.postDelayed(it, 300) }
                    // The item is flipped and redrawn at once, without waiting for the favourite
                    // call to report back.
                    abstractFeedItems.isFavorited = newState
                    adapter?.notifyItemChanged(position)
                    val location = mapOf("Page Name" to "Hospital Feed", "Feed Name" to "Hospital")
                    // Named from the new state: an item that was not favourited becomes favourited
                    // and is tracked as "_Heart Click_Favorite".
                    val actionName: String =
                            if (abstractFeedItems.isFavorited) "_Heart Click_Favorite" else "_Heart Click_UnFavorite"
                    analyticsUtils.trackScreenInternal("Explore_Feeds", actionName, location)
                }
                else -> {}
            }
        }
    }

    private fun refreshFeeds() {
        facilityDetailsListener?.onDismiss()
    }

    private fun attachUnitListener() {
        // The unit from the adapter may be null and is passed to openUnit as it is.
        adapter?.setUnitClickListener { unit: Unit?, v: View?, position: Int ->
            viewModel?.openUnit(
                    unit
            )
        }
    }

    private fun setupRecycler() {
        binding.list.layoutManager = LinearLayoutManager(context)
        adapter = FacilityDetailsAdapter(requireContext(), facilityDetails)
        binding.list.adapter = adapter
    }

    /**
     * Order matters: the progress dialog must exist before showProgress, and the listeners are
     * attached through adapter?., so calling them before setupRecycler would register nothing.
     */
    override fun initView(
            root: View?,
            savedInstanceState: Bundle?,
            viewModel: FacilityDetailsViewModel?
    ) {
        this.viewModel = viewModel
        viewModel?.attachView(this)
        progressDialog = DialogProgressLoader(requireContext())
        setupToolbar()
        setupRecycler()
        attachFeedListener()
        attachUnitListener()
        adapter?.setContactDetailsClickListener(this)

        // newInstance stores the header info as JSON under "hospitalHeaderInfo"; it is read back
        // here with the same registry.
        val bundle = arguments
        if (bundle != null) {
            hospitalsHeaderInfo = ServiceLocator.getInstance().registry.fromJson(
                    bundle.getString("hospitalHeaderInfo"),
                    HospitalsHeaderInfo::class.java
            )
        }
        // The loader stays up until showFacilityDetails or showToast hides it.
        showProgress()
        viewModel?.setHeaderInfo(hospitalsHeaderInfo)
    }

    lateinit var hospitalsHeaderInfo: HospitalsHeaderInfo
    private fun setupToolbar() {
        binding.appBar.bringToFront()
        binding.headerBinding.titleText.text =
                resources.getText(R.string.app_health_facilities)
        binding.headerBinding.icon.setOnClickListener { v: View? -> onBackClick() }
    }

    private fun onBackClick() {
        // Both checks have to pass, otherwise the back click does nothing and is not tracked.
        if (isFragmentReady && getActivity() != null) {
            val location = mapOf("Page Name" to "Hospital Feed")
            analyticsUtils.trackScreenInternal(
                    "Explore_Feeds",
                    "_Back Arrow Click",
                    location
            )
            activity?.onBackPressed()
        }
    }

    /**
     * Replaces all rows with the view model's list, so an empty list clears the screen.
     */
    override fun showFacilityDetails(
            facilityDetailsList: List<FacilityDetails>,
            headerTitle: String?
    ) {
        hideProgress()
        facilityDetails.clear()
        facilityDetails.addAll(facilityDetailsList)
        adapter?.setHeaderTitle(headerTitle) // Set title in Adapter
        adapter?.notifyDataSetChanged()



    }

    override fun onUserInfoClick(url: String) {
        if (isFragmentReady) {
            var urlToOpen = url
            // Add https:// if not present
            if (!urlToOpen.startsWith("https://") && !urlToOpen.startsWith("http://")) {
                urlToOpen = "https://$urlToOpen"
            }
            context?.let {
                AppUtils.openCustomTab(it, urlToOpen)
            }
        }
    }

    /**
     * Like showProgress, this does nothing while isFragmentReady is false.
     */
    override fun hideProgress() {
        if (isFragmentReady) {
            progressDialog?.cancel()
        }
    }

    override fun showProgress() {
        if (isFragmentReady) {
            progressDialog?.show()
        }
    }

    override fun showUnitDetails(unitDetailUi: UnitDetailUi) {
        if (isFragmentReady) {
            // The details go to resultHandler under code 1003; nothing happens if the fragment
            // isn't ready or no handler is set.
            resultHandler?.handleResult(1003, unitDetailUi)
        }
    }

    override fun showToast(message: String?) {
        if (isFragmentReady) {
            // The loader is hidden before the message is shown, and a null message shows nothing.
            hideProgress()
            context?.let {
                if (message != null) {
                    FragmentTransactions.showDialog(it, message)
                }
            }
        }
    }

    override fun onFeedItemClick(location: String) {
        // The location text is URL-encoded into a geo query centred on 0,0, so the maps app
        // searches for that text.
        val gmmIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(location)}")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        // The intent is pinned to one package and started only when that package can handle it;
        // otherwise the click does nothing.
        if (context?.packageManager?.let { mapIntent.resolveActivity(it) } != null) {
            startActivity(mapIntent)
        }
    }

    override fun onFavouriteClick(phoneNumber: String) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call; unlike the
        // map intent, it is started without a resolve check.
        val dialIntent = Intent(Intent.ACTION_DIAL)
        dialIntent.data = Uri.parse("tel:$phoneNumber")
        startActivity(dialIntent)
    }

    override fun onBadgeClick(badgeId: Long?) {
        if (isFragmentReady) {
            // The badge id, which may be null, goes to resultHandler under code 1005.
            resultHandler?.handleResult(1005, badgeId)
        }
    }

    companion object {
        /**
         * Serialises the header info to JSON so that initView can rebuild it from the arguments.
         */
        fun newInstance(headerInfo: HospitalsHeaderInfo): FacilityDetailsAndUnitsFragment {
            val fragment = FacilityDetailsAndUnitsFragment()
            val args = Bundle()
            args.putString(
                    "hospitalHeaderInfo",
                    ServiceLocator.getInstance().registry.toJson(headerInfo)
            )
            fragment.arguments = args
            return fragment
        }
    }
}
