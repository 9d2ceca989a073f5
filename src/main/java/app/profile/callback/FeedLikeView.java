package app.profile.callback;

import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;

import java.util.List;

import app.base.MvpView;

/**
 * Like and unlike each report their own LikeResponse; onFeedRemoved and onFeedReported tell that a
 * post was deleted or flagged on the server.
 */
public interface FeedLikeView extends MvpView {
    void onFeedRemoved();

    void showMoreFeedItems(List<AbstractFeedItem> moreFeeds);

    void showRefreshedFeed(List<AbstractFeedItem> theFeed);

    void showLikeSuccess(LikeResponse like);

    void showUnlikeSuccess(LikeResponse unlike);

    void onFeedReported();

    void showError(String message);
}
