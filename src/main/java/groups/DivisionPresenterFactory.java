package groups;

import app.di3.Provider;

import divisions.DivisionListPresenter;
import errors.ErrorResolver;

public final class DivisionPresenterFactory implements Provider {
  public static DivisionPresenter create(
      DivisionListPresenter interactor, ErrorResolver errorMapper) {
    return new DivisionPresenter(interactor, errorMapper);
  }
}
