/*
 * Static factory that reaches the package-private CommitteePresenter constructor, so code outside
 * the presenters package can build one.
 */
package presenters;

import android.content.Context;

import errors.ErrorResolver;

public final class CommitteePresenterFactory {

  public static CommitteePresenter newInstance(Context context, app.profile.CommitteePresenter committeeUseCase,
      ErrorResolver errorResolver) {
    return new CommitteePresenter(context, committeeUseCase, errorResolver);
  }
}
