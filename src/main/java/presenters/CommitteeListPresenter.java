/*
 * Connects a committee list screen to its interactor. saveCommittee starts a committee load on the
 * interactor, and the committees, error text and progress callbacks are passed on to the attached
 * view. Every relay is skipped while no view is attached. Throwables are turned into text by the
 * error resolver before they are shown.
 */
package presenters;

import com.pritazo.inspire.models.ui.profile.CommitteeUi;

import java.util.List;

import app.profile.callback.CommitteeListRetainedView;
import app.profile.callback.CommitteeListView;
import errors.ErrorResolver;
import mvp.ViewPresenter;

public final class CommitteeListPresenter
  extends ViewPresenter<CommitteeListView>
  implements CommitteeListRetainedView
{
  private final app.profile.CommitteeListPresenter interactor;
  private final ErrorResolver errorMapper;
  
  CommitteeListPresenter(app.profile.CommitteeListPresenter presenter, ErrorResolver mapper)
  {
    this.interactor = presenter;
    this.errorMapper = mapper;
  }
  
  public void saveCommittee()
  {
    // Only starts the load on the interactor; what the view sees arrives through this presenter's
    // callback methods.
    this.interactor.loadCommittees();
  }
  
  @Override
  public void bindView()
  {
    attach(this.interactor, this);
  }
  
  @Override
  public void hideProgress()
  {
    if (getView() != null) {
      getView().hideProgress();
    }
  }
  
  @Override
  public void showCommittees(List<CommitteeUi> committeeList)
  {
    if (getView() != null) {
      getView().showCommittees(committeeList);
    }
  }
  
  @Override
  public void showErrorMessage(String error)
  {
    if (getView() != null) {
      getView().showErrorMessage(error);
    }
  }
  
  @Override
  public void onError(Throwable error)
  {
    if (getView() != null) {
      getView().showErrorMessage(this.errorMapper.resolve(error));
    }
  }
}
