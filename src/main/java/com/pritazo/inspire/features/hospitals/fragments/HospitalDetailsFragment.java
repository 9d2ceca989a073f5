/*
 * Shows one hospital's feed: a header card with the hospital's details, favourite state and task
 * forces, followed by pages of 20 posts loaded through FeedPresenter. initView reads the
 * serialized HospitalDetailUi and the id from the arguments. With a parent item present it starts
 * the feed and task force loads at once; otherwise it shows progress, calls followUnit with the
 * id, and onHospitalDetailLoaded starts both loads once a complete detail arrives. Presenter
 * callbacks update the items list and notify the adapter. Post actions go through a slide-up card
 * and a confirmation dialog, and most navigation is handed to the host via getResultHandler with
 * numeric codes, with selectedPosition tying a user action to the later callback that completes
 * it.
 */
package com.pritazo.inspire.features.hospitals.fragments;

import scroll.EndlessScrollListener;

import responders.SlideUpResponder;

import app.adapters2.FeedAdapter;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventParams;

import app.callbacks.FeedCallbacks;

import handlers.FeedActionHandler;

import app.groups.listener.DismissListener;

import app.json.AppUtils;
import app.json.CollectionUtils;
import app.json.FragmentTransactions;
import app.json.PostActionHelper;
import app.json.ServiceLocator;

import moderation.ModerationAction;

import presenters2.FeedPresenter;

import contracts.FeedsView;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pritazo.inspire.R;
import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.data.db.entities.PostActionStrings;
import com.pritazo.inspire.features.divisions.fragments.MapHelper;
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity;
import com.pritazo.inspire.features.home.activities.HomeActivity;
import com.pritazo.inspire.models.api.response.feeds.FeedResponse;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;
import com.pritazo.inspire.models.ui.SlideUpCardTypeItem;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.feeds.FeedNoContent;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailInput;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.hospitals.HospitalsHeaderInfo;
import com.pritazo.inspire.models.ui.hospitals.TaskForce;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.dialogs.LoadingDialog;
import com.pritazo.inspire.utils.fragment.SlideUpCardFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONObject;

public final class HospitalDetailsFragment extends Hilt_HospitalDetailsFragment<FeedPresenter> implements FeedCallbacks.FeedListener, FeedsView, ItemClickListener<FeedUi>, View.OnClickListener, SlideUpResponder, FeedActionHandler, DismissListener {

    /**
     * Set by dependency injection; HospitalDetailsInjector.injectAnalytics also writes it
     * directly, which is why it is package-visible.
     */
    @Inject
    AnalyticsTracker analytics;
    private LinearLayoutManager layoutManager;
    private FeedAdapter adapter;
    /**
     * Rows handed to FeedAdapter in setupList; after a refresh index 0 is the HospitalsHeaderInfo,
     * and each change below is followed by an adapter notify call.
     */
    private List<AbstractFeedItem> items;
    private EndlessScrollListener scrollListener;
    /**
     * Comes from the arguments or from onHospitalDetailLoaded; buildHeaderInfo, loadFeeds,
     * loadHospitalTaskForces and onDismiss dereference its parent item, and the setup paths check
     * it before the first load.
     */
    private HospitalDetailUi hospitalDetail;
    private RecyclerView recyclerView;
    private View rootView;
    @Nullable
    private FeedPresenter presenter;
    private SlideUpCardFragment slideUpCard;
    /**
     * Index in items of the post last acted on; onItemClick, onShareClicked and onFeedSelected set
     * it, and the like, hide and delete results read it.
     */
    private int selectedPosition;
    private LoadingDialog loadingDialog;
    private FeedUi selectedFeed;
    /**
     * Next feed page to request: loadFeeds sends it and then increments it, a refresh or
     * resetFeedHeader sets it to 0, and showError steps it back.
     */
    private int pageNumber = 0;
    /**
     * Used only when the detail lacks a parent item; stays 0 if the argument key is absent.
     */
    private long hospitalId = 0;
    /**
     * Set by onGroupFetched; non-null makes the header show as favourited.
     */
    private FeedGroup favouriteGroup;

    /**
     * The detail is turned into a JSON string with the registry's serializer so it can be stored
     * in the argument Bundle; initView turns it back with fromJson.
     */
    public static HospitalDetailsFragment newInstance(HospitalDetailUi hospitalDetailUi, long hospitalID) {
        String json = ServiceLocator.getInstance().getRegistry().toJson(hospitalDetailUi);
        Bundle bundle = new Bundle();
        bundle.putString("hospitalDetailUi", json);
        bundle.putLong("hospitalId", hospitalID);
        HospitalDetailsFragment fragment = new HospitalDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hospital_details;
    }

    @Override
    protected Class<FeedPresenter> getPresenterClass() {
        return FeedPresenter.class;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState, @Nullable FeedPresenter presenter) {
        this.rootView = view;
        this.presenter = presenter;
        // items must exist before setupList, which passes it to the adapter.
        items = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String hospitalJson = bundle.getString("hospitalDetailUi");
            hospitalDetail = ServiceLocator.getInstance().getRegistry().fromJson(hospitalJson, HospitalDetailUi.class);
            if (bundle.containsKey("hospitalId")) {
                hospitalId = bundle.getLong("hospitalId");
            }
        }

        // setupList already calls loadFeeds(true) when the detail is complete, so the branch below
        // only adds the task force request in that case.
        setupList(view);
        if (presenter != null) {
            presenter.attachView(this);
            // Without a parent item the header can't be built, so the detail is requested by id
            // and onHospitalDetailLoaded resumes the loads.
            if (hospitalDetail == null || hospitalDetail.getParentItem() == null) {
                showProgress();
                presenter.followUnit(hospitalId);
            } else {
                loadHospitalTaskForces();
            }
        }
    }

    /**
     * Builds the toolbar, loading dialog, adapter with its listeners and the scroll listener; the
     * adapter must exist before the listener setters and setupScrollListener run.
     */
    private void setupList(View view) {
        setupToolbar(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        if (getContext() != null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FeedAdapter(getContext(), items);
        setupUserInfoClickListener();
        setupDetailsClickListener();
        adapter.setFeedItemClickListener(this);
        adapter.setFavouriteClickListener(this);
        recyclerView.setAdapter(adapter);
        // Heart on the header: the flag is flipped and the row repainted at once, then followGroup
        // or unfollowGroup is sent for the hospital as entity type 2, chosen by the old state.
        // Example: isFavorited false becomes true, followGroup is sent and the Favorite event is
        // tracked.
        ItemClickListener<AbstractFeedItem> itemClickListener = (item, v, pos) -> {
            if (presenter != null && item instanceof HospitalsHeaderInfo) {
                HospitalsHeaderInfo divisionInfo = (HospitalsHeaderInfo) item;
                boolean isFavorited = divisionInfo.isFavorited();
                divisionInfo.setFavorited(!isFavorited);
                adapter.notifyItemChanged(pos);
                GroupResponse groupResponse = new GroupResponse();
                groupResponse.setEntityId(divisionInfo.getHospitalId().intValue());
                groupResponse.setEntityType(2);
                if (!isFavorited) {
                    presenter.followGroup(groupResponse);
                } else {
                    presenter.unfollowGroup(groupResponse);
                }
                JSONObject jsonObject = new JSONObject();
                Map<String, String> data = MapHelper.mapOf("Page Name", "Hospital Feed", "Feed Name",
                        "Hospital");
                // Reads the flag after the flip, so the event names the new state.
                if (((HospitalsHeaderInfo) item).isFavorited()) {
                    analytics.trackScreenWithProperties("Explore_Feeds", "_Heart Click_Favorite", data);
                } else
                    analytics.trackScreenWithProperties("Explore_Feeds", "_Heart Click_UnFavorite", data);
            }
        };
        adapter.setItemListener(itemClickListener);
        setupScrollListener();
        // loadFeeds(true) needs the parent item for the header and the filter; otherwise the first
        // load comes from onHospitalDetailLoaded.
        if (hospitalDetail != null && hospitalDetail.getParentItem() != null) {
            loadFeeds(true);
        }
    }

    private void setupUserInfoClickListener() {
        // Opens the author's profile, passing the user id under the key "id".
        adapter.setFeedUserInfoClickListener((feedUserInfoUi, view, position) -> startActivity(new Intent(getContext(), ExternalProfileActivity.class)
                .putExtra("id", feedUserInfoUi.getUserId())));
    }

    private void setupDetailsClickListener() {
        adapter.setDetailsListener((item, view, position) -> {
            // Sends code 1007 with the item only when the fragment is ready, the item is non-null
            // and a handler exists.
            if (isFragmentReady() && item != null && getResultHandler() != null) {
                getResultHandler().handleResult(1007, item);
            }
        });
    }

    private void setupScrollListener() {

        // Each load-more marks the listener as loading before asking for the next page;
        // onFeedsLoaded or showError clears the flag again.
        scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setLoadMoreListener(() -> {
            scrollListener.setLoading(true);
            loadFeeds(false);
        });
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Requests 20 task forces per page. Needs hospitalDetail with a parent item. Always requests
     * page 0 and leaves pageNumber to loadFeeds.
     */
    private void loadHospitalTaskForces() {
        if (presenter != null) {
            presenter.loadHospitalTaskForces(hospitalDetail.getParentItem().getId(), 0, 20);
            presenter.unfollowHospital(hospitalDetail.getParentItem().getId());
        }
    }

    @Override
    public void hideProgress() {
        // Does nothing until isFragmentReady() holds and the dialog exists, since setupList
        // creates it only when a context is present.
        if (isFragmentReady() && loadingDialog != null)
            loadingDialog.cancel();
    }

    @Override
    public void showProgress() {
        if (isFragmentReady() && loadingDialog != null)
            loadingDialog.show();
    }

    @Override
    public void onItemsAdded(ArrayList<Object> missedItems) {
        // Forwards the list unchanged to the host as code 812.
        getResultHandler().handleResult(812, missedItems);
    }

    /**
     * The like toggle is optimistic: the request follows the old state, then the flag flips and
     * the row repaints before any reply; onLikeAdded or onLikeRemoved later writes the returned
     * count at selectedPosition and hides progress.
     */
    @Override
    public void onItemClick(FeedUi item, View view, int position) {
        selectedPosition = position;
        if ((presenter != null) && presenter.isViewAttached(this)) {
            showProgress();
            if (!item.isLiked()) {
                presenter.likeFeed(item);
            } else {
                presenter.unlikeFeed(item);
            }
            item.setLiked(!item.isLiked());
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onLikeChanged(FeedUi feedUi, int position) {
        // The position is stored on the FeedUi before it goes to the host as code 804, the same
        // pattern as onCommentClicked (802) and onReactionChanged (810).
        feedUi.setPosition(position);
        if (isFragmentReady()) {
            getResultHandler().handleResult(804, feedUi);
        }
    }

    @Override
    public void onFeedSelected(FeedUi feedUi) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FeedUi)
                if (((FeedUi) items.get(i)).getId().equals(feedUi.getId())) {
                    selectedPosition = i;
                    break;
                }
        }
        updateFeedText(feedUi);
    }

    public void updateFeedText(FeedUi feedUi) {
        // Only the text is copied; selectedPosition must be a valid index of items.
        if (items.get(selectedPosition) instanceof FeedUi) {
            ((FeedUi) items.get(selectedPosition)).setText(feedUi.getText());
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onLikeAdded(LikeResponse response) {
        handleLikeResponse(response);
    }

    @Override
    public void onShareClicked(FeedUi feedUi, int position) {
        // A HomeActivity host gets setFeedsActive(false) before the card opens.
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity)
            ((HomeActivity) activity).setFeedsActive(false);
        selectedFeed = feedUi;
        selectedPosition = position;
        // buildActionItems picks the entries by whether the post belongs to the current user; this
        // local list hides the items field inside this method.
        ArrayList<HashMap<String, Object>> items = PostActionHelper.buildActionItems(feedUi.isCurrentUser());
        // Response type 2 is checked again in onItemSelected. selectedFeed and selectedPosition
        // are the targets of the chosen action.
        slideUpCard = new SlideUpCardFragment(null, items, R.dimen.slide_up_action_card_height, items.size(), SlideUpCardTypeItem.SlideUpCardType.POST_ACTION);
        slideUpCard.responder = this;
        slideUpCard.show(requireActivity().getSupportFragmentManager(), "SlideUpCard");
    }

    @Override
    public void showError(String message) {
        // A failed page is asked for again on the next scroll.
        if (scrollListener != null && scrollListener.isLoading()) {
            pageNumber--;
            scrollListener.setLoading(false);
        }
        // Progress is hidden only when the error dialog can also be shown.
        if (isFragmentReady() && getContext() != null) {
            hideProgress();
            FragmentTransactions.showDialog(getContext(), message);
        }
    }

    @Override
    public void onLikeRemoved(LikeResponse response) {
        handleLikeResponse(response);
    }

    @Override
    public void onCommentClicked(FeedUi feedUi, int position) {
        feedUi.setPosition(position);
        if (isFragmentReady()) {
            getResultHandler().handleResult(802, feedUi);
        }
    }

    /**
     * Called by the host with a position indexing items directly; non-post rows are left alone.
     */
    public void updateCommentCount(int commentCount, int position) {
        if (items.get(position) instanceof FeedUi) {
            ((FeedUi) items.get(position)).setCommentCount(commentCount);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onFeedDeleted() {
        hideProgress();
        if (isFragmentReady() && getContext() != null)
            FragmentTransactions.showStyledDialog(getContext(),
                    getString(R.string.post_has_been_removed),
                    ContextCompat.getColor(getContext(), R.color.purple_magenta),
                    ContextCompat.getColor(getContext(), R.color.white), Gravity.CENTER);
        items.remove(selectedPosition);
        adapter.notifyItemRemoved(selectedPosition);
        recyclerView.scrollToPosition(selectedPosition);
    }

    @Override
    public void onHospitalDetailLoaded(HospitalDetailUi hospitalDetailUi) {
        // A detail without a parent item is ignored and progress stays shown; otherwise it
        // replaces hospitalDetail, rebuilds the list with a header and requests task forces.
        if (hospitalDetailUi != null && hospitalDetailUi.getParentItem() != null) {
            hideProgress();
            this.hospitalDetail = hospitalDetailUi;
            loadFeeds(true);
            loadHospitalTaskForces();
        }
    }

    @Override
    public void onTaskForcesLoaded(List<TaskForce> taskForces) {
        // Task forces are attached to the header at index 0, so items must be non-empty; both load
        // paths add the header before requesting task forces.
        if (items.get(0) instanceof HospitalsHeaderInfo) {
            ((HospitalsHeaderInfo) items.get(0)).setTaskForces(taskForces);
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * The post is flagged and repainted first, then removed 3000 ms later at its position at that
     * time.
     */
    public void markFeedForRemoval(int position) {
        AbstractFeedItem item = items.get(position);
        if (item instanceof FeedUi) {
            FeedUi feedUi = (FeedUi) item;
            feedUi.setFlag(true);
            items.set(position, feedUi);
            adapter.notifyItemChanged(position);
            rootView.postDelayed(() -> {
                // The post is looked up again because rows may have shifted during the delay; -1
                // means it already left the list.
                int index = items.indexOf(feedUi);
                if (index >= 0) {
                    items.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            }, 3000L);
        }
    }

    @Override
    public void onFeedHideConfirmed() {
        hideProgress();
        markFeedForRemoval(selectedPosition);
    }

    @Override
    public void onGroupFetched(FeedGroup group, String id) {
        this.favouriteGroup = group;
        if (favouriteGroup != null)
            adapter.setTitle(favouriteGroup.getName());
        resetFeedHeader();
    }

    /**
     * Leaves items holding only a freshly built header and resets paging to 0; no posts are
     * requested here.
     */
    private void resetFeedHeader() {
        items.clear();
        items.add(buildHeaderInfo(favouriteGroup));
        AbstractFeedItem header = items.get(0);
        pageNumber = 0;
        items.clear();
        items.add(header);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFeedsLoaded(List<AbstractFeedItem> items) {
        hideProgress();
        if (!CollectionUtils.isNullOrEmpty(items)) {
            scrollListener.setHasMore(items.size() < 20);
            scrollListener.setLoading(false);

            this.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @NonNull
    private HospitalsHeaderInfo buildHeaderInfo(FeedGroup group) {
        return HospitalsHeaderInfo.newBuilder().hospitalId(hospitalDetail.getParentItem().getId())
                .title(hospitalDetail.getParentItem().getTitle())
                .subTitle(hospitalDetail.getDivisionName())
                .location(hospitalDetail.getParentItem().getLocation())
                .phoneNumber(hospitalDetail.getParentItem().getPhoneNumber())
                .url(hospitalDetail.getParentItem().getUrl())
                .isFavorited(group != null).build();
    }

    /**
     * A refresh rebuilds the list around one header and resets paging before the request; a null
     * parent id is sent as a null filter id.
     */
    public void loadFeeds(boolean isRefresh) {
        if (isRefresh) {
            items.add(buildHeaderInfo(favouriteGroup));
            AbstractFeedItem header = items.get(0);
            pageNumber = 0;
            items.clear();
            items.add(header);
            adapter.notifyDataSetChanged();
            showProgress();
        }

        // Sends the current page, then advances it. Example: a refresh sends page 0 and leaves
        // pageNumber at 1, so the next scroll load sends page 1.
        if (presenter != null)
            presenter.setUnitFilters(hospitalDetail.getParentItem().getId() != null ? hospitalDetail.getParentItem().getId().intValue() : null,
                    2, pageNumber++, 20);
    }

    @Override
    public void onFeedHidden(FeedUi feedUi) {
        if (isFragmentReady()) {
            getResultHandler().handleResult(801, feedUi);
        }
    }

    @Override
    public void onFeedOpened(FeedUi feedUI) {
        if (feedUI.getTargetType().longValue() == FeedResponse.FEED_TARGET_TYPE_USER) {
            startActivity(new Intent(getContext(), ExternalProfileActivity.class)
                    .putExtra("id", feedUI.getTargetId()));
        } else if (feedUI.getTargetType().longValue() == FeedResponse.FEED_TARGET_TYPE_DIVISION) {
            DivisionInfoItem division = presenter.getDivisionInfo(feedUI.getTargetId());
            if (isFragmentReady() && division != null) {
                getResultHandler().handleResult(1000, division);
            }
        } else if (feedUI.getTargetType().longValue() == FeedResponse.FEED_TARGET_TYPE_HOSPITAL) {
            HospitalDetailUi hospitalDetailInfo = presenter.getHospitalDetail(feedUI.getTargetId());
            if (isFragmentReady() && hospitalDetailInfo != null) {
                HospitalDetailInput input = new HospitalDetailInput(hospitalDetailInfo, feedUI.getTargetId());
                getResultHandler().handleResult(1004, input);
            }
        } else if (feedUI.getTargetType().longValue() == FeedResponse.FEED_TARGET_TYPE_UNIT) {
            UnitDetailUi unitDetail = presenter.getUnitDetail(feedUI.getTargetId());
            if (isFragmentReady() && unitDetail != null) {
                getResultHandler().handleResult(1003, unitDetail);
            }
        }
    }

    @Override
    public void onTagSelected(String tagId) {
        // Passes the tag id to the host as code 813.
        if (isFragmentReady()) {
            getResultHandler().handleResult(813, tagId);
        }
    }

    /**
     * Acts on selectedFeed from onShareClicked: REPORT_POST reports it and REMOVE_POST hides it;
     * progress is shown first.
     */
    private void performModerationAction(ModerationAction action) {
        showProgress();
        switch (action) {
            case REPORT_POST:
                presenter.reportFeed(selectedFeed);
                break;
            case REMOVE_POST:
                presenter.hideFeed(selectedFeed);
                break;
        }
    }

    /**
     * The action runs only from the positive button, after the dialog is cancelled; the negative
     * button, back or an outside tap just cancel it.
     */
    private void showModerationDialog(String title, String message,
                                      String positiveMessage, String negativeMessage, ModerationAction moderationAction) {
        AlertDialog.Builder builder = AppUtils.createDialogBuilder(getContext());

        AlertDialog dialog = builder.setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeMessage, (dialogInterface, i) -> dialogInterface.cancel())
                .setPositiveButton(positiveMessage, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    performModerationAction(moderationAction);
                })
                .setCancelable(true)
                .create();
        // The window exists after create(); requireNonNull stops here if it does not.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.style_popup_background);
        dialog.show();
        AppUtils.setDialogMessageSize(getContext(), dialog);
    }

    @Override
    public void onClick(View view) {
        if (isFragmentReady()) {
            getResultHandler().handleResult(601, null);
        }
    }

    @Override
    public void onReactionChanged(FeedUi feedUi, int position) {
        if (feedUi != null) {
            feedUi.setPosition(position);
            if (isFragmentReady() && getResultHandler() != null) {
                getResultHandler().handleResult(810, feedUi);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        recyclerView.removeOnScrollListener(scrollListener);
        super.onDestroyView();
    }

    @Override
    public void onNoContent(FeedNoContent feedNoContent) {
        // The placeholder is appended after whatever rows are already there.
        items.add(feedNoContent);
        adapter.notifyDataSetChanged();
        hideProgress();
    }

    @Override
    public void onDismiss() {
        if (presenter != null)
            presenter.unfollowHospital(hospitalDetail.getParentItem().getId());
    }

    @Override
    public void onCardDismissed() {
        slideUpCard = null;
    }

    @Override
    public void onItemSelected(HashMap<String, Object> data, int responseType) {
        // POST_ACTION is the response type given to SlideUpCardFragment in onShareClicked. Titles with no
        // moderation strings go to the host as code 712 with selectedFeed.
        if (responseType == SlideUpCardTypeItem.SlideUpCardType.POST_ACTION) {
            PostActionStrings moderationActions = PostActionHelper.actionStringsFor((String) data.get("title"), getContext());
            if (moderationActions != null) {
                showModerationDialog(moderationActions.getTitle(), moderationActions.getDescription(),
                        moderationActions.getPositiveText(),
                        moderationActions.getNegativeText(),
                        moderationActions.getPostActionChoice());
            } else {
                getResultHandler().handleResult(712, selectedFeed);
            }
        }
    }

    /**
     * Count update and progress hide are shared by the add and remove like replies.
     */
    private void handleLikeResponse(LikeResponse response) {
        updateLikeCount(response);
        hideProgress();
    }

    /**
     * A null response changes nothing; the count goes to the row at selectedPosition, which
     * onItemClick set before the request.
     */
    private void updateLikeCount(LikeResponse likeResponse) {
        if (likeResponse != null) {
            if (items.get(selectedPosition) instanceof FeedUi)
                ((FeedUi) items.get(selectedPosition)).setLikeCount(likeResponse.getLikesCount());
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Host-side update of a row's like state; unlike onItemClick it sends nothing to the
     * presenter.
     */
    public void updateLikeState(int count, boolean isLiked, int position) {
        if (items.get(position) instanceof FeedUi) {
            ((FeedUi) items.get(position)).setLikeCount(count);
            ((FeedUi) items.get(position)).setLiked(isLiked);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Only posts are removed; a header or no-content row at that position stays.
     */
    public void removeFeedAt(int position){
        if (items.get(position) instanceof FeedUi) {
            items.remove(position);
            adapter.notifyItemRemoved(position);
            recyclerView.smoothScrollToPosition(position);
        }
    }

    private void setupToolbar(View view) {
        AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
        appBarLayout.bringToFront();
        AppCompatTextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.hospital_details_header));
        AppCompatImageView backButton = view.findViewById(R.id.iv_back);
        // Back tracks the event, then goes through the activity's OnBackPressedDispatcher.
        backButton.setOnClickListener((val) -> {
            if (isFragmentReady() && getActivity() != null) {
                analytics.trackScreenWithProperties("Explore_Feeds", "_Back Arrow Click",
                        EventParams.of("Page Name", "Hospital Feed"));
                getActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }
}
