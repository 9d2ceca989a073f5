package presenters;

import session.SessionManager;

import app.di3.Provider;
import errors.ErrorResolver;

public final class SessionPresenterFactory
  implements Provider
{
  /**
   * Builds the presenter through its package-private constructor.
   */
  public static SessionPresenter create(SessionManager sessionManager, ErrorResolver presenters)
  {
    return new SessionPresenter(sessionManager, presenters);
  }
}
