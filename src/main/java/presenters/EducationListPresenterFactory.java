/*
 * Lets code outside this package obtain an EducationListPresenter; the three arguments pass
 * straight through in the same order.
 */
package presenters;

import app.json.AppPreferences;
import errors.ErrorResolver;

public final class EducationListPresenterFactory
{
  /**
   * Builds the presenter through its package-private constructor.
   */
  public static EducationListPresenter create(AppPreferences cache, app.profile.EducationListPresenter presenter, ErrorResolver errorMapper)
  {
    return new EducationListPresenter(cache, presenter, errorMapper);
  }
}
