/*
 * Static factory that passes context, profile use case, error resolver and save use case, in that
 * order, to ProfilePresenter's package-private constructor.
 */
package presenters;

import android.content.Context;

import errors.ErrorResolver;
import routers.ProfileSaveUseCase;

public final class ProfilePresenterFactory {

  public static ProfilePresenter newInstance(Context context, app.profile.ProfilePresenter profileUseCase,
      ErrorResolver errorResolver, ProfileSaveUseCase profileSaveUseCase) {
    return new ProfilePresenter(context, profileUseCase, errorResolver, profileSaveUseCase);
  }
}
