/*
 * Public creator for ProfileImageSavePresenter, handing the context and error resolver to its
 * package-private constructor.
 */
package app.profile;

import android.content.Context;

import errors.ErrorResolver;

public final class ProfileImageSavePresenterFactory {

  public static ProfileImageSavePresenter create(
      Context context,
      ErrorResolver errorMapper) {
    return new ProfileImageSavePresenter(context, errorMapper);
  }
}
