package app.mitetra.presenter;

import dagger.internal.Provider;
import app.presenter.BlackListPresenter;
import errors.ErrorResolver;

/**
 * Static factory that passes the error resolver and sticker helper to StickerPresenter's
 * package-private constructor.
 */
public final class StickerPresenterFactory {
  public static StickerPresenter create(ErrorResolver errorMapper,
      BlackListPresenter stickerRepository) {
    return new StickerPresenter(errorMapper, stickerRepository);
  }
}
