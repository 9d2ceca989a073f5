package app.profile.callback;

import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;

import java.util.List;

import app.base.BaseProfileListener;

/**
 * Like and unlike each report their own LikeResponse; showLikeProgress and hideLikeProgress form a
 * pair, separate from feed loading.
 */
public interface FeedLikeView extends BaseProfileListener {
    void hideLikeProgress();

    void showMoreFeedItems(List<AbstractFeedItem> moreFeeds);

    void showRefreshedFeed(List<AbstractFeedItem> theFeed);

    void showLikeSuccess(LikeResponse like);

    void showUnlikeSuccess(LikeResponse unlike);

    void showLikeProgress();
}
