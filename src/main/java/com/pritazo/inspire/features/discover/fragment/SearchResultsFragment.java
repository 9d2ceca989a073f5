/*
 * Shows global search results in a SearchResultsView, handles taps on them and passes detail
 * screens to the navigation host. Once the view and presenter exist, the fragment reads its
 * fromPost and searchType flags and any parceled results from its arguments, then attaches itself
 * to the GlobalSearchPresenter. The presenter reports back through showResults, showEmptyState,
 * selectedUnitUi, selectedHospitalUi and showError. A tap follows one of two paths: with
 * searchType 2 the item goes back as a tag or feed target, otherwise a global item is saved, the
 * caller's callback runs and the item's type id picks the action. The presenter is detached when
 * the view is destroyed.
 */
package com.pritazo.inspire.features.discover.fragment;

import app.search.GlobalSearchPresenter;

import callbacks.CompletionCallback;

import app.json.FragmentTransactions;

import app.json.KeyboardUtils;

import app.json.CollectionUtils;

import app.analytics2.AnalyticsTracker;

import app.analytics2.EventParams;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.pritazo.inspire.R;
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity;
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandedChildItem;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailInput;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.search.AbstractSearchItem;
import com.pritazo.inspire.models.ui.search.SearchGlobal;
import com.pritazo.inspire.models.ui.search.SearchType;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.views.picker.SearchResultsView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import searchview.ItemDetailListener;

public final class SearchResultsFragment extends Hilt_SearchResultsFragment<GlobalSearchPresenter> implements ItemDetailListener,
    ItemClickListener<AbstractSearchItem> {
    /**
     * Package-visible so the field injector in this package can assign it; every tracking call in
     * the click handlers reads it without a null check.
     */
    @Inject
    AnalyticsTracker analytics;
    private SearchResultsView resultsView;
    private ProgressBar progressBar;
    private GlobalSearchPresenter presenter;
    /**
     * Set only by newInstance and never stored in the arguments, so a fragment the system
     * recreates has it null; onItemClick checks for that.
     */
    private CompletionCallback listener;
    /**
     * Hospital id saved when a hospital result is tapped; openHospitalDetail reads it when
     * building its HospitalDetailInput.
     */
    private long selectedId;
    private boolean fromPost;
    /**
     * Defaults to 1 when the argument is missing; only the value 2 switches onItemClick to the
     * tagging path.
     */
    private int searchType;
    /**
     * Starts empty so initViews can give the view a non-null list; loadSearchStrings may replace
     * it with null when the key is absent.
     */
    private List<SearchGlobal> searchResults = new ArrayList<>();

    /**
     * Must run before any tap is handled because onItemClick branches on these values;
     * onViewCreatedWithPresenter calls it first.
     */
    private void readArguments() {
        if (getArguments() != null) {
            fromPost = getArguments().getBoolean("fromPost", false);
            searchType = getArguments().getInt("searchType", 1);
        }
    }


    /**
     * Must be called after resultsView is bound, because it pushes non-empty argument results
     * straight into that view.
     */
    private void loadSearchStrings() {
        if (getArguments() != null) {
            searchResults = getArguments().getParcelableArrayList("searchString");
            if (!CollectionUtils.isNullOrEmpty(searchResults)) {
                resultsView.setResults(searchResults);
            }
        }
    }

    /**
     * The callback is kept on the instance rather than in the Bundle. Both flags go into the
     * arguments under the keys that readArguments reads back.
     */
    public static SearchResultsFragment newInstance(CompletionCallback listener, boolean fromPost, int searchType) {
        final SearchResultsFragment i = new SearchResultsFragment();
        final Bundle args = new Bundle();
        args.putBoolean("fromPost", fromPost);
        args.putInt("searchType", searchType);
        i.listener = listener;
        i.setArguments(args);
        return i;
    }

    /**
     * The view is initialised with the current list, which is empty unless replaced, and with this
     * fragment as its click and detail listener, before the argument results are loaded.
     */
    private void initViews(View v) {
        resultsView = v.findViewById(R.id.search_view);
        resultsView.init(searchResults, this);
        progressBar = v.findViewById(R.id.results_progress);
        loadSearchStrings();
    }

    /**
     * Maps the item's type id to an action: 4 opens an external profile, 1 asks the presenter to
     * delete the item, 3 loads search history for the id, 2 saves the id and clears the item
     * through the presenter, and 5 opens a unit. Any other id does nothing. The tracked label is
     * taken from the array by index; for example, id 3 sends "Unit".
     */
    private void handleResultClick(SearchGlobal searchItem, Long id) {
        String[] searchTypes = {"Nurse", "Unit", "Hospital"};
        if (id == 4L) {
            analytics.trackScreenWithProperties(
                "Discover",
                "_Search Found Click",
                EventParams.of("Search Type", searchTypes[0])
            );
            Intent intent = new Intent(getContext(), ExternalProfileActivity.class);
            intent.putExtra("id", searchItem.getId());
            startActivity(intent);
        } else if (id == 1) {
            presenter.deleteSearchItem(searchItem.getId());
        } else if (id == 3) {
            analytics.trackScreenWithProperties(
                "Discover",
                "_Search Found Click",
                EventParams.of("Search Type", searchTypes[1])
            );
            presenter.loadSearchHistory(searchItem.getId());
        } else if (id == 2) {
            //hospital
            analytics.trackScreenWithProperties(
                "Discover",
                "_Search Found Click",
                EventParams.of("Search Type", searchTypes[2])
            );
            // Kept in a field because the hospital input is built later, in openHospitalDetail,
            // which pairs it with the presenter's detail.
            selectedId = searchItem.getId();
            presenter.clearSearchItem(selectedId);
        } else if (id == 5) {
            //Unit
            openUnitFromGlobal(searchItem);
        }
    }

    /**
     * Wraps the division's id, name, favourite id and like state, together with its address, into
     * a UnitDetailUi and sends it under code 1006. It does nothing if the presenter, fragment
     * state, item or host is missing.
     */
    private void openDivisionDetail(DivisionInfoItem item) {
        if (presenter != null && isFragmentReady() && item != null) {
            if (getNavigationHost() != null) {
                getNavigationHost().handleResult(1006, new UnitDetailUi(item.getAddress(),
                    new DivisionDetailsExpandedChildItem(item.getId(), item.getName(), item.getFavId(), item.isLiked())));
            }
        }
    }

    /**
     * Builds a unit detail from the search result alone, with no address, no favourite id and not
     * liked. It sends it under 1008, separate from the 1003 used for units the presenter supplies.
     */
    private void openUnitFromGlobal(SearchGlobal searchItem) {
        if (presenter != null) {
            UnitDetailUi item = new UnitDetailUi(null,
                new DivisionDetailsExpandedChildItem(searchItem.getId(), searchItem.getTitle(), null, false));
            if (isFragmentReady()) {
                if (getNavigationHost() != null) {
                    getNavigationHost().handleResult(1008, item);
                }
            }
        }
    }

    /**
     * Pairs the presenter's hospital detail with the id saved by the hospital tap and sends it to
     * the host under 1004.
     */
    private void openHospitalDetail(HospitalDetailUi hospitalDetail) {
        if (presenter != null && isFragmentReady() && hospitalDetail != null) {
            if (getNavigationHost() != null) {
                HospitalDetailInput input = new HospitalDetailInput(hospitalDetail, selectedId);
                getNavigationHost().handleResult(1004, input);
            }
        }
    }

    /**
     * Forwards a unit supplied by the presenter under 1003, but only when the presenter, fragment,
     * unit and host are all available.
     */
    private void openUnitDetail(UnitDetailUi unit) {
        if (presenter != null && isFragmentReady()) {
            if (unit != null) {
                if (getNavigationHost() != null) {
                    getNavigationHost().handleResult(1003, unit);
                }
            }
        }
    }

    /**
     * The keyboard is hidden first. With searchType 2 and fromPost, the item goes back to the host
     * under 713 and the screen is left through both a back-stack pop and a back press. Without
     * fromPost, a FeedUi target built from the result is sent under 711 instead. For any other
     * search type, only global items react: the search is saved, the callback fires, and then
     * handleResultClick acts on the type id.
     */
    @Override
    public void onItemClick(AbstractSearchItem item, View v, int pos) {
        KeyboardUtils.hideKeyboard(getActivity());
        // Casting null yields null, so this line does not fail before the null check below.
        SearchGlobal searchItem = (SearchGlobal) item;
        if (searchType == 2) {
            if (item != null) {
                if (fromPost) {
                    analytics.trackScreen("Post", "_Tab Click_Tagged");
                    getNavigationHost().handleResult(713, item);
                    requireActivity().getSupportFragmentManager().popBackStack();
                    requireActivity().onBackPressed();
                } else {
                    // Only the target fields of this FeedUi are filled, each copied from the
                    // tapped result.
                    FeedUi s = new FeedUi(null, null, -1);
                    s.setTargetName(searchItem.getTitle());
                    s.setTargetType(searchItem.getTypeId());
                    s.setTargetRole(searchItem.getSubTitle());
                    s.setTargetImageUrl(searchItem.getImageUrl());
                    s.setTargetId(searchItem.getTargetId());
                    getNavigationHost().handleResult(711, s);
                }
            }
        } else {
            // Only TYPE_GLOBAL items react to taps.
            if (item.getType() == SearchType.TYPE_GLOBAL) {
                presenter.saveSearch(searchItem);
                Long id = searchItem.getTypeId();
                // Null when the fragment was not created through newInstance.
                if (listener != null) {
                    listener.onComplete();
                }
                handleResultClick(searchItem, id);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_results;
    }

    @Override
    protected Class<GlobalSearchPresenter> getPresenterClass() {
        return GlobalSearchPresenter.class;
    }

    /**
     * Arguments are read and views are set up before the presenter is attached, so presenter
     * callbacks find resultsView and the flags ready.
     */
    @Override
    protected void onViewCreatedWithPresenter(View view, Bundle savedInstanceState, @Nullable GlobalSearchPresenter presenter) {
        readArguments();
        initViews(view);
        this.presenter = presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * items must be non-null. A non-empty list replaces the shown results and sets the query text;
     * an empty list shows the empty state with the query as its text.
     */
    public void showResults(int count, String query, List<SearchGlobal> items) {
        if (!items.isEmpty()) {
            resultsView.setQueryText(query);
            resultsView.setResults(items);
        } else {
            resultsView.showEmpty(true, query);
        }
    }

    /**
     * Passes the message in the same slot where showResults passes the query.
     */
    public void showEmptyState(String emptyMessage) {
        resultsView.showEmpty(true, emptyMessage);
    }

    /**
     * INVISIBLE hides the bar but keeps its layout space.
     */
    public void hideLoading() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void selectedUnitUi(UnitDetailUi unit) {
        openUnitDetail(unit);
    }

    @Override
    public void selectedHospitalUi(HospitalDetailUi hospitalDetail) {
        openHospitalDetail(hospitalDetail);
    }

    /**
     * The bar is hidden even when there is no context to show the dialog with.
     */
    @Override
    public void showError(String message) {
        hideLoading();
        if (getContext() != null) {
            FragmentTransactions.showDialog(getContext(), message);
        }
    }

    @Override
    public void onDivisionClicked(DivisionInfoItem item) {
        openDivisionDetail(item);
    }

    /**
     * Detaches only if this fragment is still the attached view, then lets the superclass tear the
     * view down.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        super.onDestroyView();
    }
}
