/*
 * Static factory that builds a CertificationPresenter, so code outside this package can reach its
 * package-private constructor.
 */
package presenters;

import app.json.AppPreferences;
import errors.ErrorResolver;

public final class CertificationPresenterFactory
{
  public static CertificationPresenter create(AppPreferences cache, app.profile.CertificationPresenter presenter, ErrorResolver errorMapper)
  {
    return new CertificationPresenter(cache, presenter, errorMapper);
  }
}
