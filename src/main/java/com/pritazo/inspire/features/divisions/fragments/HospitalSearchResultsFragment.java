/*
 * Screen listing hospital search results for the term given to newInstance. initView attaches the
 * fragment to the HospitalUnitPresenter and starts searchHospitals behind a loading dialog. The
 * presenter answers through showSearchResults, showEmptyResults or showError, and each of these
 * closes the dialog first. The adapter reads the shared parentItems list, and taps on a hospital
 * or one of its units become detail models from the presenter that go to the result handler.
 */
package com.pritazo.inspire.features.divisions.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.divisions.HospitalSearchResultChildItem;
import com.pritazo.inspire.models.ui.divisions.HospitalSearchResultParentItem;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailInput;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;
import com.pritazo.inspire.support.dialogs.LoadingDialog;

import ui.divisions.adapters.HospitalSearchAdapter;
import app.analytics2.AnalyticsTracker;
import contracts.HospitalView;
import groups.HospitalUnitPresenter;
import app.json.FragmentTransactions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HospitalSearchResultsFragment extends Hilt_HospitalSearchResultsFragment<HospitalUnitPresenter> implements HospitalView, HospitalSearchAdapter.OnHospitalExpandListener, HospitalSearchAdapter.OnHospitalClickListener {


    @Inject
    AnalyticsTracker eventTracker;
    private HospitalUnitPresenter presenter;
    private HospitalSearchAdapter resultsAdapter;
    private RecyclerView recyclerView;
    private AppCompatTextView emptyView;
    private LoadingDialog progressDialog;

    /**
     * This same list instance is handed to the adapter in setupViews, so new results must be
     * copied into it rather than assigned to the field.
     */
    private final List<HospitalSearchResultParentItem> parentItems = new ArrayList<>();

    /**
     * Exactly one of the list and the empty text is visible; INVISIBLE rather than GONE keeps the
     * hidden view's layout space.
     */
    private void showEmptyState(boolean empty) {
        if (empty) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }
    }


    public static HospitalSearchResultsFragment newInstance(String searchString) {
        Bundle args = new Bundle();
        // Read back in initView; if it is absent or null, no search is started.
        args.putString("searchString", searchString);
        HospitalSearchResultsFragment fragment = new HospitalSearchResultsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews(View view) {
        emptyView = view.findViewById(R.id.textview_empty);
        recyclerView = view.findViewById(R.id.recycler_search_results);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Without a context the dialog stays null, and showLoading and hideLoading then do
        // nothing.
        if (getContext() != null) {
            progressDialog = new LoadingDialog(getContext());
        }
        // The adapter gets the injected eventTracker, and this fragment registers for both expand
        // and child-click callbacks.
        resultsAdapter = new HospitalSearchAdapter(getContext(), parentItems, eventTracker);
        resultsAdapter.setExpandListener(this);
        resultsAdapter.setChildClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(resultsAdapter);

    }

    @Override
    public void onItemExpanded(int position) {
        // Brings the row at the expanded hospital's position into view.
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void showSearchResults(List<HospitalSearchResultParentItem> parentItems) {
        hideLoading();
        // Clearing and refilling keeps the adapter's list reference, and notifyDataSetChanged
        // redraws every row. An empty list still shows the list rather than the empty text.
        this.parentItems.clear();
        this.parentItems.addAll(parentItems);
        resultsAdapter.notifyDataSetChanged();
        showEmptyState(false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState, @Nullable HospitalUnitPresenter presenter) {
        this.presenter = presenter;
        setupViews(view);


        // With a null presenter, no view is attached and no search starts.
        if (presenter != null) {
            presenter.attachView(this);
            if (getArguments() != null && getArguments().getString("searchString") != null) {
                showLoading();
                presenter.searchHospitals(getArguments().getString("searchString"));
            }
        }

    }

    @Override
    public void onChildFeedClicked(HospitalSearchResultParentItem parentFeedItem, HospitalSearchResultChildItem childFeedItem) {
        // The presenter looks up the unit by the child's id, and the unit goes to the handler with
        // code 1003 only if the fragment is ready and a unit was found.
        UnitDetailUi models =  presenter.getUnitDetail(childFeedItem.getId());

        if (isFragmentReady() && models != null) {
            getResultHandler().handleResult(1003, models);
        }
    }

    @Override
    public void hideLoading() {
        if (!isFragmentReady() || progressDialog == null) {
            return;
        }
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void showError(String error) {
        hideLoading();
        // Showing the dialog needs a context, so errors that arrive without one are dropped after
        // the loading dialog is closed.
        if (!isFragmentReady() || getContext() == null) {
            return;
        }
        FragmentTransactions.showDialog(getContext(), error);
    }

    @Override
    public void showEmptyResults() {
        hideLoading();
        showEmptyState(true);

    }

    @Override
    public void showLoading() {
        if (!isFragmentReady() || progressDialog == null) {
            return;
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hospital_search_results;
    }

    @Override
    protected Class<HospitalUnitPresenter> getPresenterClass() {
        return HospitalUnitPresenter.class;
    }


    @Override
    public void onViewFeedsClicked(HospitalSearchResultParentItem parentFeedItem) {
        // Both the hospital detail and its parent item are required; the parent item's id travels
        // with the detail in HospitalDetailInput, sent with code 1004.
        HospitalDetailUi feeds =  presenter.getHospitalDetail(parentFeedItem.getId());
        if (!isFragmentReady() || feeds == null || feeds.getParentItem() == null) {
            return;
        }
        HospitalDetailInput details = new HospitalDetailInput(feeds, feeds.getParentItem().getId());
        getResultHandler().handleResult(1004, details);
    }

}
