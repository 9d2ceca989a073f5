/*
 * Shows search results that can be picked as an appreciation target, with a search bar and paged
 * loading of 20 items per page. The SearchPresenter, attached in onViewReady, sends data through
 * the SearchListView callbacks. showPosts keeps the latest batch and requests the next page,
 * showPeople appends pages and stops paging on a short one, and onSearchQuery clears the list for
 * a new search. displayedResults backs the adapter, while allResults keeps the set that
 * onTextCleared restores. A tap returns the chosen item with result 713 when the screen was opened
 * from a post, and otherwise sends a built FeedUi with 711.
 */
package com.pritazo.inspire.features.newpost.fragments;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventParams;
import app.mitetra.presenter.SearchPresenter;
import app.json.CollectionUtils;
import logging.Logger;
import app.search.ui.SearchResultsAdapter;
import app.social.ui.SearchListView;
import scroll.EndlessScrollListener;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.models.ui.search.AbstractSearchItem;
import com.pritazo.inspire.models.ui.search.SearchGlobal;
import com.pritazo.inspire.support.dialogs.LoadingDialog;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.views.SearchBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/*
 Fragment to show all search result // or top people
 */
public final class SelectAppreciationFragment extends Hilt_SelectAppreciationFragment<SearchPresenter> implements SearchListView, SearchBar.SearchListener, ItemClickListener<AbstractSearchItem> {

    /**
     * Assigned by SelectAppreciationFragmentFieldInjector; the back and item-click handlers read
     * it.
     */
    @Inject AnalyticsTracker analytics;

    private SearchResultsAdapter searchAdapter;
    private LoadingDialog progressDialog;
    /**
     * May stay null; every presenter call in this class checks for null first.
     */
    private SearchPresenter presenter;
    private RecyclerView resultsList;
    private ConstraintLayout emptyView;
    private AppCompatImageView emptyImage;
    private AppCompatTextView emptyTitle;
    private AppCompatTextView emptySubtitle;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    /**
     * The adapter's own list. It is assigned once in onViewReady and then only changed in place,
     * each time followed by notifyDataSetChanged.
     */
    private List<SearchGlobal> displayedResults;
    /**
     * The last batch from showPosts, sent back with every page request; it is null until showPosts
     * runs.
     */
    private List<SearchGlobal> lastResults;
    /**
     * The next page index. requestNextPage sends the current value and then increments it, so the
     * first request asks for 0.
     */
    private int page = 0;
    /**
     * The set restored by onTextCleared. appendResults fills it only while it is empty, while
     * showPosts always adds to it.
     */
    private List<SearchGlobal> allResults;
    /**
     * Set by showQuery and cleared by showTags. An empty showPeople shows the empty view only
     * while it is true.
     */
    private boolean hasError = false;
    /**
     * Read from the arguments in onViewReady. It decides what a tapped item does, and
     * openSelection passes it on.
     */
    private boolean fromPost;

    public SelectAppreciationFragment() {
    }

    /**
     * For example, with allResults empty, 5 groups go into both lists; a second call with 3 more
     * adds them only to displayedResults.
     */
    private void appendResults(List<SearchGlobal> searchResults) {
        resultsList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        displayedResults.addAll(searchResults);
        if (CollectionUtils.isNullOrEmpty(allResults)) {
            allResults.addAll(searchResults);
        }
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Only asks the presenter to clear its search; showTags and showQuery call it after handling
     * their data.
     */
    private void loadMore() {
        if (presenter != null)
            presenter.clearSearch();
    }

    /**
     * Requests size 20 with no query and passes lastResults along. page moves forward at once,
     * which is why showError steps it back on failure.
     */
    private void requestNextPage() {
        if (presenter != null)
            presenter.loadResults(null, page++, 20, lastResults);
    }

    /**
     * fromPost must be non-null, because it is unboxed when put into the Bundle.
     */
    public static SelectAppreciationFragment newInstance(Boolean fromPost) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromPost", fromPost);
        SelectAppreciationFragment newFragment = new SelectAppreciationFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Wired to the notify card; reports 716 with fromPost to the result handler.
     */
    private void openSelection() {
        getResultHandler().handleResult(716, fromPost);
    }

    /**
     * Restores allResults into the list, resets paging and requests page 0 at once. page then
     * becomes 1, and the new page appends after the restored items.
     */
    private void showAllResults() {
        resultsList.setVisibility(View.VISIBLE);
        displayedResults.clear();
        displayedResults.addAll(allResults);
        page = 0;
        requestNextPage();
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * The loading flag is set before each request the scroll triggers. showPeople clears it when a
     * page arrives, and showError clears it on failure.
     */
    private void setupScrollListener() {
        scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setLoadMoreListener(() -> {
            scrollListener.setLoading(true);
            requestNextPage();
        });
        resultsList.addOnScrollListener(scrollListener);
    }

    private void showError(String description) {
        // A failed page is asked for again on the next scroll.
        if (scrollListener != null && scrollListener.isLoading()) {
            // For example, a failed request for page 3 left page at 4, and this sets it back to 3.
            page--;
            scrollListener.setLoading(false);
        }
        if (progressDialog != null && progressDialog.isShowing() && isFragmentReady()) {
            progressDialog.cancel();
        }

        showColoredMessage(description);
    }

    /**
     * A non-empty page is appended, and fewer than 20 items marks the end; for example, 13 items
     * stops further loads. An empty page changes the screen only when hasError is set, and then
     * swaps the list for the empty view with its image and texts.
     */
    @Override
    public void showPeople(List<SearchGlobal> users) {
        if (!CollectionUtils.isNullOrEmpty(users)) {
            emptyView.setVisibility(View.GONE);
            scrollListener.setEndReached(users.size() < 20);
            scrollListener.setLoading(false);
            displayedResults.addAll(users);
            searchAdapter.notifyDataSetChanged();
        } else {
            if (hasError) {
                resultsList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(2131231263);
                emptySubtitle.setText(2131952543);
                emptyTitle.setText(2131952592);
            }
        }
    }

    /**
     * Non-empty groups are appended through appendResults; an empty result hides the list and
     * shows the empty view.
     */
    @Override
    public void showGroups(List<SearchGlobal> groups) {
        if (!CollectionUtils.isNullOrEmpty(groups)) {
            appendResults(groups);
        } else {
            showEmptyState();
        }
    }

    @Override
    public void showUserProfile(UserProfile userProfile) {

    }

    /**
     * Empty queries are ignored. Otherwise the visible list is cleared first, so the answer
     * replaces it, and the query is sent with 0 and size 20.
     */
    @Override
    public void onSearchQuery(String query) {

        if (!TextUtils.isEmpty(query)) {
            Logger.debug("Searched string: " + query);
            displayedResults.clear();
            searchAdapter.notifyDataSetChanged();

            if (presenter != null) {
                presenter.submitAppreciation(0, 20, query, null);
            }
        }
    }

    /**
     * Ignores the query text. It only sets hasError and clears the presenter's search, so a later
     * empty showPeople shows the empty view.
     */
    @Override
    public void showQuery(String query) {

        hasError = true;
        loadMore();
    }

    @Override
    public void onServerError(String error) {
        showError(error);
    }

    /**
     * Only SearchGlobal items are handled. From a post, the item itself goes back as 713 and the
     * screen backs out. Otherwise the target's title, type, subtitle, image and id are copied into
     * a new FeedUi sent as 711.
     */
    @Override
    public void onItemClick(AbstractSearchItem item, View view, int position) {
        if (item instanceof SearchGlobal) {
            SearchGlobal global = (SearchGlobal) item;
            if (fromPost) {
                analytics.trackScreen("Post", "_Tab Click_Tagged");
                getResultHandler().handleResult(713, item);
                requireActivity().onBackPressed();
            } else {
                FeedUi feedUi = new FeedUi(null, null, -1);
                feedUi.setTargetName(global.getTitle());
                feedUi.setTargetType(global.getTypeId());
                feedUi.setTargetRole(global.getSubTitle());
                feedUi.setTargetImageUrl(global.getImageUrl());
                feedUi.setTargetId(global.getTargetId());
                getResultHandler().handleResult(711, feedUi);
            }
        }
    }

    @Override
    public void onTextCleared() {
        showAllResults();
    }

    @Override
    public void onClearClicked() {

    }

    /**
     * The lists exist before the adapter is built over displayedResults. The scroll listener is
     * set up before attachView, so presenter callbacks find both ready.
     */
    @Override
    protected void onViewReady(View view, Bundle savedInstanceState, @Nullable SearchPresenter presenter) {
        this.presenter = presenter;
        displayedResults = new ArrayList<>();
        allResults = new ArrayList<>();

        if (getContext() != null)
            progressDialog = new LoadingDialog(getContext());

        if (getArguments() != null) {
            fromPost = getArguments().getBoolean("fromPost", false);
        }

        CardView cardView = view.findViewById(R.id.notify_card);
        cardView.setOnClickListener(v->{
            openSelection();
        });

        view.findViewById(R.id.back_button).setOnClickListener(v -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null)
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                analytics.trackScreenWithProperties("Post", "_Back Arrow Click", EventParams.of("Page Name", "Emoji"));
                getActivity().onBackPressed();
            }
        });

        ((AppCompatTextView) view.findViewById(R.id.title_text_view)).setText(getString(2131952411));
        emptyView = view.findViewById(R.id.empty_view);

        emptySubtitle = view.findViewById(R.id.subtitle);
        emptyTitle = view.findViewById(R.id.title);
        emptyImage = view.findViewById(R.id.empty_image_view);

        resultsList = view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        resultsList.setLayoutManager(layoutManager);
        searchAdapter = new SearchResultsAdapter(getContext(), displayedResults);
        searchAdapter.setListener(this);
        resultsList.setAdapter(searchAdapter);

        setupScrollListener();

        if (presenter != null) {
            presenter.attachView(this);
            presenter.loadConnection();
            presenter.refreshConnection();
        }

    }

    /**
     * Appends like showGroups but never shows the empty view, then clears the presenter's search.
     */
    @Override
    public void showTags(List<SearchGlobal> tags) {
        hasError = false;
        resultsList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        appendResults(tags);
        loadMore();
    }

    /**
     * Keeps this batch for later page requests, adds it to both lists and requests the next page
     * right away. For example, with page at 0 it asks for 0 and moves to 1.
     */
    @Override
    public void showPosts(List<SearchGlobal> posts) {
        lastResults = posts;
        hideProgress();
        resultsList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        displayedResults.addAll(posts);
        allResults.addAll(posts);
        searchAdapter.notifyDataSetChanged();
        requestNextPage();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
        resultsList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null && presenter.isAttached(this)) {
            presenter.detachView(SelectAppreciationFragment.this);
        }
        super.onDestroyView();
    }

    @Override
    protected Class<SearchPresenter> getPresenterClass() {
        return SearchPresenter.class;
    }

    /**
     * The list becomes invisible rather than gone while loading, so it keeps its space;
     * hideProgress shows it again.
     */
    @Override
    public void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
        resultsList.setVisibility(View.INVISIBLE);
    }

    /**
     * Also reached from showGroups on an empty result; it closes any progress dialog before
     * swapping in the empty view.
     */
    public void showEmptyState() {
        hideProgress();
        resultsList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return 2131558535;
    }
}
