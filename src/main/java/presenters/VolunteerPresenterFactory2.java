package presenters;

import android.content.Context;

import errors.ErrorResolver;

public final class VolunteerPresenterFactory2
{
  /**
   * Builds the presenter through its package-private constructor; the context comes first.
   */
  public static VolunteerPresenter2 create(Context context, app.profile.VolunteerEditPresenter presenter, ErrorResolver presenters)
  {
    return new VolunteerPresenter2(context, presenter, presenters);
  }
}
