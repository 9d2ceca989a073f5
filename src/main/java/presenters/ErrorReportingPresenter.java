/*
 * Attaches a placeholder interactor to a profile view so that errors from it reach the user. Each
 * throwable passed to onError is turned into text and shown as a generic error, but only while a
 * view is attached.
 */
package presenters;

import app.base.BaseView;
import mvp.ViewPresenter;
import app.profile.PlaceholderPresenter;
import app.profile.callback.ProfileBaseView;
import errors.ErrorResolver;

public final class ErrorReportingPresenter
  extends ViewPresenter<ProfileBaseView>
  implements BaseView
{
  private final PlaceholderPresenter interactor;
  private final ErrorResolver errorMapper;
  
  ErrorReportingPresenter(app.profile.PlaceholderPresenter presenter, ErrorResolver mapper)
  {
    this.interactor = presenter;
    this.errorMapper = mapper;
  }
  
  @Override
  public void bindView()
  {
    attach(this.interactor, this);
  }
  
  @Override
  public void onError(Throwable error)
  {
    if (getView() != null) {
      getView().showGenericError(this.errorMapper.resolve(error));
    }
  }
}
