/*
 * Static factory that builds a VolunteerEditPresenter. Arguments run context, interactor, error
 * resolver, matching the package-private constructor.
 */
package presenters;

import android.content.Context;

import errors.ErrorResolver;

public final class VolunteerEditPresenterFactory
{
  public static VolunteerEditPresenter create(Context context, app.profile.VolunteerEditPresenter presenter, ErrorResolver presenters)
  {
    return new VolunteerEditPresenter(context, presenter, presenters);
  }
}
