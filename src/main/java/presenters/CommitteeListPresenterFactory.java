/*
 * Static factory that exposes the package-private CommitteeListPresenter constructor, passing both
 * arguments through unchanged.
 */
package presenters;

import errors.ErrorResolver;

public final class CommitteeListPresenterFactory
{
  public static CommitteeListPresenter create(app.profile.CommitteeListPresenter presenter, ErrorResolver errorMapper)
  {
    return new CommitteeListPresenter(presenter, errorMapper);
  }
}
