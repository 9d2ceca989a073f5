/*
 * Public creator for MyHcaConnectionPresenter, passing the profile repository and transformer to
 * its package-private constructor.
 */
package app.profile;

import app.dao.UserProfileDao;
import app.rx.RxTransformer;

public final class MyHcaConnectionPresenterFactory {

  public static MyHcaConnectionPresenter create(
      UserProfileDao userRepository,
      RxTransformer schedulers) {
    return new MyHcaConnectionPresenter(userRepository, schedulers);
  }
}
