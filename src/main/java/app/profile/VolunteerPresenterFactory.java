/*
 * Public creator for VolunteerPresenter, forwarding the repository, preferences and error resolver
 * to its package-private constructor.
 */
package app.profile;

import app.dao.VolunteerDao;
import app.json.AppPreferences;

import errors.ErrorResolver;

public final class VolunteerPresenterFactory {

  public static VolunteerPresenter create(
      VolunteerDao volunteerRepository,
      AppPreferences prefs,
      ErrorResolver errorMapper) {
    return new VolunteerPresenter(
            volunteerRepository, prefs, errorMapper);
  }
}
