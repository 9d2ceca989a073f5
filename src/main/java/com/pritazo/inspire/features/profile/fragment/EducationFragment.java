/*
 * Lists the user's education entries and switches between the list and an empty state according to
 * the presenter's callbacks. initView registers a local broadcast receiver, binds the views and
 * header, builds the adapter, attaches the presenter and then asks it to load. showEducations
 * fills the list, hideProgress shows the empty state, and showErrorMessage opens a dialog. An
 * "update" broadcast repeats the load until onDestroyView, which detaches the presenter and
 * unregisters the receiver. Edit taps from the adapter go to the result handler, and add actions
 * open a custom tab keyed by the presenter.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.volunteers.EducationSection;

import app.profile.callback.EducationListView;

import app.json.AppUtils;
import app.json.FragmentTransactions;

import presenters.EducationListPresenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsTracker;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.profile.EducationUi;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EducationFragment extends Hilt_EducationFragment<EducationListPresenter>
        implements EducationListView, EducationSection.EducationActions, View.OnClickListener {

    @javax.inject.Inject AnalyticsTracker analytics;

    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private EducationSection adapter;
    /**
     * Handed to the adapter once; showEducations refills this same list in place and then notifies
     * that adapter.
     */
    private final List<EducationUi> educationList = new ArrayList<>();
    private EducationListPresenter presenter;
    private ScrollView emptyStateView;
    private RelativeLayout listContainer;

    /**
     * Any local broadcast with the action "update" reloads the list; a null intent or null action
     * is ignored.
     */
    private final BroadcastReceiver updateReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null && intent.getAction() != null) {
                        if (intent.getAction().equals("update")) {
                            loadEducation();
                        }
                    }
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.layout_view_education;
    }

    @Override
    protected Class<EducationListPresenter> getPresenterClass() {
        return EducationListPresenter.class;
    }

    /**
     * Shared by initView and the update receiver; it dereferences presenter, so attachPresenter
     * must run first.
     */
    private void loadEducation() {
        presenter.saveEducation();
    }

    private void attachPresenter(@Nullable EducationListPresenter presenter) {
        this.presenter = presenter;
        // A null presenter throws NullPointerException here, which stops initView before any load.
        Objects.requireNonNull(this.presenter);
        this.presenter.attachView(this);
    }

    private void setupRecyclerView() {
        adapter = new EducationSection(educationList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // requireContext throws if the fragment is detached, unlike the getContext calls
        // elsewhere.
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    private void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv_education_section);
        progressBar = rootView.findViewById(R.id.progress_bar);
        TextView btnAddEducation = rootView.findViewById(R.id.tv_btn_add);
        TextView addEducationPrompt = rootView.findViewById(R.id.tv_add_some_education);
        TextView goBackBtn = rootView.findViewById(R.id.tv_btn_skip);
        TextView emptyStateLearnMore = rootView.findViewById(R.id.tv_empty_state_subtitle);

        emptyStateView = rootView.findViewById(R.id.sv_education_empty_state);
        listContainer = rootView.findViewById(R.id.rl_education_list_container);

        // The cast needs the prompt's text to be spannable as set by the layout; plain text throws
        // ClassCastException.
        Spannable wordToSpan = (Spannable) addEducationPrompt.getText();
        addEducationPrompt.setMovementMethod(LinkMovementMethod.getInstance());
        // Characters 0 through 7 of the prompt become a link; the LinkMovementMethod set above is
        // what lets the span receive taps.
        wordToSpan.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (getContext() != null && presenter != null) {
                            analytics.trackScreen("Education", "_Add_Some");
                            AppUtils.openCustomTab(getContext(), presenter.getAddEducationKey());
                        }
                    }
                },
                0,
                8,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        goBackBtn.setVisibility(View.GONE);
        // Of the views found here, only the add button is routed to onClick.
        btnAddEducation.setOnClickListener(this);
        btnAddEducation.setText(R.string.add_education_btn_label);
        emptyStateLearnMore.setText(R.string.education_coming_soon);
    }

    private void setupHeader(View rootView) {
        ImageView backArrow = rootView.findViewById(R.id.iv_back);
        backArrow.setImageResource(R.drawable.ic_arrow_back);
        backArrow.setOnClickListener(
                view -> {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        analytics.trackScreen("Education", "_Back Arrow Click");
                        getActivity().onBackPressed();
                    }
                });

        TextView headerTitle = rootView.findViewById(R.id.tv_header_title);
        headerTitle.setText(R.string.money_my_education);
    }

    @Override
    protected void initView(
            View rootView, Bundle savedInstanceState, @Nullable EducationListPresenter presenter) {
        // Skipped when there is no context; LocalBroadcastManager resolves to one process-wide
        // instance, the same one onDestroyView unregisters from.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext())
                    .registerReceiver(updateReceiver, new IntentFilter("update"));
        }

        bindViews(rootView);
        setupHeader(rootView);
        // The adapter is built before attachPresenter and loadEducation, so it already exists if
        // the presenter answers right away.
        setupRecyclerView();
        attachPresenter(presenter);
        loadEducation();
    }

    @Override
    public void onEducationEdit(EducationUi education) {
        hideProgressBar();
        analytics.trackScreen("Education", "_Edit");
        // The edit result is sent only when a result handler is present.
        if (getResultHandler() != null) getResultHandler().handleResult(303, education);
    }

    @Override
    public void showEducations(List<EducationUi> education) {
        // An empty result still shows the list container rather than the empty state; only
        // hideProgress shows the empty state.
        educationList.clear();
        educationList.addAll(education);
        adapter.notifyDataSetChanged();
        hideProgressBar();
        showList();
    }

    private void showEmptyState() {
        emptyStateView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
    }

    private void showList() {
        emptyStateView.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(String message) {
        hideProgressBar();
        if (getContext() != null) {
            FragmentTransactions.showDialog(getContext(), message);
        }
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Unlike hideProgressBar, this also swaps the screen to the empty state.
     */
    @Override
    public void hideProgress() {
        hideProgressBar();
        showEmptyState();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_add:
            case R.id.tv_add_some_education:
                if (getContext() != null && presenter != null) {
                    AppUtils.openCustomTab(getContext(), presenter.getAddEducationKey());
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches only when this view is the one currently attached to the presenter.
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }

        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
        }

        super.onDestroyView();
    }
}
