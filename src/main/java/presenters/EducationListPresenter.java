/*
 * Connects an education list screen to its interactor and to a preference store. bindView attaches
 * this presenter to the interactor, and saveEducation asks the interactor to load education
 * entries. The educations, error text and progress callbacks are relayed to the attached view only
 * when one is present. getAddEducationKey reads one stored string for the screen.
 */
package presenters;

import com.pritazo.inspire.models.ui.profile.EducationUi;

import java.util.List;

import app.json.AppPreferences;
import app.profile.callback.EducationListRetainedView;
import app.profile.callback.EducationListView;
import errors.ErrorResolver;
import mvp.ViewPresenter;

public final class EducationListPresenter
  extends ViewPresenter<EducationListView>
  implements EducationListRetainedView
{
  private final AppPreferences cache;
  private final app.profile.EducationListPresenter interactor;
  private final ErrorResolver errorMapper;
  
  EducationListPresenter(AppPreferences cache, app.profile.EducationListPresenter presenter, ErrorResolver mapper)
  {
    this.cache = cache;
    this.interactor = presenter;
    this.errorMapper = mapper;
  }
  
  @Override
  public void bindView()
  {
    attach(this.interactor, this);
  }
  
  public void saveEducation()
  {
    this.interactor.loadEducation();
  }
  
  public String getAddEducationKey()
  {
    // Fixed preference key; an empty string is passed as the fallback argument.
    return this.cache.getStringOr("user_add_education", "");
  }
  
  @Override
  public void showErrorMessage(String error)
  {
    if (getView() != null) {
      getView().showErrorMessage(error);
    }
  }
  
  @Override
  public void showEducations(List<EducationUi> educationList)
  {
    if (getView() != null) {
      getView().showEducations(educationList);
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
      // The throwable is turned into text before display; with no view attached the error is
      // dropped.
      getView().showErrorMessage(this.errorMapper.resolve(error));
    }
  }
}
