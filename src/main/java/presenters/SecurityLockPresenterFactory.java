package presenters;

import android.content.Context;

import routers.SecurityLockRouter;

import dagger.internal.Factory;
public final class SecurityLockPresenterFactory implements Factory {

  /**
   * Exposes the package-private constructor and creates a new presenter per call.
   */
  public static SecurityLockPresenter newInstance(Context context, SecurityLockRouter lockRouter) {
    return new SecurityLockPresenter(context, lockRouter);
  }
}
