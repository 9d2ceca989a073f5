/*
 * Lists a hospital's task forces in pages of 20 fetched with SearchPresenter.searchHospitals, and
 * opens ExternalProfileActivity with the tapped item's id. initView reads the hospital id, builds
 * the list and requests page 0; the endless-scroll listener asks for later pages through
 * loadTaskForces. onTaskForcesLoaded appends each page to taskForces, the list the adapter was
 * built with. showError steps the page counter back so the failed page is asked for again.
 */
package com.pritazo.inspire.features.hospitals.fragments;

import scroll.EndlessScrollListener;

import app.adapters2.TaskForceListAdapter;

import app.json.CollectionUtils;
import app.json.FragmentTransactions;

import presenters2.SearchPresenter;

import contracts.TaskForceListView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pritazo.inspire.R;
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity;
import com.pritazo.inspire.models.ui.hospitals.TaskForce;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.dialogs.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public final class TaskForceFragment extends Hilt_TaskForceFragment<SearchPresenter> implements TaskForceListView, ItemClickListener<TaskForce> {

    private RecyclerView recyclerView;
    private TaskForceListAdapter adapter;
    private final List<TaskForce> taskForces = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    /**
     * Stays null when there are no arguments and is then passed as null to searchHospitals.
     */
    private Long hospitalId;
    /**
     * Next page to request; both request sites send it and then increment it.
     */
    private int pageNumber = 0;
    private SearchPresenter presenter;
    private LoadingDialog loadingDialog;

    /**
     * hospitalID must be non-null, since putLong takes a primitive and unboxing null throws.
     */
    public static TaskForceFragment newInstance(Long hospitalID) {
        Bundle bundle = new Bundle();
        bundle.putLong("hospitalId", hospitalID);
        TaskForceFragment fragment = new TaskForceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_force_list;
    }

    @Override
    protected Class<SearchPresenter> getPresenterClass() {
        return SearchPresenter.class;
    }

    private void setupViews(View view) {
        setupToolbar(view);
        if (getContext() != null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        recyclerView = view.findViewById(R.id.lvContents);
        adapter = new TaskForceListAdapter(getContext(), taskForces);
        adapter.setListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // endless scroll
        setupScrollListener();
    }

    private void setupScrollListener() {
        scrollListener = new EndlessScrollListener(layoutManager);
        // Marks the listener as loading before requesting; onTaskForcesLoaded or showError clears
        // the flag.
        scrollListener.setLoadMoreListener(() -> {
            scrollListener.setLoading(true);
            loadTaskForces();
        });
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupToolbar(View view) {
        AppBarLayout appBarLayout = view.findViewById(R.id.appBar);
        appBarLayout.bringToFront();
        AppCompatTextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.task_forces_toolbar_title));
        AppCompatImageView backButton = view.findViewById(R.id.iv_back);
        backButton.setOnClickListener((val) -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * Example: initView sends page 0, so the first scroll sends 1 and leaves pageNumber at 2.
     */
    public void loadTaskForces() {
        if (presenter != null) {
            presenter.searchHospitals(hospitalId, pageNumber++, 20, null);
        }
    }

    @Override
    public void onItemClick(TaskForce item, View view, int position) {
        startActivity(new Intent(getContext(), ExternalProfileActivity.class)
                .putExtra("id", item.getId()));
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState, @Nullable SearchPresenter presenter) {
        this.presenter = presenter;
        if (getArguments() != null) {
            hospitalId = getArguments().getLong("hospitalId");
        }
        setupViews(view);
        if (presenter != null) {
            presenter.attachView(this);
            showProgress();
            // Same request as loadTaskForces, with progress shown for the first page.
            presenter.searchHospitals(hospitalId, pageNumber++, 20, null);
        }
    }

    @Override
    public void onTaskForcesLoaded(List<TaskForce> taskForceList) {
        hideProgress();
        // A null or empty page leaves the list and the loading flag unchanged.
        if (!CollectionUtils.isNullOrEmpty(taskForceList)) {
            scrollListener.setHasMore(taskForceList.size() < 20);
            scrollListener.setLoading(false);

            taskForces.addAll(taskForceList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideProgress() {
        if (isFragmentReady() && loadingDialog != null)
            loadingDialog.cancel();
    }

    @Override
    public void showProgress() {
        if (isFragmentReady() && loadingDialog != null)
            loadingDialog.show();
    }

    @Override
    public void showError(String message) {
        hideProgress();
        // The guard keeps the counter from going below 0; unlike HospitalDetailsFragment it steps
        // back on any error. Example: a failed first request moves pageNumber from 1 back to 0.
        if (pageNumber > 0)
            pageNumber--;
        if (scrollListener != null)
            scrollListener.setLoading(false);
        if (isFragmentReady() && getContext() != null)
            FragmentTransactions.showDialog(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        // Detaches only if this view is still the attached one.
        if (presenter != null && presenter.isViewAttached(this))
            presenter.detachView(this);
        super.onDestroyView();
    }
}
