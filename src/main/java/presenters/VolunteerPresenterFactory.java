/*
 * Static factory that creates a VolunteerPresenter through its package-private constructor.
 */
package presenters;

import errors.ErrorResolver;

public final class VolunteerPresenterFactory {

  public static VolunteerPresenter newInstance(app.profile.VolunteerPresenter volunteerUseCase,
      ErrorResolver errorResolver) {
    return new VolunteerPresenter(volunteerUseCase, errorResolver);
  }
}
