/*
 * Presenter for the volunteer list: refreshVolunteers triggers the volunteer use case, which
 * reports back through the list, progress and error callbacks, each relayed to the view only while
 * getView() is not null. Throwables are turned into text by ErrorResolver and shown the same way
 * as ready-made error messages.
 */
package presenters;

import app.profile.callback.VolunteerListRetainedView;
import app.profile.callback.VolunteerListView;

import mvp.ViewPresenter;

import com.pritazo.inspire.models.ui.profile.VolunteerUi;

import java.util.List;

import errors.ErrorResolver;

public final class VolunteerPresenter extends ViewPresenter<VolunteerListView> implements VolunteerListRetainedView {

   private final app.profile.VolunteerPresenter volunteerUseCase;
   private final ErrorResolver errorMapper;

   VolunteerPresenter(app.profile.VolunteerPresenter volunteerUseCase, ErrorResolver errorMapper) {
      this.volunteerUseCase = volunteerUseCase;
      this.errorMapper = errorMapper;
   }

   @Override
   public void bindViews() {
      // The only place this presenter is handed to attachUseCase.
      attachUseCase(volunteerUseCase, this);
   }

   @Override
   public void showVolunteers(List<VolunteerUi> volunteers) {
      if (getView() != null) {
         getView().showVolunteers(volunteers);
      }
   }

   @Override
   public void showErrorMessage(String message) {
      if (getView() != null) {
         getView().showErrorMessage(message);
      }
   }

   @Override
   public void hideProgress() {
      if (getView() != null) {
         getView().hideProgress();
      }
   }

   @Override
   public void onError(Throwable throwable) {
      if (getView() != null) {
         getView().showErrorMessage(errorMapper.getMessage(throwable));
      }
   }

   public void refreshVolunteers() {
      volunteerUseCase.loadVolunteers();
   }
}
