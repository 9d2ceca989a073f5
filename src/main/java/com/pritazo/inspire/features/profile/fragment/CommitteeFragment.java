/*
 * Shows the committee entries as a list and reloads it whenever a local "update" broadcast
 * arrives. initView registers the receiver, binds a CommitteeSection adapter, which also gets the
 * analytics tracker, to the items list, then attaches the presenter and starts the first load
 * through saveCommittee. Results come back through showCommittees, hideProgress or
 * showErrorMessage. Add and edit both go to the host's result handler, as codes 316 and 315, so
 * the host picks the screen that opens. onDestroyView releases the presenter and the receiver that
 * initView took.
 */
package com.pritazo.inspire.features.profile.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsTracker;
import app.json.AppUtils;
import presenters.CommitteeListPresenter;
import app.json.FragmentTransactions;
import app.profile.callback.CommitteeListView;
import app.volunteers.CommitteeSection;

import com.pritazo.inspire.R;
import com.pritazo.inspire.features.ResultHandler;
import com.pritazo.inspire.models.ui.profile.CommitteeUi;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's committees entries (the list MyProfileActivity opens for code 306) and reloads them on
 * the local "update" broadcast the add/edit screens send.
 */
public class CommitteeFragment extends Hilt_CommitteeFragment<CommitteeListPresenter>
        implements CommitteeListView, CommitteeSection.CommitteeActions, View.OnClickListener {

    @javax.inject.Inject AnalyticsTracker analytics;

    private ProgressBar progressBar;
    private View emptyStateView;
    private RecyclerView recyclerView;
    private CommitteeSection adapter;
    /**
     * Shared with the adapter from its creation; showCommittees refills it in place so the adapter
     * keeps seeing the current rows.
     */
    private final List<CommitteeUi> items = new ArrayList<>();
    private CommitteeListPresenter presenter;

    /**
     * Reloads through the same presenter call as initView; with no presenter stored, or another
     * action, the broadcast is ignored.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "update".equals(intent.getAction()) && presenter != null) {
                presenter.saveCommittee();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.layout_view_profile_section;
    }

    @Override
    protected Class<CommitteeListPresenter> getPresenterClass() {
        return CommitteeListPresenter.class;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState, @Nullable CommitteeListPresenter presenter) {
        if (getContext() != null) {
            // Matched by the unregister in onDestroyView, so each view creation listens only until
            // its view is destroyed.
            LocalBroadcastManager.getInstance(getContext())
                    .registerReceiver(updateReceiver, new IntentFilter("update"));
        }
        progressBar = rootView.findViewById(R.id.progress_bar);
        emptyStateView = rootView.findViewById(R.id.tv_empty_state);
        recyclerView = rootView.findViewById(R.id.rv_section);
        TextView addButton = rootView.findViewById(R.id.tv_btn_add);
        addButton.setOnClickListener(this);
        ImageView back = rootView.findViewById(R.id.iv_back);
        back.setOnClickListener(view -> {
            // Nothing happens once the activity is finishing, so no analytics event or further
            // back press is sent.
            if (getActivity() != null && !getActivity().isFinishing()) {
                analytics.trackScreen("Committees", "_Back Arrow Click");
                getActivity().onBackPressed();
            }
        });
        TextView title = rootView.findViewById(R.id.tv_header_title);
        title.setText(R.string.profile_section_committees);

        adapter = new CommitteeSection(items, this, analytics);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        this.presenter = presenter;
        // Without a presenter nothing loads and the list stays empty, as no other code here fills
        // it.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.saveCommittee();
        }
    }

    @Override
    public void showCommittees(List<CommitteeUi> list) {
        // Clears, refills and redraws the whole list, e.g. five held and none received shows the
        // empty state with no rows.
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        emptyStateView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The presenters call this when the list came back empty. */
    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        emptyStateView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        // Leaves the current rows as they are; the dialog is shown only while a context exists.
        progressBar.setVisibility(View.GONE);
        if (getContext() != null) {
            FragmentTransactions.showDialog(getContext(), message);
        }
    }

    @Override
    public void onCommitteeEdit(CommitteeUi item) {
        // The tapped row's item goes to the host with code 315; with no host the tap is dropped.
        ResultHandler host = getResultHandler();
        if (host != null) {
            host.handleResult(315, item);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_btn_add) {
            analytics.trackScreen("Committees", "_Add");
            ResultHandler host = getResultHandler();
            // The add request carries no item, only code 316, and is dropped when there is no
            // host.
            if (host != null) {
                host.handleResult(316, null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches only if still the attached view, and unregisters the receiver so no later
        // "update" reaches the presenter.
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
        }
        super.onDestroyView();
    }
}
