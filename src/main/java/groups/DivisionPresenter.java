/*
 * Passes refresh requests to a DivisionListPresenter and relays the divisions it loads, or its
 * errors translated by ErrorResolver, to the attached DivisionView.
 */
package groups;

import divisions.DivisionListPresenter;
import errors.ErrorResolver;
import contracts.DivisionContract;
import contracts.DivisionView;
import mvp.ViewPresenter;

import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;

import java.util.List;

public final class DivisionPresenter extends ViewPresenter<DivisionView>
        implements DivisionContract {
  private final DivisionListPresenter interactor;
  private final ErrorResolver errorMapper;

  DivisionPresenter(DivisionListPresenter interactor, ErrorResolver errorMapper) {
    this.interactor = interactor;
    this.errorMapper = errorMapper;
  }

  @Override
  public void attachViews() {
    // attachPresenter receives the interactor and this presenter. The callbacks below reach the
    // view only when getView returns non-null; otherwise they are dropped.
    attachPresenter(interactor, this);
  }

  public void refresh() {
    interactor.load();
  }

  @Override public void onDivisionInfoLoaded(List<DivisionInfoItem> divisionInfo, String source) {
    if (getView() != null) getView().showDivisions(divisionInfo, source);
  }

  @Override
  public void onError(Throwable throwable) {
    if (getView() != null) getView().showError(errorMapper.resolve(throwable));
  }
}
