/*
 * Relays group search and group management between a GroupsSearchView and the repositories and
 * presenters passed to its constructor. Calls on its public methods go to those collaborators.
 * Results come back through its listener overrides for group lists, group details, managed groups
 * and search filters, and those overrides pass them on to the view. attachInteractors links the
 * group repository and the details presenter, while the universal search presenter is attached on
 * each search call. Callbacks that touch the view first check for one, so results arriving with no
 * view attached are dropped.
 */
package velvalia

import discover.DiscoverInteractor
import discover.DiscoverSearchInteractor
import mvp.ViewPresenter
import androidx.compose.runtime.internal.StabilityInferred
import app.json.CollectionUtils
import app.search.view.GroupListView
import app.search.view.GroupsSearchView
import app.search.UniversalSearchPresenter
import app.search.SearchFilterListener
import com.pritazo.inspire.models.ui.search.SearchFilter
import com.pritazo.inspire.data.db.entities.RecentSearch
import com.pritazo.inspire.features.managegroups.fragments.ManageGroupsFragment
import com.pritazo.inspire.models.api.response.groups.GroupResponse
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi
import com.pritazo.inspire.models.ui.search.SearchGlobal
import com.pritazo.inspire.models.ui.units.UnitDetailUi
import groupdetails.GroupDetailsPresenter
import groupdetails.GroupDetailsView
import groups2.GroupRepository
import com.pritazo.inspire.features.managegroups.presenters.ManageVelvaLia

@StabilityInferred(parameters = 0)
class GroupsSearchPresenter(
    private val manageGroupsInteractor: GroupRepository,
    private val discoverInteractor: DiscoverInteractor,
    private val discoverSearchInteractor: DiscoverSearchInteractor,
    private val globalSearchInteractor: UniversalSearchPresenter,
    private val groupDetailsInteractor: GroupDetailsPresenter
) : ViewPresenter<GroupsSearchView>(), GroupListView, GroupDetailsView, ManageVelvaLia, SearchFilterListener {


    /**
     * Registers this presenter with the two collaborators it listens to; the search presenter is
     * attached separately in searchGlobal.
     */
    override fun attachInteractors() {
        attach(manageGroupsInteractor, this)
        attach(groupDetailsInteractor, this)
    }

    fun loadDiscoverData() {
        discoverInteractor.load()
    }

    fun searchGlobal(page: Int, pageSize: Int, query: String?,  id:Int?) {
        // Re-attaches this presenter on every call, before the search starts, so the listener is
        // in place when the request is issued.
        globalSearchInteractor.attach(this)
        globalSearchInteractor.search(page, pageSize, query, id)
    }

    fun loadGroupDetails(groupId:Long) {
        groupDetailsInteractor.loadDivisionDetails(groupId)
    }

    fun loadManagedGroups() {
        manageGroupsInteractor.loadMyGroups()
    }

    fun unfollowGroup(groupId: Long) {
        groupDetailsInteractor.loadHospitalDetails(groupId)
    }

    fun getRecentSearches(): java.util.ArrayList<RecentSearch> {
        return discoverInteractor.getRecentSearches(false)
    }

    fun getTopThreeRecentSearches(): java.util.ArrayList<RecentSearch> {
        return discoverInteractor.getTopThreeRecentSearches(false)
    }

    fun refreshGroupDetails(groupId: Long) {
        groupDetailsInteractor.loadUnitDetails(groupId)
    }


    /**
     * Builds three buckets under the keys all, users and groups; all holds the incoming list
     * unchanged.
     */
    private fun showGroupedResults(list: List<SearchGlobal>) {
        val results: HashMap<String, List<SearchGlobal>> = HashMap<String, List<SearchGlobal>>()
        val userResults: MutableList<SearchGlobal> = ArrayList<SearchGlobal>()
        val groupResults: MutableList<SearchGlobal> = ArrayList<SearchGlobal>()

        results["all"] = list
        // Filter list into groups and users
        for (result in list) {
            // Only typeId 4 counts as a user; null or any other typeId goes to groups. For typeIds
            // 4, 2 and null, users gets one item, groups two, and all three.
            if (result.typeId != null &&  result.typeId ==4L) {
                userResults.add(result)
            } else {
                groupResults.add(result)
            }
        }
        results["users"] = userResults
        results["groups"] = groupResults
        var view = getView()
        if (view != null) {
            // The false argument is passed with every grouped result set.
            view.showSearchResults(results, false)
        }
    }

    override fun onSearchResults(searchResults: List<SearchGlobal>) {
        if (getView() != null) {
            // A result list that isNullOrEmpty accepts never reaches the view, so it keeps
            // whatever it showed before.
            if (!CollectionUtils.isNullOrEmpty(searchResults)) {
                showGroupedResults(searchResults)
            }
        }
    }

    /** The groups screen offers no search filters. */
    override fun onFiltersLoaded(filters: List<SearchFilter>) {
    }

    fun addManagedGroup(group: GroupResponse) {
        manageGroupsInteractor.joinGroup(group)
    }

    fun removeManagedGroup(group: GroupResponse) {
        manageGroupsInteractor.leaveGroup(group)
    }

    fun deleteRecentSearch(recentSearch: RecentSearch?) {
        discoverSearchInteractor.delete(recentSearch)
    }

    fun saveRecentSearch(result: SearchGlobal?) {
        discoverSearchInteractor.save(result)
    }

    override fun showUnitDetails(unitDetailUi: UnitDetailUi) {
        getView()?.showUnitDetail(unitDetailUi)
    }

    override fun showHospitalDetails(hospitalDetailUi: HospitalDetailUi) {
        getView()?.showHospitalDetail(hospitalDetailUi)
    }

    /**
     * The attached view must be a ManageGroupsFragment. Any other GroupsSearchView makes this
     * cast throw a ClassCastException.
     */
    override fun showManagedGroups(groupResponses: ArrayList<GroupResponse>) {
        if (getView() != null) {
            (getView() as ManageGroupsFragment).updateMyGroups(groupResponses)
        }
    }

    override fun showDivisionDetails(divisionInfoItem: DivisionInfoItem) {
        getView()?.showDivisionDetail(divisionInfoItem)
    }

    override   fun showGroups(changedGroups: List<GroupResponse>, isChildGroup: Boolean) {
        getView()?.showGroups(changedGroups, isChildGroup)
    }



    /**
     * The throwable is not used; the view always receives the same fixed message.
     */
    override   fun onError(e: Throwable?) {
        if (getView() != null) {
            getView()?.onSearchFailed("Error")
        }
    }

}
