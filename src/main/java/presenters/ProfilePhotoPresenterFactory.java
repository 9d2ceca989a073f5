package presenters;

import app.profile.ProfileImageSavePresenter;
import app.di3.Provider;
import errors.ErrorResolver;

public final class ProfilePhotoPresenterFactory
  implements Provider
{
  /**
   * Builds the presenter through its package-private constructor.
   */
  public static ProfilePhotoPresenter create(ProfileImageSavePresenter presenters, ErrorResolver presenter)
  {
    return new ProfilePhotoPresenter(presenters, presenter);
  }
}
