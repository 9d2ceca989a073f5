package presenters;

import app.profile.CommitteeListPresenter;
import errors.ErrorResolver;

public final class CommitteePresenterFactory2
{
  /**
   * Builds the presenter through its package-private constructor.
   */
  public static CommitteePresenter2 create(CommitteeListPresenter presenter, ErrorResolver errorMapper)
  {
    return new CommitteePresenter2(presenter, errorMapper);
  }
}
