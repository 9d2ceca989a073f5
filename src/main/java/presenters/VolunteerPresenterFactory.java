package presenters;

import errors.ErrorResolver;

import dagger.internal.Factory;
public final class VolunteerPresenterFactory implements Factory {

  /**
   * Exposes the package-private constructor and creates a new presenter per call.
   */
  public static VolunteerPresenter newInstance(profile.VolunteerPresenter volunteerUseCase,
      ErrorResolver errorResolver) {
    return new VolunteerPresenter(volunteerUseCase, errorResolver);
  }
}
