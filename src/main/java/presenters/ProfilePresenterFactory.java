package presenters;

import android.content.Context;

import errors.ErrorResolver;
import routers.ProfileRouter;

/**
 * Gives the dependency wiring access to the package-private constructor. Each call creates a new
 * presenter.
 */
public final class ProfilePresenterFactory {

  public static ProfilePresenter newInstance(Context context, app.profile.ProfilePresenter profileUseCase,
      ErrorResolver errorResolver, ProfileRouter profileRouter) {
    return new ProfilePresenter(context, profileUseCase, errorResolver, profileRouter);
  }
}
