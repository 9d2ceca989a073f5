package presenters;

import routers.FeedRouter;

import errors.ErrorResolver;

import dagger.internal.Factory;
public final class FeedPresenterFactory implements Factory {

  /**
   * Exposes the package-private constructor and creates a new presenter per call.
   */
  public static FeedPresenter newInstance(FeedRouter feedRouter, feed.FeedPresenter feedUseCase,
      ErrorResolver errorResolver) {
    return new FeedPresenter(feedRouter, feedUseCase, errorResolver);
  }
}
