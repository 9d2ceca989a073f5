/*
 * Static factory exposing the package-private UserProfilePresenter constructor; the argument order
 * is interactor, profile DAO, error resolver.
 */
package presenters;

import app.dao.UserProfileDao;
import app.profile.UserProfileUpdatePresenter;
import errors.ErrorResolver;

public final class UserProfilePresenterFactory
{
  public static UserProfilePresenter create(UserProfileUpdatePresenter interactor, UserProfileDao cache, ErrorResolver errorMapper)
  {
    return new UserProfilePresenter(interactor, cache, errorMapper);
  }
}
