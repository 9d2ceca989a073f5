/*
 * Static factory that builds PhotoUploadPresenter for callers outside the constructor's package
 * scope, passing the three collaborators through in constructor order.
 */
package app.mitetra.presenter;

import dagger.internal.Provider;
import app.presenter.StickerCollectionPresenter;
import app.profile.ProfileImageSavePresenter;
import errors.ErrorResolver;

public final class PhotoUploadPresenterFactory {
  public static PhotoUploadPresenter create(ErrorResolver errorMapper,
      StickerCollectionPresenter imageResizer, ProfileImageSavePresenter bitmapSaver) {
    return new PhotoUploadPresenter(errorMapper, imageResizer, bitmapSaver);
  }
}
