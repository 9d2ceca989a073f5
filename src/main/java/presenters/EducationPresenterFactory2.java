package presenters;

import app.json.AppPreferences;
import app.profile.EducationListPresenter;
import errors.ErrorResolver;

public final class EducationPresenterFactory2
{
  /**
   * Builds the presenter through its package-private constructor.
   */
  public static EducationPresenter2 create(AppPreferences cache, EducationListPresenter presenter, ErrorResolver errorMapper)
  {
    return new EducationPresenter2(cache, presenter, errorMapper);
  }
}
