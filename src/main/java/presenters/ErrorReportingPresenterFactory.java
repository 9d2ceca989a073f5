/*
 * Static factory that builds an ErrorReportingPresenter from a placeholder interactor and an error
 * resolver.
 */
package presenters;

import app.profile.PlaceholderPresenter;
import errors.ErrorResolver;

public final class ErrorReportingPresenterFactory
{
  public static ErrorReportingPresenter create(PlaceholderPresenter interactor, ErrorResolver errorMapper)
  {
    return new ErrorReportingPresenter(interactor, errorMapper);
  }
}
