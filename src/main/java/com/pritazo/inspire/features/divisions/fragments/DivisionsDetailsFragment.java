/*
 * Shows one division's details in an expandable list and lets the user favourite the division.
 * newInstance puts the division's id and like state into the arguments. initView attaches the
 * GroupPresenter, shows a loading dialog and calls removeGroup and updateGroupStatus with those
 * values. The presenter answers through onFeedGroupLoaded and showDivisionDetails; the latter
 * rebuilds the list and a DivisionAdapter and wires the heart, division and expand listeners. The
 * header's liked state depends on the feed group arriving before the details. Selecting a child
 * sends hospital detail to the result handler.
 */
package com.pritazo.inspire.features.divisions.fragments;

import contracts.GroupContract;

import app.analytics2.AnalyticsTracker;

import app.analytics2.EventParams;

import app.json.FragmentTransactions;

import app.groups.listener.DismissListener;

import groups.GroupPresenter;

import oauth.AuthStateManager;

import javax.inject.Inject;

import logging.Logger;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandableParentItem;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.divisions.DivisionViewItem;
import com.pritazo.inspire.models.ui.divisions.DivisionsDetails;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailInput;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.dialogs.LoadingDialog;

import ui.divisions.adapters.DivisionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DivisionsDetailsFragment extends Hilt_DivisionsDetailsFragment<GroupPresenter> implements GroupContract,
        DivisionAdapter.OnPositionExpandListener, DivisionAdapter.OnDivisionClickListener {
    @Inject
    AnalyticsTracker analytics;
    @Inject
    AuthStateManager currentUserProvider;
    /**
     * Public hook set by the owner; 300 ms after each heart toggle, its onDismiss is called if it
     * is set.
     */
    public DismissListener feedsRefresher;
    @Nullable
    private GroupPresenter presenter;
    private RecyclerView recyclerView;
    private DivisionAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Created only when a presenter exists. showDivisionDetails and onDivisionSelected treat its
     * first entry as the DivisionInfoItem header.
     */
    private List<DivisionViewItem> items;
    private ItemClickListener<DivisionInfoItem> itemListener;
    /**
     * Stored by setListener; DetailsListener declares no methods.
     */
    private DetailsListener listener;
    /**
     * Boxed id read from the arguments in initView and narrowed to int for favourite requests.
     */
    private Long divisionId;
    private DivisionInfoItem divisionInfo;
    /**
     * Non-null means the header is marked liked when details are shown.
     */
    private FeedGroup feedGroup;

    /**
     * item must be non-null. Its id and like state are stored under the keys that initView reads
     * back.
     */
    public static DivisionsDetailsFragment newInstance(DivisionInfoItem item) {
        final Bundle args = new Bundle();
        args.putLong("id", item.getId());
        args.putBoolean("isLiked", item.isLiked());
        args.putString("DivisionName", item.getName());
        DivisionsDetailsFragment i = new DivisionsDetailsFragment();
        i.setArguments(args);
        return i;
    }

    /**
     * The loading dialog exists only when a context was available, which is why showLoading and
     * hideLoading check it for null.
     */
    private void initViews(View v) {
        setupBackButton(v);
        recyclerView = v.findViewById(R.id.details_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (getContext() != null) {
            loadingDialog = new LoadingDialog(getContext());
        }
    }

    private void setupBackButton(View v) {
        AppCompatImageView backButton = v.findViewById(R.id.details_back_button);
        backButton.setOnClickListener(b -> {
            if (getActivity() != null) {
                analytics.trackScreenWithProperties(
                    "Explore_Feeds",
                    "_Back Arrow Click",
                    EventParams.of("Page Name", "Division Detail")
                );
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Scrolls so the expanded group is brought on screen.
     */
    @Override
    public void onItemExpanded(int position) {
        recyclerView.scrollToPosition(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_division_details;
    }

    @Override
    protected Class<GroupPresenter> getPresenterClass() {
        return GroupPresenter.class;
    }

    /**
     * The list is created before attaching so presenter callbacks can fill it. Loading is shown
     * before the presenter calls whose answers hide it.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState, @Nullable GroupPresenter presenter) {
        initViews(view);
        this.presenter = presenter;
        if (presenter != null) {
            items = new ArrayList<>();
            presenter.attachView(this);
            showLoading();
            if (getArguments() != null) {
                divisionId = getArguments().getLong("id");
                presenter.removeGroup(divisionId);
                presenter.updateGroupStatus(divisionId, getArguments().getBoolean("isLiked"));
            }
        }
    }

    /**
     * Uses the header at index 0 for the hospital name and id, wraps the selected child into a
     * HospitalDetailUi and sends it under 1004. A null item skips tracking but is still sent.
     */
    @Override
    public void onDivisionSelected(DivisionDetailsExpandableParentItem item) {
        if (isFragmentReady() && items != null) {
            if (items.get(0) != null) {
                if (item != null) {
                    analytics.trackScreenWithProperties(
                        "Explore_Feeds",
                        "_View_Feeds",
                        EventParams.of("Feed Name", item.getTitle())
                    );
                }
                if (getResultHandler() != null) {
                    HospitalDetailInput input = new HospitalDetailInput(new HospitalDetailUi(
                        ((DivisionInfoItem) items.get(0)).getName(),
                        item
                    ),
                        ((DivisionInfoItem) items.get(0)).getId()
                    );
                    getResultHandler().handleResult(1004, input);
                }
            }
        }
    }

    public void setListener(DetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && isFragmentReady()) {
            loadingDialog.cancel();
        }
    }

    /**
     * Only the group is kept; showDivisionDetails uses it to set the header's liked flag, so it
     * counts only if it arrives first.
     */
    @Override
    public void onFeedGroupLoaded(FeedGroup feedGroup, String divisionId) {
        this.feedGroup = feedGroup;
    }

    @Override
    public void showDivisionDetails(DivisionsDetails data, String groupName) {
        Logger.d("Data: " + data);
        hideLoading();
        items.clear();
        items.addAll(data.getItems());
        // With four or more items, the entries from index 3 up to but not including the last are
        // sorted by title; the first three and the last keep their place. For example, 6 items
        // sorts indexes 3 and 4, while exactly 4 items sorts nothing.
        if (items.size() >= 4) {
            items.subList(3, items.size() - 1).sort(new DivisionDetailsExpandableParentItem.TitleComparator());
        }
        // Only a DivisionInfoItem header gets a liked flag, set from whether a feed group was
        // loaded.
        if (!items.isEmpty() && items.get(0) instanceof DivisionInfoItem) {
            divisionInfo = (DivisionInfoItem) items.get(0);
            divisionInfo.setLiked(feedGroup != null);
        }
        if (getContext() != null) {
            adapter = new DivisionAdapter(getContext(), getChildFragmentManager(), items, groupName,
                currentUserProvider.getCurrent().getAccessToken());
        }
        // Builds a request for entity type 1 with the division id. An unliked item goes through
        // showGroup and a liked one through showUpdatedGroup, chosen before the flag flips. The
        // flag then toggles, only that row redraws, and tracking reports the new state; for
        // example, liking sends _Heart Click_Favorite.
        itemListener = (item, view, position) -> {
            if (presenter != null) {
                final GroupResponse f = new GroupResponse();
                f.setEntityId((int) (long) divisionId);
                f.setEntityType(1);
                if (!item.isLiked()) {
                    presenter.showGroup(f);
                } else {
                    presenter.showUpdatedGroup(f);
                }
                // Posted to the current thread's looper, so the refresher runs 300 ms later, after
                // this handler has returned.
                new Handler().postDelayed(() -> {
                    if (feedsRefresher != null) {
                        feedsRefresher.onDismiss();
                    }
                }, 300);
                item.setLiked(!item.isLiked());
                adapter.notifyItemChanged(position);
                // Both events share these properties; only the event name differs.
                Map map = MapHelper.mapOf(
                    "Page Name",
                    "Division Detail",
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
        adapter.setItemClickListener(itemListener);
        adapter.setDivisionClickListener(this);
        adapter.setExpandListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(String message) {
        hideLoading();
        if (getContext() != null) {
            FragmentTransactions.showDialog(getContext(), message);
        }
    }

    /**
     * Detaches the presenter, drops the heart listener and closes any open dialog before the
     * superclass destroys the view.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        itemListener = null;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Shows the dialog only when it exists and the fragment is ready.
     */
    @Override
    public void showLoading() {
        if (loadingDialog != null && isFragmentReady()) {
            loadingDialog.show();
        }
    }

    /**
     * Type accepted by setListener; it declares no methods.
     */
    public interface DetailsListener { }
}
