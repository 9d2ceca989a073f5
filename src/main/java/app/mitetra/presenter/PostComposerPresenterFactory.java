/*
 * Static factory for PostComposerPresenter, needed because its constructor is package-private; it
 * passes the error resolver, the appreciation, search and sticker helpers, and the preferences
 * straight through in constructor order.
 */
package app.mitetra.presenter;

import dagger.internal.Provider;
import app.json.AppPreferences;
import app.presenter.AppreciationPresenter;
import app.presenter.DefaultStickersPresenter;
import app.search.UniversalSearchPresenter;
import errors.ErrorResolver;

public final class PostComposerPresenterFactory {
  public static PostComposerPresenter create(ErrorResolver errorMapper,
      AppreciationPresenter postRepository, UniversalSearchPresenter universalSearch,
      DefaultStickersPresenter emojiRepository, AppPreferences preferences) {
    return new PostComposerPresenter(errorMapper, postRepository, universalSearch,
        emojiRepository, preferences);
  }
}
