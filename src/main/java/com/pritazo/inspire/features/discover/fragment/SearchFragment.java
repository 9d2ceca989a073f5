/*
 * Runs a search screen with a SearchView and three tabbed SearchResultsFragment pages for nurses,
 * divisions and hospitals, sending queries to SearchPresenter. onViewReady attaches the presenter,
 * reads the fromPost and searchType arguments and builds the views in a fixed order. Query changes
 * of three or more characters restart paging through searchDivisions, and the presenter replies
 * through GlobalSearchView callbacks such as onSearchResults, which pushes the grouped results to
 * the selected tab's page. Unit, hospital and division selections go to the navigation host as
 * result codes carrying UI models, while recent-search clicks are dispatched by view type and then
 * by item type.
 */
package com.pritazo.inspire.features.discover.fragment;

import app.search.SearchPresenter;

import scroll.EndlessScrollListener;

import app.json.FragmentTransactions;

import app.json.KeyboardUtils;

import callbacks.CompletionCallback;

import searchview.GlobalSearchView;

import pager.SearchPagerAdapter;

import app.search.ui.SearchResultsAdapter;

import app.analytics2.AnalyticsTracker;

import app.analytics2.EventParams;

import com.pritazo.inspire.R;
import com.pritazo.inspire.support.dialogs.LoadingDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritazo.inspire.data.db.entities.RecentSearch;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity;
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandedChildItem;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailInput;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.search.SearchFilter;
import com.pritazo.inspire.models.ui.search.SearchGlobal;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.views.SearchBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class SearchFragment
        extends Hilt_SearchFragment<SearchPresenter>
        implements GlobalSearchView,
        SearchBar.SearchListener,
        View.OnClickListener,
        View.OnFocusChangeListener,
        View.OnTouchListener,
        SearchView.OnQueryTextListener,
        ItemClickListener<RecentSearch>,
        CompletionCallback {

    /**
     * Page size sent with every searchDivisions request.
     */
    private static final int PAGE_LIMIT = 20;

    private SearchView searchView;
    private LoadingDialog loadingDialog;
    private LinearLayoutManager layoutManager;
    private SearchResultsAdapter resultsAdapter;

    /**
     * Both lists are filled from presenter.getRecentSearches in setupViews, and only when fromPost
     * is false.
     */
    private ArrayList<RecentSearch> recentSearches;
    private ArrayList<RecentSearch> searchHistory;
    private ArrayList<SearchGlobal> globalResults;

    private boolean fromPost;
    private EndlessScrollListener scrollListener;
    private int pageOffset = 0;
    /**
     * Index of the next page to request; a new query resets it to 0 and each request
     * post-increments it, so the first request sends 0 and leaves 1.
     */
    private int page = 0;
    /**
     * Id of the last hospital-type recent search clicked; stays 0 if none was, and is sent with
     * HospitalDetailInput.
     */
    private long selectedId;
    /**
     * Only positive values reach the presenter as a filter; 0 or below is sent as null.
     */
    private int filterId;
    private AppCompatTextView emptyText;
    /**
     * Set by onSearchQuery and read by requestNextPage, apart from queryText, which
     * onQueryTextChange keeps for pager updates.
     */
    private String searchQuery;

    private SearchPresenter presenter;

    private ViewPager viewPager;

    private TabLayout tabLayout;

    private View tabsContainer;
    private SearchPagerAdapter pagerAdapter;
    private String queryText;

    /**
     * Latest results from the presenter, keyed by String; replaced by onSearchResults, emptied by
     * onRefresh.
     */
    private HashMap<String, List<SearchGlobal>> groupedResults;

    /**
     * Position of the selected tab, 0 to 2, telling the pager adapter which page to update.
     */
    private int selectedTab = 0;
    /**
     * Defaults to 1 when the arguments bundle lacks the key.
     */
    private int searchType;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Needs layoutManager from setupViews, which is only created when fromPost is false and a
     * context exists.
     */
    private void initScrollLoader() {
        scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setOnLoadMoreListener(() -> {
            scrollListener.setLoading(true);

            requestNextPage();
        });
    }

    /**
     * Empties globalResults in place, the list resultsAdapter was built with, then tells the
     * adapter to redraw.
     */
    private void clearResults() {
        globalResults.clear();
        resultsAdapter.notifyDataSetChanged();
    }

    /**
     * Without a bundle, fromPost stays false and searchType stays 0; with a bundle missing a key,
     * the defaults are false and 1.
     */
    private void readArguments() {
        if (getArguments() != null) {
            fromPost = getArguments().getBoolean("fromPost", false);
            searchType = getArguments().getInt("searchType", 1);
        }
    }

    private void hideSearchIcon() {
        // Found inside searchView, so setupSearchBar must have assigned searchView first.
        AppCompatImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
        searchIcon.setVisibility(View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews(@NonNull View mainView) {
        //setup search bar
        setupSearchBar(mainView);
        // Must come before the fromPost branch below, which shows tabLayout, viewPager and
        // tabsContainer that initViews assigns.
        initViews(mainView);
        // listen for keyboard closing
        installKeyboardListener(mainView);

        groupedResults = new HashMap<>();
        emptyText = mainView.findViewById(R.id.search_empty);

        globalResults = new ArrayList<>();

        if (!fromPost) {
            recentSearches = presenter.getRecentSearches();

            // setup recent search
            searchHistory = presenter.getRecentSearches();

            // The dialog, layout manager and adapter need a context, so they stay null without one
            // and also whenever fromPost is true.
            if (this.getContext() != null) {
                loadingDialog = new LoadingDialog(this.getContext());

                // layout manager for endless scroll
                layoutManager = new LinearLayoutManager(this.getContext());

                // setup recycler adapter
                resultsAdapter = new SearchResultsAdapter(getContext(), globalResults);
            }

            presenter.clearUnitSearch();
        } else {

            hideSearchIcon();
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);

            tabsContainer.setVisibility(View.VISIBLE);
        }

        initScrollLoader();
    }

    /**
     * Sends searchQuery, not the typed queryText; page++ sends the current index and advances it,
     * so after a query sent 0 this sends 1 and leaves 2.
     */
    private void requestNextPage() {

        if (presenter != null) {
            presenter.searchDivisions(
                    page++,
                    PAGE_LIMIT,
                    searchQuery,
                    filterId > 0 ? filterId : null
            );
        }
    }

    /**
     * Dispatches on the stored type: 4 opens ExternalProfileActivity with the item id, 1 asks the
     * presenter to load the item, 3 deletes the history entry, 2 stores the id in selectedId and
     * deletes the global search, and 5 or 0 opens the unit; other values do nothing. Types 4, 3
     * and 2 log a Discover click with entries 0, 1 and 2 of searchTypeTracked. recentSearchType
     * must be non-null, since comparing it with an int unboxes it.
     */
    private void handleRecentSearchClick(RecentSearch recentSearch, Long recentSearchType) {
        String searchTypeTracked[] = {"Nurse", "Unit", "Hospital"};
        // check by which type
        if (recentSearchType == 4) {

            analytics.trackScreenWithProperties("Discover","_Search Found Click",
                    EventParams.of("Search Type", searchTypeTracked[0]));

            Intent externalProfile = new Intent(getContext(), ExternalProfileActivity.class);
            externalProfile.putExtra("id", recentSearch.getId());
            this.startActivity(externalProfile);

        } else if (recentSearchType == 1) {

            presenter.loadSearchItem(recentSearch.getId());

        } else if (recentSearchType == 3) {

            analytics.trackScreenWithProperties("Discover","_Search Found Click",
                    EventParams.of("Search Type", searchTypeTracked[1]));


            presenter.deleteSearchHistory(recentSearch.getId());

        } else if (recentSearchType == 2) {

            analytics.trackScreenWithProperties("Discover","_Search Found Click",
                    EventParams.of("Search Type", searchTypeTracked[2]));

            // A null item or id skips both the selectedId update and the delete.
            if (recentSearch != null && recentSearch.getId() != null) {
                selectedId = recentSearch.getId();
                presenter.deleteGlobalSearch(selectedId);
            }
        } else if (recentSearchType == 5 || recentSearchType == 0) {
            openRecentUnit(recentSearch);
        }
    }

    /**
     * Passes the division to the navigation host under code 1006, wrapping its address together
     * with id, name, favourite id and liked flag; returns silently without a presenter, a ready
     * fragment, an item or a host.
     */
    private void openDivisionDetail(DivisionInfoItem divisionInfoItem) {

        if (presenter == null) return;

        if (!isFragmentReady() || divisionInfoItem == null || getNavigationHost() == null)
            return;

        getNavigationHost().handleResult(1006,
                new UnitDetailUi(
                        divisionInfoItem.getAddress(),
                        new DivisionDetailsExpandedChildItem(
                                divisionInfoItem.getId(),
                                divisionInfoItem.getName(),
                                divisionInfoItem.getFavId(),
                                divisionInfoItem.isLiked()
                        )
                )
        );

    }

    /**
     * recents is dereferenced before the readiness check, so it must be non-null.
     */
    private void openRecentUnit(RecentSearch recents) {

        if (presenter == null) return;

        // No address or favourite id, the user name as the unit name, and not liked.
        UnitDetailUi recent = new UnitDetailUi(
                null,
                new DivisionDetailsExpandedChildItem(
                        recents.getId(),
                        recents.getUserName(),
                        null,
                        false
                )
        );

        if (!isFragmentReady() || getNavigationHost() == null) return;

        // Code 1008 marks a unit opened from recent searches, apart from 1003 for a selected unit.
        getNavigationHost().handleResult(1008, recent);
    }

    private void openHospitalDetail(HospitalDetailUi hospital) {

        if (presenter == null) return;

        if (!isFragmentReady() || hospital == null || getNavigationHost() == null) {
            return;
        }

        // selectedId is whatever the last hospital recent search set, or 0 if none was clicked.
        HospitalDetailInput input = new HospitalDetailInput(hospital,selectedId);

        getNavigationHost().handleResult(1004, input);

    }

    private void openUnitDetail(UnitDetailUi unit) {

        if (presenter == null) return;

        if (!isFragmentReady() || unit == null || getNavigationHost() == null) return;

        // Code 1003 carries the unit unchanged to the navigation host.
        getNavigationHost().handleResult(1003, unit);
    }

    /**
     * The flags go into the arguments bundle so readArguments can read them back once the view is
     * ready, including after the fragment is recreated.
     */
    public static SearchFragment newInstance(boolean fromPost, int searchType) {

        SearchFragment fragment = new SearchFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("fromPost", fromPost);
        bundle.putInt("searchType", searchType);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Page order nurses, divisions, hospitals must match the tab indexes 0, 1 and 2 used by
     * setupTabCustomViews.
     */
    private void setupTabPages() {

        pagerAdapter.addPage(SearchResultsFragment.newInstance(this, fromPost, searchType), getString(R.string.search_nurses));

        pagerAdapter.addPage(SearchResultsFragment.newInstance(this, fromPost, searchType), getString(R.string.search_divisions));

        pagerAdapter.addPage(SearchResultsFragment.newInstance(this, fromPost, searchType), getString(R.string.search_hospitals));
    }

    private void installKeyboardListener(View view) {

        LinearLayout linearLayout = view.findViewById(R.id.linear_container);

        // Runs on every layout pass of the container, so the check repeats whenever the visible
        // frame changes.
        linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            linearLayout.getWindowVisibleDisplayFrame(r);
            int screenHeight = linearLayout.getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;

            // With a 2000 px root view, a keypad under 300 px counts as closed and the icon is
            // hidden again.
            if (keypadHeight < screenHeight * 0.15) {
                hideSearchIcon();
            }
        });
    }

    private void refreshResults() {
        // Only the selected tab's page is given the grouped results and the current query text.
        pagerAdapter.updateResults(selectedTab, groupedResults, queryText);
    }

    private void selectTab(AppCompatTextView textView,
                           TabLayout.Tab tab) {
        // Selected tabs get BodyText1; onTabUnselected switches them back to BodyText2.
        if (textView != null && getContext() != null) {
            textView.setTextAppearance(getContext(), R.style.TextAppearance_MyTheme_BodyText1);
        }

        viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Each tab gets an inflated text view; requireNonNull throws if fewer than three tabs exist.
     */
    private void setupTabCustomViews() {
        // Set custom font weight
        if (getContext() != null) {
            AppCompatTextView inflatedView = (AppCompatTextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tab_view, null);
            inflatedView.setText(getString(R.string.search_nurses));
            // Tab 0 is shown first, so it starts with the selected style; tabs 1 and 2 keep the
            // layout's style until selected.
            inflatedView.setTextAppearance(getContext(), R.style.TextAppearance_MyTheme_BodyText1);
            Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(inflatedView);
        }

        if (getContext() != null) {
            TextView inflatedView = (AppCompatTextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tab_view, null);
            inflatedView.setText(getString(R.string.search_divisions));
            Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(inflatedView);
        }

        if (getContext() != null) {
            TextView inflatedView = (AppCompatTextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tab_view, null);
            inflatedView.setText(getString(R.string.search_hospitals));
            Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(inflatedView);
        }
    }

    private void setupTabListener() {
        tabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Stored before selectTab so later refreshes target the page now shown.
                        selectedTab = tab.getPosition();
                        AppCompatTextView textView = (AppCompatTextView) tab.getCustomView();
                        selectTab(textView, tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        AppCompatTextView textView = (AppCompatTextView) tab.getCustomView();
                        if (textView != null && getContext() != null) {
                            textView.setTextAppearance(getContext(), R.style.TextAppearance_MyTheme_BodyText2);
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                }
        );
    }

    /**
     * Called from setupSearchBar and again on every focus change; setOnClickListener replaces the
     * close button's previous listener instead of adding one.
     */
    private void setupClearButton() {
        hideSearchIcon();
        searchView.findViewById(R.id.search_edit_frame).setBackgroundColor(getResources().getColor(R.color.colorWhite));

        AppCompatImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        // Set on click listener
        closeButton.setOnClickListener(v -> {
            searchView.clearFocus();
            hideSearchIcon();
            // Both the stored text and the field are emptied, and the tabs and pager are hidden
            // until typing shows them again.
            queryText = "";
            searchView.setQuery("", false);

            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            tabsContainer.setVisibility(View.GONE);
        });
    }

    private void initViews(View mainView) {
        // get view pager
        viewPager = mainView.findViewById(R.id.search_pager);

        // init tab layout
        tabLayout = mainView.findViewById(R.id.search_tabs);

        tabsContainer = mainView.findViewById(R.id.tabs_container);

        // init pager handler
        if (getFragmentManager() != null) {
            // The child fragment manager keeps the three pages nested under this fragment.
            pagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), this, fromPost, searchType);
        }

        // init each page
        setupTabPages();

        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages alive, so updateResults can reach whichever tab is
        // selected.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        // set custom views
        setupTabCustomViews();

        // set tab listener
        setupTabListener();
    }

    private void setupSearchBar(View mainView) {
        // get search view
        searchView = mainView.findViewById(R.id.search_horizontal);
        // launch search by default
        searchView.setIconifiedByDefault(false);
        // The view opens expanded and focused so typing can start at once.
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();

        // set hint
        searchView.setQueryHint(getString(R.string.search_hint));

        // setup searchbar clear button handler
        setupClearButton();

        // set listeners
        searchView.setOnQueryTextFocusChangeListener(this);
        searchView.setOnQueryTextListener(this);

        // back button actions
        AppCompatImageView backButton = mainView.findViewById(R.id.back_action_button);
        backButton.setOnClickListener(this);
    }

    private void showKeyboard(View view) {
        // Uses the activity's input method service; a null manager means no keyboard is shown.
        InputMethodManager manager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (manager != null)
            manager.showSoftInput(view, 0);
    }

    @Override
    public void onSearchResults(HashMap<String, List<SearchGlobal>> searchResults, boolean showLoading) {
        // While showLoading is true the previous map is kept and only re-pushed; otherwise the old
        // map is emptied and replaced by the presenter's map.
        if (!showLoading) {
            groupedResults.clear();
            groupedResults = searchResults;
        }

        refreshResults();
    }

    @Override
    public void onSearchQuery(String searchText) {

        // Null or empty text leaves the current query and results untouched.
        if (TextUtils.isEmpty(searchText)) {
            // no action
        } else {
            this.searchQuery = searchText;

            if (presenter != null) {
                // clear previous items
                page = 0;
                // Page reset and list clearing happen before the request, so the new page 0 does
                // not mix with old items; page is left at 1 for requestNextPage.
                clearResults();

                presenter.searchDivisions(
                        page++,
                        PAGE_LIMIT,
                        searchText,
                        filterId > 0 ? filterId : null
                );

                emptyText.setVisibility(View.GONE);
            }
        }
    }

    public void navigateBack() {
        // close keyboard
        KeyboardUtils.hideKeyboard(getActivity());

        // Closes the keyboard first, then goes through the activity's back dispatcher.
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onProfile(@Nullable UserProfile userProfile) {

    }

    @Override
    public void onItemClick(RecentSearch data, View view, int i) {
        // on recent search clicked
        if (data != null) {
            // View type 2 is a result item, 3 reloads the history, and 4 only closes the keyboard;
            // the item's own type then drives handleRecentSearchClick.
            int intType = data.getViewType();
            // check which type
            if (intType == 2) {
                onComplete();

                // do action depending on type of item
                handleRecentSearchClick(data, data.getType());
            } else if (intType == 3) {
                // clear search
                presenter.loadSearchHistory();
            } else if (intType == 4) {
                onComplete();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void onViewReady(@NonNull View mainView,
                                    @Nullable Bundle savedInstanceState,
                                    @Nullable SearchPresenter iPresenter) {

        // pan the window when the keyboard opens
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Without a presenter nothing is attached or built, leaving the layout bare.
        if (iPresenter == null) return;

        // get presenter
        this.presenter = iPresenter;

        this.presenter.attachView(this);

        // loadingDialog is still null here, so on first creation nothing is shown; setupViews
        // creates it afterwards.
        showLoading();

        // Must run before setupViews, which branches on fromPost.
        readArguments();

        setupViews(mainView);

        presenter.clearDivisionSearch();
    }

    @Override
    public void onFiltersLoaded(List<SearchFilter> searchFilters) {

    }

    @Override
    public void hideLoading() {

        // Cancels only when the dialog exists, the fragment is ready and the dialog is on screen.
        if (loadingDialog != null && isFragmentReady())
            if (loadingDialog.isShowing()) loadingDialog.cancel();
    }

    @Override
    public void onUnitSelected(UnitDetailUi unitUi) {
        openUnitDetail(unitUi);
    }

    @Override
    public void onHospitalSelected(HospitalDetailUi hospital) {
        openHospitalDetail(hospital);
    }

    @Override
    public void showError(String message) {

        // Loading is closed first; the message dialog is then shown only if a context is still
        // available.
        hideLoading();

        if (getContext() == null) return;

        // show dialog with content sent
        FragmentTransactions.showDialog(getContext(), message);
    }

    @Override
    public void onTextCleared() {


    }

    @Override
    public void onDivisionSelected(DivisionInfoItem divisionInfoItem) {

        openDivisionDetail(divisionInfoItem);

    }

    @Override
    public void onClearClicked() {
        // Clearing this makes requestNextPage send a null query until onSearchQuery sets a new
        // one.
        searchQuery = null;
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.back_action_button) {
            navigateBack();
        } else {
            KeyboardUtils.hideKeyboard(getActivity());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

        inflater.inflate(R.menu.search_menu, menu);

        MenuItem searchMenu = menu.findItem(R.id.action_search);
        // This menu SearchView is a local one, separate from the searchView field, and its
        // listener never reaches the presenter.
        SearchView searchView = (SearchView) searchMenu.getActionView();

        searchMenu.expandActionView();

        searchView.setQueryHint("Search");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning true marks text changes as handled; submit returns false so the
                // default action runs.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {

        // Detaches before super.onDestroyView, and only if this view is still attached.
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.cancel();

        super.onDestroyView();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // setup clear clicks
        setupClearButton();
        // determine if focused or no
        View target = view.findFocus();
        // b is true when the search field gains focus; only then is the keyboard shown for the
        // focused child.
        if (b) {
            // show keyboard for search
            showKeyboard(target);
        }

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Stored even when too short to search, so the pager still gets the latest text.
        queryText = newText;

        // Searches start at three characters. Each qualifying change restarts paging at page 0.
        if (queryText.length() >= 3) {
            page = 0;
            // Each change of three or more characters restarts at page 0, e.g. typing "abc" then
            // "abcd" sends page 0 twice and leaves page at 1.
            this.presenter.searchDivisions(
                    page++,
                    PAGE_LIMIT,
                    queryText,
                    filterId > 0 ? filterId : null
            );
        }

        // hide icon and show tab + viewpager
        hideSearchIcon();

        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        tabsContainer.setVisibility(View.VISIBLE);

        // Returning false lets the SearchView apply its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        KeyboardUtils.hideKeyboard(getActivity());
        // Consumes the touch after closing the keyboard, so it goes no further.
        return true;
    }

    @Override
    public void showLoading() {

        if (loadingDialog != null && isFragmentReady())
            loadingDialog.show();
    }

    @Override
    public void onRefresh() {
        // Empties the map and pushes it to the selected tab, so that page shows no results.
        groupedResults.clear();
        pagerAdapter.updateResults(selectedTab,groupedResults,queryText);
    }

    @Override
    public void onComplete() {
        // Closes the keyboard and drops focus from searchView, used before handling a
        // recent-search click.
        KeyboardUtils.hideKeyboard(getActivity());
        // drop focus from the search view
        searchView.clearFocus();
    }

    @Override
    protected Class<SearchPresenter> getPresenterClass() {
        // The base class uses this type to supply the presenter passed to onViewReady.
        return SearchPresenter.class;
    }

}
