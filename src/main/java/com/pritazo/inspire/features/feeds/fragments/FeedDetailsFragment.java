/*
 * Shows one feed post with its comments. The post is rebuilt from JSON in the fragment arguments
 * and placed as a header item at index 0 of a list shared with CommentAdapter; the presenter fills
 * in the comments after that. Presenter callbacks update that list, the loading dialog, the
 * comment bar and pending toasts, while taps from the adapter and the comment bar go either to the
 * presenter or to getResultHandler with integer codes. Moderation takes three steps: a slide-up
 * card lists the actions, the chosen title is mapped to confirmation strings, and confirming calls
 * performMenuAction, which reads the post or comment stored when the card was opened.
 */
package com.pritazo.inspire.features.feeds.fragments;

import responders.SlideUpResponder;

import app.analytics2.AnalyticsTracker;
import javax.inject.Inject;

import app.callbacks.FeedListener;
import app.callbacks.IndexCallback;
import app.callbacks.ToggleCallback;

import app.feed.comments.CommentAdapter;
import app.feed.comments.FeedAdapter;

import app.feed.presenter.CommentFeedPresenter;

import app.feeds.view.CommentsScreen;

import app.json.AppUtils;
import app.json.CollectionUtils;
import app.json.FragmentTransactions;
import app.json.KeyboardUtils;
import app.json.PostActionHelper;
import app.json.ServiceLocator;
import app.json.StringHelper;

import moderation.ModerationAction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pritazo.inspire.R;
import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.data.db.entities.PostActionStrings;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity;
import com.pritazo.inspire.models.api.response.feeds.CommentResponse;
import com.pritazo.inspire.models.api.response.feeds.FeedResponse;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.ui.SlideUpCardTypeItem;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.feeds.AbstractCommentItem;
import com.pritazo.inspire.models.ui.feeds.CommentHeader;
import com.pritazo.inspire.models.ui.feeds.CommentUi;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailInput;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.dialogs.LoadingDialog;
import com.pritazo.inspire.support.views.CommentBottomView;
import com.pritazo.inspire.utils.fragment.SlideUpCardFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FeedDetailsFragment extends Hilt_FeedDetailsFragment<CommentFeedPresenter>
        implements CommentsScreen,
        CommentAdapter.CommentActionListener,
        CommentBottomView.PostClickListener,
        FeedAdapter.FeedListener,
        ItemClickListener<FeedUi>,
        SlideUpResponder,
        FeedListener {
    /**
     * The action card currently on screen. Both menu paths create it, and onCardDismissed sets it
     * back to null.
     */
    private SlideUpCardFragment slideUpCard;
    private RecyclerView recyclerView;
    private CommentFeedPresenter presenter;
    private CommentAdapter commentAdapter;
    private CommentHeader commentHeader;
    private CommentBottomView commentView;
    private LoadingDialog loadingDialog;
    /**
     * feed is the post this screen shows, decoded in onViewReady and sent with every presenter
     * request. pendingFeed is the post whose menu was opened last, and it is read later by
     * performMenuAction and by the edit result in onItemSelected.
     */
    private FeedUi feed, pendingFeed;
    /**
     * The comment whose action card was opened last. The REMOVE_COMMENT and REPORT_COMMENT
     * branches of performMenuAction act on it.
     */
    private CommentUi selectedComment;
    /**
     * currentUser records who owns the item whose menu was opened. commentClicked comes from the
     * arguments and decides whether each loaded list focuses the comment input.
     */
    private boolean currentUser, commentClicked;
    /**
     * Index into items that updateFeedHeader rewrites. showMoreMenu sets it to the adapter
     * position and onFeedSelected sets it to the index of the matching header.
     */
    private int position;
    private String feedName;
    /**
     * The same list object is passed to CommentAdapter, so any change here must be followed by a
     * notify call. The header is kept at index 0.
     */
    private final List<AbstractCommentItem> items = new ArrayList<>();
    private IndexCallback feedListener;
    private ToggleCallback commentsListener;
    /**
     * Start offset passed to every updateFeedPosition call made from this class except the one in
     * clearComments, which passes a literal 0 with the same value.
     */
    private final int startIndex = 0;
    /**
     * Set by onCommentPosted and used once by the next showCommentItems, which scrolls to the last
     * comment and clears the input.
     */
    private boolean scrollToBottom;
    /**
     * The two toast flags are set by clearComments and showLikeError and shown and cleared by the
     * next showCommentItems. navigatedFromPhotos is copied from the decoded post and changes what
     * onLikeChanged does.
     */
    private boolean likeToastPending, unlikeToastPending, navigatedFromPhotos;
    /**
     * Kept so that onDestroyView can remove the exact listener it registered from the same view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    private View keyboardRootView;

    @Inject AnalyticsTracker tracker;

    public FeedDetailsFragment() {
        scrollToBottom = false;
        likeToastPending = false;
        unlikeToastPending = false;
        navigatedFromPhotos = false;
    }

    private void resetCommentInput() {
        commentView.clearInput();
    }

    /**
     * The post goes into the arguments as JSON under "feedItem", so it is rebuilt from the Bundle
     * when the fragment is recreated. The listeners and the name go into plain fields.
     */
    public static FeedDetailsFragment newInstance(@NonNull FeedUi item,
                                                  boolean isCommentClicked,
                                                  IndexCallback feedListener,
                                                   ToggleCallback commentsListener) {
        Bundle bundle = new Bundle();
        String feedItem = ServiceLocator.getInstance().getRegistry().toJson(item);
        bundle.putString("feedItem", feedItem);
        bundle.putBoolean("isCommentClicked", isCommentClicked);
        FeedDetailsFragment fragment = new FeedDetailsFragment();
        fragment.feedName = item.getName();
        fragment.feedListener = feedListener;
        fragment.commentsListener = commentsListener;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The post, its position and its ownership are stored before the card is shown, because the
     * user's choice arrives later through onItemSelected and is acted on through these fields.
     */
    private void showMoreMenu(@NonNull FeedUi item, int position) {
        Context context=getActivity();
        pendingFeed = item;
        currentUser = item.isCurrentUser();
        this.position = position;
        // The actions offered depend on whether the current user owns the post. The card is told
        // to show as many rows as there are actions.
        ArrayList<HashMap<String, Object>> actionItemsDict = PostActionHelper
                .buildActionItems(currentUser);
        slideUpCard = new SlideUpCardFragment(
                null,
                actionItemsDict,
                2131166464,
                actionItemsDict.size(),
                SlideUpCardTypeItem.SlideUpCardType.POST_ACTION);
        // Setting the responder sends onItemSelected and onCardDismissed for this card back to
        // this fragment.
        slideUpCard.responder = this;
        slideUpCard.show(getActivity().getSupportFragmentManager(), "SlideUpCard");
    }


    /**
     * Shows the loading dialog before calling the presenter. Nothing here hides it again, so it
     * stays up until a presenter callback that calls dismissProgress runs.
     */
    private void performMenuAction(@NonNull ModerationAction action) {
        showProgress();
        switch (action) {
            case REMOVE_POST:
                tracker.trackScreen(
                        "HomeMore",
                        "_RemovePostContent");
                presenter.deleteFeed(pendingFeed);
                break;
            case REPORT_POST:
                tracker.trackScreen(
                        "HomeMore",
                        "_ReportPost");
                presenter.flagFeed(pendingFeed);
                break;
            case REMOVE_COMMENT:
                tracker.trackScreen(
                        "HomeMore",
                        "_RemoveCommentContent");
                presenter.deleteComment(selectedComment);
                break;
            case REPORT_COMMENT:
                tracker.trackScreen(
                        "HomeMore",
                        "_ReportComment");
                presenter.flagComment(selectedComment);
                break;
        }
    }


    /**
     * The order matters: commentView must exist before the keyboard listener, whose lambda uses
     * it. The header is built from feed, so onViewReady must decode feed before calling this. The
     * header goes into items before the adapter is attached, so the first layout already shows the
     * post.
     */
    private void setupViews(@NonNull View view) {
        setupToolbar(view);
        commentView = view.findViewById(R.id.comment_view);
        commentView.setAllowedChars(8000);
        commentView.setPostClickListener(this);
        setupKeyboardListener(view);
        recyclerView = view.findViewById(R.id.recycler_view);
        commentAdapter = new CommentAdapter(getContext(), items);
        commentHeader = new CommentHeader(feed.getUserId(), feed.getType());
        commentHeader.setFeedUi(feed);
        items.add(commentHeader);
        commentAdapter.setCommentActionListener(this);
        commentAdapter.setFeedClickListener(this);
        commentAdapter.setUserInfoListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, notifyItemChanged and notifyDataSetChanged redraw rows straight
        // away with no default change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(commentAdapter);
    }

    /**
     * Shows the post container while the soft keyboard takes up the screen.
     * @param view root view of the fragment
     */
    private void setupKeyboardListener(@NonNull View view) {
        final RelativeLayout activityRootView = view.findViewById(R.id.root_view);
        keyboardRootView = activityRootView;
        keyboardLayoutListener =
                () -> {
                    Rect rect = new Rect();
                    //rect will be populated with the part of the window that is still visible.
                    activityRootView.getWindowVisibleDisplayFrame(rect);
                    // The difference is the part of the root view hidden below the visible window
                    // frame. For example, a root height of 2000 and a visible bottom of 1200 give
                    // 800, which is not below 300 (15%), so the keyboard is taken as open and the
                    // post container is shown. A difference of 100 would hide it.
                    int heightDiff=activityRootView.getRootView().getHeight() -rect.bottom;

                    if (heightDiff < activityRootView.getRootView().getHeight() * 0.15) {
                        commentView.setPostContainerVisibility(false);
                    }
                    else{
                        commentView.setPostContainerVisibility(true);
                    }
                };
        // Runs on every global layout pass until onDestroyView removes it.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    private void setupToolbar(@NonNull View view) {
        AppBarLayout mAppBarLayout = view.findViewById(R.id.appbar);
        mAppBarLayout.bringToFront();

        //set title
        AppCompatTextView toolbarTitle = view.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("");

        //bind back button
        AppCompatImageView btnBack = view.findViewById(R.id.toolbar_back);
        btnBack.setOnClickListener(v -> {
            if (getActivity() != null && getContext() != null) {
                // The keyboard is hidden before going back so that it does not stay open over the
                // previous screen.
                KeyboardUtils.hideKeyboard(getContext(), commentView);
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * The negative button only closes the dialog. The positive button closes it first and then
     * runs the moderation action chosen in onItemSelected.
     */
    private void showConfirmDialog(String title,String messageText,String positiveButton,String negativeText,ModerationAction moderationAction){
        Context mContext=getContext();

            AlertDialog dialog = AppUtils.createDialogBuilder(mContext)
                    .setTitle(title)
                    .setMessage(messageText)
                    .setNegativeButton(negativeText, (dialog1, which) -> dialog1.cancel())
                    .setPositiveButton(positiveButton, (dialog1, which) -> {
                        dialog1.cancel();
                        performMenuAction(moderationAction);
                    })
                    .setCancelable(true)
                    .create();
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent);
            dialog.show();
            AppUtils.setDialogMessageSize(mContext, dialog);

    }

    /**
     * Does nothing unless index 0 holds the header. Otherwise it updates the header's count and
     * liked state, sends them to commentsListener so the calling screen can show the same values,
     * and redraws only row 0.
     */
    private void updateLikeState(@NonNull LikeResponse response, boolean liked) {
        if (items != null && !CollectionUtils.isNullOrEmpty(items) && items.get(0) instanceof CommentHeader) {
            ((CommentHeader) items.get(0)).setLikeCount(response.getLikesCount());
            ((CommentHeader) items.get(0)).setLiked(liked);
            if (commentsListener != null) {
                commentsListener.onToggle(response.getLikesCount(),liked);
            }
            commentAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void clearComments() {
        // Reloads the list from offset 0. The toast flag is set even when no reload is requested,
        // so the message then waits for whatever list comes next.
        if (presenter != null && presenter.isViewAttached(this) && feed!= null) {
            presenter.updateFeedPosition(feed, 0, 4096);
        }

        likeToastPending = true;
    }

    @Override
    public void onFeedItemClicked(@NonNull FeedUi item) {
        // The branch depends on the item's liked flag before the local toggle, and both presenter
        // calls receive feed rather than item. The flag is flipped and the list redrawn whether or
        // not the presenter is attached.
        if (presenter!= null && presenter.isViewAttached(this)){
            if (!item.isLiked()) {
                presenter.shareFeed(feed);
                tracker.trackScreen("My Feeds","_Like");
            }else{
                presenter.pinFeed(feed);
            }
        }
        item.setLiked(!item.isLiked());
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTagSelected(String item) {
        if (!isFragmentReady()){
            return;
        }
        // Only sends the tag on when isFragmentReady allows it.
        getResultHandler().handleResult(813,item);
    }

    @Override
    public void onItemClick(FeedUi item, View view, int position) {
        Intent intent = new Intent(getContext(), ExternalProfileActivity.class);
        intent.putExtra("id", item.getUserId());
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comments;
    }

    /**
     * ADJUST_RESIZE makes the window shrink when the keyboard opens, and the keyboard listener
     * measures that shrinking to decide whether to show the post container.
     */
    @Override
    protected void onViewReady(View view, Bundle savedInstanceState, @Nullable CommentFeedPresenter presenter) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.presenter = presenter;
        if (getContext() != null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            String feedItem = arguments.getString("feedItem");
            // If the arguments are missing, feed stays unset, yet setupViews then reads it to
            // build the header.
            this.feed = ServiceLocator.getInstance().getRegistry().fromJson(feedItem,FeedUi.class);
            navigatedFromPhotos = feed.isNavigatedFromPhotoDetails();
            commentClicked = arguments.getBoolean("isCommentClicked", false);
        }
        setupViews(view);
        // The view is attached before the first load so the presenter's callbacks reach this
        // fragment. The progress shown here is hidden by showCommentItems, showError or
        // dismissDialog.
        if (presenter != null) {
            presenter.attachView(this);
            showProgress();
            presenter.updateFeedPosition(feed, startIndex,4096);
            presenter.refresh();
        }
    }

    @Override
    protected Class<CommentFeedPresenter> getPresenterClass() {
        return CommentFeedPresenter.class;
    }

    @Override
    public void onCardDismissed() {
        slideUpCard =null;
    }

    /**
     * Replaces the post held by the header at the stored position. It does nothing if that index
     * does not hold a header.
     */
    public void updateFeedHeader(FeedUi feed) {
        if (items.get(position) instanceof CommentHeader){
            ((CommentHeader) items.get(position)).setFeedUi(feed);
            commentAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onItemSelected(@NonNull HashMap<String, Object> dict, int id) {
        // The card title picks the confirmation strings. When no strings exist for a title, the
        // choice is treated as edit, and pendingFeed is passed on without a dialog.
        String optionTitle= (String) dict.get("title");
        PostActionStrings strings= PostActionHelper.actionStringsFor(optionTitle,getContext());
        if (strings != null) {
            showConfirmDialog(strings.getTitle(),
                    strings.getDescription(),
                    strings.getPositiveText(),
                    strings.getNegativeText(),
                    strings.getPostActionChoice());
        } else {
            tracker.trackScreen("HomeMore", "_EditPost");
            getResultHandler().handleResult(712, pendingFeed);
        }
    }

    /**
     * Same header update as updateLikeState, but commentsListener is not notified. It is meant to
     * be called from outside with values that are already known.
     */
    public void updateLikeCount(int likeCount, boolean liked) {
        if (!CollectionUtils.isNullOrEmpty(items) && items.get(0) instanceof CommentHeader) {
            ((CommentHeader) items.get(0)).setLikeCount(likeCount);
            ((CommentHeader) items.get(0)).setLiked(liked);
            commentAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onFeedSelected(FeedUi item) {
        // Searches for the header whose post id matches, copies the new text into it and records
        // its index. If no header matches, position keeps its earlier value and updateFeedHeader
        // works on that index.
        for(int i=0;i<items.size();i++){
            AbstractCommentItem commentItem=items.get(i);
            if(commentItem instanceof  CommentHeader){
                FeedUi feedItem=((CommentHeader) commentItem).getFeedUi();
                if(feedItem.getId().equals(item.getId())){
                    feedItem.setText(item.getText());
                    position=i;
                    commentAdapter.notifyItemChanged(position);
                    break;
                }
            }
        }

        updateFeedHeader(item);
    }

    @Override
    public void onReactionChanged(FeedUi item, int totalReaction) {
    }

    @Override
    public void scrollToTop() {
        // Binds the comment bar with no user, leaving only the stored feed name.
        commentView.bindUser(null, feedName);
    }

    @Override
    public void onFeedOpened(@NonNull FeedUi item) {
        // Dispatches on the post's target type. A user target opens that profile. Division,
        // hospital and unit targets are looked up through the presenter and passed on with their
        // own result codes, but only when the fragment is ready, the lookup is not null and a host
        // exists. Any other type is ignored.
        if (item.getTargetType() == FeedResponse.FEED_TARGET_TYPE_USER){
            Intent intent = new Intent(getContext(), ExternalProfileActivity.class);
            intent.putExtra("id", item.getTargetId());
            startActivity(intent);
        }else if (item.getTargetType() == FeedResponse.FEED_TARGET_TYPE_DIVISION){
            DivisionInfoItem detailInput = presenter.getDivisionInfo(item.getTargetId());
            if (!isFragmentReady()){
                return;
            }
            if(detailInput==null) {
                return;
            } else {
                if (getHost()==null){
                    return;
                }
                getResultHandler().handleResult(1000,detailInput);
            }
        }else if(item.getTargetType()==FeedResponse.FEED_TARGET_TYPE_HOSPITAL){
            HospitalDetailUi hospital = presenter.getHospitalDetail(item.getTargetId());
            if (!isFragmentReady()){
                return;
            }
            if(hospital==null) {
                return;
            } else {
                if (getHost()==null){
                    return;
                }
                HospitalDetailInput input = new HospitalDetailInput(hospital,item.getTargetId());
                getResultHandler().handleResult(1004,input);
            }

        }else if (item.getTargetType()==FeedResponse.FEED_TARGET_TYPE_UNIT){
            UnitDetailUi detail = presenter.getUnitDetail(item.getTargetId());
            if (!isFragmentReady()){
                return;
            }
            if(detail == null) {
                return;
            } else {
                if (getHost()==null){
                    return;
                }
                getResultHandler().handleResult(1003,detail);
            }

        }
    }

    @Override
    public void onFeedUserInfoClicked(FeedUi item) {
        // The post's raw group data is converted to FeedGroup objects before being passed on.
        List<FeedGroup> groups = FeedGroup.createList(item.getFeedGroups());
        getResultHandler().handleResult(811,groups);
    }

    @Override
    public void onFeedHidden(FeedUi item) {
        // Both a ready fragment and an attached host are required, since the result goes through
        // the hosting screen.
        if (!isFragmentReady() || getHost()==null){
            return;
        }
        getResultHandler().handleResult(803,item);
    }

    @Override
    public void showAuthor(UserProfile author) {
        commentView.bindUser(author, feedName);
    }

    public void dismissProgress() {
        // Each check guards a different case: the fragment is not ready, no context existed to
        // create the dialog in onViewReady, or the dialog is already hidden.
        if (isFragmentReady() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void onLikeChanged(@NonNull FeedUi item, int position) {
        // The item is marked as coming from comments and then passed up. When the screen was
        // opened from photo details, or the fragment cannot deliver a result, it just goes back
        // instead.
        item.setNavigatedFromComments(true);
        if (!navigatedFromPhotos && isFragmentReady() && getHost()!=null) {
            getResultHandler().handleResult(805, item);
            return;
        }
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onLikeAdded(LikeResponse data) {
        updateLikeState(data, true);
        dismissProgress();
    }

    @Override
    public void onCommentClicked(FeedUi item, int position) {
        commentView.focusInput();
    }

    @Override
    public void dismissDialog() {
        // Hides the progress first, so it is dismissed before the readiness check can return
        // early.
        dismissProgress();
        if (!isFragmentReady()){
            return;
        }
        getResultHandler().handleResult(807,null);
    }

    @Override
    public void onShareClicked(FeedUi item, int position) {
        showMoreMenu(item, position);
    }

    @Override
    public void showError() {
        dismissProgress();
        if (!isFragmentReady()){
            return;
        }
        getResultHandler().handleResult(808,null);
    }

    @Override
    public void showLikeError() {
        // Reloads the list and flags the removal toast, which showCommentItems shows with the
        // network error text once the reload arrives.
        if (presenter != null && presenter.isViewAttached(this) && feed!= null) {
            presenter.updateFeedPosition(feed, startIndex,4096);
        }
        unlikeToastPending = true;
    }

    @Override
    public void onLikeRemoved(LikeResponse data) {
        updateLikeState(data, false);
        dismissProgress();
    }

    @Override
    public void onCommentFailed(String error) {
        // Turns off the submitting state so the user can send again. The input is not cleared, so
        // the typed text stays.
        dismissProgress();
        commentView.setSubmitting(false);
        if (isFragmentReady() && getContext()!= null) {
            FragmentTransactions.showDialog(getContext(), error);
        }
    }

    @Override
    public void onCommentPosted(CommentResponse data) {
        // The input is not cleared here. The reload sets scrollToBottom, and showCommentItems then
        // scrolls and clears the input once the new comment is in the list.
        tracker.trackScreen("My Feeds","_Comment");
        commentView.setSubmitting(false);
        if (presenter != null && presenter.isViewAttached(this) && feed!= null) {
            scrollToBottom = true;
            presenter.updateFeedPosition(feed, startIndex,4096);
        }
    }

    @Override
    public void onDestroyView() {
        // The view is detached and the layout listener removed before super.onDestroyView, and the
        // references are dropped so the old view tree is not kept.
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        if (keyboardRootView != null && keyboardLayoutListener != null) {
            keyboardRootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardRootView = null;
            keyboardLayoutListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showCommentItems(List<AbstractCommentItem> comments) {
        // feedListener, commentsListener and feedName are set only by newInstance and are not
        // stored in the arguments. They stay null on an instance built through the no-argument
        // constructor, and then the listener is not told the count.
        if (comments == null) {
            return;
        }
        // The same header object is put back at index 0, so the list keeps the header first. For
        // example, 5 comments give 6 items, and the header count is set to 5.
        items.clear();
        commentHeader.setCommentCount(comments.size());
        items.add(commentHeader);
        items.addAll(comments);
        commentAdapter.notifyDataSetChanged();
        if (scrollToBottom) {
            scrollToBottom = false;
            if(!CollectionUtils.isNullOrEmpty(items)){
                // Scrolls to the last index. With 5 comments and the header, that is index 5.
                recyclerView.smoothScrollToPosition(items.size()-1);
            }
            resetCommentInput();
        }
        Context context = getContext();
        if (isFragmentReady() && context!= null) {
            int backgroundColor = ContextCompat.getColor(context, R.color.successMessageBackground);
            int textColor = ContextCompat.getColor(context, R.color.basicWhite);
            // At most one toast is shown per call, and the like toast wins. If both flags are set,
            // the removal toast waits for the following call.
            if (likeToastPending) {
                FragmentTransactions.showStyledDialog(context, getString(R.string.comment_updated), backgroundColor, textColor, Gravity.CENTER);
                likeToastPending = false;
            } else if (unlikeToastPending) {
                FragmentTransactions.showStyledDialog(context, getString(R.string.comment_removed) + ": " + getString(R.string.error_network_unreachable), backgroundColor, textColor, Gravity.CENTER);
                unlikeToastPending = false;
            }
        }
        if (feedListener != null) {
            feedListener.onIndex(comments.size());
        }

        dismissProgress();

        // commentClicked is never reset, so every list load puts focus back on the input while it
        // is true.
        if(commentClicked){
            commentView.focusInput();
        }
    }

    public void showProgress() {
        // Skips showing when the dialog is already up, so repeated calls never stack dialogs.
        if (isFragmentReady() && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onItemsAdded(ArrayList<Object> resultData) {
        getResultHandler().handleResult(812,resultData);
    }

    @Override
    public void onPostClick(String postText) {
        if (getContext() != null && isFragmentReady()) {
            KeyboardUtils.hideKeyboard(getContext(), commentView);
            commentView.clearFocus();
        }
        if (presenter != null && presenter.isViewAttached(this) && !TextUtils.isEmpty(postText) && feed!= null) {
            showProgress();
            commentView.setSubmitting(true);
            presenter.addComment(feed,StringHelper.escapeUnicode(postText));
        }
    }

    @Override
    public void onCommentUserClicked(@NonNull CommentUi comment) {
        Intent intent = new Intent(getContext(), ExternalProfileActivity.class);
        intent.putExtra("id", comment.getUserId());
        startActivity(intent);
    }

    /**
     * Offers only one action: removal if the current user owns the comment, report otherwise. The
     * "title" key put into each row is what onItemSelected later uses to look up the confirmation
     * strings.
     */
    @Override
    public void onCommentClicked(@NonNull CommentUi comment) {
        currentUser = comment.isCurrentUser();
        selectedComment = comment;
        ArrayList<HashMap<String, Object>> actionItemsDict = new ArrayList<>();
        ArrayList<ModerationAction> actions = new ArrayList<>();
        if (currentUser)
            actions.add(ModerationAction.REMOVE_COMMENT);
        else
            actions.add(ModerationAction.REPORT_COMMENT);
        for (ModerationAction action : actions) {
            HashMap<String, Object> dict = new HashMap<>();
            dict.put("title", action.getLabel());
            dict.put("image", action.getLabelResId());
            actionItemsDict.add(dict);
        }
        slideUpCard = new SlideUpCardFragment(null,
                actionItemsDict,
                2131166464,
                actionItemsDict.size() ,
                SlideUpCardTypeItem.SlideUpCardType.POST_ACTION);
        slideUpCard.responder = this;
        slideUpCard.show(getActivity().getSupportFragmentManager(), "SlideUpCard");
    }



}
