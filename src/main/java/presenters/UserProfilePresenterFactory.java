package presenters;

import app.dao.UserProfileDao;
import app.profile.UserProfilePresenter2;
import errors.ErrorResolver;

public final class UserProfilePresenterFactory
{
  /**
   * Builds the presenter through its package-private constructor, in the constructor's argument
   * order.
   */
  public static UserProfilePresenter create(UserProfilePresenter2 interactor, UserProfileDao cache, ErrorResolver errorMapper)
  {
    return new UserProfilePresenter(interactor, cache, errorMapper);
  }
}
