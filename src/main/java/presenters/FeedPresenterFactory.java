/*
 * Static factory that builds a FeedPresenter through its package-private constructor, passing the
 * loader, feed use case and error resolver straight through.
 */
package presenters;

import routers.UserFeedLoader;

import errors.ErrorResolver;

public final class FeedPresenterFactory {

  public static FeedPresenter newInstance(UserFeedLoader userFeedLoader, app.feed.FeedPresenter feedUseCase,
      ErrorResolver errorResolver) {
    return new FeedPresenter(userFeedLoader, feedUseCase, errorResolver);
  }
}
