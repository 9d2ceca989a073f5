package app.profile;

import app.dao.UserProfileDao;
import app.json.AppPreferences;
import app.rx.RxTransformer;

import errors.ErrorResolver;

/**
 * Static factory for EducationListPresenter; it forwards its four arguments unchanged, in the
 * order given.
 */
public final class EducationListPresenterFactory {

  public static EducationListPresenter create(
      RxTransformer schedulers,
      AppPreferences prefs,
      UserProfileDao userRepository,
      ErrorResolver errorMapper) {
    return new EducationListPresenter(schedulers, prefs, userRepository, errorMapper);
  }
}
