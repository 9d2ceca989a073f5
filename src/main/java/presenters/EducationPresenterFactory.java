package presenters;

import android.content.Context;

import errors.ErrorResolver;

import dagger.internal.Factory;
public final class EducationPresenterFactory implements Factory {

  /**
   * Exposes the package-private constructor and creates a new presenter per call.
   */
  public static EducationPresenter newInstance(Context context, profile.EducationPresenter educationUseCase,
      ErrorResolver errorResolver) {
    return new EducationPresenter(context, educationUseCase, errorResolver);
  }
}
