/*
 * Static factory for SecurityLockPresenter, reaching its package-private constructor with the
 * context and lock router.
 */
package presenters;

import android.content.Context;

import routers.SecurityLockRouter;

public final class SecurityLockPresenterFactory {

  public static SecurityLockPresenter newInstance(Context context, SecurityLockRouter lockRouter) {
    return new SecurityLockPresenter(context, lockRouter);
  }
}
