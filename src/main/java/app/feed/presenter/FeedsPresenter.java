/*
 * Drives a feed screen: it forwards user actions to the feed, group, connection, profile and
 * favourite-filter presenters it subscribes to in init, and relays their callbacks to the attached
 * FeedFilterView, many of them only when a view is attached. The filter bar is built from the
 * user's connection: reloadData requests it, showConnection stores what arrives and hands it with
 * the collected feedFilters to the favourite-filters loader, and showFilters merges the unit,
 * hospital, division and default filters built from that connection with the favourites it
 * receives. The selected filter is the one matching the type and id last stored in AppPreferences,
 * otherwise the first of unit, hospital, division and default that exists. The connection,
 * selectedFilter and index fields are state shared across these steps, so showFilters only
 * produces connection filters after showConnection has stored a connection.
 */
package app.feed.presenter;

import app.profile.callback.ConnectionRetainedView;
import app.profile.callback.UserProfileListener;

import app.profile.MyHcaConnectionPresenter;
import app.profile.UserProfilePresenter;

import app.feed.FeedPresenter;
import app.feed.FeedUpdatePresenter;
import feed.FavouriteFiltersPresenter;

import app.feeds.view.FeedFilterView;
import app.feeds.view.FeedListView;
import app.feeds.view.FilterListView;
import app.feeds.view.RefreshView;

import app.json.AppPreferences;
import app.json.CollectionUtils;

import app.cache.FeedFilterCache;

import mvp.ViewPresenter;

import logging.Logger;

import errors.ErrorResolver;

import android.content.Context;

import androidx.annotation.Nullable;

import com.pritazo.inspire.R;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.features.Defaults;
import com.pritazo.inspire.models.api.response.VersionResponse;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.feeds.FeedFilter;
import com.pritazo.inspire.models.ui.feeds.FeedNoContent;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.models.ui.feeds.FeedsHeader;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.profile.MyHcaConnection;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Implements several callback interfaces so the subscribed presenters can report back; each
 * callback either updates the filter state here or forwards to getView().
 */
public final class FeedsPresenter extends ViewPresenter<FeedFilterView> implements FeedListView, FilterListView, ConnectionRetainedView, RefreshView, UserProfileListener {

    private final Context context;
    private final AppPreferences prefs;
    private final ErrorResolver errorMapper;
    private final FeedFilterCache dataStore;
    private final FavouriteFiltersPresenter favouriteFilters;
    private final FeedPresenter feedRepo;
    private final FeedUpdatePresenter groupRepo;
    private final MyHcaConnectionPresenter divisionRepo;
    /**
     * Last connection delivered to showConnection; null until then, and read by buildFilters,
     * resolveFilter and applyDefaultFilter.
     */
    private MyHcaConnection connection;
    /**
     * Shared between buildFilters, which sets it to the unit filter or null, and
     * applyDefaultFilter, which fills it by priority only while it is null.
     */
    private FeedFilter selectedFilter;
    /**
     * Collects every list passed to updateFilters and is handed to the favourite-filters loader on
     * each showConnection.
     */
    private final List<FeedFilter> feedFilters;
    /**
     * Copy of the last merged list shown by showFilters, replaced whole on each call.
     */
    private final List<FeedFilter> lastFilters;

    // Positions of the unit, hospital, division and default filters in the filter list
    private int unitIndex = 0;
    private int hospitalIndex = 1;
    private int divisionIndex = 2;
    /**
     * The defaults 0 to 3 match a connection with unit, hospital and division, where the default
     * filter sits last at 3; buildFilters rewrites them through resetSelectionIndices on each run.
     */
    private int selectedIndex = 3;

    private final UserProfilePresenter settingsRepo;

    /**
     * Package-private, so other packages build it through FeedsPresenterFactory.create; both
     * filter lists start empty.
     */
    FeedsPresenter(Context context,
                   AppPreferences prefs,
                   ErrorResolver errorMapper,
                   FeedFilterCache dataStore,
                   FavouriteFiltersPresenter favouriteFilters,
                   FeedPresenter feedRepo,
                   FeedUpdatePresenter groupRepo,
                   MyHcaConnectionPresenter divisionRepo, UserProfilePresenter settingsRepo) {

        this.context = context;
        this.prefs = prefs;
        this.errorMapper = errorMapper;
        this.dataStore = dataStore;
        this.favouriteFilters = favouriteFilters;
        this.feedRepo = feedRepo;
        this.groupRepo = groupRepo;
        this.divisionRepo = divisionRepo;
        feedFilters = new ArrayList<>();
        lastFilters = new ArrayList<>();
        this.settingsRepo = settingsRepo;

    }

    // Filter type ids: 1 division, 2 hospital, 3 unit, 5 default
    private FeedFilter createDefaultFilter(boolean isSelected) {
        // Built unselected by buildFilters; resolveFilter and applyDefaultFilter create a selected
        // one and then clear its id.
        return new FeedFilter(context.getString(R.string.name_label_default),
                "",
                5L,
                5L,
                null,
                false,
                isSelected, 0);
    }

    /**
     * Returns null when there is no division, which callers use to fall back to the next priority.
     */
    private FeedFilter createDivisionFilter(MyHcaConnection connection) {
        if (connection.getMyDivision() != null) {
            return new FeedFilter(connection.getMyDivision().getName(),
                    "",
                    connection.getMyDivision().getId(),
                    1L,
                    null,
                    false,
                    false, 0);
        }
        return null;
    }

    /**
     * The subtitle is the division name, or empty when the connection has no division.
     */
    private FeedFilter createHospitalFilter(MyHcaConnection connection) {
        if (connection.getMyHospital() != null) {
            return new FeedFilter(connection.getMyHospital().getTitle(),
                    connection.getMyDivision() != null ? connection.getMyDivision().getName() : "",
                    connection.getMyHospital().getId(),
                    2L,
                    null,
                    true,
                    false, 0);
        }
        return null;
    }

    /**
     * The only creator that accepts a null connection; every call rewrites my_unit_name, so even
     * using it as an existence check overwrites the stored name.
     */
    private FeedFilter createUnitFilter(MyHcaConnection connection) {
        if (connection != null && connection.getMyUnit() != null) {
            // Save unit name in preferences
            prefs.putString("my_unit_name", connection.getMyUnit().getTitle());

            return new FeedFilter(connection.getMyUnit().getTitle(),
                    connection.getMyHospital() != null ? connection.getMyHospital().getTitle() : "",
                    connection.getMyUnit().getId(),
                    3L,
                    null,
                    false,
                    false, 0);
        }

        // No unit: save empty string in preferences
        prefs.putString("my_unit_name", "");
        return null;
    }

    /**
     * A found last-selected filter is returned as it is. Otherwise a fresh filter of the
     * highest-priority kind is created, marked selected and written over the list entry at that
     * kind's index, replacing the unselected copy buildFilters added. Example: a connection with
     * hospital and division but no unit gives the list [hospital, division, default] and
     * hospitalIndex 0, so a new selected hospital filter replaces position 0.
     */
    private FeedFilter resolveFilter(List<FeedFilter> filters, FeedFilter selectedFilter) {
        // Priority: Unit > Hospital > Division > default filter
        if (selectedFilter == null) {
            selectedFilter = createUnitFilter(connection);
            if (selectedFilter != null) {
                selectedFilter.setSelected(true);
                filters.set(unitIndex, selectedFilter);
                return selectedFilter;
            } else if (createHospitalFilter(connection) != null) {
                selectedFilter = createHospitalFilter(connection);
                if (selectedFilter != null) {
                    selectedFilter.setSelected(true);
                    filters.set(hospitalIndex, selectedFilter);
                }
                return selectedFilter;
            } else if (createDivisionFilter(connection) != null) {
                selectedFilter = createDivisionFilter(connection);
                if (selectedFilter != null) {
                    selectedFilter.setSelected(true);
                    filters.set(divisionIndex, selectedFilter);
                }
                return selectedFilter;
            } else {
                selectedFilter = createDefaultFilter(true);
                selectedFilter.setSelected(true);
                filters.set(selectedIndex, selectedFilter);
                // The id is cleared after the filter is placed in the list, so the list entry,
                // being the same object, also ends up with a null id.
                selectedFilter.setId(null);
            }
        }
        return selectedFilter;
    }

    /**
     * With none of unit, hospital or division the list from buildFilters holds only the default
     * filter, so its index is 0; the other indices keep their previous values.
     */
    private void resetSelectionIndices(MyHcaConnection connection) {
        if (connection.getMyUnit() == null && connection.getMyHospital() == null && connection.getMyDivision() == null) {
            selectedIndex = 0;
        } else {
            updateSelectionIndices(connection);
        }
    }

    /**
     * The cases follow buildFilters' order unit, hospital, division, default, and each later case
     * relies on earlier ones having returned: case 5 needs no division check because case 1
     * already took unit-only, case 6 relies on case 2 the same way, and case 7 is reached only
     * with all three present. Indices a case does not set keep their previous values.
     */
    private void updateSelectionIndices(MyHcaConnection connection) {
        // Case 1: Only unit exists
        if (connection.getMyUnit() != null && connection.getMyHospital() == null && connection.getMyDivision() == null) {
            unitIndex = 0;
            selectedIndex = 1;
            return;
        }

        // Case 2: Only hospital exists
        if (connection.getMyHospital() != null && connection.getMyUnit() == null && connection.getMyDivision() == null) {
            hospitalIndex = 0;
            selectedIndex = 1;
            return;
        }

        // Case 3: Only division exists
        if (connection.getMyDivision() != null && connection.getMyHospital() == null && connection.getMyUnit() == null) {
            divisionIndex = 0;
            selectedIndex = 1;
            return;
        }

        // Case 4: Unit and hospital exist, no division
        if (connection.getMyUnit() != null && connection.getMyHospital() != null && connection.getMyDivision() == null) {
            unitIndex = 0;
            hospitalIndex = 1;
            selectedIndex = 2;
            return;
        }

        // Case 5: Unit and division exist, no hospital
        if (connection.getMyUnit() != null && connection.getMyHospital() == null) {
            unitIndex = 0;
            divisionIndex = 1;
            selectedIndex = 2;
            return;
        }

        // Case 6: Hospital and division exist, no unit
        if (connection.getMyUnit() == null && connection.getMyHospital() != null) {
            hospitalIndex = 0;
            divisionIndex = 1;
            selectedIndex = 2;
            return;
        }

        // Case 7: All exist
        if (connection.getMyUnit() != null) {
            unitIndex = 0;
            hospitalIndex = 1;
            divisionIndex = 2;
            selectedIndex = 3;
        }
    }

    /**
     * Adds filters in the fixed order unit, hospital, division, default, stores the hospital and
     * division names in prefs, then sets the index fields to match; a null connection gives an
     * empty list and leaves the indices and selectedFilter as they were.
     */
    private List<FeedFilter> buildFilters(final MyHcaConnection connection) {
        List<FeedFilter> filters = new ArrayList<>();
        if (connection != null) {
            // Also overwrites the shared selectedFilter field with the unit filter or null, which
            // applyDefaultFilter later reads.
            selectedFilter = createUnitFilter(connection);
            if (selectedFilter != null) {
                filters.add(selectedFilter);
            }

            if (connection.getMyHospital() != null) {
                prefs.putString("my_hospital_name", connection.getMyHospital().getTitle());
                filters.add(createHospitalFilter(connection));
            }
            if (connection.getMyDivision() != null) {
                prefs.putString("my_division_name", connection.getMyDivision().getName());
                filters.add(createDivisionFilter(connection));
            }
            // Added unselected; resolveFilter swaps in a selected copy at selectedIndex when
            // nothing else applies.
            filters.add(createDefaultFilter(false));
            resetSelectionIndices(connection);
        }
        return filters;
    }

    @Override
    public void showFilters(final List<FeedFilter> result) {
        if (getView() != null) {
            FeedsHeader header = new FeedsHeader();
            List<FeedFilter> filters = new ArrayList<>(buildFilters(connection));
            filters.addAll(result);
            FeedFilter lastSelected = null;
            for (FeedFilter item : filters) {
                if (item.getTypeId().equals(getLastFilterType()) &&
                        item.getId().equals(getLastFilterTypeId())) {
                    lastSelected = item;
                }
            }
            FeedFilter resolved = resolveFilter(filters, lastSelected);
            if (resolved != null) {
                resolved.setSelected(true);
            }
            getView().removeFilter(resolved);
            header.addFeedFavourites(filters);
            getView().showFilterOptions(header.getFeedFavourites(), dataStore);
            // lastFilters is replaced rather than appended to, so it always mirrors the latest
            // list shown.
            lastFilters.clear();
            lastFilters.addAll(filters);
        }
    }

    @Override
    public void init() {
        subscribe(feedRepo, this);
        subscribe(favouriteFilters, this);
        subscribe(divisionRepo, this);
        subscribe(groupRepo, this);
        subscribe(settingsRepo, this);
    }

    @Override
    public void showNoFeeds() {
        // Once this flag is true, fetchMasterDataIfNeeded skips loadMasterData for as long as it
        // stays set.
        prefs.putBoolean("get_master_data", true);
        getView().showNoFeeds();
    }

    public void saveFeed(FeedUi item) {
        feedRepo.deleteFeed(item.getId());
    }

    public void refreshSettings() {
        settingsRepo.loadUserProfile();
    }

    @Override
    public void showVersion(final VersionResponse result) {
        getView().showVersion(result);
    }

    public void unsaveFeed(FeedUi item) {
        feedRepo.flagFeed(item.getId());
    }

    public DivisionInfoItem getDivisionInfo(Long divisionId) {
        return feedRepo.getDivisionInfo(divisionId);
    }

    /**
     * Besides loading the page, stores the group id as the last filter type id that showFilters
     * compares filter ids against.
     */
    public void updateFeedPage(Integer groupId, int page, int totalItemsCount) {
        feedRepo.loadFeeds(groupId, page, totalItemsCount);
        saveLastFilterTypeId(groupId);

    }

    public void loadFeeds() {
        feedRepo.loadGroups();
    }

    public void loadMoreFeeds() {
        feedRepo.loadLocalGroups();
    }

    @Override
    public void showFeeds(final List<AbstractFeedItem> items) {
        if (getView() != null) {
            // A null or empty list shows the no-content placeholder built from string and drawable
            // resources instead of an empty list.
            if (CollectionUtils.isNullOrEmpty(items)) {
                getView().showNoContent(
                        new FeedNoContent(
                                context.getResources().getString(R.string.no_feeds_image_text_label),
                                context.getResources().getString(R.string.empty_feed_info_bottom_text_label), R.drawable.ic_feed_empty));
            } else {
                getView().showFeedItems(items);
            }
        }
    }

    @Override
    public void onProfile(@Nullable UserProfile result) {
        getView().onProfile(result);
    }

    public HospitalDetailUi getHospitalDetail(Long id) {
        return feedRepo.getHospitalDetail(id);
    }

    public Long getLastFilterTypeId() {
        // Reads the key written by saveLastFilterTypeId, falling back to Defaults.defaultInteger
        // widened to long.
        return prefs.getLong("last_selected_filter_type_id", Defaults.defaultInteger.intValue());
    }

    @Override
    public void showFilterLoading() {
        if (getView() != null) {
            getView().showFilterLoading();
        }
    }

    public Long getLastFilterType() {
        return prefs.getLong("last_selected_filter_type", Defaults.defaultInteger.intValue());
    }

    public void refreshFeeds() {
        feedRepo.checkAppVersion();
    }

    public void fetchMasterDataIfNeeded() {
        // Master data is loaded only while get_master_data is false or unset; showNoFeeds sets it.
        boolean mInvokeMasterData = prefs.getBoolean("get_master_data", false);
        if (!mInvokeMasterData) {
            feedRepo.loadMasterData();
        }
    }

    public void reloadData() {
        divisionRepo.loadConnection();
    }

    public void publishFilters(List<FeedFilter> filters) {
        if (getView() != null) {
            // The TreeSet drops filters that compare equal and orders the rest by FeedFilter's
            // natural ordering, so FeedFilter must be Comparable for this to run.
            Set<FeedFilter> uniqueItems = new TreeSet<>(dataStore.getFilters());
            getView().showFilterOptions(new ArrayList<>(uniqueItems), dataStore);
        }
    }

    public UnitDetailUi getUnitDetail(Long id) {
        return feedRepo.getUnitDetail(id);
    }

    @Override
    public void onLikeAdded(LikeResponse result) {
        if (getView() != null) {
            getView().onLikeAdded(result);
        }
    }

    @Override
    public void onLikeRemoved(LikeResponse result) {
        if (getView() != null) {
            getView().onLikeRemoved(result);
        }
    }

    public void hideFeed(FeedUi item) {
        feedRepo.likeFeed(item.getId());
    }

    @Override
    public void showEmptyState() {
        if (getView() != null) {
            getView().showEmptyState();
        }
    }

    @Override
    public void showError() {
        if (getView() != null) {
            getView().showError();
        }
    }

    /**
     * Unlike resolveFilter it touches no list: a non-null selectedFilter, such as the unit filter
     * buildFilters stored, is kept, and only a null one is replaced by priority. The hospital and
     * division branches call connection directly, so they expect showConnection to have stored
     * one.
     */
    public void applyDefaultFilter() {
        // Priority: Unit > Hospital > Division > default filter
        if (selectedFilter == null) {
            if (createUnitFilter(connection) != null) {
                selectedFilter = createUnitFilter(connection);
                Logger.d("FeedFilter set unit as default");
            } else if (createHospitalFilter(connection) != null) {
                selectedFilter = createHospitalFilter(connection);
            } else if (createDivisionFilter(connection) != null) {
                selectedFilter = createDivisionFilter(connection);
            } else {
                selectedFilter = createDefaultFilter(true);
                selectedFilter.setId(null);
            }
        }
        if (getView() != null && selectedFilter != null) {
            selectedFilter.setSelected(true);
            getView().selectFilter(selectedFilter);
        }
    }

    public void updateGroup(Long feedId, Integer typeId) {
        groupRepo.setUpdateParams(feedId, typeId);
    }

    public void saveLastFilterTypeId(Integer id) {
        // A null id is replaced by Defaults.defaultLong narrowed to int before storing.
        if (id == null) {
            id = Defaults.defaultLong.intValue();
        }
        prefs.putInt("last_selected_filter_type_id", id);
    }

    @Override
    public void hideFilters() {
        // Hiding the filters triggers a fresh connection request rather than clearing anything
        // locally.
        reloadData();
    }

    public void clearGroups() {
        // Starts groupRepo polling; syncGroups stops it.
        groupRepo.startPolling();
    }

    @Override
    public void showGroups(ArrayList<GroupResponse> groups) {
        if (getView() != null) {
            getView().showGroups(groups);
            // The favourites filters are built from the stored groups, so they follow each list.
            reloadData();
        }
    }

    @Override
    public void stopRefreshing() {
        // Nothing to do
    }

    public void syncGroups() {
        groupRepo.stopPolling();
    }

    public void reportFeed(FeedUi item) {
        feedRepo.unlikeFeed(item.getId());
    }

    @Override
    public void onError(final Throwable error) {
        if (getView() != null) {
            // The throwable is turned into a message by ErrorResolver before the view sees it.
            getView().onFeedError(errorMapper.getErrorMessage(error));
        }
    }

    @Override
    public void showConnection(final MyHcaConnection result) {
        // The connection is stored even without a view so later filter building can use it;
        // favourites are requested only when a view is attached.
        connection = result;
        if (getView() != null) {
            favouriteFilters.loadFilters(result, feedFilters);
        }
    }

    @Override
    public void updateFilters(final List<FeedFilter> result) {
        // Appends without clearing, so feedFilters keeps every list received and grows with each
        // call.
        feedFilters.addAll(result);
    }

}
