package presenters;

import android.content.Context;

import errors.ErrorResolver;

import dagger.internal.Factory;
public final class CommitteePresenterFactory implements Factory {

  /**
   * Exposes the package-private constructor and creates a new presenter per call.
   */
  public static CommitteePresenter newInstance(Context context, profile.CommitteePresenter committeeUseCase,
      ErrorResolver errorResolver) {
    return new CommitteePresenter(context, committeeUseCase, errorResolver);
  }
}
