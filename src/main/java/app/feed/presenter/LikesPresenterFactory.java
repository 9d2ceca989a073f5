/*
 * Static factory exposing the package-private LikesPresenter constructor, returning a new instance
 * on each call.
 */
package app.feed.presenter;

import app.feed.FeedLikesPresenter;

import javax.inject.Provider;
import errors.ErrorResolver;

public final class LikesPresenterFactory {

    public static LikesPresenter create(ErrorResolver errorMapper, FeedLikesPresenter likesRepo) {
        return new LikesPresenter(errorMapper, likesRepo);
    }

}
