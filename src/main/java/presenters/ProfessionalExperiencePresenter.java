/*
 * Presenter for the professional experience list: refreshExperiences asks the experience use case
 * to load, and the list, progress and error callbacks it receives are passed to the view whenever
 * getView() is not null. Use-case errors are converted by ErrorResolver and shown through the same
 * showErrorMessage used for plain messages.
 */
package presenters;

import app.profile.ExperiencePresenter;
import app.profile.callback.ProfessionalExperienceListRetainedView;
import app.profile.callback.ProfessionalExperienceListView;

import mvp.ViewPresenter;

import com.pritazo.inspire.models.ui.profile.ProfessionalExperienceUi;

import java.util.List;

import errors.ErrorResolver;

public final class ProfessionalExperiencePresenter extends ViewPresenter<ProfessionalExperienceListView> implements ProfessionalExperienceListRetainedView {

   private final ExperiencePresenter experienceUseCase;
   private final ErrorResolver errorMapper;

   ProfessionalExperiencePresenter(ExperiencePresenter experienceUseCase, ErrorResolver errorMapper) {
      this.experienceUseCase = experienceUseCase;
      this.errorMapper = errorMapper;
   }

   @Override
   public void bindViews() {
      // Registration with the use case happens only here, through attachUseCase with this
      // presenter as callback.
      attachUseCase(experienceUseCase, this);
   }

   @Override
   public void showExperiences(List<ProfessionalExperienceUi> experiences) {
      if (getView() != null) {
         getView().showExperiences(experiences);
      }
   }

   @Override
   public void hideProgress() {
      if (getView() != null) {
         getView().hideProgress();
      }
   }

   @Override
   public void showErrorMessage(String message) {
      if (getView() != null) {
         getView().showErrorMessage(message);
      }
   }

   @Override
   public void onError(Throwable throwable) {
      if (getView() != null) {
         getView().showErrorMessage(errorMapper.getMessage(throwable));
      }
   }

   public void refreshExperiences() {
      experienceUseCase.loadExperiences();
   }
}
