/*
 * Presenter for liking, unliking, flagging and deleting a feed. The four action methods pass only
 * the feed id to the like service. That service reports back through the LikeView callbacks, which
 * this class forwards to the attached LikeStateView and skips whenever getView() is null. attach
 * hands this presenter to the service's attachView, which the callbacks depend on to find their
 * way back here.
 */
package app.feed.presenter;

import app.feeds.view.LikeStateView;
import app.feeds.view.LikeView;

import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.ui.feeds.FeedUi;

import errors.ErrorResolver;

import mvp.ViewPresenter;

public class FeedLikePresenter extends ViewPresenter<LikeStateView> implements LikeView {
    private final ErrorResolver feedService;
    private final app.feed.FeedLikePresenter likeService;

    FeedLikePresenter(app.feed.FeedLikePresenter likeService,
                      ErrorResolver feedService) {
        this.likeService = likeService;
        this.feedService = feedService;
    }

    @Override
    public void attach() {
        likeService.attachView(this);
    }

    public void likeFeed(FeedUi feed) {
        likeService.likeFeed(feed.getId());
    }

    public void unlikeFeed(FeedUi feed) {
        likeService.unlikeFeed(feed.getId());
    }

    public void flagFeed(FeedUi feed) {
        likeService.flagFeed(feed.getId());
    }

    public void deleteFeed(FeedUi feed) {
        likeService.deleteFeed(feed.getId());
    }

    @Override
    public void onLikeAdded(LikeResponse response) {
        if (getView() != null) {
            getView().onLikeAdded(response);
        }
    }

    @Override
    public void onLikeRemoved(LikeResponse response) {
        if (getView() != null) {
            getView().onLikeRemoved(response);
        }
    }

    @Override
    public void showEmptyState() {
        if (getView() != null) {
            getView().showEmptyState();
        }
    }

    @Override
    public void showError() {
        if (getView() != null) {
            getView().showError();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            // The ErrorResolver turns the Throwable into a message before it reaches the view.
            getView().showErrorMessage(feedService.resolve(e));
        }
    }
}
