/*
 * Shows the user's managed groups in one tab and a group search in a second tab. It passes taps
 * and toggles to a presenter and reports detail screens to resultHandler with numeric codes. The
 * starting group list comes from the fragment arguments into `my`. The groups adapter shares that
 * same list, and presenter callbacks (showGroups, updateMyGroups, showSearchResults) change it or
 * the search list. The presenter is stored only in initView, so every `presenter?.` call before
 * that does nothing, and the recent-search lists fall back to empty.
 */
package com.pritazo.inspire.features.managegroups.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SearchView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics2.AnalyticsTracker
import com.google.android.material.tabs.TabLayout
import com.pritazo.inspire.R
import com.pritazo.inspire.data.db.entities.RecentSearch
import com.pritazo.inspire.models.api.response.groups.GroupResponse
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandedChildItem
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailInput
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi
import com.pritazo.inspire.models.ui.search.SearchGlobal
import com.pritazo.inspire.models.ui.search.SearchType
import com.pritazo.inspire.models.ui.units.UnitDetailUi
import com.pritazo.inspire.support.ItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import databinding.ManageGroupsBinding
import app.groups.listener.DismissListener
import app.groups.listener.GroupSelectionListener
import velvalia.GroupsSearchPresenter
import groups.ui.GroupsAdapter
import app.search.view.GroupsSearchView
import javax.inject.Inject
import app.search.ui.SearchResultsAdapter
import app.json.FragmentTransactions
import app.json.KeyboardUtils

@AndroidEntryPoint
class ManageGroupsFragment :
        Hilt_ManageGroupsFragment<GroupsSearchPresenter>(),
        GroupsSearchView,
        ItemClickListener<RecentSearch>,
        SearchView.OnQueryTextListener, GroupSelectionListener,
        FragmentManager.OnBackStackChangedListener {

    /**
     * Backing list for myGroupsAdapter. It is changed in place and never reassigned after
     * onCreate, so the adapter keeps seeing it after notifyDataSetChanged.
     */
    private var my: ArrayList<GroupResponse> = arrayListOf()

    lateinit var searchAdapter: SearchResultsAdapter

    private var totalCount: Int = 0

    /**
     * Request id for searchGlobal. The post-increment gives the first request 0 and every later
     * request a larger id.
     */
    private var reqCounter = 0
    /**
     * Entity id of the last type-2 selection. It is sent along with the hospital detail in
     * showHospitalDetail.
     */
    private var sel: Long = 0

    private var presenter: GroupsSearchPresenter? = null

    override fun getPresenterClass() = GroupsSearchPresenter::class.java

    private var toggled = false

    @Inject
    lateinit var analyticsUtils: AnalyticsTracker

    override fun getLayoutId() = R.layout.group_fragment

    companion object {

        /**
         * Stores the list under the same key that onCreate reads back, so the two keys must stay
         * identical.
         */
        fun newInstance(list: ArrayList<GroupResponse>): ManageGroupsFragment {
            val fragment = ManageGroupsFragment()
            val args = Bundle()
            args.putParcelableArrayList("PARAM_MANAGE_GROUP", list)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var myGroupsAdapter: GroupsAdapter
    private lateinit var binding: ManageGroupsBinding
    private var query: String = ""

    lateinit var searchResults: ArrayList<SearchGlobal>

    private lateinit var recentSearchesList: ArrayList<RecentSearch>


    private lateinit var topThreeRecentSearchesList: ArrayList<RecentSearch>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelableArrayList<GroupResponse>("PARAM_MANAGE_GROUP")
                ?.let {
                    this.my = it
                }
    }

    /**
     * Merges a fresh group list into `my` by (entityId, entityType) and skips entries with
     * entityType 0. Matches are marked joined, new ones are appended, and existing ones missing
     * from the input are kept but marked not joined. For example, with my = [A(1,2), B(5,3)] and
     * groups = [A(1,2), C(7,2), D(9,0)]: D is dropped, A stays joined, B becomes not joined, and C
     * is added before sorting. myGroupsAdapter must already be initialized.
     */
    fun updateMyGroups(groups: ArrayList<GroupResponse>) {
        val m = groups.filter { it.entityType != 0 }
        val e = mutableListOf<GroupResponse>()
        m.forEach { g ->
            val em = this.my.firstOrNull { g.entityId == it.entityId && g.entityType == it.entityType }
            if (em != null) {
                if (!em.isJoined)
                    em.isJoined = true
            } else {
                e.add(g)
            }
        }
        this.my.forEach {
            val any = m.none { f -> it.entityId == f.entityId && it.entityType == f.entityType }
            if (any)
                it.isJoined = false
        }
        // New entries are added only after the unjoin pass. If they were added earlier, that pass
        // would compare them against the input as well.
        this.my.addAll(e)
        this.my.sort()
        myGroupsAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ManageGroupsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity ?: return
        // Screen height minus four recycler row heights, the tab layout height and the toolbar
        // height. The result is passed to GroupsAdapter.
        val h = (KeyboardUtils.getScreenHeight(activity) - (resources.getDimension(R.dimen.recycler_view_height) * 4 +
                resources.getDimension(R.dimen.tab_layout_height) + resources.getDimension(R.dimen.toolbar_height)))

        searchResults = java.util.ArrayList()

        recentSearchesList = presenter?.getRecentSearches() ?: ArrayList<RecentSearch>()
        topThreeRecentSearchesList = presenter?.getTopThreeRecentSearches()
                ?: ArrayList<RecentSearch>()
        // Passes `my` itself rather than a copy, so the in-place edits in updateMyGroups and
        // showGroups reach the adapter.
        myGroupsAdapter = GroupsAdapter(activity, this, (my), h)

        searchAdapter = SearchResultsAdapter(context, searchResults)
        // Only TYPE_GLOBAL items are handled. Their id must be non-null, or the !! throws.
        // viewType 2 marks the built entry as a plain search entry.
        searchAdapter.setListener { item, view, position ->
            if (item is SearchGlobal) {
                val e = item
                if (e.type == SearchType.TYPE_GLOBAL) {
                    presenter?.saveRecentSearch(e)
                    val i = e.typeId
                    handleSearchSelection(RecentSearch.Builder()
                            .id(e.id!!)
                            .userName(e.title)
                            .location(e.subTitle)
                            .type(i)
                            .viewType(2)
                            .build())
                }
            }
        }
        binding.myGroupsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.searchResultsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.myGroupsRecyclerView.adapter = myGroupsAdapter

        // The listener is not removed here, so the recycler heights are recomputed after every
        // layout pass of the container.
        binding.container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                adjustRecyclerHeights()
            }
        })

        // Handler() binds to the current thread's looper. The back stack listener is registered
        // about 10 ms later, so changes in that window are not reported.
        Handler().postDelayed(
                {
                    requireActivity().supportFragmentManager.addOnBackStackChangedListener(this@ManageGroupsFragment)
                }, 10)
    }

    /**
     * Sizes both recyclers from measured heights. For example, with container 1000, toolbar 100,
     * tab layout 80 and bottom bar 60: myGroups = 1000 − (100 + 80 + 60) = 760 and searchResults =
     * 760 − (80 + 60) = 620. getDimension returns a float, so toInt truncates the result.
     */
    private fun adjustRecyclerHeights() {
        val height = binding.container.measuredHeight

        val topBarHeight = binding.toolbar.measuredHeight
        val searchBarHeight = binding.tabLayout.measuredHeight
        val tabbarHeight = binding.tabLayout.measuredHeight
        val bottomBarHeight = resources.getDimension(R.dimen.bottom_bar_height)

        val myGroupsRecyclerHeight = (height - (topBarHeight + searchBarHeight + bottomBarHeight))
        val searchResultsRecyclerHeight = myGroupsRecyclerHeight - (tabbarHeight + resources.getDimension(R.dimen.bottom_bar_height))

        val myGroupsParams = binding.myGroupsRecyclerView.layoutParams
        myGroupsParams.height = myGroupsRecyclerHeight.toInt()
        binding.myGroupsRecyclerView.layoutParams = myGroupsParams

        val searchResultsParams = binding.searchResultsRecyclerView.layoutParams
        searchResultsParams.height = searchResultsRecyclerHeight.toInt()
        binding.searchResultsRecyclerView.layoutParams = searchResultsParams
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves the submit action to SearchView's default handling.
        return false
    }

    /**
     * Branches on query length. With 3 or more characters it starts a search of 20 items, for
     * example "abc" → searchGlobal(0, 20, "abc", null). With 1–2 characters it only attaches the
     * adapter, and an empty query clears the results. Without a presenter the query is not even
     * stored.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText == null) {
            return false
        }
        val p = presenter ?: return false
        query = newText
        searchAdapter.setQuery(query)
        val l = query.length
        if (l >= 3) {
            // totalCount is passed only when it is positive; otherwise null is sent.
            p.searchGlobal(reqCounter++, 20, query, if (totalCount > 0) totalCount else null)
        } else if (l > 0) {
            binding.searchResultsRecyclerView.adapter = searchAdapter
        } else {
            searchResults.clear()
            searchAdapter.setItems(searchResults)
        }
        return false
    }

    private fun handleSearchSelection(search: RecentSearch) {
        // A null type or id becomes 0, so an entry without a type takes the type-0 branch.
        val type = search.getType()?.toInt() ?: 0
        val id: Long = search.getId() ?: 0L
        // Analytics labels are picked by index: type 2 reports s[2] and type 3 reports s[1]. Types
        // not listed in the when do nothing.
        val s = java.util.Arrays.asList("Nurse", "Unit", "Hospital")
        // Branches by the group type stored with the search entry
        when (type) {
            0 -> {
                openUserDetail(search)
            }
            2 -> {
                analyticsUtils.trackScreenInternal("Manage_Groups",
                        "_Search Found Click",
                        mapOf(Pair<String, String>("Search Type", s[2])))
                sel = id
                presenter?.unfollowGroup(id)
            }
            3 -> {
                analyticsUtils.trackScreenInternal("Manage_Groups",
                        "_Search Found Click",
                        mapOf(Pair<String, String>("Search Type", s[1])))
                presenter?.refreshGroupDetails(id)
            }
            5 -> {
                openUserDetail(search)
            }
            1 -> {
                presenter?.loadGroupDetails(id)
            }
        }
        // Reloads both recent-search lists 100 ms after the presenter calls above, so the saves or
        // deletes made before this call can show up.
        Handler().postDelayed({
            recentSearchesList = presenter?.getRecentSearches() ?: ArrayList<RecentSearch>()
            topThreeRecentSearchesList = presenter?.getTopThreeRecentSearches()
                    ?: ArrayList<RecentSearch>()
        }, 100)
    }

    /**
     * Reports code 1008 with a UnitDetailUi built from the search's id and user name. It does
     * nothing while the fragment is not ready.
     */
    private fun openUserDetail(search: RecentSearch) {
        if (!isFragmentReady()) {
            return
        }
        resultHandler?.handleResult(1008,
                UnitDetailUi(null, DivisionDetailsExpandedChildItem(search.getId(), search.getUserName(), null, true)))
    }

    /**
     * Reports code 1000. It returns early for a null division or a fragment that is not ready.
     */
    private fun openDivision(division: DivisionInfoItem?) {
        if (!isFragmentReady() || division == null) {
            return
        }
        resultHandler?.handleResult(1000,
                division)
    }

    fun showSearchError() {
        activity?.let { FragmentTransactions.showDialog(it, getString(R.string.something_went_wrong)) }
    }

    /**
     * Reports code 1004 and pairs the hospital detail with `sel` from the last type-2 selection.
     */
    override fun showHospitalDetail(input: HospitalDetailUi?) {
        if (!isFragmentReady() || input == null) {
            return
        }
        resultHandler?.handleResult(1004,
                HospitalDetailInput(input, sel))
    }

    /**
     * Reports code 1003 with the unit detail unchanged.
     */
    override fun showUnitDetail(ui: UnitDetailUi?) {
        if (!isFragmentReady() || ui == null) {
            return
        }
        resultHandler?.handleResult(1003,
                ui)
    }

    override fun showDivisionDetail(input: DivisionInfoItem?) {
        openDivision(input)
    }

    /**
     * Uses only the "groups" entry. If it is missing or not an ArrayList, the safe cast gives null
     * and nothing changes. append is ignored, so each result replaces the previous list, and later
     * clear() calls act on the presenter's list object.
     */
    override fun showSearchResults(results: HashMap<String, List<SearchGlobal>>?, append: Boolean) {
        val list = results?.get("groups") as? ArrayList<SearchGlobal>
                ?: return
        searchResults = list
        searchAdapter.setItems(list)
    }

    override fun onGroupSelected(group: GroupResponse) {
        // Uses entityId when entityType > 0, otherwise groupId. For example, entityType 3 with
        // entityId 42 gives id 42, type 3, which leads to refreshGroupDetails(42).
        val selectedId: Long = (if (group.entityType > 0) group.entityId else group.groupId).toLong()
        val rs = RecentSearch.Builder()
                .id(selectedId)
                .userName(group.name)
                .location(group.parentName)
                .type(group.entityType.toLong())
                .viewType(2)
                .build()
        // The matching recent-search entry is deleted before handling, the same order used for
        // search-entry clicks in onItemClick.
        presenter?.deleteRecentSearch(rs)
        handleSearchSelection(rs)
    }

    /**
     * Only forwards to the presenter. The list itself is changed later through updateMyGroups or
     * showGroups.
     */
    override fun onGroupToggled(item: GroupResponse, isJoined: Boolean) {
        if (isJoined) {
            presenter?.addManagedGroup(item)
        } else {
            presenter?.removeManagedGroup(item)
        }
    }

    /**
     * Every back stack change reloads the managed groups from the presenter.
     */
    override fun onBackStackChanged() {
        presenter?.loadManagedGroups()
    }

    /**
     * Unregisters the back stack listener added in onActivityCreated, then tells the activity
     * about the dismissal if it implements DismissListener.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
        if(requireActivity() is DismissListener){
            (requireActivity() as DismissListener).onDismiss()
        }
    }

    override fun onItemClick(recentSearch: RecentSearch?, view: View?, position: Int) {
        recentSearch?.let {
            // 2: search entry, 3: clear and reload discover data, 4: toggle more results
            when (it.getViewType() ?: 2) {
                2 -> {
                    KeyboardUtils.hideKeyboard(activity)
                    binding.searchView.clearFocus()
                    presenter?.deleteRecentSearch(it)
                    handleSearchSelection(it)
                }
                3 -> {
                    // Clears the local lists in place before asking the presenter for fresh
                    // discover data.
                    searchResults.clear()
                    topThreeRecentSearchesList.clear()
                    presenter?.loadDiscoverData()
                }
                4 -> {
                    toggled = !toggled
                    KeyboardUtils.hideKeyboard(activity)
                    binding.searchView.clearFocus()
                }
            }
        }
    }

    /**
     * Stores the presenter, wires the toolbar, close button, tabs and query listener, and attaches
     * this view to the presenter last.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?, presenter: GroupsSearchPresenter?) {
        val act = activity ?: return
        this.presenter = presenter
        binding.toolbar.setNavigationOnClickListener {
            KeyboardUtils.hideKeyboard(act)
            act.onBackPressed()
        }
        // Looks up the platform close-button id by its full resource name. If none is found,
        // findViewById returns null and the listener is not set.
        val searchCancel = binding.searchView.context.resources.getIdentifier("android:id/search_close_btn", null, null)
        val button = binding.searchView.findViewById<View>(searchCancel)
        button?.setOnClickListener {
            query = ""
            // Passing false sets the text without submitting it. The empty text then reaches
            // onQueryTextChange, which clears the results.
            binding.searchView.setQuery(query, false)
            binding.searchView.clearFocus()
        }
        val myGroupsTab = binding.tabLayout.newTab()
        val discoverTab = binding.tabLayout.newTab()
        myGroupsTab.setText(R.string.my_groups)
        discoverTab.setText(R.string.discover)
        binding.tabLayout.addTab(myGroupsTab)
        binding.tabLayout.addTab(discoverTab)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tab 0 shows the groups list and hides the search UI; any other tab does the reverse.
            // The search adapter is attached only when there are results and it is not attached
            // yet.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val i = binding.tabLayout.selectedTabPosition
                val isFirst = (i == 0)
                binding.searchView.visibility = if (isFirst) View.GONE else View.VISIBLE
                binding.myGroupsRecyclerView.visibility = if (isFirst) View.VISIBLE else View.GONE
                binding.searchResultsRecyclerView.visibility = if (isFirst) View.GONE else View.VISIBLE
                if (i != 0 && !searchResults.isEmpty()) {
                    if (binding.searchResultsRecyclerView.adapter != searchAdapter) {
                        binding.searchResultsRecyclerView.adapter = searchAdapter
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        binding.searchView.setOnQueryTextListener(this)
        presenter?.attachView(this)
    }

    /**
     * Append pages are ignored. Groups with a nonzero entityType are added only if their groupId
     * is not in `my` yet, which is a different key from the one updateMyGroups uses. The list is
     * sorted and the adapter notified only when its size grew, for example from 3 to 5 after two
     * new ids.
     */
    override fun showGroups(groups: List<GroupResponse>, append: Boolean) {
        if (append) {
            return
        }
        val groupsWithEntityType = groups.filter { it.entityType != 0 }
        val size = this.my.size
        groupsWithEntityType.forEach { g -> if (this.my.none { it.groupId == g.groupId }) this.my.add(g) }
        if (size < this.my.size) {
            this.my.sort()
            myGroupsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows the same generic error dialog whatever the failed query was.
     */
    override fun onSearchFailed(query: String?) {
        showSearchError()
    }
}
