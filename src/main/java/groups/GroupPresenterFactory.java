package groups;

import app.di3.Provider;

import divisions.DivisionDetailsPresenter;
import groups2.GroupRepository;
import errors.ErrorResolver;

public final class GroupPresenterFactory implements Provider {
  /**
   * The constructor is package-private; this public static method lets other packages create the
   * presenter.
   */
  public static GroupPresenter create(
      DivisionDetailsPresenter interactor, GroupRepository navigator, ErrorResolver errorMapper) {
    return new GroupPresenter(interactor, navigator, errorMapper);
  }
}
