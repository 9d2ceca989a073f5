/*
 * Public static entry point that builds a DivisionPresenter, whose constructor is package-private.
 */
package groups;


import divisions.DivisionListPresenter;
import errors.ErrorResolver;

public final class DivisionPresenterFactory {
  public static DivisionPresenter create(
      DivisionListPresenter interactor, ErrorResolver errorMapper) {
    return new DivisionPresenter(interactor, errorMapper);
  }
}
