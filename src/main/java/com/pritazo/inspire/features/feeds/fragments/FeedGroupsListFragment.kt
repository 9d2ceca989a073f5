/*
 * Shows a list of FeedGroup items under an app-bar header and routes clicks on them either to the
 * GlobalSearchPresenter or to the navigation host. newInstance stores the groups in the arguments
 * under "groupsList". onCreateView must then inflate the binding before onViewCreatedWithPresenter
 * reads those arguments and builds the toolbar and list. A click on a group selects a branch by
 * the group's entityType. The group id saved by that click is later sent with the hospital detail
 * input, so the two paths share selectedGroupId.
 */
package com.pritazo.inspire.features.feeds.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsTracker
import searchview.ItemDetailListener
import app.search.GlobalSearchPresenter
import app.ui.binding.AppBarHeaderBinding
import app.feed.comments.FeedGroupAdapter
import com.pritazo.inspire.R
import com.pritazo.inspire.data.db.entities.FeedGroup
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandedChildItem
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailInput
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi
import com.pritazo.inspire.models.ui.units.UnitDetailUi
import com.pritazo.inspire.support.ItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FeedGroupsListFragment : Hilt_FeedGroupsListFragment<GlobalSearchPresenter>(),
    ItemDetailListener, ItemClickListener<FeedGroup> {
    /**
     * Set in onCreateView; setupToolbar and setupRecyclerView read it, so they must run after
     * inflation.
     */
    private lateinit var binding: AppBarHeaderBinding
    private lateinit var adapter: FeedGroupAdapter

    @Inject
    lateinit var analyticsUtils: AnalyticsTracker
    private var presenter: GlobalSearchPresenter? = null
    /**
     * Replaced by the "groupsList" argument in onViewCreatedWithPresenter; that value is null when
     * no argument is present.
     */
    private var groups: List<FeedGroup>? = ArrayList()
    /**
     * Written only by the entityType 2 branch, and read by openHospitalDetail; it stays 0 until
     * such a click happens.
     */
    private var selectedGroupId: Long = 0

    override fun onDivisionClicked(item: DivisionInfoItem?) {
        openDivisionDetail(item)
    }

    /**
     * Clicks with a null group are ignored; the position and view are not used.
     */
    override fun onItemClick(group: FeedGroup?, view: View?, position: Int) {
        if (group != null) {
            handleGroupSelected(group, group.entityType.toLong())
        }
    }

    /**
     * Each entityType maps to one action: 1 deletes a search item, 3 loads search history, 2
     * stores the id and clears a search item, and 0 opens a unit screen. Any other value does
     * nothing.
     */
    private fun handleGroupSelected(group: FeedGroup?, entityType: Long) {
        // Only indexes 1 and 2 are used, as the analytics "Search Type" value for the 3 and 2
        // branches.
        val searchTypes = arrayOf("Nurse", "Unit", "Hospital")
        if (entityType == 1L) {
            if (group != null) {
                presenter?.deleteSearchItem(group.groupId.toLong())
            }
        } else if (entityType == 3L) {
            analyticsUtils.trackScreenInternal("Discover", "_Search Found Click",
                    mapOf("Search Type" to searchTypes[1]))
            if (group != null) {
                presenter?.loadSearchHistory(group.groupId.toLong())
            }
        } else if (entityType == 2L) {
            analyticsUtils.trackScreenInternal("Discover", "_Search Found Click",
                    mapOf("Search Type" to searchTypes[2]))
            if (group != null) {
                selectedGroupId = group.groupId.toLong()
                presenter?.clearSearchItem(selectedGroupId)
            }
        } else if (entityType == 0L) {
            openUnitFromGroup(group)
        }
    }

    /**
     * Builds a unit detail from the division's address, id, name, favId and liked flag. It sends
     * nothing if the fragment is not ready or the item is null.
     */
    private fun openDivisionDetail(item: DivisionInfoItem?) {
        if (isFragmentReady && item != null) {
            val ui = UnitDetailUi(item.address, DivisionDetailsExpandedChildItem(item.id, item.name, item.favId,
                    item.isLiked))
            navigationHost?.handleResult(1006, ui)
        }
    }

    /**
     * Unlike the other open methods, this one also returns early when no presenter is attached.
     * Its unit detail has no address, a null favId and liked set to false.
     */
    private fun openUnitFromGroup(group: FeedGroup?) {
        if (presenter == null) return
        val ui = UnitDetailUi(null,
                DivisionDetailsExpandedChildItem(group?.groupId?.toLong(), group?.name, null, false))
        if (isFragmentReady) {
            navigationHost?.handleResult(1003, ui)
        }
    }

    /**
     * Pairs the hospital UI with the group id stored by the last entityType 2 click.
     */
    private fun openHospitalDetail(ui: HospitalDetailUi?) {
        if (isFragmentReady && ui != null) {
            val uiInput = HospitalDetailInput(ui, selectedGroupId)
            navigationHost?.handleResult(1004, uiInput)
        }
    }

    /**
     * Uses the same result code as openUnitFromGroup.
     */
    private fun openUnitDetail(ui: UnitDetailUi?) {
        if (isFragmentReady && ui != null) {
            navigationHost?.handleResult(1003, ui)
        }
    }

    /**
     * Keeps the presenter and attaches this fragment as its view before loading the groups and
     * building the UI.
     */
    override fun onViewCreatedWithPresenter(view: View?, savedInstanceState: Bundle?,
                                            presenter: GlobalSearchPresenter?) {
        this.presenter = presenter
        this.presenter?.attachView(this)
        groups = arguments?.getParcelableArrayList("groupsList")
        setupToolbar()
        setupRecyclerView()
    }

    override fun selectedUnitUi(item: UnitDetailUi?) {
        openUnitDetail(item)
    }

    override fun selectedHospitalUi(ui: HospitalDetailUi?) {
        openHospitalDetail(ui)
    }

    override fun setQuery(nicNameQuery: String?) {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int = R.layout.app_bar_header
    override fun getPresenterClass(): Class<GlobalSearchPresenter> = GlobalSearchPresenter::class.java

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = AppBarHeaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupToolbar() {
        // Raises the app bar above its siblings so the list does not draw over it.
        binding.appBar.bringToFront()
        binding!!.headerBinding.titleText.text = getString(R.string.feed_groups_title)
        binding.headerBinding.icon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The header icon acts as back navigation through the hosting activity.
                activity?.onBackPressed()
            }
        })
    }

    private fun setupRecyclerView() {
        binding.list.setLayoutManager(LinearLayoutManager(context))
        // The adapter gets this fragment as its click listener, which sends row clicks to
        // onItemClick.
        adapter = FeedGroupAdapter(requireContext(), groups, this)
        binding.list.setAdapter(adapter)
    }

    companion object {
        fun newInstance(groups: List<FeedGroup?>): FeedGroupsListFragment {
            val fragment = FeedGroupsListFragment()
            val args = Bundle()
            // Casts the list to a Parcelable ArrayList so it can go into the bundle.
            args.putParcelableArrayList("groupsList", groups as ArrayList<out Parcelable?>?)
            fragment.arguments = args
            return fragment
        }
    }
}
