/*
 * Builds a CommentFeedPresenter from an ErrorResolver and a FeedActionsPresenter, giving code
 * outside the package access to that package-private constructor.
 */
package app.feed.presenter;

import app.feed.FeedActionsPresenter;

import dagger.internal.Factory;
import errors.ErrorResolver;

@SuppressWarnings("rawtypes")
public final class CommentFeedPresenterFactory {
    public static CommentFeedPresenter createCommentFeedPresenter(ErrorResolver feedService, FeedActionsPresenter repository) {
        return new CommentFeedPresenter(feedService, repository);
    }
}
