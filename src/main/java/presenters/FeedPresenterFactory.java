package presenters;

import routers.FeedRouter;

import errors.ErrorResolver;

public final class FeedPresenterFactory {

  /**
   * Exposes the package-private constructor and creates a new presenter per call.
   */
  public static FeedPresenter newInstance(FeedRouter feedRouter, app.feed.FeedPresenter feedUseCase,
      ErrorResolver errorResolver) {
    return new FeedPresenter(feedRouter, feedUseCase, errorResolver);
  }
}
