/*
 * Shows one feed screen for a unit, group or division. A header entry with a favorite toggle sits
 * at list index 0, and pages of posts follow it, fetched through the presenter 20 at a time as the
 * list scrolls. The arguments carry a JSON-serialized UnitDetailUi and a filterType, which
 * initView reads back before it builds the views, attaches the presenter and starts the first
 * load. The presenter answers through view callbacks that change the shared items list and notify
 * the adapter. User gestures set selectedPosition and selectedFeed, which those later replies
 * read, and navigation or cross-screen events leave through getResultHandler with numeric codes.
 */
package com.pritazo.inspire.features.units.fragments;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventParams;
import app.callbacks.FeedCallbacks;
import app.feed.comments.FeedAdapter;
import app.groups.listener.DismissListener;
import app.json.AppUtils;
import app.json.CollectionUtils;
import app.json.FragmentTransactions;
import app.json.PostActionHelper;
import app.json.ServiceLocator;

import scroll.EndlessScrollListener;

import moderation.ModerationAction;

import responders.SlideUpResponder;

import adapters.UnitFeedAdapter;

import views.UnitDetailsView;

import presenters.UnitDetailsPresenter;

import android.content.Context;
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
import com.pritazo.inspire.models.ui.units.UnitDetailUi;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.dialogs.LoadingDialog;
import com.pritazo.inspire.utils.fragment.SlideUpCardFragment;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves as the presenter's view and as the listener for the adapter, the slide-up card and
 * dismiss events, so most public methods are callbacks that those collaborators call rather than
 * entry points.
 */
@AndroidEntryPoint
public final class UnitDetailsFragment extends Hilt_UnitDetailsFragment<UnitDetailsPresenter> implements FeedAdapter.FeedListener, UnitDetailsView,
        ItemClickListener<FeedUi>, View.OnClickListener, SlideUpResponder, DismissListener, FeedCallbacks  {
    /**
     * Filled by Hilt field injection, so it cannot be private; AnalyticsInjector also assigns it
     * directly.
     */
    @Inject
    AnalyticsTracker analytics;
    /**
     * Kept so markAndRemoveLater can post its delayed removal on the view's handler.
     */
    private View rootView;
    /**
     * Set from the arguments in initView and read by header building, feed fetching and item
     * clicks through getChildItem().
     */
    private UnitDetailUi unitDetail;
    /**
     * Only its nullness is used here: non-null marks the header as favorited.
     */
    private FeedGroup feedGroup;
    /**
     * Handed in by the base class and possibly null; loadFeeds and toggleFavorite then skip their
     * work.
     */
    @Nullable
    private UnitDetailsPresenter presenter;
    /**
     * Created in initView and passed to the adapter at construction; index 0 is the header and
     * later entries are posts or a no-content item, and each change made here is followed by an
     * adapter notify call.
     */
    private List<AbstractFeedItem> items;
    /**
     * selectedPosition is the list index of the post last liked, shared or selected, and
     * asynchronous presenter replies write to that index; filterType 3 means unit and 5 means
     * group, and any other value is treated as division.
     */
    private int selectedPosition, filterType;
    private UnitFeedAdapter adapter;
    private RecyclerView recyclerView;
    private LoadingDialog progressDialog;
    private EndlessScrollListener scrollListener;
    /**
     * Index of the next page to request; loadFeeds post-increments it per request and showError
     * steps it back when a scroll load fails.
     */
    private int page = 0;
    /**
     * Post picked from the share menu; moderation actions and the fallback result 712 use it.
     */
    private FeedUi selectedFeed;
    /**
     * Action card currently shown; cleared when the card reports that it was dismissed.
     */
    private SlideUpCardFragment slideUpCard;
    /**
     * Shared by the RecyclerView and the endless scroll listener, which reads scroll positions
     * from it.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Any non-null item click opens division info for this screen's own child item id, not for the
     * clicked item, through result code 1000.
     */
    private void bindItemClickListener() {
        adapter.setItemClickListener((item, view, position) -> {
            if (isFragmentReady()) {
                if (item != null) {
                    if (getResultHandler() != null) {
                        DivisionInfoItem info = presenter.getDivisionInfo(unitDetail.getChildItem().getId());
                        getResultHandler().handleResult(1000, info);
                    }
                }
            }
        });
    }

    /**
     * Tapping a post author opens their external profile, passing the user id under the "id"
     * extra.
     */
    private void bindProfileClickListener() {
        adapter.setProfileClickListener((ui, view, position) -> {
            Intent i = new Intent(UnitDetailsFragment.this.getContext(), ExternalProfileActivity.class);
            i.putExtra("id", ui.getUserId());
            startActivity(i);
        });
    }


    /**
     * Serializes detailUi to JSON so it can live in the arguments bundle, and initView reads it
     * back under the same key; the itemType parameter is stored under "filterType".
     */
    public static UnitDetailsFragment newInstance(UnitDetailUi detailUi, int favType, int itemType) {
        Bundle bundle = new Bundle();
        String info = ServiceLocator
                .getInstance()
                .getRegistry()
                .toJson(detailUi);
        bundle.putString("unitDetailUi", info);
        bundle.putInt("filterType", itemType);
        bundle.putInt("favType", favType);
        UnitDetailsFragment fragment = new UnitDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Header entry for index 0: id and title come from the child item and the subtitle from the
     * hospital name, while location, phone and url stay null; favorited is true only once a
     * FeedGroup has been loaded.
     */
    @NonNull
    private HospitalsHeaderInfo buildHeaderInfo() {
        return HospitalsHeaderInfo
                .newBuilder()
                .hospitalId(unitDetail.getChildItem().getId())
                .title(unitDetail.getChildItem().getTitle())
                .subTitle(unitDetail.getHospitalName())
                .location(null)
                .phoneNumber(null)
                .url(null)
                .isFavorited(feedGroup != null)
                .build();
    }

    /**
     * Both like and unlike replies end here; the count is updated first, then the progress dialog
     * opened in onItemClick is closed.
     */
    private void onLikeResponse(LikeResponse response) {
        updateLikeCount(response);
        dismissProgress();
    }

    /**
     * Progress stays up until the presenter answers with onPostRemoved, onPostReported or
     * showError, which dismiss it.
     */
    private void handlePostAction(ModerationAction action) {
        showProgress();
        switch (action) {
            case REMOVE_POST:
                presenter.removePost(selectedFeed);
                break;
            case REPORT_POST:
                presenter.reportPost(selectedFeed);
                break;
        }
    }

    /**
     * Runs after the flag flips, so isFavorited already holds the new state, and a header that
     * just became favorited logs the Favorite event.
     */
    private void trackHeartClick(HospitalsHeaderInfo info, String pageName, String type) {
        Map<String, String> properties = MapHelper.mapOf(
                "Page Name", pageName,
                "Feed Name", type
        );
        if (info.isFavorited()) {
            this.analytics
                    .trackScreenWithProperties("Explore_Feeds"
                            , "_Heart Click_Favorite"
                            , properties

                    );
        } else {
            this.analytics
                    .trackScreenWithProperties("Explore_Feeds"
                            , "_Heart Click_UnFavorite"
                            , properties

                    );
        }
    }

    /**
     * Flips the header state and redraws that row before the caller sends the presenter request.
     * The analytics label then depends on filterType: 5 logs Group Feed/Group, and a value such as
     * 7 falls through to Division Feed/Division.
     */
    private void toggleFavorite(HospitalsHeaderInfo info, int position) {
        if (this.presenter == null) {
            return;
        }
        info.setFavorited(!info.isFavorited());
        this.adapter.notifyItemChanged(position);
        // 3: unit feed
        if (filterType == 3) {
            trackHeartClick(info, "Unit Feed", "Unit");
            return;
        }

        // 5: group feed
        if (filterType == 5) {
            trackHeartClick(info, "Group Feed", "Group");
            return;
        }

        trackHeartClick(info, "Division Feed", "Division");
    }

    /**
     * Order matters: the adapter must exist before the listeners bind to it, and layoutManager
     * must be set before setupScrollListener wraps it; items must already be created by initView.
     */
    private void initViews(View parent) {
        setupToolbar(parent);
        recyclerView = parent.findViewById(R.id.rv_recycler_list);
        // Without a context no LoadingDialog is made, and showProgress and dismissProgress then do
        // nothing.
        if (getContext() != null)
            this.progressDialog = new LoadingDialog(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new UnitFeedAdapter(getContext(), items, filterType);
        bindProfileClickListener();
        bindItemClickListener();
        adapter.setPostActionListener(this);
        adapter.setFeedListener(this);
        recyclerView.setAdapter(adapter);
        // isFavorite is captured before toggleFavorite flips it, so a header that was not
        // favorited triggers addFavorite. Group feeds (5) send the id as a group id, and other
        // feeds send it as an entity id with filterType as the entity type.
        ItemClickListener<AbstractFeedItem> clickListener = (item, view, position) -> {
            if (item instanceof HospitalsHeaderInfo) {
                HospitalsHeaderInfo info = (HospitalsHeaderInfo) item;
                boolean isFavorite = info.isFavorited();
                GroupResponse group = new GroupResponse();
                if (filterType == 5)
                    group.setGroupId(info.getHospitalId().intValue());
                else {
                    group.setEntityId(info.getHospitalId().intValue());
                    group.setEntityType(filterType);
                }
                toggleFavorite(info, position);
                if (!isFavorite) {
                    presenter.addFavorite(group);
                } else {
                    presenter.removeFavorite(group);
                }
            }
        };
        adapter.setFavoriteClickListener(clickListener);
        setupScrollListener();
    }

    /**
     * Drops all posts and rebuilds the header so its favorite state follows feedGroup, and resets
     * page to 0; it does not request any posts itself.
     */
    private void resetHeader() {
        this.items.clear();
        this.items.add(buildHeaderInfo());
        AbstractFeedItem info = items.get(0);
        page = 0;
        items.clear();
        items.add(info);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each load-more marks the listener as loading, then fetches the next page without clearing;
     * onFeedsLoaded or showError lowers the flag again.
     */
    private void setupScrollListener() {
        this.scrollListener = new EndlessScrollListener(this.layoutManager);
        this.scrollListener.setOnLoadMoreListener(() -> {
                    UnitDetailsFragment.this.scrollListener.setLoading(true);
                    loadFeeds(false);
                }
        );
        recyclerView.addOnScrollListener(this.scrollListener);

    }


    /**
     * The app bar is brought in front of its sibling views. The filter icon acts as a back
     * control: it logs a Back Arrow Click with the page name for the current filterType, then
     * calls the activity's back handling.
     */
    private void setupToolbar(View parent) {
        AppBarLayout mAppBar = parent.findViewById(R.id.appBarLayout);
        mAppBar.bringToFront();
        AppCompatTextView mTitle = parent.findViewById(R.id.textTitle);
        mTitle.setText(getResources().getText(R.string.profile_screen_title));
        AppCompatImageView mFilter = parent.findViewById(R.id.filter);
        mFilter.setOnClickListener(v -> {
            if (isFragmentReady() && getActivity() != null) {


                if (filterType == 3) {
                    analytics
                            .trackScreenWithProperties("Explore_Feeds"
                                    , "_Back Arrow Click"
                                    , EventParams.of("Page Name",
                                            "Unit Feed"
                                    )

                            );
                } else if (filterType == 5) {
                    this.analytics
                            .trackScreenWithProperties("Explore_Feeds"
                                    , "_Back Arrow Click"
                                    , EventParams.of("Page Name",
                                            "Group Feed"
                                    )

                            );
                } else {
                    this.analytics
                            .trackScreenWithProperties("Explore_Feeds"
                                    , "_Back Arrow Click"
                                    , EventParams.of("Page Name",
                                            "Division Feed"
                                    )

                            );
                }
                getActivity().onBackPressed();
            }
        });
    }


    /**
     * Confirmation dialog for a moderation action; only the positive button runs handlePostAction,
     * while the negative button, back or an outside tap just close it.
     */
    private void showPostActionDialog(String title, String message, String positive, String negative, ModerationAction action) {
        Context context = this.getContext();
        AlertDialog alert_dialog = AppUtils
                .createDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negative, (dialog, id) -> dialog.cancel())
                .setPositiveButton(positive, (dialog, id) -> {
                    dialog.cancel();
                    handlePostAction(action);
                }).setCancelable(true)
                .create();
        alert_dialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_background);
        alert_dialog.show();
        // Runs after show(), when the dialog's message view exists.
        AppUtils.setDialogMessageSize(context, alert_dialog);
    }

    /**
     * Writes to selectedPosition, which onItemClick set; a null response leaves the list
     * untouched, and a non-post at that index is redrawn without a change.
     */
    private void updateLikeCount(LikeResponse response) {
        if (response != null) {
            if (items.get(selectedPosition) instanceof FeedUi)
                ((FeedUi) items.get(selectedPosition)).setLikeCount(response.getLikesCount());
            this.adapter.notifyItemChanged(selectedPosition);
        }
    }


    @Override
    public void onTagSelected(String tag) {
        if (isFragmentReady()) {
            getResultHandler().handleResult(813, tag);
        }
    }

    @Override
    public void onDismiss() {
        FragmentActivity activity = this.getActivity();
        // Only a HomeActivity host is told about the dismiss; other hosts ignore it.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).onDismiss();
        }
    }

    @Override
    public void onCardDismissed() {
        slideUpCard = null;
    }

    @Override
    public void onItemSelected(HashMap<String, Object> data, int type) {
        // Only POST_ACTION cards are handled. If no action strings exist for the title, selectedFeed
        // is passed to the result handler instead of showing a dialog.
        if (type == SlideUpCardTypeItem.SlideUpCardType.POST_ACTION) {
            // Action strings are looked up by the card's "title" entry.
            PostActionStrings postActionData = PostActionHelper.actionStringsFor((String) data.get("title"), getContext());
            if (postActionData != null) {
                showPostActionDialog(postActionData.getTitle(),
                        postActionData.getDescription(),
                        postActionData.getPositiveText(),
                        postActionData.getNegativeText(),
                        postActionData.getPostActionChoice());
            } else {
                getResultHandler().handleResult(712, selectedFeed);
            }
        }
    }

    /**
     * Finds the post by id to set selectedPosition; if no post matches, the old selectedPosition
     * is kept and updateText edits that index instead.
     */
    @Override
    public void onFeedSelected(FeedUi ui) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FeedUi) {
                FeedUi feed = (FeedUi) items.get(i);
                if (feed.getId().equals(ui.getId())) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        updateText(ui);
    }

    /**
     * With shouldClear, cuts the list down to its index-0 entry, resets page and shows progress
     * before fetching. On the first call from initView the list is empty, so index 0 is the
     * freshly built header. Example: the first fetch sends page 0 and leaves page at 1, and the
     * next scroll sends 1.
     */
    public void loadFeeds(boolean shouldClear) {
        if (shouldClear) {
            this.items.add(buildHeaderInfo());
            AbstractFeedItem info = items.get(0);
            page = 0;
            items.clear();
            items.add(info);
            adapter.notifyDataSetChanged();
            showProgress();
        }
        if (this.presenter != null) {
            // page++ sends the current page and then advances it; the page size of 20 matches the
            // size used in onFeedsLoaded.
            this.presenter.fetchFeeds(unitDetail.getChildItem().getId() != null ? unitDetail.getChildItem().getId().intValue() : null, filterType, page++, 20);
        }
    }

    /**
     * Sends like or unlike according to the state before the flip, then flips and redraws at once.
     * The server's count arrives later through onLikeSuccess or onLikeUpdated at selectedPosition.
     */
    @Override
    public void onItemClick(FeedUi feedUi, View view, int position) {
        this.selectedPosition = position;
        if (this.presenter != null && this.presenter.isViewAttached(this)) {
            showProgress();
            if (!feedUi.isLiked()) {
                this.presenter.likePost(feedUi);
            } else {
                this.presenter.unlikePost(feedUi);
            }
            feedUi.setLiked(!feedUi.isLiked());
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onFeedHidden(FeedUi ui) {
        if (isFragmentReady()) {
            getResultHandler().handleResult(801, ui);
        }
    }

    /**
     * Called by the base class. items must be created before initViews because the adapter is
     * handed that list, and the arguments must be read first so filterType is known when the
     * adapter is built. The presenter is attached and given the unit context before the first
     * loadFeeds(true).
     */
    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState, @Nullable UnitDetailsPresenter presenter) {
        this.rootView = view;
        this.presenter = presenter;
        items = new ArrayList<>();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String data = bundle.getString("unitDetailUi");
            unitDetail = ServiceLocator.getInstance().getRegistry().fromJson(data, UnitDetailUi.class);
            filterType = bundle.getInt("filterType");
        }
        initViews(view);
        if (presenter != null) {
            presenter.attachView(this);
            presenter.setUnitContext(unitDetail.getChildItem().getId(), filterType);
            loadFeeds(true);
        }
    }

    /**
     * Indexes that hold no post, such as the header at 0, are ignored.
     */
    public void updateCommentCount(int commentCount, int position) {
        if (items.get(position) instanceof FeedUi) {
            ((FeedUi) items.get(position)).setCommentCount(commentCount);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void dismissProgress() {
        if (isFragmentReady() && this.progressDialog != null) {
            this.progressDialog.cancel();
        }
    }

    /**
     * Only posts are removed; header and no-content entries stay in place.
     */
    public void removeItem(int position) {
        if (items.get(position) instanceof FeedUi) {
            items.remove(position);
            adapter.notifyItemRemoved(position);
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void onFeedGroupLoaded(FeedGroup response, String groupId) {
        // A loaded group marks the header favorited; resetHeader also clears the posts and rewinds
        // page.
        feedGroup = response;
        resetHeader();
    }

    @Override
    public void onLikeChanged(FeedUi model, int position) {
        // The adapter position is stored on the model so it travels with result 804; 802 and 810
        // below do the same.
        model.setPosition(position);
        if (isFragmentReady()) {
            getResultHandler().handleResult(804, model);
        }
    }

    /**
     * Copies only the text from ui into the post at selectedPosition.
     */
    public void updateText(FeedUi ui) {
        if (items.get(selectedPosition) instanceof FeedUi) {
            ((FeedUi) items.get(selectedPosition)).setText(ui.getText());
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onLikeSuccess(LikeResponse response) {
        onLikeResponse(response);
    }

    @Override
    public void onCommentClicked(FeedUi model, int position) {
        model.setPosition(position);
        if (isFragmentReady()) {
            getResultHandler().handleResult(802, model);
        }
    }

    @Override
    protected Class<UnitDetailsPresenter> getPresenterClass() {
        return UnitDetailsPresenter.class;
    }


    public void updateLikeState(int count, boolean isLiked, int position) {
        if (items.get(position) instanceof FeedUi) {
            ((FeedUi) items.get(position)).setLikeCount(count);
            ((FeedUi) items.get(position)).setLiked(isLiked);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onPostRemoved() {
        // The confirmation dialog appears only while the fragment is ready, but the entry at
        // selectedPosition, set by onShareClicked, is removed in every case without a type check.
        dismissProgress();
        if (isFragmentReady() && getContext() != null) {
            FragmentTransactions.showStyledDialog(getContext(), getString(R.string.post_removed)
                    , ContextCompat.getColor(getContext(), R.color.clr_grey),
                    ContextCompat.getColor(getContext(), R.color.matchMeWhite),
                    Gravity.CENTER
            );
        }
        items.remove(selectedPosition);
        adapter.notifyItemRemoved(selectedPosition);
        recyclerView.scrollToPosition(selectedPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feeds_user_team_detail;
    }

    @Override
    public void onFeedOpened(FeedUi feed) {
        // target types: 4 profile, 1 division, 2 hospital, 3 unit
        if (feed.getTargetType().longValue() == FeedResponse.FEED_TARGET_TYPE_USER) {
            Intent i = new Intent(getContext(), ExternalProfileActivity.class);
            i.putExtra("id", feed.getTargetId());
            startActivity(i);
        } else if (feed.getTargetType().longValue() == FeedResponse.FEED_TARGET_TYPE_DIVISION) {
            // Division, hospital and unit targets are resolved through the presenter; a null
            // lookup sends no result.
            DivisionInfoItem item = this.presenter.getDivisionInfo(feed.getTargetId());
            if (isFragmentReady() && item != null) {
                getResultHandler().handleResult(1000, item);
            }
        } else if (feed.getTargetType().longValue() == FeedResponse.FEED_TARGET_TYPE_HOSPITAL) {
            HospitalDetailUi detailUi = presenter.getHospitalDetail(feed.getTargetId());
            if (isFragmentReady() && detailUi != null) {
                HospitalDetailInput hospitalDetailInput = new HospitalDetailInput(detailUi, feed.getTargetId());
                getResultHandler().handleResult(1004, hospitalDetailInput);
            }
        } else if (feed.getTargetType().longValue() == FeedResponse.FEED_TARGET_TYPE_UNIT) {
            UnitDetailUi detailUi = this.presenter.getUnitDetail(feed.getTargetId());
            if (isFragmentReady() && detailUi != null)
                getResultHandler().handleResult(1003, detailUi);
        }
    }


    @Override
    public void onShareClicked(FeedUi feedUi, int position) {
        // Records the post and its index for later moderation, then shows a slide-up card of post
        // actions whose choices depend on whether the current user wrote the post. The card
        // answers through onItemSelected and onCardDismissed.
        FragmentActivity activity = this.getActivity();
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setFeedsActive(false);
        }
        selectedFeed = feedUi;
        selectedPosition = position;
        ArrayList<HashMap<String, Object>> actions = PostActionHelper.buildActionItems(selectedFeed.isCurrentUser());
        slideUpCard = new SlideUpCardFragment(null, actions, R.dimen.slide_up_card_height, actions.size(), SlideUpCardTypeItem.SlideUpCardType.POST_ACTION);
        slideUpCard.responder = this;
        slideUpCard.show(getActivity().getSupportFragmentManager(), "SlideUpCard");
    }

    @Override
    public void onPostReported() {
        dismissProgress();
        // A reported post is flagged at once and removed after a delay, not removed immediately.
        markAndRemoveLater(selectedPosition);
    }

    /**
     * The post is first redrawn as flagged. Three seconds later, that post is removed from
     * wherever it sits then, if it is still in the list.
     */
    public void markAndRemoveLater(int position) {
        AbstractFeedItem item = items.get(position);
        if (item instanceof FeedUi) {
            FeedUi feed = (FeedUi) item;
            feed.setFlag(true);
            items.set(position, feed);
            adapter.notifyItemChanged(position);
            // keep the flagged post visible for a moment before dropping it
            rootView.postDelayed(() -> {
                        // The post is looked up again because removals during the 3000 ms wait can
                        // shift it; for example, if the row above it is removed, index 5 becomes
                        // 4.
                        int index = items.indexOf(feed);
                        if (index >= 0) {
                            items.remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                    }
                    , 3000
            );
        }
    }

    @Override
    public void onReactionChanged(FeedUi ui, int position) {
        if (ui != null) {
            ui.setPosition(position);
            if (isFragmentReady() && getResultHandler() != null) {
                getResultHandler().handleResult(810, ui);
            }
        }
    }


    @Override
    public void onLikeUpdated(LikeResponse response) {
        onLikeResponse(response);
    }

    @Override
    public void showError(String message) {
        // A failed page is asked for again on the next scroll.
        if (scrollListener != null && scrollListener.isLoading()) {
            // Example: page 2 was sent and page advanced to 3; the failure sets it back to 2. A
            // failure outside a scroll load leaves page as it is.
            page--;
            scrollListener.setLoading(false);
        }
        if (isFragmentReady() && getContext() != null) {
            dismissProgress();
            FragmentTransactions.showDialog(getContext(), message);
        }
    }

    @Override
    public void onFeedsLoaded(List<AbstractFeedItem> list) {
        dismissProgress();
        // A null or empty page only closes the progress dialog; items, the adapter and the
        // listener's loading flag stay unchanged.
        if (!CollectionUtils.isNullOrEmpty(list)) {

            scrollListener.setHasMore(list.size() < 20);
            scrollListener.setLoading(false);
            items.addAll(list);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Any view using this fragment as its click listener sends result 601 with no payload.
        if (isFragmentReady()) {
            getResultHandler().handleResult(601, null);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached only if this fragment is still its attached view, and the
        // scroll listener is removed before the base teardown runs.
        if (this.presenter != null && this.presenter.isViewAttached(this)) {
            this.presenter.detachView(this);
        }
        this.recyclerView.removeOnScrollListener(scrollListener);
        super.onDestroyView();
    }

    @Override
    public void onNoContentAdded(FeedNoContent noContent) {
        // The no-content entry is appended after the existing items.
        items.add(noContent);
        adapter.notifyDataSetChanged();
        dismissProgress();
    }

    @Override
    public void showProgress() {
        // Skipped when the fragment is not ready or no context existed when initViews ran.
        if (isFragmentReady() && this.progressDialog != null) {
            this.progressDialog.show();
        }
    }

    @Override
    public void onItemsAdded(ArrayList<Object> results) {
        this.getResultHandler().handleResult(812, results);
    }
}
