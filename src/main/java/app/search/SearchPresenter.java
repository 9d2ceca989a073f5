/*
 * Drives a GlobalSearchView by forwarding search, detail, history and profile requests to four
 * collaborators and relaying their callbacks to the view. attachViews binds each collaborator to
 * this presenter, which implements the listener interfaces they report through. Non-empty search
 * results are grouped into "all", "users" and "groups" lists before reaching the view, while an
 * empty result asks the view to refresh. Most callbacks first check that a view is attached.
 */
package app.search;

import app.profile.callback.UserProfileListener;
import app.profile.callback.UserProfileObserver;

import app.profile.UserProfilePresenter;

import mvp.ViewPresenter;
import app.base.BaseView;


import discover.DiscoverInteractor;
import errors.ErrorResolver;
import app.json.CollectionUtils;
import searchview.GlobalSearchView;

import groupdetails.GroupDetailsPresenter;
import groupdetails.GroupDetailsView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritazo.inspire.data.db.entities.RecentSearch;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.search.SearchFilter;
import com.pritazo.inspire.models.ui.search.SearchGlobal;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPresenter extends ViewPresenter<GlobalSearchView> implements
        BaseView, SearchFilterListener, GroupDetailsView, UserProfileListener {

    private final DiscoverInteractor recentSearchRepository;
    private final UniversalSearchPresenter universalSearch;
    private final GroupDetailsPresenter globalSearch;

    /**
     * Only clearUnitSearch uses it, to load the user profile.
     */
    private final UserProfilePresenter unitSearch;

    private final ErrorResolver errorMapper;

    SearchPresenter(UserProfilePresenter unitSearch,
                    DiscoverInteractor recentSearchRepository,
                    ErrorResolver errorMapper,
                    UniversalSearchPresenter universalSearch,
                    GroupDetailsPresenter globalSearch) {
        this.recentSearchRepository = recentSearchRepository;
        this.errorMapper = errorMapper;
        this.universalSearch = universalSearch;
        this.globalSearch = globalSearch;
        this.unitSearch = unitSearch;

    }

    @Override
    public void attachViews() {
        // Binds all four collaborators to this presenter, which implements the callback interfaces
        // for search results, details, filters and profile.
        bindUseCase(recentSearchRepository, this);
        bindUseCase(universalSearch, this);
        bindUseCase(globalSearch, this);
        bindUseCase(unitSearch, this);
    }

    /**
     * All four arguments pass through unchanged; divisionType is a boxed Integer and may be null.
     */
    public void searchDivisions(int page, int size, String query, Integer divisionType) {
        universalSearch.search(page, size, query, divisionType);
    }

    public void clearDivisionSearch() {
        universalSearch.clear();
    }

    /**
     * These forward id to the division and hospital detail loads on globalSearch;
     * deleteSearchHistory below forwards to the unit detail load.
     */
    public void loadSearchItem(long id) {
        globalSearch.loadDivisionDetails(id);
    }

    public void deleteGlobalSearch(long id) {
        globalSearch.loadHospitalDetails(id);
    }

    public void clearUnitSearch() {
        unitSearch.loadUserProfile();
    }

    public void loadSearchHistory() {
        recentSearchRepository.load();
    }

    /**
     * Splits results by typeId into users and everything else. For example, typeIds [4, 2, 4] give
     * "users" with the two type-4 entries, "groups" with the type-2 entry and "all" with all
     * three, each list keeping input order.
     */
    private void showGlobalResults(List<SearchGlobal> searchGlobalList) {
        HashMap<String, List<SearchGlobal>> identitySearchGlobal = new HashMap<>();
        List<SearchGlobal> filteredUsers = new ArrayList<>();
        List<SearchGlobal> filteredGroups = new ArrayList<>();

        // The full input list itself is stored, not a copy.
        identitySearchGlobal.put("all", searchGlobalList);

        // type id 4 marks users, every other result is listed under groups
        for (SearchGlobal searchGlobal : searchGlobalList) {
            // A null typeId would throw NullPointerException here.
            if (searchGlobal.getTypeId().longValue() == 4L) {
                filteredUsers.add(searchGlobal);
            } else {
                filteredGroups.add(searchGlobal);
            }
        }
        identitySearchGlobal.put("users", filteredUsers);
        identitySearchGlobal.put("groups", filteredGroups);
        // getView() is unchecked here; onSearchResults calls this only after confirming a view.
        getView().onSearchResults(identitySearchGlobal, false);
    }

    public ArrayList<RecentSearch> getRecentSearches() {
        return recentSearchRepository.getRecentSearches(true);
    }

    public void deleteSearchHistory(long searchId) {
        globalSearch.loadUnitDetails(searchId);
    }

    @Override
    public void onProfile(@Nullable UserProfile userProfile) {
        // The view is used as a UserProfileObserver; a null profile is still forwarded.
        UserProfileObserver observer = getView();
        if (observer != null)
            observer.onProfile(userProfile);
    }

    @Override
    public void onSearchResults(List<SearchGlobal> searchGlobal) {
        if (getView() != null) {
            // A list that CollectionUtils.isNullOrEmpty rejects makes the view refresh instead of
            // receiving grouped results.
            if (!CollectionUtils.isNullOrEmpty(searchGlobal)) {
                showGlobalResults(searchGlobal);
            } else
                getView().onRefresh();
        }
    }

    @Override
    public void onError(Throwable error) {
        if (getView() != null) {
            //noinspection ConstantConditions
            getView().showError(errorMapper.resolve(error));
        }
    }

    /**
     * The three detail callbacks use getView() unchecked and assume an attached view.
     */
    @Override
    public void showUnitDetails(@NonNull UnitDetailUi unitDetailUi) {
        //noinspection ConstantConditions
        getView().onUnitSelected(unitDetailUi);
    }

    @Override
    public void showDivisionDetails(@NonNull DivisionInfoItem divisionVm) {
        //noinspection ConstantConditions
        getView().onDivisionSelected(divisionVm);
    }

    @Override
    public void showHospitalDetails(@NonNull HospitalDetailUi hospitalDetailUi) {
        //noinspection ConstantConditions
        getView().onHospitalSelected(hospitalDetailUi);
    }

    @Override
    public void onFiltersLoaded(List<SearchFilter> filters) {
        if (getView() != null) {
            getView().onFiltersLoaded(filters);
        }
    }
}
