/*
 * Static factory for the edit presenter. Arguments run interactor, context, error resolver, the
 * same order the package-private constructor takes.
 */
package presenters;

import android.content.Context;

import app.profile.ProfessionalExperiencePresenter;
import errors.ErrorResolver;

public final class ProfessionalExperienceEditPresenterFactory
{
  public static ProfessionalExperienceEditPresenter create(ProfessionalExperiencePresenter interactor, Context context, ErrorResolver errorMapper)
  {
    return new ProfessionalExperienceEditPresenter(interactor, context, errorMapper);
  }
}
