/*
 * Shows the volunteering entries on the same section layout as the experience list, using
 * VolunteerAdapter for rows and VolunteerPresenter for loading. initView registers the update
 * receiver, binds the views and creates the adapter over the items list. It then attaches the
 * presenter and asks it for data, and results come back through showVolunteers, hideProgress and
 * showErrorMessage. Selecting an entry or tapping add hands a request code to the host's
 * ResultHandler. onDestroyView undoes both the attach and the registration.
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
import presenters.VolunteerPresenter;
import app.json.FragmentTransactions;
import app.profile.callback.VolunteerListView;
import app.volunteers.VolunteerAdapter;

import com.pritazo.inspire.R;
import com.pritazo.inspire.features.ResultHandler;
import com.pritazo.inspire.models.ui.profile.VolunteerUi;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's volunteering entries (the list MyProfileActivity opens for code 305) and reloads them on
 * the local "update" broadcast the add/edit screens send.
 */
public class VolunteeringFragment extends Hilt_VolunteeringFragment<VolunteerPresenter>
        implements VolunteerListView, VolunteerAdapter.VolunteerSelectListener, View.OnClickListener {

    /**
     * Passed to the adapter as well as used here for the back-arrow and add events.
     */
    @javax.inject.Inject AnalyticsTracker analytics;

    private ProgressBar progressBar;
    private View emptyStateView;
    private RecyclerView recyclerView;
    private VolunteerAdapter adapter;
    /**
     * The one list object given to the adapter. Loads refill it rather than swap it for a new
     * list.
     */
    private final List<VolunteerUi> items = new ArrayList<>();
    /**
     * Null until initView stores the supplied presenter, and it stays null if none was supplied.
     */
    private VolunteerPresenter presenter;

    /**
     * Registered in initView and unregistered in onDestroyView, so it only fires while the view
     * exists.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that arrives before a presenter is stored is ignored, not queued for
            // later.
            if (intent != null && "update".equals(intent.getAction()) && presenter != null) {
                presenter.refreshVolunteers();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // Shared with the experience list; the header text set in initView is what differs.
        return R.layout.layout_view_profile_section;
    }

    @Override
    protected Class<VolunteerPresenter> getPresenterClass() {
        // The base class supplies an instance of this type to initView, or null.
        return VolunteerPresenter.class;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState, @Nullable VolunteerPresenter presenter) {
        // With no context the receiver stays unregistered, which matches onDestroyView skipping
        // the unregister in the same case.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext())
                    .registerReceiver(updateReceiver, new IntentFilter("update"));
        }
        progressBar = rootView.findViewById(R.id.progress_bar);
        emptyStateView = rootView.findViewById(R.id.tv_empty_state);
        recyclerView = rootView.findViewById(R.id.rv_section);
        TextView addButton = rootView.findViewById(R.id.tv_btn_add);
        addButton.setOnClickListener(this);
        ImageView back = rootView.findViewById(R.id.iv_back);
        // The back action is neither tracked nor sent once the activity is gone or finishing.
        back.setOnClickListener(view -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                analytics.trackScreen("Volunteering", "_Back Arrow Click");
                getActivity().onBackPressed();
            }
        });
        TextView title = rootView.findViewById(R.id.tv_header_title);
        title.setText(R.string.profile_section_volunteering);

        // Built before any load is requested, since showVolunteers notifies this adapter.
        adapter = new VolunteerAdapter(items, this, analytics);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        this.presenter = presenter;
        // The view is attached first so that the refresh has somewhere to deliver its result.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.refreshVolunteers();
        }
    }

    @Override
    public void showVolunteers(List<VolunteerUi> list) {
        // Clears and refills in place. For example, zero returned entries leaves the empty state
        // visible, while five hide it; progress is hidden in both cases.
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
        // Uses the current contents of items, so rows from an earlier load keep the empty state
        // hidden.
        emptyStateView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        // Only progress is hidden here. The rows stay, and no dialog is shown without a context.
        progressBar.setVisibility(View.GONE);
        if (getContext() != null) {
            FragmentTransactions.showDialog(getContext(), message);
        }
    }

    @Override
    public void onVolunteerSelected(VolunteerUi item) {
        ResultHandler host = getResultHandler();
        if (host != null) {
            // Forwards the selected entry with code 310, or does nothing when there is no host.
            host.handleResult(310, item);
        }
    }

    @Override
    public void onClick(View view) {
        // Guards the add path by view id even though only the add button is wired to this
        // listener.
        if (view.getId() == R.id.tv_btn_add) {
            analytics.trackScreen("Volunteering", "_Add");
            ResultHandler host = getResultHandler();
            if (host != null) {
                // Code 311 carries no entry, unlike the selection path.
                host.handleResult(311, null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Skipped unless the presenter reports this fragment as attached, so the detach call is
        // paired with the earlier attach.
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
        }
        // Runs after the fragment's own cleanup.
        super.onDestroyView();
    }
}
