/*
 * Connects a certification list screen to its interactor and relays the interactor's callbacks
 * (certifications, error text, progress) to the attached view. bindView attaches this presenter to
 * the interactor, and saveCertification asks the interactor to load certifications. Every relay
 * checks getView() first, so a callback that arrives while no view is attached is dropped, not
 * queued. A failure reported through onError is turned into display text by the error resolver.
 */
package presenters;

import app.json.AppPreferences;
import app.profile.callback.CertificationListRetainedView;
import app.profile.callback.CertificationListView;

import com.pritazo.inspire.models.ui.profile.CertificationUi;

import java.util.List;

import errors.ErrorResolver;
import mvp.ViewPresenter;

public final class CertificationPresenter
  extends ViewPresenter<CertificationListView>
  implements CertificationListRetainedView
{
  private final AppPreferences cache;
  private final app.profile.CertificationPresenter interactor;
  private final ErrorResolver errorMapper;
  
  CertificationPresenter(AppPreferences cache, app.profile.CertificationPresenter presenter, ErrorResolver mapper)
  {
    this.cache = cache;
    this.interactor = presenter;
    this.errorMapper = mapper;
  }
  
  @Override
  public void bindView()
  {
    // Registers this presenter with the interactor through the base class helper.
    attach(this.interactor, this);
  }
  
  public void saveCertification()
  {
    this.interactor.loadCertifications();
  }
  
  public String getAddCertificationKey()
  {
    // Reads a preference string by this fixed key and passes an empty string as the fallback
    // argument.
    return this.cache.getStringOr("user_add_certification", "");
  }
  
  @Override
  public void showCertifications(List<CertificationUi> certList)
  {
    if (getView() != null) {
      getView().showCertifications(certList);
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
      getView().showErrorMessage(this.errorMapper.resolve(error));
    }
  }
}
