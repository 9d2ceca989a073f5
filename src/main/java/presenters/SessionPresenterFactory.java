/*
 * Static factory that builds a SessionPresenter from a session manager and an error resolver.
 */
package presenters;

import session.SessionManager;

import errors.ErrorResolver;

public final class SessionPresenterFactory
{
  public static SessionPresenter create(SessionManager sessionManager, ErrorResolver presenters)
  {
    return new SessionPresenter(sessionManager, presenters);
  }
}
