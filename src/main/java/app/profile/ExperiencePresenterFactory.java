/*
 * Public entry point for building an ExperiencePresenter, whose constructor is package-private. It
 * passes the five dependencies straight through in the constructor's order and keeps no state of
 * its own.
 */
package app.profile;

import app.dao.ProfessionalExperienceDao;
import app.dao.UserProfileDao;
import app.json.AppPreferences;
import app.rx.RxTransformer;

import errors.ErrorResolver;

public final class ExperiencePresenterFactory {

  public static ExperiencePresenter create(
      UserProfileDao userRepository,
      ProfessionalExperienceDao experienceRepository,
      AppPreferences prefs,
      RxTransformer schedulers,
      ErrorResolver errorMapper) {
    return new ExperiencePresenter(
            userRepository,
            experienceRepository,
            prefs,
            schedulers,
            errorMapper);
  }
}
