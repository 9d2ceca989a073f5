/*
 * Builds a FeedLikePresenter and gives code outside the package access to its package-private
 * constructor.
 */
package app.feed.presenter;

import dagger.internal.Factory;
import errors.ErrorResolver;

@SuppressWarnings("rawtypes")
public final class FeedLikePresenterFactory {
    public static FeedLikePresenter createFeedLikePresenter(app.feed.FeedLikePresenter likeService, ErrorResolver feedService) {
        return new FeedLikePresenter(likeService, feedService);
    }
}
