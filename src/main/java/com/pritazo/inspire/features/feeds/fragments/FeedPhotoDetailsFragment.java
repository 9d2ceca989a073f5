/*
 * Shows one feed post's photo full-screen with its like and comment counts and a heart to like or
 * unlike it. newInstance stores the feed as JSON in the arguments; onViewReady attaches the
 * presenter, and setupViews decodes the feed, loads the photo and fills in the counts and the
 * heart. A heart tap flips the icon and the liked flag at once, marks the toggle in flight and
 * calls the presenter. onLikeAdded and onLikeRemoved write back the returned count, while
 * showError and showErrorMessage undo the flip through revertLikeToggle.
 */
package com.pritazo.inspire.features.feeds.fragments;

import app.callbacks.ToggleCallback;
import app.feed.presenter.FeedLikePresenter;
import app.feeds.view.LikeStateView;
import app.analytics2.AnalyticsTracker;
import app.json.FragmentTransactions;
import app.json.ServiceLocator;
import app.json.UiUtils;
import feeds.listener.FeedUiListener;
import oauth.AuthStateManager;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.pritazo.inspire.R;
import com.pritazo.inspire.data.db.entities.MediaItem;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.support.dialogs.DialogChoiceListener;
import com.pritazo.inspire.support.dialogs.LoadingDialog;
import com.pritazo.inspire.support.dialogs.ThemeConfirmationDialog;

import io.realm.RealmList;

import javax.inject.Inject;

public final class FeedPhotoDetailsFragment extends Hilt_FeedPhotoDetailsFragment<FeedLikePresenter> implements
        View.OnClickListener, DialogChoiceListener, LikeStateView {

    private AppCompatTextView likeCountView;
    private AppCompatTextView commentCountView;
    /**
     * Decoded from the arguments and then shared: taps change its liked flag, responses change its
     * like count, and it is handed to the navigation host and to feedNavigator.
     */
    private FeedUi feed;
    private LoadingDialog loadingDialog;
    private boolean navigatedFromComments = false;
    private ThemeConfirmationDialog confirmationDialog;
    private boolean pendingLike;
    /**
     * True from a heart tap until a success callback or revertLikeToggle clears it; an error that
     * arrives while it is false leaves the liked flag alone.
     */
    private boolean likeToggleInFlight;
    private AppCompatImageView likeButton;
    private FeedLikePresenter presenter;


    @Inject AnalyticsTracker analytics;
    @Inject AuthStateManager session;
    /**
     * feedCountListener and feedNavigator are set only in newInstance, not in the arguments
     * bundle, so any other instance has them null; every use checks for null.
     */
    private ToggleCallback feedCountListener;
    private FeedUiListener feedNavigator;


    public static FeedPhotoDetailsFragment newInstance(AbstractFeedItem feedItem, ToggleCallback
            feedCountListener, FeedUiListener feedNavigator) {
        // The feed travels as a JSON string under the key feedItem, which
        // loadFeedItemFromArguments decodes as a FeedUi with the same registry.
        String serializedFeed = ServiceLocator.getInstance().getRegistry().toJson(feedItem);
        Bundle args = new Bundle();
        args.putString("feedItem", serializedFeed);
        FeedPhotoDetailsFragment fragment = new FeedPhotoDetailsFragment();
        fragment.feedCountListener = feedCountListener;
        fragment.feedNavigator = feedNavigator;
        fragment.setArguments(args);
        return fragment;
    }


    private void loadFeedItemFromArguments() {
        BaseBundle args = getArguments();
        if (null != args) {
            String serializedFeed = args.getString("feedItem");
            // setupViews reads feed right after this call, so the arguments must hold feedItem, as
            // newInstance provides.
            this.feed = ServiceLocator.getInstance().getRegistry().
                    fromJson(serializedFeed, FeedUi.class);
            navigatedFromComments = feed.isNavigatedFromComments();
        }
    }


    @Override
    protected void onViewReady(View root, Bundle savedInstanceState,
                                           @Nullable FeedLikePresenter presenter) {
        // Kept for onClick and onChoice, which check it for null and call isViewAttached before
        // each request.
        this.presenter = presenter;
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
        setupViews(root);
    }

    private void setupViews(View parentView) {
        loadFeedItemFromArguments();
        if (getContext() != null) {
            this.loadingDialog = new LoadingDialog(getContext());
        }
        setupBackButton(parentView);
        likeCountView = parentView.findViewById(R.id.like_count_view);
        likeCountView.setOnClickListener(this);
        commentCountView = parentView.findViewById(R.id.comment_count_view);
        commentCountView.setOnClickListener(this);

        PhotoView photoView = parentView.findViewById(R.id.image_view);
        RealmList<MediaItem> mediaItems = feed.getMediaItems();
        if (mediaItems != null && !mediaItems.isEmpty()) {
            // Picks which media item to show; it must be a valid index, e.g. 0 to 2 for three
            // items.
            int picIndex = feed.getDisplayedPicIndex();
            photoView.setVisibility(View.VISIBLE);
            MediaItem image = mediaItems.get(picIndex);
            if (image != null && image.getUrl() != null) {
                String url = image.getUrl();
                // The request carries an Authorization header of Bearer plus the current session's
                // access token, so a current session must exist whenever a photo is shown.
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("Authorization", "Bearer " + this.session.getCurrent()
                                .getAccessToken()).build());

                Glide.with(photoView.getContext()).load(glideUrl).apply(new RequestOptions()
                        .placeholder(R.drawable.ic_pakistan_flag)).into(photoView);
            }
        } else {
            photoView.setVisibility(View.GONE);
        }


        if (getContext() != null) {
            // Zero gets its own string instead of the plural: 0 shows there_is_no_likes, while 3
            // goes through feed_likes with quantity 3. The comment label and every later count
            // update follow the same rule.
            if (feed.getLikeCount() == 0) {
                likeCountView.setText(R.string.there_is_no_likes);
            } else {
                likeCountView.setText(UiUtils.getQuantityText(likeCountView.getContext(),
                        feed.getLikeCount(), R.plurals.feed_likes));
            }
            if (feed.getCommentCount() == 0) {
                commentCountView.setText(R.string.there_is_no_comments);
            } else {
                commentCountView.setText(UiUtils.getQuantityText(
                        commentCountView.getContext(), feed.getCommentCount(),
                        R.plurals.feed_comments));
            }
        }

        // The view with id share_button is the like button; its heart starts from feed.isLiked.
        likeButton = parentView.findViewById(R.id.share_button);
        likeButton.setOnClickListener(this);
        likeButton.setImageResource(feed.isLiked() ? R.drawable.fill_heart :
                R.drawable.no_fill_heart);

    }

    /**
     * Marks the feed as coming from photo details and hands it to feedNavigator; without a feed or
     * a navigator it falls back to a back press.
     */
    private void returnToFeed() {

        if (feed != null && feedNavigator != null) {
            feed.setNavigatedFromPhotoDetails(true);
            feedNavigator.onFeedClicked(feed);
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void setupBackButton(View parentView) {
        // Moves the app bar to the top of its parent's drawing order, so sibling views draw
        // beneath it.
        AppBarLayout appBarLayout = parentView.findViewById(R.id.app_bar_layout);
        appBarLayout.bringToFront();
        AppCompatImageView profileButton = parentView.findViewById(R.id.side_button);
        profileButton.setImageResource(R.drawable.back_button);
        profileButton.setOnClickListener(this);
    }

    /**
     * Updates only the label, not feed, and does nothing once getContext returns null.
     */
    public void updateCommentCount(int commentCount) {
        if (getContext() != null) {
            if (commentCount == 0) {
                commentCountView.setText(R.string.there_is_no_comments);
            } else {
                commentCountView.setText(UiUtils.getQuantityText(
                        commentCountView.getContext(), commentCount,
                        R.plurals.feed_comments));
            }
        }
    }

    /**
     * Repaints the label and the heart from the caller's values without touching feed, so feed's
     * count and liked flag may then differ from what is shown.
     */
    public void updateLikeCount(int likeCount, boolean isLiked) {
        if (getContext() != null) {
            if (likeCount == 0) {
                likeCountView.setText(R.string.there_is_no_likes);
            } else {
                likeCountView.setText(UiUtils.getQuantityText(likeCountView.getContext(),
                        likeCount, R.plurals.feed_likes));
            }

            likeButton.setImageResource(isLiked ? R.drawable.fill_heart :
                    R.drawable.active_clicked_heart);
        }
    }

    /**
     * Request 0 shows loading and sends a like if pendingLike is true, otherwise an unlike;
     * request 1 cancels the confirmation dialog if one exists; any other value does nothing.
     */
    @Override
    public void onChoice(int request) {
        if (request == 0) {
            if (presenter != null && presenter.isViewAttached(this)) {
                showLoading();
                if (pendingLike) {
                    presenter.likeFeed(feed);
                } else {
                    presenter.unlikeFeed(feed);
                }
            }
        } else if (request == 1) {
            if (confirmationDialog != null) {
                confirmationDialog.cancelDialog();
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && isFragmentReady()) {
            loadingDialog.cancel();
        }

    }

    /**
     * Shows the server's count and, while the fragment has a context, stores it in feed;
     * feedCountListener is told either way. Example: a count of 5 shows the feed_likes plural for
     * 5 and calls onToggle(5, true). Clearing likeToggleInFlight stops a later error from undoing
     * this like.
     */
    @Override
    public void onLikeAdded(@NonNull LikeResponse response) {
        if (getContext() != null) {
            if (response.getLikesCount() == 0) {
                likeCountView.setText(R.string.there_is_no_likes);
            } else {
                likeCountView.setText(UiUtils.getQuantityText(likeCountView.getContext(),
                        response.getLikesCount(), R.plurals.feed_likes));
            }
            feed.setLikeCount(response.getLikesCount());
        }

        if (feedCountListener != null) {
            feedCountListener.onToggle(response.getLikesCount(), true);
        }
        likeToggleInFlight = false;

        dismissLoading();
    }


    /**
     * Dismisses loading and reports result 807, with no payload, to the navigation host when the
     * fragment is ready.
     */
    @Override
    public void clearLikes() {
        dismissLoading();
        if (isFragmentReady() && getNavigationHost() != null) {
            getNavigationHost().handleResult(807, null);
        }
    }

    /**
     * Reverts before the readiness check, so the flag and the heart roll back even when the
     * dismissal and the 808 result are skipped.
     */
    @Override
    public void showError() {
        revertLikeToggle();
        if (isFragmentReady() && getNavigationHost() != null) {
            dismissLoading();
            getNavigationHost().handleResult(808, null);
        }
    }

    /**
     * Same count handling as onLikeAdded, but passes false to onToggle.
     */
    @Override
    public void onLikeRemoved(@NonNull LikeResponse response) {
        if (getContext() != null) {
            if (response.getLikesCount() == 0) {
                likeCountView.setText(R.string.there_is_no_likes);
            } else {
                likeCountView.setText(UiUtils.getQuantityText(likeCountView.getContext(),
                        response.getLikesCount(), R.plurals.feed_likes));
            }
            feed.setLikeCount(response.getLikesCount());
        }

        if (feedCountListener != null) {
            feedCountListener.onToggle(response.getLikesCount(), false);
        }
        likeToggleInFlight = false;
        dismissLoading();
    }

    /**
     * Undoes any in-flight toggle, then shows the message in a dialog if the fragment is ready and
     * has a context.
     */
    @Override
    public void showErrorMessage(String message) {
        revertLikeToggle();
        dismissLoading();
        if (isFragmentReady() && getContext() != null) {
            FragmentTransactions.showDialog(getContext(), message);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Forwards result 801 with the feed to the navigation host only when there is at least
            // one like; a count of 0 does nothing.
            case R.id.like_count_view:
                if (feed != null && feed.getLikeCount() > 0) {

                    if (isFragmentReady() && getNavigationHost() != null) {
                        getNavigationHost().handleResult(801, feed);
                    }
                }
                break;

            case R.id.comment_count_view:
                returnToFeed();
                break;

            case R.id.share_button:
                // Optimistic toggle: the icon and the flag change before any response, and
                // likeToggleInFlight lets revertLikeToggle undo both on error.
                if (presenter != null && presenter.isViewAttached(this) && feed != null) {
                    showLoading();
                    likeToggleInFlight = true;
                    // setLiked runs after likeFeed or unlikeFeed returns, so during that call
                    // feed's liked flag still holds its pre-tap value.
                    if (!feed.isLiked()) {
                        likeButton.setImageResource(R.drawable.fill_heart);
                        presenter.likeFeed(feed);
                        analytics.trackScreen("My Feeds", "_Like");
                        feed.setLiked(true);
                    } else {
                        likeButton.setImageResource(R.drawable.active_clicked_heart);
                        presenter.unlikeFeed(feed);
                        feed.setLiked(false);
                    }
                }
                break;

            case R.id.side_button:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
        }

    }

    @Override
    public void showLoading() {
        if (this.loadingDialog != null && isFragmentReady()) {
            loadingDialog.show();
        }
    }

    /**
     * Acts only while a tap is in flight: it clears the flag, inverts feed.isLiked and repaints.
     * Example: tapping an unliked post sets isLiked to true; an error then sets it back to false
     * and shows active_clicked_heart.
     */
    private void revertLikeToggle() {
        if (likeToggleInFlight && feed != null) {
            likeToggleInFlight = false;
            feed.setLiked(!feed.isLiked());
            if (likeButton != null) {
                likeButton.setImageResource(feed.isLiked() ? R.drawable.fill_heart :
                        R.drawable.active_clicked_heart);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.photo_details_screen;
    }

    /**
     * Names the presenter type for the base class; onViewReady receives that presenter, which may
     * be null.
     */
    @Override
    protected Class<FeedLikePresenter> getPresenterClass() {
        return FeedLikePresenter.class;
    }
}
