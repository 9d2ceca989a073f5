/*
 * Relays the results of a session's profile load to a profile load view. Unlike the other
 * presenters, bindView registers through the session manager's own attach method, not the base
 * class helper. Both error paths turn the throwable into text: load errors go to showErrorMessage
 * and other errors go to showGenericError.
 */
package presenters;

import session.SessionManager;

import mvp.ViewPresenter;
import app.profile.callback.ProfileLoadRetainedView;
import app.profile.callback.ProfileLoadView;
import errors.ErrorResolver;

public final class SessionPresenter
  extends ViewPresenter<ProfileLoadView>
  implements ProfileLoadRetainedView
{
  private final SessionManager sessionManager;
  private final ErrorResolver errorMapper;
  
  SessionPresenter(SessionManager sessionManager, ErrorResolver mapper)
  {
    this.sessionManager = sessionManager;
    this.errorMapper = mapper;
  }
  
  @Override
  public void bindView()
  {
    // The session manager, not an interactor, is the source of the callbacks.
    this.sessionManager.attach(this);
  }
  
  @Override
  public void showLoadError(Throwable error)
  {
    if (getView() != null) {
      getView().showErrorMessage(this.errorMapper.resolve(error));
    }
  }
  
  @Override
  public void hideProgress()
  {
    if (getView() != null) {
      getView().hideProgress();
    }
  }
  
  @Override
  public void onError(Throwable error)
  {
    if (getView() != null) {
      getView().showGenericError(this.errorMapper.resolve(error));
    }
  }
}
