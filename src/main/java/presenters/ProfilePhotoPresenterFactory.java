/*
 * Static factory that passes the image-save interactor and error resolver straight to the
 * package-private ProfilePhotoPresenter constructor.
 */
package presenters;

import app.profile.ProfileImageSavePresenter;
import errors.ErrorResolver;

public final class ProfilePhotoPresenterFactory
{
  public static ProfilePhotoPresenter create(ProfileImageSavePresenter presenters, ErrorResolver presenter)
  {
    return new ProfilePhotoPresenter(presenters, presenter);
  }
}
