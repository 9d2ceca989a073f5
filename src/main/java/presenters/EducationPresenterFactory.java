/*
 * Static factory for EducationPresenter, whose constructor is package-private, so callers outside
 * the presenters package can create one.
 */
package presenters;

import android.content.Context;

import errors.ErrorResolver;

public final class EducationPresenterFactory {

  public static EducationPresenter newInstance(Context context, app.profile.EducationPresenter educationUseCase,
      ErrorResolver errorResolver) {
    return new EducationPresenter(context, educationUseCase, errorResolver);
  }
}
