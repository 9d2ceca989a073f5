/*
 * Lists divisions with a search bar and a back button, and reports user actions to the result
 * handler by code. initView stores the presenter, builds the views, then attaches the presenter,
 * shows loading and calls refresh; the presenter answers with showDivisions or showError.
 * showDivisions replaces the list, builds a DivisionInfoAdapter and wires row taps to this
 * fragment and heart taps to heartListener. A row tap sends 1000 with the item, a non-blank search
 * sends 1001 with the query, and the back button sends 1002.
 */
package com.pritazo.inspire.features.divisions.fragments;

import groups.DivisionPresenter;

import app.analytics2.AnalyticsTracker;

import app.analytics2.EventParams;

import app.json.FragmentTransactions;

import oauth.AuthStateManager;

import contracts.DivisionView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.dialogs.LoadingDialog;
import com.pritazo.inspire.support.views.SearchBar;

import ui.divisions.adapters.DivisionInfoAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class DivisionsFragment extends Hilt_DivisionsFragment<DivisionPresenter> implements DivisionView, ItemClickListener<DivisionInfoItem>,
        SearchBar.SearchListener, View.OnClickListener {
    @Inject
    AnalyticsTracker analytics;
    @Inject
    AuthStateManager currentUserProvider;
    @Nullable
    private DivisionPresenter presenter;
    private RecyclerView recyclerView;
    private DivisionInfoAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Created only when a presenter is present; showDivisions clears and refills it in place.
     */
    private List<DivisionInfoItem> divisions;
    /**
     * Position of the last tapped row, written in onItemClick.
     */
    private int selectedPosition;

    /**
     * Flips the like flag locally and reports the change to analytics, without any presenter
     * request. It is built in initViews and cleared in onDestroyView.
     */
    private ItemClickListener<DivisionInfoItem> heartListener;

    private SearchBar searchBar;

    /**
     * The arguments Bundle is empty; nothing is read from it.
     */
    public static DivisionsFragment newInstance() {
        final Bundle args = new Bundle();
        DivisionsFragment i = new DivisionsFragment();
        i.setArguments(args);
        return i;
    }

    /**
     * A new adapter replaces the old one on each call, so both listeners are wired again every
     * time. The adapter receives analytics and the current user's access token.
     */
    @Override
    public void showDivisions(List<DivisionInfoItem> list, String name) {
        hideLoading();
        divisions.clear();
        divisions.addAll(list);
        if (getContext() != null) {
            adapter = new DivisionInfoAdapter(getContext(), divisions, name, analytics, currentUserProvider.getCurrent().getAccessToken());
        }
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        adapter.setFavoriteClickListener(heartListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_divisions;
    }

    @Override
    protected Class<DivisionPresenter> getPresenterClass() {
        return DivisionPresenter.class;
    }

    /**
     * heartListener is built here, before showDivisions can hand it to an adapter. Removing the
     * item animator stops change animations when a row redraws after a heart tap.
     */
    private void initViews(View v) {
        AppCompatTextView headerTitle = v.findViewById(R.id.header_title);
        headerTitle.setText(getString(R.string.explore));
        AppCompatImageView backButton = v.findViewById(R.id.button_back);
        backButton.setOnClickListener(this);

        recyclerView = v.findViewById(R.id.divisions_recycler);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // For example, tapping an unliked row sets it liked, redraws that row and sends _Heart
        // Click_Favorite with page name Search Feeds.
        heartListener = (item, view, position) -> {
            if (presenter != null) {
                item.setLiked(!item.isLiked());
                adapter.notifyItemChanged(position);
                Map map = MapHelper.mapOf(
                    "Page Name",
                    "Search Feeds",
                    "Feed Name",
                    "Division"
                );
                if (item.isLiked()) {
                    analytics.trackScreenWithProperties(
                        "Explore_Feeds",
                        "_Heart Click_Favorite",
                        map
                    );
                } else {
                    analytics.trackScreenWithProperties(
                        "Explore_Feeds",
                        "_Heart Click_UnFavorite",
                        map
                    );
                }
            }
        };
        if (getContext() != null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        searchBar = v.findViewById(R.id.div_search_bar);
        searchBar.setListener(this);
        searchBar.setHintText(getString(R.string.division_hint));
        // Only a tap on the bar itself is tracked here; typed queries arrive through
        // onSearchQuery.
        searchBar.setOnClickListener(view -> analytics.trackScreen("Explore_Feeds", "_Search_Bar"));
    }

    /**
     * Stores the position, then sends the tapped item under 1000.
     */
    @Override
    public void onItemClick(DivisionInfoItem item, View v, int pos) {
        selectedPosition = pos;
        if (getResultHandler() != null) {
            getResultHandler().handleResult(1000, item);
        }

    }

    /**
     * Null, empty or whitespace-only queries such as "  " are dropped. Otherwise the clear button
     * is shown and the untrimmed query is sent under 1001.
     */
    @Override
    public void onSearchQuery(String query) {
        if (query != null && !TextUtils.isEmpty(query.trim())) {
            searchBar.setClearVisible(true);
            if (getResultHandler() != null) {
                getResultHandler().handleResult(1001, query);
            }
        }
    }

    @Override
    public void onTextCleared() {
    }

    @Override
    public void onClearClicked() {
    }

    /**
     * Only the back button uses this listener. A click hides the search clear button, is tracked
     * and sends 1002 with no payload.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_back) {
            searchBar.setClearVisible(false);
            analytics.trackScreenWithProperties(
                "Explore_Feeds",
                "_Back Arrow Click",
                EventParams.of("Page Name", "Search Feeds")
            );
            if (getResultHandler() != null) {
                getResultHandler().handleResult(1002, null);
            }
        }
    }

    /**
     * Loading is shown before refresh so that it covers the request until showDivisions or
     * showError hides it.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState, @Nullable DivisionPresenter presenter) {
        this.presenter = presenter;
        initViews(view);
        if (presenter != null) {
            divisions = new ArrayList<>();
            presenter.attachView(this);
            showLoading();
            presenter.refresh();
        }
    }

    /**
     * Besides detaching, drops heartListener and closes a showing dialog before the view is
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        heartListener = null;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroyView();
    }

    /**
     * The isShowing check prevents a second show while the dialog is already up.
     */
    @Override
    public void showLoading() {
        if (isFragmentReady()) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void showError(String message) {
        hideLoading();
        if (getContext() != null) {
            FragmentTransactions.showDialog(getContext(), message);
        }
    }

    /**
     * Cancels the dialog only when it is showing and the fragment is ready.
     */
    @Override
    public void hideLoading() {
        if (isFragmentReady()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        }
    }
}
