/*
 * Shows a paged feed of posts for the user id read from the arguments, and lets the viewer like,
 * comment on, share, report or remove posts. initView creates the list, binds the views and
 * adapter, attaches the FeedPresenter and requests the first page; later pages load from the
 * endless scroll listener. Presenter callbacks such as showRefreshedFeed, onFeedRemoved and
 * onFeedReported update the shared feedItems list and notify the adapter. selectedPosition and
 * selectedFeed carry the post chosen by a tap or the share sheet through to the confirm dialog and
 * the presenter's replies. Navigation and most item actions go to the host callback as numeric
 * result codes.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.profile.callback.FeedLikeView;

import app.json.AppUtils;
import app.json.CollectionUtils;
import app.json.FragmentTransactions;
import app.json.PostActionHelper;

import presenters.FeedPresenter;

import app.feed.comments.FeedAdapter;

import app.callbacks.FeedCallbacks;

import scroll.EndlessScrollListener;

import app.analytics2.AnalyticsTracker;

import moderation.ModerationAction;

import responders.SlideUpResponder;

import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.dialogs.LoadingDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pritazo.inspire.R;
import com.pritazo.inspire.data.db.entities.PostActionStrings;
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity;
import com.pritazo.inspire.features.home.activities.HomeActivity;
import com.pritazo.inspire.models.api.response.feeds.FeedResponse;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.ui.SlideUpCardTypeItem;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailInput;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;
import com.pritazo.inspire.utils.fragment.SlideUpCardFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class UserRecognitionFragment extends Hilt_UserRecognitionFragment<FeedPresenter>
        implements FeedAdapter.FeedListener,
        FeedLikeView,
        ItemClickListener<FeedUi>,
        View.OnClickListener,
        SlideUpResponder, FeedCallbacks {

    @Inject
    AnalyticsTracker analytics;

    @Nullable
    private FeedPresenter presenter;
    private FeedAdapter adapter;
    /**
     * This list is shared with the adapter, so it is created in initView before the adapter is
     * built. Each change made to it here is followed by an adapter notify call.
     */
    private List<AbstractFeedItem> feedItems;
    private RecyclerView recyclerView;
    private AppCompatTextView emptyView;
    private LoadingDialog loadingDialog;
    private EndlessScrollListener scrollListener;
    private LinearLayoutManager layoutManager;
    /**
     * Index of the next page to request. It rises after each request and is stepped back by
     * showError when a scroll load fails.
     */
    private int pageIndex = 0;
    private FeedUi selectedFeed;
    /**
     * Position of the post that the last like tap, share or edit refers to. Presenter replies such
     * as onFeedRemoved and onFeedReported act on whatever value it holds when they arrive.
     */
    private int selectedPosition;
    /**
     * Holds the open share sheet; onCardDismissed clears it.
     */
    private SlideUpCardFragment actionSheet;
    private View rootView;
    /**
     * Taken from the shared post in onShareClicked, not from the arguments.
     */
    private boolean currentUser;

    /**
     * Zero when the arguments lack "user_id", since Bundle.getLong defaults to 0.
     */
    private long userId;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feeds_time_line;
    }

    @Override
    protected Class<FeedPresenter> getPresenterClass() {
        return FeedPresenter.class;
    }

    private void setupItemClick() {
        // Tapping a user's info opens that user's external profile, with the user id passed as the
        // "id" extra.
        adapter.setUserInfoListener((user, view, position) -> {
            Intent intent = new Intent(getContext(), ExternalProfileActivity.class);
            intent.putExtra("id", user.getUserId());
            startActivity(intent);
        });
    }

    /**
     * putLong unboxes userId, so a null value throws. The key names must match the ones read by
     * initView and by the back button.
     */
    public static UserRecognitionFragment newInstance(Long userId, boolean isCurentUser) {
        Bundle arg = new Bundle();
        arg.putLong("user_id", userId);
        arg.putBoolean("isCurrentUser", isCurentUser);
        UserRecognitionFragment fragment = new UserRecognitionFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    private void handleMenuAction(final ModerationAction postAction) {
        // Progress is shown before the request; onFeedRemoved, onFeedReported and showError hide
        // it again.
        showProgress();
        switch (postAction) {
            case REMOVE_POST:

                    presenter.deleteFeed(selectedFeed);

                break;
            case REPORT_POST:
                presenter.reportFeed(selectedFeed);

                break;
        }
    }

    private void setupViews(View view) {
        setupToolbar(view);
        emptyView = view.findViewById(R.id.fragment_history_empty_view_text);
        recyclerView = view.findViewById(R.id.fragment_history_recycler_view);
        // The loading dialog is created only when a context exists. showProgress and hideProgress
        // skip it when it is null.
        if (getContext()!= null)
            loadingDialog = new LoadingDialog(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same list instance, so posts added to feedItems appear once the
        // adapter is notified.
        adapter = new FeedAdapter(getContext(), feedItems, analytics);
        setupItemClick();
        adapter.setFeedListener(this);
        adapter.setFavouriteListener(this);
        recyclerView.setAdapter(adapter);
        setupScrollListener();
    }

    private void loadFeeds() {
        if (presenter != null) {
            // Pages are fixed at 20 items. For example, the first call asks for page 0 and leaves
            // pageIndex at 1.
            presenter.loadGroupPage(userId, pageIndex++, 20);
        }
    }

    private void setupScrollListener() {
        scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setOnLoadMoreListener(() -> {
            // The loading flag is set before the request; showRefreshedFeed or showError clears
            // it.
            scrollListener.setLoading(true);
            loadFeeds();
        });
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupToolbar(View rootView) {
        final AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        appBarLayout.bringToFront();
        AppCompatTextView textView = rootView.findViewById(R.id.fragment_toolbar_title);
        textView.setText(R.string.tab_my_feeds);
        final View backView = rootView.findViewById(R.id.fragment_toolbar_back_button);
        backView.setOnClickListener(v -> {
            // Back taps are ignored until the fragment is ready. Analytics fires only when the
            // arguments mark this profile as the current user's.
            if (!isFragmentReady()) {
                return;
            }
            if (getActivity() != null) {
                if(getArguments()!=null) {
                    if (getArguments().getBoolean("isCurrentUser")) {
                        analytics.trackScreen("My Feeds", "_Back Arrow Click");
                    }
                }
                getActivity().onBackPressed();
            }
        });

    }


    private void showConfirmDialog(String title, String message,
            String positiveText,
            String negativeText,
            ModerationAction postAction) {
        Context context = getContext();
        // Only the positive button passes the chosen action on to handleMenuAction. The negative
        // button, back or an outside tap just cancels the dialog.
        final AlertDialog confirmDialog = AppUtils.createDialogBuilder(context)
                .setTitle(title)
                .setMessage(
                        message)
                .setNegativeButton(negativeText,
                        (dialog, which) -> dialog.cancel())
                .setPositiveButton(positiveText,
                        (dialog, which) -> {
                            // The dialog closes before the action runs.
                            dialog.cancel();
                            this.handleMenuAction(postAction);
                        })
                .setCancelable(true).create();
        confirmDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_top);
        confirmDialog.show();
        AppUtils.setDialogMessageSize(context, confirmDialog);
    }

    private void updateLikeCount(LikeResponse likeResponse) {
        if (likeResponse != null) {
            // Reads the item at selectedPosition, so it relies on the list not shifting between
            // the like tap and the reply.
            if (feedItems.get(selectedPosition) instanceof FeedUi) {
                ((FeedUi) feedItems.get(selectedPosition)).setLikeCount(likeResponse.getLikesCount());
            }
            ((FeedUi) feedItems.get(selectedPosition)).setLoaded(true);
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    protected void handleLikeResponse(LikeResponse likeResponse) {
        updateLikeCount(likeResponse);
        hideProgress();
    }

    @Override
    public void onTagSelected(String tag) {
        if (isFragmentReady()) {
            getHostCallback().handleResult(813, tag);
        }
    }

    @Override
    public void showRefreshedFeed(List<AbstractFeedItem> feedItems) {
        hideProgress();
        if (!CollectionUtils.isNullOrEmpty(feedItems)) {
            // A page shorter than 20 items marks the last page: 13 items stop further loads, while
            // exactly 20 allow another request. An empty or null page leaves both flags as they
            // were.
            scrollListener.setLastPage(feedItems.size() < 20);
            scrollListener.setLoading(false);
            this.feedItems.addAll(feedItems);
            adapter.notifyDataSetChanged();
        }
        // Visibility is decided from the whole accumulated list, so an empty later page keeps
        // earlier posts on screen.
        if (!CollectionUtils.isNullOrEmpty(this.feedItems)) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCardDismissed() {
        actionSheet = null;
    }

    @Override
    public void onItemSelected(HashMap<String, Object> item, int cardMode) {
        // Only the POST_ACTION card is handled. When no action strings match the option title, the
        // selected feed goes to the host as result 712.
        if (cardMode == SlideUpCardTypeItem.SlideUpCardType.POST_ACTION) {
            PostActionStrings actionStrings = PostActionHelper.actionStringsFor((String) item.get("title"), getContext());
            if (actionStrings != null) {
                this.showConfirmDialog(actionStrings.getTitle(), actionStrings.getDescription(),
                        actionStrings.getPositiveText(), actionStrings.getNegativeText(), actionStrings.getPostActionChoice());
            } else {
                getHostCallback().handleResult(712, selectedFeed);
            }
        }
    }

    @Override
    public void onItemClick(FeedUi item, View view, int position) {
        selectedPosition = position;
        // The like state flips locally at once, before the presenter replies. The reply then sets
        // the like count at selectedPosition.
        if (presenter != null && presenter.isViewAttached(this)) {
            this.showProgress();
            if (!item.isLiked()) {
                presenter.likeFeed(item);
            } else {
                presenter.unlikeFeed(item);
            }
            item.setLiked(!item.isLiked());
            item.setLoaded(true);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onFeedOpened(FeedUi feedUi) {
        // Only user, division, hospital and unit targets are handled; other types do nothing. A
        // user target opens the external profile directly. The other three send presenter details
        // to the host as 1000, 1004 or 1003, and only when those details are found.
        if (feedUi.getTargetType() == FeedResponse.FEED_TARGET_TYPE_USER) {
            Intent intent = new Intent(getContext(), ExternalProfileActivity.class);
            intent.putExtra("id", feedUi.getTargetId());
            startActivity(intent);
        }else if(feedUi.getTargetType() == FeedResponse.FEED_TARGET_TYPE_DIVISION) {
            DivisionInfoItem divisionInfoItem = presenter.getDivisionInfo(feedUi.getTargetId());
            if(isFragmentReady() && divisionInfoItem!=null) {
                getHostCallback().handleResult(1000, divisionInfoItem);
            }
        }else if(feedUi.getTargetType() == FeedResponse.FEED_TARGET_TYPE_HOSPITAL) {
            HospitalDetailUi hospitalDetailUi = presenter.getHospitalDetail(feedUi.getTargetId());
            if(isFragmentReady() && hospitalDetailUi!=null) {
                HospitalDetailInput hospitalDetailInput = new HospitalDetailInput(hospitalDetailUi, feedUi.getTargetId());
                getHostCallback().handleResult(1004, hospitalDetailInput);
            }
        }else if(feedUi.getTargetType() == FeedResponse.FEED_TARGET_TYPE_UNIT) {
            UnitDetailUi unitDetailUi = presenter.getUnitDetail(feedUi.getTargetId());
            if(isFragmentReady() && unitDetailUi!=null) {
                getHostCallback().handleResult(1003, unitDetailUi);
            }
        }

}

    @Override
    public void onFeedSelected(FeedUi feedUi) {
        // Finds the matching post by id. If none matches, selectedPosition keeps its previous
        // value.
        for (int i = 0; i < feedItems.size(); i++) {
            if (((FeedUi) feedItems.get(i)).getId().equals(feedUi.getId())) {
                selectedPosition = i;
                break;
            }
        }
        updateFeedText(feedUi);
    }

    @Override
    public void showMoreFeedItems(List<AbstractFeedItem> feedItems) {

    }

    @Override
    public void onClick(View v) {
        if (isFragmentReady()) {
            getHostCallback().handleResult(601, null);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState,
            @Nullable FeedPresenter feedsPresenter) {
        rootView = view;
        this.presenter = feedsPresenter;
        // The list must exist before setupViews builds the adapter around it.
        feedItems = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.userId = arguments.getLong("user_id");
        }
        setupViews(view);
        if (feedsPresenter != null) {
            feedsPresenter.attachView(this);
            showProgress();
            // The first page loads only when a presenter is supplied; without one, the list stays
            // empty.
            loadFeeds();
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        // The scroll listener is removed so that no load request fires after the view is gone.
        recyclerView.removeOnScrollListener(scrollListener);
        super.onDestroyView();
    }

    /**
     * Updates the comment count of the feed item at the given position.
     */
    public void updateCommentCount(int commentCount, int position) {
        // position must index the current list, because get runs before the type check. Items that
        // are not FeedUi are left alone.
        if (feedItems.get(position) instanceof FeedUi) {
            ((FeedUi) feedItems.get(position)).setCommentCount(commentCount);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Method to remove the feed item from the list of items in the adapter.
     */
    public void removeItem(int position) {
        // Only FeedUi items are removed. Afterwards the list scrolls toward the same index, which
        // now holds the next item.
        if (feedItems.get(position) instanceof FeedUi) {
            feedItems.remove(position);
            adapter.notifyItemRemoved(position);
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Updates the text of the selected feed item.
     */
    public void updateFeedText(FeedUi result) {
        // Writes to the item at selectedPosition, not to the post matching result. Callers must
        // therefore set that position first, as onFeedSelected does.
        if (feedItems.get(selectedPosition) instanceof FeedUi) {
            ((FeedUi) feedItems.get(selectedPosition)).setText(result.getText());
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Updates the like count and like state of the feed item at the given position.
     */
    public void updateLike(int likesCount, boolean isLiked, int position) {
        if (feedItems.get(position) instanceof FeedUi) {
            ((FeedUi) feedItems.get(position)).setLikeCount(likesCount);
            ((FeedUi) feedItems.get(position)).setLiked(isLiked);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onFeedHidden(FeedUi feedUi) {
        if (isFragmentReady()) {
            getHostCallback().handleResult(801, feedUi);
        }
    }

    /**
     * Marks the feed item as flagged and removes it from the list after a short delay.
     */
    public void flagItem(int position) {

        AbstractFeedItem item = feedItems.get(position);
        if (item instanceof FeedUi) {
            FeedUi feedItem = (FeedUi) item;
            feedItem.setFlag(true);
            feedItems.set(position, feedItem);
            adapter.notifyItemChanged(position);
            // The flagged item stays visible for 3000 ms, then is removed at its index at that
            // time.
            rootView.postDelayed(() -> {
                // For example, a post flagged at index 5 whose predecessor is removed in the
                // meantime is found at 4 and removed there. An index of -1 means the post is
                // already gone, and nothing happens.
                int index = feedItems.indexOf(feedItem);
                if (index >= 0) {
                    feedItems.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            },3000);
        }
    }

    public void hideProgress() {
        if (isFragmentReady() && loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void onLikeChanged(FeedUi feedUi, int position) {
        // The position is stored on the post itself, since result 804 carries only the post.
        feedUi.setPosition(position);
        if (isFragmentReady()) {
            getHostCallback().handleResult(804, feedUi);
        }
    }

    @Override
    public void showLikeSuccess(LikeResponse likeResponse) {
        handleLikeResponse(likeResponse);
    }

    @Override
    public void onCommentClicked(FeedUi selectedFeedItem, int position) {
        selectedFeedItem.setPosition(position);
        if (isFragmentReady()) {
            getHostCallback().handleResult(802, selectedFeedItem);
        }
    }

    @Override
    public void onFeedRemoved() {
        hideProgress();
        if (isFragmentReady() && getContext() != null) {
            FragmentTransactions.showStyledDialog(getContext(), getString(R.string.FEED_LIKE_SUCCESS), ContextCompat.getColor(getContext(), R.color.ocean_blue_two), ContextCompat.getColor(getContext(), R.color.white), Gravity.CENTER);
        }
        // Removes the item at selectedPosition as it stands when the reply arrives, and does so
        // even when the fragment isn't ready.
        feedItems.remove(selectedPosition);
        adapter.notifyItemRemoved(selectedPosition);
        recyclerView.scrollToPosition(selectedPosition);
    }



    @Override
    public void onShareClicked(FeedUi feedUi, int position) {
        FragmentActivity activity = getActivity();
        // Only a HomeActivity host is told that feeds are inactive; any other host simply gets the
        // sheet.
        if(activity instanceof HomeActivity){
            ((HomeActivity)activity).setFeedsActive(false);
        }
        selectedFeed = feedUi;
        selectedPosition = position;
        // Whether the post belongs to the current user decides which options PostActionHelper
        // builds. The option count is passed to the sheet along with the options.
        currentUser = feedUi.isCurrentUser();
        ArrayList<HashMap<String, Object>> options = PostActionHelper.buildActionItems(currentUser);
        actionSheet = new SlideUpCardFragment(null, options, R.dimen.slide_up_top_spacing, options.size(), SlideUpCardTypeItem.SlideUpCardType.POST_ACTION);
        // The sheet reports back to this fragment as its SlideUpResponder, through onItemSelected
        // and onCardDismissed.
        actionSheet.responder = this;
        actionSheet.show(getActivity().getSupportFragmentManager(), "SlideUpCard");
    }

    @Override
    public void onReactionChanged(FeedUi feedUi, int position) {
        if (feedUi != null) {
            // A null post is ignored. Otherwise its position is attached before it goes to the
            // host as result 810.
            feedUi.setPosition(position);
            if (isFragmentReady() && getHostCallback() != null) {
                getHostCallback().handleResult(810, feedUi);
            }
        }
    }

    public void showProgress() {
        // Needs both a ready fragment and the dialog created in setupViews.
        if (isFragmentReady() && loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onItemsAdded(ArrayList<Object> lists) {
        getHostCallback().handleResult(812, lists);
    }

    @Override
    public void onFeedReported() {
        hideProgress();
        // The reported post at selectedPosition is flagged, and flagItem removes it after its
        // delay.
        flagItem(selectedPosition);
    }

    @Override
    public void showUnlikeSuccess(LikeResponse likeResponse) {
        handleLikeResponse(likeResponse);
    }

    @Override
    public void showError(String error) {
        // A failed page is asked for again on the next scroll.
        if (scrollListener != null && scrollListener.isLoading()) {
            // For example, a failed scroll request for page 3 leaves pageIndex at 4. Stepping it
            // back to 3 makes the next scroll ask for page 3 again. Errors that arrive while no
            // scroll load is pending leave pageIndex alone.
            pageIndex--;
            scrollListener.setLoading(false);
        }
        // Progress is hidden only when the dialog can also be shown.
        if (isFragmentReady() && getContext() != null) {
            hideProgress();
            FragmentTransactions.showDialog(getContext(), error);
        }
    }

}
